/*
 * Lets the user pick one of five vibration modes and a strength, then start or stop vibration with
 * a single button. Regular mode plays a repeating waveform on the local Vibrator; the other four
 * modes go to the VibrationInBackground service as a mode string plus the strength. Mode, strength
 * and running state are saved to default SharedPreferences on every start and stop, and read back
 * in onCreate, which restarts vibration if it was running. Any change of mode or strength, and a
 * screen-off broadcast, goes through refreshVibration, which stops and restarts with the current
 * settings while running.
 */
package com.SolreNor.WomenFeelingLove;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.SolreNor.WomenFeelingLove.Utils.MainUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.Serializable;

public class HomeScreenAPI26 extends AppCompatActivity implements Serializable {


    /**
     * The editor is created once from these preferences and reused by setPreferencesVariables;
     * getPreferencedVariables reads the same three keys back.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public final static String ACTIVITY_RESUMED = "YES";


    /* Modes description
        100 Beep Mode
        200 Regular Mode
        300 Random Mode
        400 Weak to strong Mode
        500 Strong to Weak Mode
    */
    public final static int BEEP_MODE = 100;
    /**
     * Mode codes are stored as ints under "selectedMode" and sent to the service as their decimal
     * string, e.g. RANDOM_MODE as "300".
     */
    public final static int REGULAR_MODE = 200;
    public final static int RANDOM_MODE = 300;
    public final static int WEAK_TO_STRONG_MODE = 400;
    public final static int STRONG_TO_WEAK_MODE = 500;
    /**
     * Step lengths in ms picked by selectedSpeed in the pattern methods: above 20 up to 40 gives
     * 500, up to 60 gives 250, up to 80 gives 100, above 80 gives 60, and 20 or less gives the
     * 1000 of LAZY_MOTION_VIBRATION.
     */
    public final static long SLOW_MOTION_VIBRATION = 500;
    public final static long NORMAL_MOTION_VIBRATION = 250;
    public final static long MEDIUM_FAST_MOTION_VIBRATION = 100;
    public final static long FAST_MOTION_VIBRATION = 60;
    public final static long LAZY_MOTION_VIBRATION = 1000;
    /**
     * selectedAmplitude is the vibration strength derived from the seek bar; selectedMode holds
     * one of the mode codes above.
     */
    private int selectedAmplitude, selectedSpeed, selectedMode;
    private TextView mStartStop;
    private SeekBar mVibrationAmplitude;
    /**
     * Mirrors the button's start/stop state, decides which branch a click runs, and is persisted
     * so a new launch can resume vibrating.
     */
    private boolean vibrating;
    private Button mVibrationButton;
    private Button mVRegular, mVRandom, mVBeep, mVStrongToWeak, mVWeakToStrong;

