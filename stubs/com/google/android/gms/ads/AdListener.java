// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads): the events of an ad view.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
