/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves with this API:
 * only the members the app calls, and no network. See AdRequest for how a load completes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
