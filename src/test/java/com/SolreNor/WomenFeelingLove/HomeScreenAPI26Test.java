/*
 * Exercises HomeScreenAPI26 after LaunchedAppTest has run Splash. The helpers read the screen's
 * state: the Start/Stop label, the drawable each button was given, the vibrator shadow, and the
 * newest service start. Regular mode is expected to vibrate from the activity itself. The other
 * modes go through VibrationInBackground with MODE and SPEED extras. Mode, strength and running
 * state are restored from default preferences when the screen opens.
 */
package com.SolreNor.WomenFeelingLove;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.SolreNor.WomenFeelingLove.Utils.MainUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;

public class HomeScreenAPI26Test extends LaunchedAppTest {

    private static HomeScreenAPI26 open() {
        // setup() runs onCreate through onResume, so anything restored from preferences has
        // already happened when this returns.
        return Robolectric.buildActivity(HomeScreenAPI26.class).setup().get();
    }

    private static ShadowVibrator vibrator(HomeScreenAPI26 activity) {
        // This is the same system vibrator the activity calls, so its shadow shows what the screen
        // last played.
        return shadowOf(activity.getSystemService(Vibrator.class));
    }

    private static String startStop(HomeScreenAPI26 activity) {
        return ((TextView) activity.findViewById(R.id.TVHomeAPI26VibrationStartStop)).getText().toString();
    }

    private static int background(HomeScreenAPI26 activity, int button) {
        // getCreatedFromResId gives the drawable resource the background was inflated from, which
        // tells which press/off image a button shows.
        return shadowOf(activity.findViewById(button).getBackground()).getCreatedFromResId();
    }

    /** The newest service start, after dropping the older ones. */
    private static Intent lastStartedService() {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        Intent last = null;
        // Each call removes the intent it returns, so calling this also clears the queue;
        // screenOffRestartsARunningVibration relies on that.
        for (Intent next; (next = application.getNextStartedService()) != null; ) {
            last = next;
        }
        return last;
    }

    /** ShadowVibrator keeps the steps of the last waveform with their strengths, but hands out only their lengths. */
    private static class LastWaveform extends ShadowVibrator {
        /**
         * Subclass access reaches the protected static segment list; the class is never installed
         * as a shadow, it only exposes that field.
         */
        static List<Object> steps() {
            return vibrationEffectSegments;
        }
    }

    @Test
    public void regularStartVibratesAtTheBarsStrengthAndStopCancels() {
        HomeScreenAPI26 activity = open();
        // The expected SPEED values match progress times 255 / 100: 60 gives 153 and 80 gives 204.
        assertEquals("Start", startStop(activity));
        ((SeekBar) activity.findViewById(R.id.SBHomeAPI26VibrationStrength)).setProgress(60);

        activity.findViewById(R.id.BTNHomeAPI26VibrationButton).performClick();
        assertTrue(vibrator(activity).isVibrating());
        // getPattern yields only the timings, so the amplitude 153 is checked through the segments
        // below.
        assertArrayEquals(new long[]{300, 300, 300}, vibrator(activity).getPattern());
        VibrationEffect.Composed expected = (VibrationEffect.Composed) VibrationEffect.createWaveform(
                new long[]{300, 300, 300}, new int[]{0, 153, 0}, 0);
        // Building the same waveform and comparing segment lists confirms that amplitude 153, with
        // repeat index 0, reached the vibrator.
        assertEquals(expected.getSegments(), LastWaveform.steps());
        assertEquals("Stop", startStop(activity));
        assertEquals(R.drawable.btn_stop_vibration, background(activity, R.id.BTNHomeAPI26VibrationButton));
        // Regular mode must not hand off to VibrationInBackground.
        assertNull("regular mode runs no service", lastStartedService());

        activity.findViewById(R.id.BTNHomeAPI26VibrationButton).performClick();
        assertFalse(vibrator(activity).isVibrating());
        assertEquals("Start", startStop(activity));
    }

    @Test
    public void strengthZeroAsksForMoreStrength() {
        HomeScreenAPI26 activity = open();
        ((SeekBar) activity.findViewById(R.id.SBHomeAPI26VibrationStrength)).setProgress(0);
        activity.findViewById(R.id.BTNHomeAPI26VibrationButton).performClick();
        // This is the same text VibrationInBackground shows for Beep at zero strength.
        assertEquals("Please increase vibration strength", ShadowToast.getTextOfLatestToast());
        assertFalse(vibrator(activity).isVibrating());
    }

