/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves with this API:
 * only the members the app calls, and no network. See AdRequest for how a load completes.
 */
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
