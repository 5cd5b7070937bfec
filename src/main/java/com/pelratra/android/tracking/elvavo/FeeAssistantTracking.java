/*
 * Sends analytics for the flight fee assistant under "fee-assistant-flights". Two of the events
 * build their labels from their arguments, so each combination shows up as its own label.
 */
package com.pelratra.android.tracking.elvavo;

import locator.ServiceLocator;
import tracking.TrackingManager;

public class FeeAssistantTracking {

    private static TrackingManager trackingManager = ServiceLocator.get(TrackingManager.class);

    private static final String CATEGORY = "fee-assistant-flights";

    private FeeAssistantTracking() {
    }

    public static void onAirlineBaggageFeeTapped() {
        trackingManager.trackGAEvent(CATEGORY, "open-airline-fee-page");
    }

    public static void onFeeAssistantTapped() {
        trackingManager.trackGAEvent(CATEGORY, "tap-fee-assistant");
    }

    public static void onIncludeBagsTapped(int checked, int carryOn) {
        // Example: checked 2 and carryOn 1 gives the label "checked-2-carryon-1".
        String label = "checked-" + checked + "-carryon-" + carryOn;
        trackingManager.trackGAEvent(CATEGORY, "tap-apply", label);
    }

    public static void onReceiptInfoTapped(String passengerKey, boolean hacker) {
        // The suffix is added only when hacker is true; for example, key "X" becomes
        // "X-hackerfare", and when hacker is false the key is sent unchanged.
        String label = passengerKey + (hacker ? "-hackerfare" : "");
        trackingManager.trackGAEvent(CATEGORY, "tap-information", label);
    }

}