    @Test
    public void modeButtonHighlightsItselfAndRestartsThroughTheService() {
        HomeScreenAPI26 activity = open();
        ((SeekBar) activity.findViewById(R.id.SBHomeAPI26VibrationStrength)).setProgress(60);
        // Vibration is started first, so the mode click below counts as a change while running and
        // must restart through the service.
        activity.findViewById(R.id.BTNHomeAPI26VibrationButton).performClick();

        activity.findViewById(R.id.BTNHomeAPI26Random).performClick();
        // Exactly one mode button shows its press drawable; the other four switch to their off
        // drawables.
        assertEquals(R.drawable.pattern_random_press, background(activity, R.id.BTNHomeAPI26Random));
        assertEquals(R.drawable.pattern_regular_off, background(activity, R.id.BTNHomeAPI26Regular));
        assertEquals(R.drawable.pattern_beep_off, background(activity, R.id.BTNHomeAPI26Beep));
        assertEquals(R.drawable.pattern_strong_to_weak_off, background(activity, R.id.BTNHomeAPI26StrongToWeak));
        assertEquals(R.drawable.pattern_week_to_strong_off, background(activity, R.id.BTNHomeAPI26WeekToStrong));
        Intent service = lastStartedService();
        assertEquals(VibrationInBackground.class.getName(), service.getComponent().getClassName());
        assertEquals("300", service.getStringExtra("MODE"));
        assertEquals(153, service.getIntExtra("SPEED", -1));
        assertEquals("Stop", startStop(activity));

        activity.findViewById(R.id.BTNHomeAPI26VibrationButton).performClick();
        // Stopping while a service mode runs must stop the service rather than only cancel the
        // vibrator.
        assertEquals(VibrationInBackground.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void changesWhileStoppedStartNothingAndApplyAtTheNextStart() {
        HomeScreenAPI26 activity = open();
        activity.findViewById(R.id.BTNHomeAPI26Random).performClick();
        ((SeekBar) activity.findViewById(R.id.SBHomeAPI26VibrationStrength)).setProgress(60);
        // Draining the looper makes any delayed service start or ad load visible to the checks
        // below.
        idle();
        assertNull(lastStartedService());
        assertFalse(vibrator(activity).isVibrating());
        // LaunchedAppTest resets this field to null, so a non-null value would mean this screen
        // asked for an interstitial.
        assertNull("no interstitial was asked for", MainUtils.interstitialAd);
        assertEquals("Start", startStop(activity));

        activity.findViewById(R.id.BTNHomeAPI26VibrationButton).performClick();
        Intent service = lastStartedService();
        assertEquals("300", service.getStringExtra("MODE"));
        assertEquals(153, service.getIntExtra("SPEED", -1));
    }

    @Test
    public void strengthBarRestartsTheRunningModeWithTheNewAmplitude() {
        HomeScreenAPI26 activity = open();
        activity.findViewById(R.id.BTNHomeAPI26WeekToStrong).performClick();
        activity.findViewById(R.id.BTNHomeAPI26VibrationButton).performClick();

        ((SeekBar) activity.findViewById(R.id.SBHomeAPI26VibrationStrength)).setProgress(60);
        Intent service = lastStartedService();
        assertEquals("400", service.getStringExtra("MODE"));
        assertEquals(153, service.getIntExtra("SPEED", -1));
    }

    @Test
    public void reopeningRestoresTheSavedModeAndStrength() {
        // commit() writes synchronously, so the values are stored before the activity reads them
        // in onCreate.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("selectedAmplitude", 153).putInt("selectedMode", 300).putBoolean("vibrating", true).commit();

        HomeScreenAPI26 activity = open();
        assertEquals("Stop", startStop(activity));
        assertEquals(R.drawable.pattern_random_press, background(activity, R.id.BTNHomeAPI26Random));
        assertEquals(R.drawable.pattern_regular_off, background(activity, R.id.BTNHomeAPI26Regular));
        assertEquals(60, ((SeekBar) activity.findViewById(R.id.SBHomeAPI26VibrationStrength)).getProgress());
        Intent service = lastStartedService();
        assertEquals("300", service.getStringExtra("MODE"));
        assertEquals(153, service.getIntExtra("SPEED", -1));
        // The first instance is finished before a second one is opened with different saved
        // values.
        activity.finish();

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("selectedAmplitude", 204).putInt("selectedMode", 400).putBoolean("vibrating", false).commit();
        activity = open();
        assertEquals("Start", startStop(activity));
        assertEquals(R.drawable.pattern_week_to_strong_press, background(activity, R.id.BTNHomeAPI26WeekToStrong));
        assertEquals(R.drawable.pattern_regular_off, background(activity, R.id.BTNHomeAPI26Regular));
        assertEquals(80, ((SeekBar) activity.findViewById(R.id.SBHomeAPI26VibrationStrength)).getProgress());
        // With vibrating saved as false, the restored mode is only highlighted and nothing starts.
        assertNull(lastStartedService());
    }

    @Test
    public void withNothingSavedItOpensStoppedInRegularMode() {
        HomeScreenAPI26 activity = open();
        assertEquals("Start", startStop(activity));
        assertEquals(R.drawable.pattern_regular_press, background(activity, R.id.BTNHomeAPI26Regular));
        assertNull(lastStartedService());
        assertFalse(vibrator(activity).isVibrating());
    }

    @Test
    public void screenOffRestartsARunningVibration() {
        HomeScreenAPI26 activity = open();
        activity.findViewById(R.id.BTNHomeAPI26Beep).performClick();
        activity.findViewById(R.id.BTNHomeAPI26VibrationButton).performClick();
        // Drains the start made by the click, so only the restart caused by the broadcast is left
        // to check.
        lastStartedService();

        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling delivers the broadcast to the screen's receiver.
        idle();
        assertEquals("100", lastStartedService().getStringExtra("MODE"));
        assertEquals("Stop", startStop(activity));
    }

    @Test
    public void backClosesTheScreen() {
        HomeScreenAPI26 activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        idle();
        // Leaving by back must ask for an interstitial load.
        assertNotNull("an interstitial is loaded", MainUtils.interstitialAd);
    }
}
