/*
 * Calls MainUtils directly on a live main screen to check how it picks an ad network. It checks
 * that ad_priority chooses Google or FB, that the g_bannerCount cap limits requests, and that a
 * failed Google banner falls back to FB only under Google priority. It also checks that an
 * interstitial waits for its countdown. Settings are changed in the same preferences that Splash
 * fills and MainUtils reads.
 */
package com.SolreNor.WomenFeelingLove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SolreNor.WomenFeelingLove.Utils.MainUtils;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class MainUtilsTest extends LaunchedAppTest {
    private MainActivity activity;

    @Before
    public void openMainScreen() {
        // Opening the main screen already makes banner requests, so the counters are set back to
        // zero after its loads complete.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        MainUtils.G_B_Counter = MainUtils.F_B_Counter = 0;
    }

    /** The text of the newest Google banner on the main screen, once its load has completed. */
    private String newestGoogleBanner() {
        // Idling first lets the load callback add its view; the newest banner is the last child.
        idle();
        ViewGroup container = activity.findViewById(R.id.googlebannerads);
        return ((TextView) container.getChildAt(container.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void adPriorityPicksTheNetwork() {
        // Splash saved ad_priority as "Google", so only the Google counter moves.
        MainUtils.Show_Banner_Ads(activity, null, null, false);
        assertEquals(1, MainUtils.G_B_Counter);
        assertEquals(0, MainUtils.F_B_Counter);
        assertEquals("Ad: " + MainUtils.G_BannerAd, newestGoogleBanner());

        adSettings().edit().putString("ad_priority", "FB").commit();
        MainUtils.Show_Banner_Ads(activity, null, null, false);
        assertEquals(1, MainUtils.G_B_Counter);
        assertEquals(1, MainUtils.F_B_Counter);

        // With no priority saved, neither network is asked.
        adSettings().edit().remove("ad_priority").commit();
        MainUtils.Show_Banner_Ads(activity, null, null, false);
        assertEquals(1, MainUtils.G_B_Counter);
        assertEquals(1, MainUtils.F_B_Counter);
    }

    @Test
    public void countCapsStopRequests() {
        ViewGroup container = activity.findViewById(R.id.googlebannerads);
        // A cap of 0 allows no Google request at all; a cap of 1 allows one, and a second call
        // adds nothing.
        adSettings().edit().putInt("g_bannerCount", 0).commit();
        MainUtils.Show_Banner_Ads(activity, null, null, false);
        assertEquals(0, MainUtils.G_B_Counter);

        adSettings().edit().putInt("g_bannerCount", 1).commit();
        MainUtils.Show_Banner_Ads(activity, null, null, false);
        assertEquals("Ad: " + MainUtils.G_BannerAd, newestGoogleBanner());
        MainUtils.Show_Banner_Ads(activity, null, null, false);
        assertEquals(1, MainUtils.G_B_Counter);
        assertEquals("Ad: " + MainUtils.G_BannerAd, newestGoogleBanner());
        // Only one child remains after two show calls, so the banners do not pile up.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void aFailedGoogleLoadFallsBackToFbOnlyWhenGoogleLeads() {
        String bannerAd = MainUtils.G_BannerAd;
        // The test expects a load with this unit id to fail; the static is restored in finally
        // because it outlives the test.
        MainUtils.G_BannerAd = "";
        try {
            MainUtils.Show_Banner_Ads(activity, null, null, false);
            idle();
            assertEquals(1, MainUtils.F_B_Counter);

            adSettings().edit().putString("ad_priority", "FB").commit();
            // Calling GoogleBannerAds directly under FB priority must not fall back to FB after
            // the failure.
            MainUtils.GoogleBannerAds(activity, null, null, false);
            idle();
            assertEquals(1, MainUtils.F_B_Counter);
        } finally {
            MainUtils.G_BannerAd = bannerAd;
        }
    }

    @Test
    public void interstitialShowsOnlyAfterTheCountdownThenReloads() {
        MainUtils.ShowInterstitialAds(activity);
        idle();
        InterstitialAd loaded = MainUtils.interstitialAd;
        assertNotNull(loaded);
        MainUtils.ShowInterstitialAds(activity);
        assertSame("not shown before g_interval has passed", loaded, MainUtils.interstitialAd);

        // Advancing the clock by g_interval seconds lets the countdown that Splash started finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(adSettings().getInt("g_interval", 0)));
        assertTrue(MainUtils.isGoogleTimerFlag());
        MainUtils.ShowInterstitialAds(activity);
        assertNull("shown", MainUtils.interstitialAd);

        idle();
        // Dismissal must load a fresh ad and restart the countdown, so the next show waits again.
        assertNotNull("reloaded on dismissal", MainUtils.interstitialAd);
        assertFalse("the countdown starts again", MainUtils.isGoogleTimerFlag());
    }
}
