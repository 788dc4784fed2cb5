package com.quatezo.skull.wallpaper.ui.splash;

import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Routes a consent form load success and a task failure to SplashActivity handlers. The
 * failure is handled as an app update check error.
 */
public final class SplashConsentListener implements OnFailureListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final SplashActivity activity;

    public SplashConsentListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        this.activity.onAdmobConsentFormLoaded(this.activity, consentForm);
    }

    @Override
    public final void onFailure(Exception exc) {
        this.activity.onAppUpdateCheckError(this.activity, exc);
    }
}
