/*
 * Plays a looping vibration waveform on the system vibrator, chosen by the mode and amplitude in
 * each start intent. onStartCommand stores the amplitude in a field. The pattern method it picks
 * reads that field, and getTempTime derives each step's duration from it. The Vibrator fetched in
 * onCreate is the same one that onDestroy cancels.
 */
package com.SolreNor.WomenFeelingLove;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

import java.util.Random;

/**
 * Plays the Beep, Random, Weak to Strong and Strong to Weak patterns that HomeScreenAPI26 hands
 * over with the extras "MODE" (the mode as a string) and "SPEED" (the amplitude 0-255), so they
 * keep running outside the activity. Stopping the service cancels the vibration.
 */
public class VibrationInBackground extends Service {
    private int selectedAmplitude;
    private Vibrator mVibrator;

    @Override
    public void onCreate() {
        super.onCreate();
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing SPEED reads as 0. That makes the Beep pattern show a toast, and it makes
        // getTempTime fall back to 500 ms.
        selectedAmplitude = intent.getIntExtra("SPEED", 0);
        // A start without MODE plays nothing.
        String mode = intent.getStringExtra("MODE");
        if ("100".equals(mode)) {
            createVibrationWithBeepEffect();
        } else if ("300".equals(mode)) {
            createVibrationWithRandomEffect();
        } else if ("400".equals(mode)) {
            createVibrationWithWeakToStrongEffect();
        } else if ("500".equals(mode)) {
            createVibrationWithStrongToWeakEffect();
        }
        // The system does not recreate this service after killing it, so a stopped pattern stays
        // stopped.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every pattern passes a repeat index, so the waveform loops until this cancel.
        mVibrator.cancel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createVibrationWithBeepEffect() {
        // Beep drives its pulses at the raw amplitude, so it refuses values outside 1 to 255
        // instead of playing.
        if (selectedAmplitude == 0) {
            Toast.makeText(this, "Please increase vibration strength", Toast.LENGTH_SHORT).show();
        } else if (selectedAmplitude > 255) {
            Toast.makeText(this, "Please decrease vibration strength", Toast.LENGTH_SHORT).show();
        } else {
            long tempTime = getTempTime();
            // Timings alternate off and on, and repeat index 0 loops the whole array. For example,
            // SPEED 120 gives tempTime 300, so the pattern plays 300 ms on, then 300 ms off, twice
            // per loop.
            VibrationEffect vibrationEffect = VibrationEffect.createWaveform(
                    new long[]{0, tempTime, tempTime, tempTime, tempTime},
                    new int[]{0, selectedAmplitude, 0, selectedAmplitude, 0}, 0);
            mVibrator.vibrate(vibrationEffect);
        }
    }

    private void createVibrationWithRandomEffect() {
        Random random = new Random();
        long tempTime = getTempTime();
        // n falls between 100 and 254. It and the random timings are drawn once per start, so
        // every loop replays the same pulses.
        int n = (random.nextInt(155) + 100);
        VibrationEffect vibrationEffect = VibrationEffect.createWaveform(
                new long[]{0, tempTime + random.nextInt(500), tempTime + random.nextInt(500), tempTime + random.nextInt(500), tempTime + random.nextInt(500), random.nextInt(500), tempTime + random.nextInt(500)},
                new int[]{0, n, 0, n, 0, n, 0}, 0);
        mVibrator.vibrate(vibrationEffect);
    }

    private void createVibrationWithWeakToStrongEffect() {
        long tempTime = getTempTime();
        // The first pass climbs through all six pulses. Repeat index 7 then loops only the last
        // three, at strengths 200, 230 and 255. With SPEED 0, the first pulse runs 1200 ms at
        // strength 100.
        VibrationEffect vibrationEffect = VibrationEffect.createWaveform(
                new long[]{0, 700 + tempTime, 700 + tempTime,
                        500 + tempTime, 500 + tempTime,
                        400 + tempTime, 400 + tempTime,
                        200 + tempTime, 200 + tempTime,
                        50 + tempTime, 50 + tempTime, tempTime, tempTime},
                new int[]{0, 100, 0, 140, 0, 180, 0, 200, 0, 230, 0, 255, 0}, 7);
        mVibrator.vibrate(vibrationEffect);
    }

    private void createVibrationWithStrongToWeakEffect() {
        long tempTime = getTempTime();
        // Repeat index 7 loops the last three pulses, at 180, 130 and 100, after the first full
        // descent.
        VibrationEffect vibrationEffect = VibrationEffect.createWaveform(
                new long[]{0, tempTime, tempTime,
                        50 + tempTime, 50 + tempTime,
                        200 + tempTime, 200 + tempTime,
                        400 + tempTime, 400 + tempTime,
                        500 + tempTime, 500 + tempTime, 700 + tempTime, 700 + tempTime},
                new int[]{0, 255, 0, 230, 0, 200, 0, 180, 0, 130, 0, 100, 0}, 7);
        mVibrator.vibrate(vibrationEffect);
    }


    /*
        Calculates the time for vibration difference on the base of Amplitude values
     */
    private long getTempTime() {
        long gap;
        // Higher amplitude gives shorter steps. Amplitudes of 50 or below, and above 255, take the
        // 500 ms default.
        if (selectedAmplitude <= 100 && selectedAmplitude > 50) {
            gap = 400;
        } else if (selectedAmplitude <= 150 && selectedAmplitude > 100) {
            gap = 300;
        } else if (selectedAmplitude <= 200 && selectedAmplitude > 150) {
            gap = 200;
        } else if (selectedAmplitude <= 255 && selectedAmplitude > 200) {
            gap = 100;
        } else {
            gap = 500;
        }
        return gap;
    }
}
