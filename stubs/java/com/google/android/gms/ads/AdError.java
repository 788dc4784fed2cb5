// Plain stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdError
// (ad services are not rebuilt).
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
