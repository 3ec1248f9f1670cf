/*
 * Runs MainActivity behind Splash. It checks that the main screen fills its Google banner and
 * native slots after the looper drains. It checks that Start opens HomeScreenAPI26 and loads an
 * interstitial. It checks that back shows an exit dialog instead of closing.
 */
package com.SolreNor.WomenFeelingLove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SolreNor.WomenFeelingLove.Utils.MainUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends LaunchedAppTest {

    @Test
    public void showsBannerAndNativeAdAndStartOpensTheVibrationScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining lets the ad loads complete, so their views exist before they are inspected.
        idle();

        ViewGroup banner = activity.findViewById(R.id.googlebannerads);
        // The test expects each loaded ad to appear as a TextView labeled with its unit id from
        // MainUtils.
        assertEquals("Ad: " + MainUtils.G_BannerAd, ((TextView) banner.getChildAt(0)).getText().toString());
        TextView headline = activity.findViewById(R.id.admobNativead).findViewById(R.id.primary);
        assertEquals("Ad: " + MainUtils.G_NativeAd, headline.getText().toString());

        activity.findViewById(R.id.btnStart).performClick();
        idle();
        assertEquals(HomeScreenAPI26.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull("an interstitial is loaded", MainUtils.interstitialAd);
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsCancelAndRate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back must not finish the screen while the dialog is up.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.exittitle), ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(activity.getString(R.string.exitDescription), ((TextView) dialog.findViewById(R.id.textDesc)).getText().toString());

        dialog.findViewById(R.id.cancle).performClick();
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        // The rate button is clicked on the dialog object fetched after the first back press.
        dialog.findViewById(R.id.rateUs).performClick();
        assertFalse(dialog.isShowing());
        // Rating must open the app's Play Store details page with ACTION_VIEW.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.SolreNor.WomenFeelingLove", store.getDataString());
    }
}
