package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ad SDK's initialisation callback; the stand-in MobileAds never calls it.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
