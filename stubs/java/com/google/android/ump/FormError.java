// Plain stand-in for the UMP SDK class com.google.android.ump.FormError (consent services are not
// rebuilt).
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
