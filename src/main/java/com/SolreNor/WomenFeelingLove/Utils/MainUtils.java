/*
 * Loads and shows banner, native and interstitial ads from two ad networks, Google Mobile Ads and
 * the Facebook Audience Network, and picks the network from the "ad_priority" string in the
 * "prafrence" SharedPreferences. The public entry points read that value. "Google" or "FB" sends
 * the request to that network, and any other value does nothing. When the preferred network fails
 * to load, the failure callback sends the same request to the other network once. When that
 * fallback also fails, the switch finds the other priority and stops, so the two networks do not
 * call each other in a loop. Static counters cap how many requests each network and format may
 * send, and static countdown flags space out interstitial displays. All state is static and shared
 * by every caller.
 */
package com.SolreNor.WomenFeelingLove.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.SolreNor.WomenFeelingLove.R;
import com.SolreNor.WomenFeelingLove.Splash;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so the ad objects, containers, counters and timer flags are shared
 * across all screens for as long as the class stays loaded.
 */
public class MainUtils {

    /**
     * Holds the Facebook native ad created by the latest Fb_NativeAdsShow call; onAdLoaded
     * compares against it to ignore callbacks from older requests.
     */
    private static NativeAd FbnativeAd;
    /**
     * Replaced by every FbLoadedInterstitialAds call and read by Fb_interstitial_ads to decide
     * whether a loaded ad can be shown.
     */
    public static InterstitialAd FbinterstitialAd;
    /**
     * Replaced by every FB_banner_Ads call; the banner listener renders only when the loaded ad is
     * still this instance.
     */
    public static NativeBannerAd FbnativeBannerAd;


    /**
     * Container found by inflateNativeAd on the latest call, searched in the dialog, then the
     * given view, then the activity.
     */
    public static NativeAdLayout nativeAdLayout;
    /**
     * The inflated Facebook native ad row most recently added to nativeAdLayout.
     */
    public static LinearLayout advid;

    /**
     * Google interstitial ready to show; set by a load callback and cleared once the ad is shown,
     * so Google_show_interstitial displays each loaded ad one time only.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Latest Google native ad; kept so that the next loaded ad can destroy it before taking its
     * place.
     */
    public static com.google.android.gms.ads.nativead.NativeAd nativeAd;
    public static RewardedInterstitialAd rewardedInterstitialAd;

    /**
     * Facebook interstitial cooldown flag. It starts false, so Fb_interstitial_ads only loads
     * until something sets it true. In this class that happens only when the countdown finishes.
     */
    public static boolean isAdShowFb = false;
    /**
     * Google interstitial cooldown flag; starts false and is set true by GoogleTimerCounter's
     * onFinish, which only Google_show_interstitial checks before showing.
     */
    public static boolean isAdShowGoogle = false;

    /**
     * The countdown most recently started after a Facebook interstitial was dismissed.
     */
    public static CountDownTimer f_timer;
    public static CountDownTimer g_timer;

    public static boolean isRewarded = false;
    public static AdView adView;


    public static FrameLayout frameLayout;
    public static RelativeLayout googlebannerads;
    public static FrameLayout fbbannerads;

    public static Activity fbContext;
    public static Activity mContext;
    //G_Ads Name
    public static String Google_AppId = "ca-app-pub-0000000000000000~0000000000";
    /**
     * Ad unit IDs are read from fixed positions 9 to 16 of Splash.StoreArrayData when this class
     * is first initialized. StoreArrayData must already hold those entries at that moment, and
     * later changes to it are not seen here.
     */
    public static String G_BannerAd = Splash.StoreArrayData.get(9).getDataValue();
    public static String G_InterAd = Splash.StoreArrayData.get(10).getDataValue();
    public static String G_NativeAd = Splash.StoreArrayData.get(11).getDataValue();
    public static String G_Video_Ad = Splash.StoreArrayData.get(12).getDataValue();
    public static String G_AppOpenAd = Splash.StoreArrayData.get(13).getDataValue();
    //F_Ads Name
    public static String Fb_Banner_ads = Splash.StoreArrayData.get(14).getDataValue();
    public static String Fb_Inter_ads = Splash.StoreArrayData.get(15).getDataValue();
    public static String Fb_Native_Ads = Splash.StoreArrayData.get(16).getDataValue();


