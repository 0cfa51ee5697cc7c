/*
 * Stand-in for Google Mobile Ads' InitializationStatus, the argument of
 * OnInitializationCompleteListener; nothing reads it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
