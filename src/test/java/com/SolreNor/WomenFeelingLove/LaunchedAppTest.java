package com.SolreNor.WomenFeelingLove;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.SolreNor.WomenFeelingLove.Utils.MainUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test starts behind the launcher, as the app does: Splash fills the ad data and settings.
 * MainUtils keeps its state in statics, which outlive a test in Robolectric's sandbox, so its
 * counters and flags are set back to their start values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedAppTest {

    @Before
    public void launchApp() {
        Robolectric.buildActivity(Splash.class).setup();
        MainUtils.G_B_Counter = MainUtils.G_N_Counter = MainUtils.G_I_Counter = 0;
        MainUtils.F_B_Counter = MainUtils.F_N_Counter = MainUtils.F_I_Counter = 0;
        MainUtils.interstitialAd = null;
    }

    static SharedPreferences adSettings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prafrence", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
