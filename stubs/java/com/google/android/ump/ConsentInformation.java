// Plain stand-in for the UMP SDK type com.google.android.ump.ConsentInformation (consent
// services are not rebuilt). Consent is REQUIRED, with a form available, until a form has been
// shown once; then it is OBTAINED. That state lives in the context's SharedPreferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    static final String PREFS = "ump_stand_in";
    static final String KEY_FORM_SHOWN = "formShown";

    private final Context context;

    ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    public int getConsentStatus() {
        boolean shown = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_FORM_SHOWN, false);
        return shown ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }
}
