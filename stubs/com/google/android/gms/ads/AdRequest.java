/*
 * Stand-in for Google Mobile Ads (no ad service here): only the members Treinar calls.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