    /**
     * Requests sent to Facebook for banner, native and interstitial ads. Each counter is compared
     * with its cap in preferences, and nothing resets them while the class stays loaded.
     */
    public static int F_B_Counter = 0;
    public static int F_N_Counter = 0;
    public static int F_I_Counter = 0;

    /**
     * Requests sent to Google for banner, native and interstitial ads, each compared with its
     * matching cap from preferences.
     */
    public static int G_B_Counter = 0;
    public static int G_N_Counter = 0;
    public static int G_I_Counter = 0;





    /**
     * Entry point for interstitials. It passes to the priority network's show method, which shows
     * a loaded ad when the cooldown allows and otherwise starts a load. The missing-key default
     * matches neither case, so nothing happens until "ad_priority" has been stored.
     */
    public static void ShowInterstitialAds(Activity activity) {

        SharedPreferences preferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);


        String data = preferences.getString("ad_priority", "Default Password");
        Log.e("ad_priority", "" + data);
        switch (data) {
            case "Google":
                Google_show_interstitial(activity);
                break;
            case "FB":
                Fb_interstitial_ads(activity);
                break;
            default:

                break;
        }
    }

    /**
     * Entry point for native ads. The dialog and view arguments are passed through so the network
     * method can find its container, and both may be null to search the activity instead.
     */
    public static void Show_Native_Ads(Activity activity, Dialog bottomSheetDialog1, View view) {
        SharedPreferences preferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);


        String data = preferences.getString("ad_priority", "Default Password");
        Log.e("ad_priority", "" + data);
        switch (data) {
            case "Google":
                GoogleshowNativeAd(activity, bottomSheetDialog1, view);
                break;
            case "FB":
                Fb_NativeAdsShow(activity, bottomSheetDialog1, view);
                break;
            default:

                break;
        }
    }

    /**
     * Entry point for banners; BigBanner picks the larger format on either network. This reads the
     * same "prafrence" file through the application context, so it sees the same values as the
     * other entry points.
     */
    public static void Show_Banner_Ads(Activity activity, Dialog bottomSheetDialog1, View view, boolean BigBanner) {

        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("prafrence", Context.MODE_PRIVATE);


        String data = preferences.getString("ad_priority", "Default Password");
        Log.e("ad_priority", "" + data);
        switch (data) {
            case "Google":
                GoogleBannerAds(activity, bottomSheetDialog1, view, BigBanner);
                break;
            case "FB":
                FB_banner_Ads(activity, bottomSheetDialog1, view, BigBanner);
                break;
            default:

                break;
        }

    }


    /**
     * Shows a Google banner inside R.id.googlebannerads. The view is looked up first in the
     * dialog, then in the given view, then in the activity, and the first non-null root is used
     * even when the id is not in it. The chosen root must contain that id, because the result is
     * used below without a null check.
     */
    public static void GoogleBannerAds(Activity activity, Dialog bottomSheetDialog1, View view, boolean BigBanner) {
        if (bottomSheetDialog1 != null) {
            googlebannerads = bottomSheetDialog1.findViewById(R.id.googlebannerads);
        } else {
            if (view != null) {
                googlebannerads = view.findViewById(R.id.googlebannerads);
            } else {
                googlebannerads = activity.findViewById(R.id.googlebannerads);
            }

        }
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity);

        // SMART_BANNER fits the screen width for the small banner; MEDIUM_RECTANGLE is the fixed
        // 300x250 size used when BigBanner is true.
        if (!BigBanner) {
            mAdView.setAdSize(AdSize.SMART_BANNER);
        } else {
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        }

        mAdView.setAdUnitId(G_BannerAd);

        // On a failed load the Facebook banner is tried only when Google is the priority. When
        // Google is already the fallback for Facebook, a failure here ends the chain.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("prafrence", Context.MODE_PRIVATE);


                String data = preferences.getString("ad_priority", "Default Password");
                Log.e("ad_priority", "" + data);
                switch (data) {
                    case "Google":
                        FB_banner_Ads(activity, bottomSheetDialog1, view, BigBanner);
                        break;
                    case "FB":

                        break;
                    default:

                        break;
                }
            }
        });


        SharedPreferences sharedPreferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);

        int g_bannerCount = sharedPreferences.getInt("g_bannerCount", 0);
        Log.e("gicount", "" + G_B_Counter);
        Log.e("g_bannerCount", "" + g_bannerCount);
        // A missing "g_bannerCount" reads as 0, so no banner request is ever sent. For example,
        // with a cap of 3 the 4th call in the process leaves the container as it is. Under the
        // cap the new banner replaces the one shown before.
        if (G_B_Counter < g_bannerCount) {
            Log.e("gic", "" + G_B_Counter);
            googlebannerads.removeAllViews();
            googlebannerads.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            G_B_Counter++;
        }


    }

    /**
     * Loads a Google interstitial into the static interstitialAd for a later
     * Google_show_interstitial. The callbacks keep the cycle going: a dismiss loads the next ad
     * for the priority network and starts the Google cooldown. A failed load falls back to
     * Facebook only when Google is the priority.
     */
    public static void Google_load_Interstitial_ads(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, G_InterAd, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd Interstitial_ad) {
                interstitialAd = Interstitial_ad;
                // The content callback is attached at load time so that dismissal can reload and
                // start the cooldown whichever screen later shows the ad.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");

                        SharedPreferences preferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);


                        String data = preferences.getString("ad_priority", "Default Password");
                        switch (data) {
                            case "Google":

                                Log.e("a_ad_priority", "" + data);
                                // Reloads right after a dismiss so that an ad may be ready when
                                // the cooldown ends.
                                Google_load_Interstitial_ads(activity);
                                break;
                            case "FB":
                                Log.e("a_ad_priority", "" + data);
                                FbLoadedInterstitialAds(activity);

                                break;
                            default:

                                break;
                        }


                        // The Google cooldown starts on every dismiss of a Google interstitial,
                        // even when the priority is "FB" and a Facebook ad was loaded instead.
                        GoogleTimerCounter(activity);

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Google interstitial objects are single-use, so the reference is cleared
                        // when the ad is shown; until a new load completes,
                        // Google_show_interstitial takes its load branch.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;

                SharedPreferences preferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);


                String data = preferences.getString("ad_priority", "Default Password");
                Log.e("ad_priority", "" + data);
                switch (data) {
                    case "Google":
                        Fb_interstitial_ads(activity);
                        break;
                    case "FB":

                        break;
                    default:

                        break;
                }

            }
        });
        SharedPreferences sharedPreferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);

        // Caps requests through this branch at the stored "g_interCount". A missing key reads as
        // 0, so the branch never runs; with a cap of 2 it runs on the first two calls only.
        int g_interCount = sharedPreferences.getInt("g_interCount", 0);
        Log.e("gicount", "" + G_I_Counter);
        Log.e("g_interCount", "" + g_interCount);
        if (G_I_Counter < g_interCount) {
            Log.e("gic", "" + G_I_Counter);
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, G_InterAd, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd Interstitial_ad) {
                    // Both load callbacks write the same static field, so the callback that
                    // arrives last decides which ad is shown next.
                    interstitialAd = Interstitial_ad;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("TAG", "The ad was dismissed.");

                            SharedPreferences preferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);


                            String data = preferences.getString("ad_priority", "Default Password");
                            switch (data) {
                                case "Google":

                                    Log.e("a_ad_priority", "" + data);
                                    Google_load_Interstitial_ads(activity);
                                    break;
                                case "FB":
                                    Log.e("a_ad_priority", "" + data);
                                    FbLoadedInterstitialAds(activity);
                                    break;
                                default:

                                    break;
                            }

                            GoogleTimerCounter(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            interstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    interstitialAd = null;

                    SharedPreferences preferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);


                    String data = preferences.getString("ad_priority", "Default Password");
                    Log.e("ad_priority", "" + data);
                    switch (data) {
                        case "Google":
                            Fb_interstitial_ads(activity);
                            break;
                        case "FB":

                            break;
                        default:

                            break;
                    }

                }
            });
            G_I_Counter++;
        }
    }

    /**
     * Shows only when the cooldown flag is true and an ad is loaded. In every other case it
     * requests a load, and the ad can then be shown on a later call.
     */
    public static void Google_show_interstitial(Activity activity) {
        if (isGoogleTimerFlag()) {
            Log.e("googleintercounter", "" + G_I_Counter);
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else {
                Google_load_Interstitial_ads(activity);
            }
        } else {
            Google_load_Interstitial_ads(activity);
        }

    }

    /**
     * Shows a Google native ad in R.id.admobNativead. The container is looked up here as in
     * GoogleBannerAds, and the load callback looks it up again. A failed load tries the Facebook
     * native ad only when Google is the priority.
     */
    public static void GoogleshowNativeAd(Activity activity, Dialog bottomSheetDialog1, View view) {


        if (bottomSheetDialog1 != null) {
            frameLayout = bottomSheetDialog1.findViewById(R.id.admobNativead);
        } else {
            if (view != null) {
                frameLayout = view.findViewById(R.id.admobNativead);
            } else {
                frameLayout = activity.findViewById(R.id.admobNativead);
            }

        }

        AdLoader.Builder builder = new AdLoader.Builder(activity, G_NativeAd);
        // Destroying the previous ad releases it before the static field points to the new one, so
        // only one Google native ad is held at a time.
        builder.forNativeAd(loadedNativeAd -> {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            nativeAd = loadedNativeAd;
            NativeAdView adView;
            FrameLayout frameLayout;

            // This lookup checks only the dialog and the activity and shadows the static
            // frameLayout, so the container found above is not used when the ad is placed.
            if (bottomSheetDialog1 != null) {
                frameLayout = bottomSheetDialog1.findViewById(R.id.admobNativead);
            } else {
                frameLayout = activity.findViewById(R.id.admobNativead);
            }
            adView = (NativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.admob_native_ad_layout, null);
            populateUnifiedNativeAdView(loadedNativeAd, adView);
            // Clearing the container first makes the new ad replace the old one instead of
            // stacking under it.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        });

        // Video creatives in native ads start with sound, because setStartMuted is false.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {

                SharedPreferences preferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);


                String data = preferences.getString("ad_priority", "Default Password");
                switch (data) {
                    case "Google":
                        Fb_NativeAdsShow(activity, bottomSheetDialog1, view);
                        break;
                    case "FB":

                        break;
                    default:

                        break;
                }
            }
        }).build();

        // Loads go out only while G_N_Counter is below "g_nativeCount". The loader is still built
        // when the cap is reached, but loadAd is not called. With a cap of 0 or a missing key,
        // nothing loads.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);

        int g_nativeCount = sharedPreferences.getInt("g_nativeCount", 0);
        Log.e("ficount", "" + G_N_Counter);
        Log.e("g_nativeCount", "" + g_nativeCount);
        if (G_N_Counter < g_nativeCount) {
            Log.e("fic", "" + G_N_Counter);
            adLoader.loadAd(new AdRequest.Builder().build());
            G_N_Counter++;
        }

    }

    /**
     * Binds the ad's assets to the views of admob_native_ad_layout. Each view is registered with
     * its role, then filled or hidden. The headline is always set; body, call to action, icon and
     * advertiser are hidden when the ad lacks them. setNativeAd runs last so the SDK sees every
     * registered asset view.
     */
    private static void populateUnifiedNativeAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        // The MediaView is registered so the SDK can place the main image or video in it.
        MediaView mediaView = adView.findViewById(R.id.media_view);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.primary));
        adView.setBodyView(adView.findViewById(R.id.body));
        adView.setCallToActionView(adView.findViewById(R.id.cta));
        adView.setIconView(adView.findViewById(R.id.icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.rating_bar));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.secondary));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A hidden body is switched back to VISIBLE when it has text, so nothing carries over from
        // the layout's default state.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon asset is a drawable from the ad, not a URL, so it can be set on the ImageView
        // directly.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.GONE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.GONE);
        }

        // The advertiser name goes into the view with id "secondary", which appears under the
        // headline.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }


    /**
     * Shows a Facebook native banner in R.id.fbbannerads, using the same container lookup order as
     * GoogleBannerAds. A failed load tries the Google banner only when "FB" is the priority, which
     * ends the chain in the other direction.
     */
    public static void FB_banner_Ads(Activity activity, Dialog bottomSheetDialog1, View view, boolean BigBanner) {

        // Initializes the Audience Network with this activity before any ad object is created;
        // this runs on every call.
        AudienceNetworkAds.initialize(activity);
        if (bottomSheetDialog1 != null) {
            fbbannerads = bottomSheetDialog1.findViewById(R.id.fbbannerads);
        } else {
            if (view != null) {
                fbbannerads = view.findViewById(R.id.fbbannerads);
            } else {
                fbbannerads = activity.findViewById(R.id.fbbannerads);
            }

        }
        // The static ad is replaced even when the cap below stops the load. A request still
        // pending from an earlier call is then dropped by the identity check in onAdLoaded.
        FbnativeBannerAd = new NativeBannerAd(activity, Fb_Banner_ads);
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                SharedPreferences preferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);
                String data = preferences.getString("ad_priority", "DefaultPassword");

                Log.e("ad_priority", "" + data);
                switch (data) {
                    case "Google":

                        break;
                    case "FB":
                        GoogleBannerAds(activity, bottomSheetDialog1, view, BigBanner);
                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("fb", "Native ad is loaded and ready to be displayed!");

                if (FbnativeBannerAd == null || FbnativeBannerAd != ad) {
                    // Race condition, load() called again before last ad was displayed
                    return;
                }
                // HEIGHT_50 is the small banner and HEIGHT_120 the large one. Each load replaces
                // the banner shown before.
                fbbannerads.removeAllViews();
                if (!BigBanner) {
                    // The ad is rendered with the SDK's template view, not a custom layout, so
                    // only the height differs between the two sizes.
                    View adView = NativeBannerAdView.render(activity, FbnativeBannerAd, NativeBannerAdView.Type.HEIGHT_50);
                    fbbannerads.addView(adView);
                } else {
                    View adView = NativeBannerAdView.render(activity, FbnativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    fbbannerads.addView(adView);
                }


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        // Each load is counted against "fb_bannerCount". A missing key reads as 0, so no Facebook
        // banner loads, and a failure in GoogleBannerAds then reaches this method only to stop
        // here.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);

        int fb_bannerCount = sharedPreferences.getInt("fb_bannerCount", 0);
        Log.e("gicount", "" + F_B_Counter);
        Log.e("fb_bannerCount", "" + fb_bannerCount);
        if (F_B_Counter < fb_bannerCount) {
            Log.e("gic", "" + F_B_Counter);
            // Load the Native Banner ad.
            FbnativeBannerAd.loadAd(FbnativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            F_B_Counter++;
        }

    }


    /**
     * Creates and loads a new Facebook interstitial into FbinterstitialAd for Fb_interstitial_ads
     * to show. On dismiss it loads the next ad for the priority network and starts the Facebook
     * cooldown. On error it passes to Google_show_interstitial only when "FB" is the priority.
     */
    public static void FbLoadedInterstitialAds(Activity activity) {
        AudienceNetworkAds.initialize(activity);
        // The static is replaced before the cap check. Once the cap is reached it holds an
        // instance that was never loaded, so Fb_interstitial_ads finds isAdLoaded false and calls
        // back here.
        FbinterstitialAd = new InterstitialAd(activity, Fb_Inter_ads);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("", "Interstitial ad dismissed.");

                SharedPreferences preferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);


                String data = preferences.getString("ad_priority", "Default Password");
                Log.e("ad_priority", "" + data);
                switch (data) {
                    case "Google":
                        Google_load_Interstitial_ads(activity);

                        break;
                    case "FB":
                        FbLoadedInterstitialAds(activity);
                        break;
                    default:

                        break;
                }


                // Starts the Facebook cooldown after each dismiss, whichever network the priority
                // chose to reload.
                FbTimerCounter(activity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("", "Interstitial ad failed to load: " + adError.getErrorMessage());
                SharedPreferences preferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);


                String data = preferences.getString("ad_priority", "Default Password");
                Log.e("ad_priority", "" + data);
                switch (data) {
                    case "Google":


                        break;
                    case "FB":
                        // Asks Google to show rather than only load. If Google has an ad ready and
                        // its cooldown flag is true, the fallback shows straight away; otherwise
                        // it starts a Google load.
                        Google_show_interstitial(activity);
                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("", "Interstitial ad impression logged!");
            }
        };

        SharedPreferences sharedPreferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);

        int fb_interCount = sharedPreferences.getInt("fb_interCount", 0);
        Log.e("ficount", "" + F_I_Counter);
        Log.e("fb_interCount", "" + fb_interCount);
        // Limits loads to "fb_interCount". For example, with a cap of 5 the sixth call creates the
        // ad object but sends no request, and F_I_Counter stays at 5.
        if (F_I_Counter < fb_interCount) {
            Log.e("fic", "" + F_I_Counter);
            FbinterstitialAd.loadAd(FbinterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            F_I_Counter++;
        }
    }

    /**
     * Shows the stored Facebook interstitial only when the cooldown flag is true and the ad has
     * finished loading; any other state starts a new load for a later call.
     */
    public static void Fb_interstitial_ads(Activity activity) {
        if (isFbTimerFlag()) {
            // isAdLoaded is false both while no ad object exists and while a request has not
            // completed, so both cases fall through to a load.
            boolean isAdLoaded = false;
            if (MainUtils.FbinterstitialAd != null) {
                isAdLoaded = MainUtils.FbinterstitialAd.isAdLoaded();
            }
            if (isAdLoaded) {
                MainUtils.FbinterstitialAd.show();
            } else {
                FbLoadedInterstitialAds(activity);

            }
        } else {
            FbLoadedInterstitialAds(activity);
        }

    }


    /**
     * Loads a Facebook native ad and passes it to inflateNativeAd once it arrives. A failed load
     * tries the Google native ad only when "FB" is the priority. The static FbnativeAd is replaced
     * on each call, even when the cap stops the request.
     */
    public static void Fb_NativeAdsShow(Activity activity, Dialog bottomSheetDialog1, View view) {

        AudienceNetworkAds.initialize(activity);

        FbnativeAd = new NativeAd(activity, Fb_Native_Ads);

        // Create a NativeAdListener
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
                Log.e("Downloaded", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("onError", "Native ad failed to load: " + adError.getErrorMessage());

                SharedPreferences preferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);


                String data = preferences.getString("ad_priority", "Default Password");
                Log.e("ad_priority", "" + data);
                switch (data) {
                    case "Google":

                        break;
                    case "FB":
                        GoogleshowNativeAd(activity, bottomSheetDialog1, view);
                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("onAdLoaded", "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (FbnativeAd == null || FbnativeAd != ad) {
                    return;
                }
                inflateNativeAd(activity, FbnativeAd, bottomSheetDialog1, view);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("onAdClicked", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("LoggingImpression", "Native ad impression logged!");
            }
        };


        SharedPreferences sharedPreferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);

        // The load is capped by "fb_nativeCount"; with a missing key, nothing is requested and no
        // error callback follows, so the Google fallback is not reached.
        int fb_nativeCount = sharedPreferences.getInt("fb_nativeCount", 0);
        Log.e("fb_nativeCount", "" + F_N_Counter);
        Log.e("fb_nativeCount", "" + fb_nativeCount);
        if (F_N_Counter < fb_nativeCount) {
            Log.e("fic", "" + F_N_Counter);
            // Load ad into Native Ad instance
            FbnativeAd.loadAd(FbnativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            F_N_Counter++;
        }


    }

    /**
     * Builds the Facebook native ad UI in R.id.native_ad_container, found in the dialog, then the
     * given view, then the activity. It inflates facebook_native_ad_layout, fills the text fields,
     * adds the ad choices control and registers the clickable views with the SDK.
     */
    private static void inflateNativeAd(Activity activity, NativeAd FbnativeAd, Dialog bottomSheetDialog1, View view) {
        if (bottomSheetDialog1 != null) {
            nativeAdLayout = bottomSheetDialog1.findViewById(R.id.native_ad_container);
        } else {
            if (view != null) {
                nativeAdLayout = view.findViewById(R.id.native_ad_container);
            } else {
                nativeAdLayout = activity.findViewById(R.id.native_ad_container);
            }
        }
        // Unregister last ad
        FbnativeAd.unregisterView();


        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        advid = (LinearLayout) inflater.inflate(R.layout.facebook_native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(advid);


        // Add the AdOptionsView
        LinearLayout adChoicesContainer = advid.findViewById(R.id.adChoicesContainer);
        // The ad choices control is tied to the container and placed first in its holder, which is
        // emptied beforehand so repeated calls do not add a second copy.
        AdOptionsView adOptionsView = new AdOptionsView(activity, FbnativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        com.facebook.ads.MediaView nativeAdIcon = advid.findViewById(R.id.adIconView);
        TextView nativeAdTitle = advid.findViewById(R.id.tvAdTitle);
        com.facebook.ads.MediaView nativeAdMedia = advid.findViewById(R.id.mediaView);
        TextView nativeAdSocialContext = advid.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = advid.findViewById(R.id.tvAdBody);
        TextView sponsoredLabel = advid.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = advid.findViewById(R.id.btnCTA);

        // Set the Text.
        nativeAdTitle.setText(FbnativeAd.getAdvertiserName());
        nativeAdBody.setText(FbnativeAd.getAdBodyText());
        nativeAdSocialContext.setText(FbnativeAd.getAdSocialContext());
        // INVISIBLE, not GONE, keeps the button's space, so the layout does not shift for ads
        // without a call to action.
        nativeAdCallToAction.setVisibility(FbnativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(FbnativeAd.getAdCallToAction());
        sponsoredLabel.setText(FbnativeAd.getSponsoredTranslation());

        // Views that respond to clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        clickableViews.add(sponsoredLabel);
        clickableViews.add(nativeAdCallToAction);

        FbnativeAd.registerViewForInteraction(advid, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Starts a countdown of "fb_interval" seconds. Each one-second tick keeps the Facebook flag
     * false, and the finish sets it true so the next interstitial may show. For example, 30 gives
     * a 30000 ms countdown. A missing key gives 0, which finishes at once and clears the cooldown
     * straight away.
     */
    public static void FbTimerCounter(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);
        int fb_interval = sharedPreferences.getInt("fb_interval", 0);
        Log.e("fbinterval", "" + fb_interval);
        // Each call starts a new timer and overwrites f_timer without cancelling the previous one,
        // so a timer that is still running can set the flag as well.
        f_timer = new CountDownTimer(fb_interval * 1000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("F_Startcount", "" + l);
                setFbTimerFlag(false);
            }

            @Override
            public void onFinish() {
                Log.e("OnFinish", "Finish");
                setFbTimerFlag(true);


            }
        }.start();

    }

    /**
     * The Google counterpart of FbTimerCounter, using "g_interval" seconds and the Google flag.
     * For example, 45 blocks Google_show_interstitial for 45 seconds after a dismiss.
     */
    public static void GoogleTimerCounter(Activity activity) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences("prafrence", Context.MODE_PRIVATE);
        int g_interval = sharedPreferences.getInt("g_interval", 0);
        Log.e("g_interval", "" + g_interval);
        g_timer = new CountDownTimer(g_interval * 1000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("G_Startcount", "" + l);
                setGoogleTimerFlag(false);

            }

            @Override
            public void onFinish() {
                Log.e("OnFinish", "Finish");
                setGoogleTimerFlag(true);

            }
        }.start();
    }

    /**
     * True means the Facebook cooldown has ended, so Fb_interstitial_ads may show a loaded ad.
     */
    public static boolean isFbTimerFlag() {
        return isAdShowFb;
    }

    public static void setFbTimerFlag(boolean isAdShowFb) {
        MainUtils.isAdShowFb = isAdShowFb;
    }

    /**
     * True means the Google cooldown has ended, so Google_show_interstitial may show a loaded ad.
     */
    public static boolean isGoogleTimerFlag() {
        return isAdShowGoogle;
    }

    public static void setGoogleTimerFlag(boolean isAdShowGoogle) {
        MainUtils.isAdShowGoogle = isAdShowGoogle;
    }

}
