// Plain stand-in for the Google Mobile Ads SDK interface
// com.google.android.gms.ads.initialization.InitializationStatus (ad services are not rebuilt; the app
// uses it as a type only).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
