/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves with this API:
 * only the members the app calls, and no network. See AdRequest for how a load completes.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdRequest {

    /**
     * Completes a load of this request on the main looper, as the SDK reports its loads: it fails
     * when the ad unit id is empty, as the SDK refuses one, and succeeds otherwise.
     */
    public void load(String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                onFailed.accept(new LoadAdError());
            } else {
                onLoaded.run();
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
