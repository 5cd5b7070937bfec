/*
 * Draws the footer card that ends the trip timeline. It inflates its layout into itself and fills
 * a title, a message and two email-sync buttons from an adapter item. Button clicks go to a
 * ConnectYourInboxListener found through the view's context at click time; when none is found, the
 * click does nothing. For a DontStopThereItem, tapping the card also copies the trips email
 * address to the clipboard and shows a toast. Both constructors run init, and bindTo depends on
 * the views it looks up.
 */
package com.pelratra.android.trips.details.viewholders;

import footercards.DontStopThereItem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.trips.emailsync.ConnectYourInboxListener;
import app.settings.ApplicationSettings;
import clipboard.ClipboardHelper;

public class TripDetailFooterView extends FrameLayout {

    private TextView cardTitleView;
    private TextView cardMessageView;
    private TextView enableEmailSyncButton;
    private View rejectEmailSyncButton;

    public TripDetailFooterView(Context context) {
        super(context);
        init();
    }

    public TripDetailFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The host is looked up on every click rather than cached. Callers treat a null result as "no
     * host" and skip the action.
     */
    private ConnectYourInboxListener getActionHost() {
        return ContextUtils.castContextTo(getContext(), ConnectYourInboxListener.class);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutIds.trip_detail_list_footer_card_content, this);
        cardTitleView = (TextView) findViewById(AppResources.ViewIds.cardTitle);
        cardMessageView = (TextView) findViewById(AppResources.ViewIds.cardMessage);
        enableEmailSyncButton = (TextView) findViewById(AppResources.ViewIds.enableEmailSyncButton);
        rejectEmailSyncButton = findViewById(AppResources.ViewIds.rejectEmailSyncButton);
        // The enable button's label is set once here, not in bindTo, so every item shows the same
        // label.
        enableEmailSyncButton.setText(AppResources.StringResources.TRIP_TIMELINE_FOOTER_CARD_AUTOPILOT_ENABLE_SYNC_BUTTON_LABEL_BRANDED);
    }

    public void bindTo(@NonNull footercards.AdapterItem item) {
        cardTitleView.setText(item.getCardTitle(getContext()));
        cardMessageView.setText(item.getCardMessage(getContext()));
        // Both buttons are shown or hidden together from the same item flag.
        enableEmailSyncButton.setVisibility(item.shouldHideButtons() ? GONE : VISIBLE);
        enableEmailSyncButton.setOnClickListener(v -> {
            final ConnectYourInboxListener actionHost = getActionHost();
            if (actionHost != null) {
                actionHost.onConnectInboxPressed();
            }
        });
        rejectEmailSyncButton.setVisibility(item.shouldHideButtons() ? GONE : VISIBLE);
        rejectEmailSyncButton.setOnClickListener(v -> {
            final ConnectYourInboxListener actionHost = getActionHost();
            if (actionHost != null) {
                actionHost.onNoThanksPressed();
            }
        });
        // The whole-card click listener is set only for this item type.
        if (item instanceof DontStopThereItem) {
            setOnClickListener(v -> onDontStopThereItemClicked(v));
        }
    }

    private void onDontStopThereItemClicked(View v) {
        final Context context = v.getContext();
        // The address is read from settings when the card is clicked. It is then copied to the
        // clipboard and inserted into the toast text.
        String email = locator.ServiceLocator.get(ApplicationSettings.class).getTripsEmailAddress();
        ClipboardHelper.pushToClipboard(context, email);
        Toast.makeText(context, context.getString(AppResources.StringResources.TRIPS_MESSAGE_COPIED, email), Toast.LENGTH_SHORT).show();
    }
}
