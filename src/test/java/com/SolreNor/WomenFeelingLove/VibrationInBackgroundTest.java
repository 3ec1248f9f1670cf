/*
 * Starts VibrationInBackground directly with chosen MODE and SPEED extras and reads the shared
 * vibrator shadow. It checks each mode's timings and repeat index, the zero-strength gate, a start
 * without MODE, and cancellation when the service is destroyed.
 */
package com.SolreNor.WomenFeelingLove;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

public class VibrationInBackgroundTest extends LaunchedAppTest {

    private static ServiceController<VibrationInBackground> run(String mode, int speed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VibrationInBackground.class)
                .putExtra("MODE", mode).putExtra("SPEED", speed);
        // Each run builds a fresh service, and startCommand calls onStartCommand; the vibrator
        // shadow keeps only the latest waveform.
        return Robolectric.buildService(VibrationInBackground.class, intent).create().startCommand(0, 1);
    }

    private static ShadowVibrator vibrator() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class));
    }

    @Test
    public void eachModePlaysItsPattern() {
        // Amplitude 102 gives the 300 ms step of getTempTime.
        run("100", 102);
        assertArrayEquals(new long[]{0, 300, 300, 300, 300}, vibrator().getPattern());
        assertEquals(0, vibrator().getRepeat());

        run("400", 102);
        // Amplitude 102 gives t = 300, so the steps are 700 + 300 = 1000, 800, 700, 500, 350 and
        // 300. Repeat index 7 loops from the first 500 step.
        assertArrayEquals(new long[]{0, 1000, 1000, 800, 800, 700, 700, 500, 500, 350, 350, 300, 300}, vibrator().getPattern());
        assertEquals(7, vibrator().getRepeat());

        run("500", 230);
        // Amplitude 230 gives t = 100, so the steps grow from 100 to 800.
        assertArrayEquals(new long[]{0, 100, 100, 150, 150, 300, 300, 500, 500, 600, 600, 800, 800}, vibrator().getPattern());
        assertEquals(7, vibrator().getRepeat());

        run("300", 30);
        long[] random = vibrator().getPattern();
        assertEquals(7, random.length);
        for (int i = 1; i < random.length; i++) {
            // Amplitude 30 gives t = 500, so each step is 500 plus 0 to 499 ms of jitter. The
            // sixth entry, index 5, is jitter alone.
            long base = i == 5 ? 0 : 500;
            assertTrue("step " + i + " is " + random[i], random[i] >= base && random[i] < base + 500);
        }
        assertTrue(vibrator().isVibrating());
    }

    @Test
    public void beepAtStrengthZeroAsksForMoreStrength() {
        run("100", 0);
        assertEquals("Please increase vibration strength", ShadowToast.getTextOfLatestToast());
        assertFalse(vibrator().isVibrating());
    }

    @Test
    public void aStartWithoutModePlaysNothing() {
        // With MODE null no branch matches, so the vibrator is never called.
        run(null, 102);
        assertFalse(vibrator().isVibrating());
    }

    @Test
    public void stoppingTheServiceCancelsTheVibration() {
        ServiceController<VibrationInBackground> service = run("300", 200);
        assertTrue(vibrator().isVibrating());
        // destroy() runs onDestroy, which cancels the looping waveform.
        service.destroy();
        assertFalse(vibrator().isVibrating());
    }
}
