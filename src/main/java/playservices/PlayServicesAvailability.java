package playservices;

import android.app.Activity;

/**
 * Whether Google Play services (and with them Google Maps) can be used on this device, and the
 * recovery dialog when they can be made usable.
 */
public interface PlayServicesAvailability {

    /**
     * Checks the services again; the is... methods read the result of the last check.
     */
    void checkAvailability();

    boolean isGooglePlayServicesAvailable();

    boolean isGooglePlayServicesRecoverable();

    boolean isGoogleMapsReady();

    boolean isGoogleMapsRecoverable();

    void showRecoverGooglePlayServicesDialog(Activity activity);
}
