package footercards;

import android.content.Context;

/**
 * One kind of card at the foot of a trip's timeline: its title and message, and whether the email
 * sync buttons stay hidden.
 */
public interface AdapterItem {

    CharSequence getCardTitle(Context context);

    CharSequence getCardMessage(Context context);

    boolean shouldHideButtons();
}
