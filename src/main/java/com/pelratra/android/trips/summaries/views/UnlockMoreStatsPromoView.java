/*
 * LinearLayout promo that inflates a compact or a full layout, chosen by the compactView XML
 * attribute. At construction it writes the trips email address into a promo text whose view and
 * string depend on the AppConfiguration flag. update then shows or hides the connect-inbox button
 * and the "or" label. When shown, the button opens the connect-inbox bottom sheet through the
 * hosting QuameFenActivity's fragment manager.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxBottomSheet;
import com.pelratra.android.trips.summaries.activities.QuameFenActivity;

import locator.ServiceLocator;

import app.settings.ApplicationSettings;

public class UnlockMoreStatsPromoView extends LinearLayout {

    private final TextView orLabel;
    private final TextView connectYourInboxLabelButton;

    public UnlockMoreStatsPromoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // compactView defaults to false. The TypedArray is recycled once the value is read and
        // before the layout is inflated.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UnlockMoreStatsPromoView);
        boolean compactView = typedArray.getBoolean(R.styleable.UnlockMoreStatsPromoView_compactView, false);
        typedArray.recycle();

        inflate(context, getLayoutIdToInflate(compactView), this);
        setOrientation(VERTICAL);

        orLabel = findViewById(R.id.orLabel);
        connectYourInboxLabelButton = findViewById(R.id.connectYourInboxLabelButton);
        connectYourInboxLabelButton.setText(R.string.TRIP_TIMELINE_FOOTER_CARD_AUTOPILOT_ENABLE_SYNC_BUTTON_LABEL_BRANDED);

        // Runs only at construction, so a trips email address changed later is not shown until the
        // view is recreated.
        updateContentInViews();
    }

    private QuameFenActivity getActivity() {
        // Only works when the view's context resolves to a QuameFenActivity through ContextUtils.
        return ContextUtils.castContextTo(getContext(), QuameFenActivity.class);
    }

    private int getLayoutIdToInflate(boolean compact) {
        if (compact) {
            return R.layout.travel_stats_unlock_more_stats_promo_compact;
        } else {
            return R.layout.travel_stats_unlock_more_stats_promo;
        }
    }

    private void updateContentInViews() {
        String tripsEmailAddress = ServiceLocator.get(ApplicationSettings.class).getTripsEmailAddress();

        AppConfiguration appConfiguration = ServiceLocator.get(AppConfiguration.class);
        boolean isMomondo = appConfiguration.isMomondo();
        // When the flag is set the address goes into a subtitle, which is null-checked because the
        // inflated layout may not contain it. The other branch assumes connectYourInboxLabel
        // exists and renders HTML from its string.
        if (isMomondo) {
            TextView connectYourInboxSubtitle = findViewById(R.id.connectYourInboxSubtitle);
            String connectYourInboxSubtitleText = getContext().getString(R.string.MM_TRAVEL_STATS_FORWARD_BOOKING_EMAILS_PROMO_SUBTITLE, tripsEmailAddress);
            if (connectYourInboxSubtitle != null) {
                connectYourInboxSubtitle.setText(connectYourInboxSubtitleText);
            }
        } else {
            TextView connectYourInboxLabel = findViewById(R.id.connectYourInboxLabel);
            connectYourInboxLabel.setText(
                    StringUtils.fromHtml(getContext().getString(R.string.TRAVEL_STATS_FORWARD_BOOKING_EMAILS_PROMO_LABEL, tripsEmailAddress)));
        }
    }

    /**
     * Hiding leaves any listener set by an earlier call in place, but the button cannot be tapped
     * while it is GONE.
     */
    public void update(boolean showUnlockMoreStatsPromo) {
        if (showUnlockMoreStatsPromo) {
            connectYourInboxLabelButton.setOnClickListener(
                    v -> TripsConnectYourInboxBottomSheet.show(getActivity().getSupportFragmentManager()));
            connectYourInboxLabelButton.setVisibility(VISIBLE);
            orLabel.setVisibility(VISIBLE);
        } else {
            connectYourInboxLabelButton.setVisibility(GONE);
            orLabel.setVisibility(GONE);
        }
    }
}
