/*
 * Stand-in for Google Mobile Ads (no ad service here): only the members Treinar calls.
 * A plain empty view: there is no ad server, so no ad is ever shown in it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
