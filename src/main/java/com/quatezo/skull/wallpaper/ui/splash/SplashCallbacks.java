package com.quatezo.skull.wallpaper.ui.splash;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinUserService;
import com.google.android.play.core.appupdate.a;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * A single object serves several SDK callbacks, each forwarding to a static SplashActivity
 * handler. The activity stays reachable for as long as this object does.
 */
public final class SplashCallbacks implements OnSuccessListener, com.google.android.ump.c.a,
        AppLovinUserService.OnConsentDialogDismissListener, com.google.android.ump.c.b,
        AppLovinSdk.SdkInitializationListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final SplashActivity activity;

    public SplashCallbacks(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        SplashActivity.handleAdmobConsentLoadError(this.activity, formError);
    }

    @Override
    public final void onDismiss() {
        SplashActivity.handleApplovinConsentDismissed(this.activity);
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        SplashActivity.handleApplovinInitialized(this.activity, appLovinSdkConfiguration);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success result arrives untyped, so a result of any other type throws
        // ClassCastException here.
        SplashActivity.handleAppUpdateInfo(this.activity, (a) obj);
    }
}
