/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves with this API:
 * only the members the app calls, and no network. See AdRequest for how a load completes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** A banner: once loaded it shows a line naming its ad unit. */
public class AdView extends TextView {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        adRequest.load(adUnitId, () -> setText("Ad: " + adUnitId), error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }
}
