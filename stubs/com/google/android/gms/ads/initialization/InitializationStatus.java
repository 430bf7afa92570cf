/*
 * Stand-in for Google Mobile Ads (no ad service here): only the members Treinar calls.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
