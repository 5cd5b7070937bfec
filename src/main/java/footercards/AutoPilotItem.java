/*
 * A footer card of the trip timeline built wholly from string resources. Of the three footer cards
 * here, only this one returns false from shouldHideButtons.
 */
package footercards;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.trips.util.TripsTextUtils;

/**
 * Offers email sync: the card with the enable and no-thanks buttons.
 */
public class AutoPilotItem implements AdapterItem {

    @Override
    public CharSequence getCardTitle(Context context) {
        return context.getString(R.string.TRIPS_ON_BOARDING_GO_ON_AUTOPILOT);
    }

    @Override
    public CharSequence getCardMessage(Context context) {
        // TripsTextUtils chooses which promo string resource is used; this method only resolves it
        // through the context.
        return context.getString(TripsTextUtils.getEmailSyncShortPromoText());
    }

    @Override
    public boolean shouldHideButtons() {
        return false;
    }
}
