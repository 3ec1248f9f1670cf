/*
 * Runs Splash a second time and checks the settings it saves and the screen it opens. Splash
 * clears StoreArrayData before refilling it, so a second run does not append.
 */
package com.SolreNor.WomenFeelingLove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.SolreNor.WomenFeelingLove.Utils.MainUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends LaunchedAppTest {

    @Test
    public void launchSavesTheAdSettingsAndOpensMainActivity() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        SharedPreferences settings = adSettings();
        // These come from array entries 0, 1 and 8: ad_priority, g_bannerCount and fb_interval.
        assertEquals("Google", settings.getString("ad_priority", null));
        assertEquals(10, settings.getInt("g_bannerCount", 0));
        assertEquals(30, settings.getInt("fb_interval", 0));
        String[] data = splash.getResources().getStringArray(R.array.store_array_data);
        // Entries 9, 11 and 16 must have been copied into MainUtils' unit-id fields.
        assertEquals(data[9], MainUtils.G_BannerAd);
        assertEquals(data[11], MainUtils.G_NativeAd);
        assertEquals(data[16], MainUtils.Fb_Native_Ads);
    }
}
