package footercards;

import android.content.Context;

import com.pelratra.android.trips.details.items.timeline.TimelineItem;

/**
 * One kind of card at the foot of a trip's timeline: its title and message, and whether the email
 * sync buttons stay hidden.
 */
public interface AdapterItem extends TimelineItem {

    CharSequence getCardTitle(Context context);

    CharSequence getCardMessage(Context context);

    boolean shouldHideButtons();
}
