/*
 * Stand-in for Google Mobile Ads (no ad service here): only the members Treinar calls.
 * There is no ad server, so no interstitial is ever loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
