package footercards;

import android.content.Context;

import com.pelratra.android.R;

import app.settings.ApplicationSettings;
import locator.ServiceLocator;

/**
 * Email sync was turned down: the card asks for bookings to be forwarded to the trips email
 * address (a tap copies it), with no buttons.
 */
public class DontStopThereItem implements AdapterItem {

    @Override
    public CharSequence getCardTitle(Context context) {
        return context.getString(R.string.TRIP_TIMELINE_FOOTER_CARD_DONT_STOP_THERE_TITLE);
    }

    @Override
    public CharSequence getCardMessage(Context context) {
        return context.getString(R.string.TRIP_TIMELINE_FOOTER_CARD_DONT_STOP_THERE_MESSAGE,
                ServiceLocator.get(ApplicationSettings.class).getTripsEmailAddress());
    }

    @Override
    public boolean shouldHideButtons() {
        return true;
    }
}