    private Vibrator mVibrator;
    private CustomReciever mReciever;
    private Intent mIntent;
    public static final String VIBRATION_MODE_CHANGE_DETECTED = "com.vibration.broadcastreceiver.MODE_CHANGED";
    /**
     * Registered in onCreate and unregistered in onDestroy; those two calls must stay paired.
     */
    private CustomReciever customReciever;
    AlertDialog.Builder builder;
    private RewardedAd mRewardedAdd;
    private AdView mAdView2;
    private AdRequest mAdRequest;
    private boolean isResumed, addShownToUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen_api26);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        // initializeAll must come first: it finds the views that getPreferencedVariables updates
        // and attaches the bar listener, so restoring the bar position there already recomputes
        // selectedAmplitude.
        initializeAll();
        getPreferencedVariables();
        MainUtils.Show_Banner_Ads(this, null, null, false);

        mIntent = getIntent();
        // While this activity lives, screen on/off, the answer action and the mode-change action
        // all reach CustomReciever.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("android.intent.action.ANSWER");
        filter.addAction(VIBRATION_MODE_CHANGE_DETECTED);

        customReciever = new CustomReciever();
        registerReceiver(customReciever, filter);
    }

    private void initializeAll() {
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mVibrationAmplitude = findViewById(R.id.SBHomeAPI26VibrationStrength);
        mVibrationButton = findViewById(R.id.BTNHomeAPI26VibrationButton);
        mStartStop = findViewById(R.id.TVHomeAPI26VibrationStartStop);
        mVRegular = findViewById(R.id.BTNHomeAPI26Regular);
        mVRandom = findViewById(R.id.BTNHomeAPI26Random);
        mVBeep = findViewById(R.id.BTNHomeAPI26Beep);
        mVStrongToWeak = findViewById(R.id.BTNHomeAPI26StrongToWeak);
        mVWeakToStrong = findViewById(R.id.BTNHomeAPI26WeekToStrong);
        setAllOnClickListners();
        // Runs before the bar listener is attached, so setProgress(40) here fires no
        // onProgressChanged; the mode and amplitude 102 set here are then replaced by
        // getPreferencedVariables.
        changeToModeRegular();
        mVibrationAmplitude.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        mVibrationAmplitude.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);

        mVibrationAmplitude.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Scales progress to a vibrator amplitude, truncating: progress 50 gives 127,
                // progress 15 gives 38, and progress 0 gives 0, which createVibrationWithAmplitude
                // refuses with a toast.
                selectedAmplitude = (int) (progress * 2.55);
                // Fires on every change, including setProgress from code, so a running vibration
                // restarts with the new strength.
                refreshVibration();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mVibrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop half: stopping the service and cancelling the local vibrator together end
                // whichever path the current mode used.
                if (vibrating) {
                    mVibrationButton.setBackgroundResource(R.drawable.btn_start_vibration);
                    mStartStop.setText("Start");
                    stopService(new Intent(HomeScreenAPI26.this, VibrationInBackground.class));
                    mVibrator.cancel();
                    vibrating = false;
                    setPreferencesVariables();
                    MainUtils.ShowInterstitialAds(HomeScreenAPI26.this);

                } else {
                    // Start half: the mode travels as a string extra under the action name, and
                    // this activity's own receiver also matches that action.
                    Intent intent = new Intent();
                    intent.setAction(VIBRATION_MODE_CHANGE_DETECTED);
                    intent.putExtra(VIBRATION_MODE_CHANGE_DETECTED, selectedMode + "");
                    sendBroadcast(intent);
                    vibrating = true;
                    mVibrationButton.setBackgroundResource(R.drawable.btn_stop_vibration);
                    mStartStop.setText("Stop");
                    setPreferencesVariables();
                    Intent backgroundVibrationIntent = new Intent(HomeScreenAPI26.this, VibrationInBackground.class);
                    // Regular mode vibrates right here; every other mode is started in
                    // VibrationInBackground, which gets the strength under the "SPEED" key.
                    if (selectedMode == REGULAR_MODE) {
                        createVibrationWithAmplitude();
                    }
                    else {
                        if (selectedMode == BEEP_MODE) {
                            backgroundVibrationIntent.putExtra("MODE", "100");
                        } else if (selectedMode == RANDOM_MODE) {
                            backgroundVibrationIntent.putExtra("MODE", "300");
                        } else if (selectedMode == WEAK_TO_STRONG_MODE) {
                            backgroundVibrationIntent.putExtra("MODE", "400");
                        } else if (selectedMode == STRONG_TO_WEAK_MODE) {
                            backgroundVibrationIntent.putExtra("MODE", "500");
                        }
                        backgroundVibrationIntent.putExtra("SPEED", selectedAmplitude);


                        startService(backgroundVibrationIntent);
                    }
                }
            }
        });

    }

    /**
     * Each mode button first sets the mode and highlight, then calls refreshVibration, so a
     * running vibration restarts in the new mode while a stopped one keeps it for the next start.
     */
    private void setAllOnClickListners() {
        mVRegular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // changeToModeRegular also moves the bar to 40; if that changes the progress, the
                // bar listener has already restarted once before this second refresh.
                changeToModeRegular();
                refreshVibration();
            }
        });
        mVBeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeToModeBeep();
                refreshVibration();
                // Runs after the restart, when beep has been handed to the service, and cancels
                // the local vibrator.
                mVibrator.cancel();
            }
        });
        mVRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeToModeRandom();
                refreshVibration();
            }
        });
        mVWeakToStrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeToModeWeakToStrong();
                refreshVibration();
            }
        });
        mVStrongToWeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToModeStrongToWeak();
                refreshVibration();
            }
        });
    }

    /**
     * Unlike the other mode setters, this one also resets strength to 102 and the bar to 40.
     */
    private void changeToModeRegular() {
        selectedMode = REGULAR_MODE;
        selectedAmplitude = 102;
        mVibrationAmplitude.setProgress(40);
        changeIcon(REGULAR_MODE);
    }

    private void changeToModeBeep() {
        selectedMode = BEEP_MODE;
        changeIcon(BEEP_MODE);
    }

    private void changeToModeRandom() {
        selectedMode = RANDOM_MODE;
        changeIcon(RANDOM_MODE);
    }

    private void changeToModeWeakToStrong() {
        selectedMode = WEAK_TO_STRONG_MODE;
        changeIcon(WEAK_TO_STRONG_MODE);
    }

    private void changeToModeStrongToWeak() {
        selectedMode = STRONG_TO_WEAK_MODE;
        changeIcon(STRONG_TO_WEAK_MODE);
    }


    /**
     * Highlights only the button for the given mode and turns the other four off; a code outside
     * the five shows a toast and leaves the icons unchanged.
     */
    private void changeIcon(int mode) {
        if (mode == BEEP_MODE) {
            mVRegular.setBackgroundResource(R.drawable.pattern_regular_off);
            mVRandom.setBackgroundResource(R.drawable.pattern_random_off);
            mVBeep.setBackgroundResource(R.drawable.pattern_beep_press);
            mVStrongToWeak.setBackgroundResource(R.drawable.pattern_strong_to_weak_off);
            mVWeakToStrong.setBackgroundResource(R.drawable.pattern_week_to_strong_off);
        } else if (mode == REGULAR_MODE) {
            mVRegular.setBackgroundResource(R.drawable.pattern_regular_press);
            mVRandom.setBackgroundResource(R.drawable.pattern_random_off);
            mVBeep.setBackgroundResource(R.drawable.pattern_beep_off);
            mVStrongToWeak.setBackgroundResource(R.drawable.pattern_strong_to_weak_off);
            mVWeakToStrong.setBackgroundResource(R.drawable.pattern_week_to_strong_off);
        } else if (mode == RANDOM_MODE) {
            mVRegular.setBackgroundResource(R.drawable.pattern_regular_off);
            mVRandom.setBackgroundResource(R.drawable.pattern_random_press);
            mVBeep.setBackgroundResource(R.drawable.pattern_beep_off);
            mVStrongToWeak.setBackgroundResource(R.drawable.pattern_strong_to_weak_off);
            mVWeakToStrong.setBackgroundResource(R.drawable.pattern_week_to_strong_off);
        } else if (mode == WEAK_TO_STRONG_MODE) {
            mVRegular.setBackgroundResource(R.drawable.pattern_regular_off);
            mVRandom.setBackgroundResource(R.drawable.pattern_random_off);
            mVBeep.setBackgroundResource(R.drawable.pattern_beep_off);
            mVStrongToWeak.setBackgroundResource(R.drawable.pattern_strong_to_weak_off);
            mVWeakToStrong.setBackgroundResource(R.drawable.pattern_week_to_strong_press);
        } else if (mode == STRONG_TO_WEAK_MODE) {
            mVRegular.setBackgroundResource(R.drawable.pattern_regular_off);
            mVRandom.setBackgroundResource(R.drawable.pattern_random_off);
            mVBeep.setBackgroundResource(R.drawable.pattern_beep_off);
            mVStrongToWeak.setBackgroundResource(R.drawable.pattern_strong_to_weak_press);
            mVWeakToStrong.setBackgroundResource(R.drawable.pattern_week_to_strong_off);
        } else Toast.makeText(this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
    }

    /*
        Toggles the vibration button twice so the current settings are applied
     */
    private void refreshVibration() {
        // The button toggles, so two clicks leave vibrating as it was. The stop half also saves
        // preferences and shows an interstitial. When stopped there is nothing to apply: the new
        // settings are used at the next start.
        if (vibrating) {
            mVibrationButton.performClick();
            mVibrationButton.performClick();
        }
    }

    private void createVibrationWithAmplitude() {
        // Accepts amplitudes 1-255. The pattern repeats off 300 ms, on 300 ms at selectedAmplitude,
        // off 300 ms from index 0. Below API 26 nothing vibrates.
        if (selectedAmplitude == 0) {
            Toast.makeText(this, "Please increase vibration strength", Toast.LENGTH_SHORT).show();
        } else if (selectedAmplitude > 255) {
            Toast.makeText(this, "Please decrease vibration strength", Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Because it repeats from index 0, the waveform runs until mVibrator.cancel() in the
            // stop half or in onDestroy.
            mVibrator.vibrate(VibrationEffect.createWaveform(new long[]{300, 300, 300}, new int[]{0, selectedAmplitude, 0}, 0));
        }
    }

    private void createVibrationWithPattern() {
        long tempTime;
        // Example: selectedSpeed 50 falls in the second range, so the waveform alternates 250 ms
        // off and 250 ms at selectedAmplitude, repeating from index 0.
        if (selectedSpeed > 20 && selectedSpeed <= 40) {
            tempTime = SLOW_MOTION_VIBRATION;
        } else if (selectedSpeed > 40 && selectedSpeed <= 60) {
            tempTime = NORMAL_MOTION_VIBRATION;
        } else if (selectedSpeed > 60 && selectedSpeed <= 80) {
            tempTime = MEDIUM_FAST_MOTION_VIBRATION;
        } else if (selectedSpeed > 80) {
            tempTime = FAST_MOTION_VIBRATION;
        } else {
            tempTime = LAZY_MOTION_VIBRATION;
        }
        VibrationEffect vibrationEffect = VibrationEffect.createWaveform(new long[]{0, tempTime, tempTime}, new int[]{selectedAmplitude, 0, selectedAmplitude}, 0);
        mVibrator.vibrate(vibrationEffect);
    }

    private void createVibratiionWithPatternAndAmplitude() {
        long tempTime;
        if (selectedSpeed > 20 && selectedSpeed <= 40) {
            tempTime = SLOW_MOTION_VIBRATION;
        } else if (selectedSpeed > 40 && selectedSpeed <= 60) {
            tempTime = NORMAL_MOTION_VIBRATION;
        } else if (selectedSpeed > 60 && selectedSpeed <= 80) {
            tempTime = MEDIUM_FAST_MOTION_VIBRATION;
        } else if (selectedSpeed > 80) {
            tempTime = FAST_MOTION_VIBRATION;
        } else {
            tempTime = LAZY_MOTION_VIBRATION;
        }
        // Fixed cycle: 60 ms at 200, 60 ms at 255, 250 ms at 100, 60 ms at 200, 500 ms at 255,
        // then repeat; the leading 0 ms step plays nothing.
        VibrationEffect vibrationEffect = VibrationEffect.createWaveform(new long[]{0, 60, 60, 250, 60, 500}, new int[]{100, 200, 255, 100, 200, 255}, 0);
        mVibrator.vibrate(vibrationEffect);
    }


    /*
            selected amplitude has no effect on it
    */
    private void createVibrationWithBeEffect() {
        // With timings only, steps alternate off and on at default amplitude, starting off: 100 ms
        // on, 100 ms off, 500 ms on, 100 ms off, then repeat from index 0.
        VibrationEffect vibrationEffect = VibrationEffect.createWaveform(
                new long[]{0, 100, 100, 500, 100}, 0);
        mVibrator.vibrate(vibrationEffect);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only regular mode vibrates through this activity's Vibrator; the pattern modes run in
        // VibrationInBackground, which is not stopped here.
        if (selectedMode == REGULAR_MODE) {
            mVibrator.cancel();
        }

        this.unregisterReceiver(customReciever);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainUtils.ShowInterstitialAds(this);
    }

    /**
     * Writes the three keys that getPreferencedVariables reads back; each apply() commits
     * asynchronously, and the log tag is the broadcast action string.
     */
    private void setPreferencesVariables() {
        editor.putInt("selectedAmplitude", selectedAmplitude).apply();
        editor.putInt("selectedMode", selectedMode).apply();
        editor.putBoolean("vibrating", vibrating).apply();
        Log.d(VIBRATION_MODE_CHANGE_DETECTED, "Added Amplitude: " + selectedAmplitude);
        Log.d(VIBRATION_MODE_CHANGE_DETECTED, "Added Mode: " + selectedMode);
        Log.d(VIBRATION_MODE_CHANGE_DETECTED, "Added Vibrating state: " + vibrating);
        Log.d(VIBRATION_MODE_CHANGE_DETECTED, "STATE ADDED");
    }

    private void getPreferencedVariables() {
        // First launch uses the defaults: amplitude 40, regular mode, not vibrating. The bar then
        // gets (int)(40 / 2.55) = 15, and the listener turns that back into amplitude 38.
        selectedAmplitude = preferences.getInt("selectedAmplitude", 40);
        selectedMode = preferences.getInt("selectedMode", REGULAR_MODE);
        vibrating = preferences.getBoolean("vibrating", false);
        Log.d(VIBRATION_MODE_CHANGE_DETECTED, "Saved Amplitude: " + selectedAmplitude);
        Log.d(VIBRATION_MODE_CHANGE_DETECTED, "Saved Mode: " + selectedMode);
        Log.d(VIBRATION_MODE_CHANGE_DETECTED, "Saved Vibrating state: " + vibrating);
        if (vibrating) {
            // Restarts with the restored mode and amplitude.
            refreshVibration();
        }
        // Running or not, the bar and the mode buttons show what the next start plays. Dividing
        // by 2.55 maps amplitude back to progress, for example 102 → 40.
        mVibrationAmplitude.setProgress((int) (selectedAmplitude / 2.55));
        // A stored code outside the five shows the error toast from changeIcon.
        changeIcon(selectedMode);
    }


    /**
     * Restarts a running vibration when the screen turns off, through the same stop-and-start
     * toggle that a settings change uses.
     */
    private class CustomReciever extends BroadcastReceiver {
        private boolean screenLocked;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                if (vibrating) {
                    refreshVibration();
                }
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {

            } else if (intent.getAction().equals("android.intent.action.ANSWER")) {
            } else if (intent.getAction().equals(VIBRATION_MODE_CHANGE_DETECTED)) {
            }
        }
    }
}
