/*
 * Bridges six listener interfaces from the consent, AppLovin and app-update libraries onto
 * SplashActivity, so one instance can be registered with each of them. Every callback passes the
 * stored activity as the first argument, together with any payload unchanged. The class holds no
 * other state and does no work itself, so the timing and thread of each handler call are those of
 * the caller that fires the listener.
 */
package com.quatezo.skull.wallpaper.ui.splash;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinUserService;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * A single object serves several SDK callbacks, each forwarding to a SplashActivity handler.
 * The activity stays reachable for as long as this object does.
 */
public final class SplashCallbacks implements OnSuccessListener<AppUpdateInfo>, ConsentInformation.OnConsentInfoUpdateSuccessListener,
        AppLovinUserService.OnConsentDialogDismissListener, ConsentInformation.OnConsentInfoUpdateFailureListener,
        AppLovinSdk.SdkInitializationListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    /**
     * The stored activity is both the receiver and the first argument of every handler call.
     */
    public final SplashActivity activity;

    public SplashCallbacks(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        // Form load failures and consent info failures both carry a FormError but go to different
        // handlers, so the activity can tell which step failed.
        this.activity.onAdmobConsentLoadError(this.activity, formError);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        this.activity.onAdmobConsentInfoReady(this.activity);
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        this.activity.onAdmobConsentInfoError(this.activity, formError);
    }

    @Override
    public final void onDismiss() {
        // The dismiss callback has no payload, so only the activity is passed.
        this.activity.onApplovinConsentDismissed(this.activity);
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        this.activity.onApplovinInitialized(this.activity, appLovinSdkConfiguration);
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        // The update info is forwarded as received; any decision about updating is left to the
        // activity.
        this.activity.onAppUpdateInfo(this.activity, appUpdateInfo);
    }
}
