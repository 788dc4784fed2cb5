// Plain stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.LoadAdError
// (ad services are not rebuilt).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
