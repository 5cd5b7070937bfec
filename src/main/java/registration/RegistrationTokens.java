/*
 * A static holder that writes the token under one key in its own private preferences file. The
 * private constructor keeps it from being instantiated.
 */
package registration;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the push registration token on the device.
 */
public final class RegistrationTokens {

    private static final String PREFERENCES_NAME = "registration.RegistrationTokens";
    private static final String KEY_REGISTRATION_TOKEN = "REGISTRATION_TOKEN";

    private RegistrationTokens() {
    }

    public static void setRegistrationToken(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // apply writes in the background, so this returns before the write finishes.
        preferences.edit().putString(KEY_REGISTRATION_TOKEN, token).apply();
    }
}
