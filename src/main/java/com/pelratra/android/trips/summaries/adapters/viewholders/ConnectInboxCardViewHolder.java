/*
 * Binds a card with a title, an explanation and two buttons. The constructor looks up the two text
 * views and keeps two click listeners from its caller. bindTo fills the texts from the item and
 * attaches the listeners to the connect and decline buttons.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxItem;

public class ConnectInboxCardViewHolder extends RecyclerView.ViewHolder implements Bindable<ConnectYourInboxItem> {

    private final TextView cardTitle;
    private final TextView cardExplanationText;
    private final View.OnClickListener onConnectYourInboxOkPressed;
    private final View.OnClickListener onConnectYourInboxCancelPressed;

    public ConnectInboxCardViewHolder(View view,
                                      View.OnClickListener onConnectYourInboxOkPressed,
                                      View.OnClickListener onConnectYourInboxCancelPressed) {
        super(view);
        cardTitle = view.findViewById(ViewIds.cardTitle);
        cardExplanationText = view.findViewById(ViewIds.cardExplanationText);
        this.onConnectYourInboxOkPressed = onConnectYourInboxOkPressed;
        this.onConnectYourInboxCancelPressed = onConnectYourInboxCancelPressed;
    }

    @Override
    public void bindTo(ConnectYourInboxItem item) {
        cardTitle.setText(item.getCardTitle());
        cardExplanationText.setText(item.getCardText());

        // The connect button is looked up again on every bind rather than cached. Its label is a
        // fixed string resource, so only the title and explanation change from item to item.
        final TextView btnConnectYourInbox = itemView.findViewById(ViewIds.connectYourInbox);
        btnConnectYourInbox.setText(StringResources.TRIP_TIMELINE_FOOTER_CARD_AUTOPILOT_ENABLE_SYNC_BUTTON_LABEL_BRANDED);
        btnConnectYourInbox.setOnClickListener(onConnectYourInboxOkPressed);

        final View btnNoThanks = itemView.findViewById(ViewIds.noThanks);
        // Both listeners are constructor fields shared by every bind, so a click does not tell its
        // handler which item it came from.
        btnNoThanks.setOnClickListener(onConnectYourInboxCancelPressed);
    }
}
