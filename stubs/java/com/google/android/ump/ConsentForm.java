// Plain stand-in for the UMP SDK type com.google.android.ump.ConsentForm (consent services
// are not rebuilt). show() counts as answered: it records the form as shown and reports a dismissal
// without error through the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public class ConsentForm {
    ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        activity.getSharedPreferences(ConsentInformation.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(ConsentInformation.KEY_FORM_SHOWN, true).commit();
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
