package com.google.android.gms.ads;

/**
 * Stand-in for an ad load error; the stand-in AdView never reports one.
 */
public class LoadAdError {
    public Object getResponseInfo() {
        return null;
    }
}
