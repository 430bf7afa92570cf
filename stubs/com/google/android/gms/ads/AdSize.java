/*
 * Stand-in for Google Mobile Ads (no ad service here): only the members Treinar calls.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
