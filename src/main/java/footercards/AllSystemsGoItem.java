/*
 * A footer card of the trip timeline whose title and message come from string resources. The
 * message is filled in with the trips email address, which it reads from ApplicationSettings
 * through ServiceLocator.
 */
package footercards;

import android.content.Context;

import com.pelratra.android.R;

import app.settings.ApplicationSettings;
import locator.ServiceLocator;

/**
 * Email sync is on: the card names the trips email address, with no buttons.
 */
public class AllSystemsGoItem implements AdapterItem {

    @Override
    public CharSequence getCardTitle(Context context) {
        return context.getString(R.string.TRIPS_ON_BOARDING_ALL_SYSTEMS_GO);
    }

    @Override
    public CharSequence getCardMessage(Context context) {
        // Each call reads the current address from the settings instead of one kept by the item.
        return context.getString(R.string.TRIPS_ON_BOARDING_ALL_SYSTEMS_GO_MESSAGE,
                ServiceLocator.get(ApplicationSettings.class).getTripsEmailAddress());
    }

    @Override
    public boolean shouldHideButtons() {
        return true;
    }
}
