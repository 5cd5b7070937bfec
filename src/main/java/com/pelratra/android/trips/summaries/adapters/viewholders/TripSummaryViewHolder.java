/*
 * Shows one trip as a swipeable summary card. bindTo resets swipe state, then fills in the name,
 * owner or shared-by details, dates or upcoming event, destination image, optional business-mode
 * labels and a warning row. It installs tap handlers that refresh those labels and pass the item
 * to the listener given at construction. Several views may be absent from the layout and are
 * null-checked before use. The delete and cancel buttons are wired from outside, and the content
 * and overlay views are exposed to the AnimatedOverlayViewHolder base class.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders;

import kotlin.Unit;

import transform.TripImageTransformation;
import app.image.transform.ProfilePictureTransformation;
import app.image.transform.AdaptiveScrimTransformation;
import app.settings.ApplicationSettings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;

import com.fullstory.FS;
import com.pelratra.android.AppConfiguration;
import com.pelratra.android.AppResources.AppPluralResources;
import com.pelratra.android.AppResources.ColorResources;
import com.pelratra.android.AppResources.DrawableResources;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.businesstrip.ApprovalSummaryState;
import com.pelratra.android.businesstrip.BusinessTripStatusView;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.summaries.adapters.items.TripEventPreviewItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import androidx.appcompat.content.res.AppCompatResources;
import locator.ServiceLocator;
import kotlin.jvm.functions.Function1;

public class TripSummaryViewHolder extends AnimatedOverlayViewHolder implements Bindable<TripSummaryItem> {

    private final TextView tripName;
    private final TextView shareLabel;
    private final TextView tripOwner;
    private final TextView tripInfo;
    private final TextView flightInfo;
    private final TextView removeHint;
    private final TextView removeButton;
    private final ImageView tripImage;
    private final ImageView removeIcon;
    private final View content;
    private final View removeOverlay;
    private final View shareOverlay;
    private final View cancel;

    private final ImageView tripOwnerProfilePicture;
    private final View tripOwnerContainer;

    private final TextView textBusinessTrip;
    private final TextView textConcurTrip;
    private final TextView textCartItems;
    private final BusinessTripStatusView businessTripStatus;
    private final View warningLayout;
    private final TextView warningText;
    /**
     * A mutated copy, so tinting it leaves the shared drawable untouched. It serves as placeholder
     * and error image for the owner's avatar.
     */
    private final Drawable tripOwnerIcon;

    private final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);

    /**
     * Copied from each bound item and returned by the public getter below, so callers can query a
     * holder without its item. It stays false until the first bind.
     */
    private boolean isPwcConcurImportedTrip = false;
    private final Function1<TripSummaryItem, Unit> openTripDetailsListener;

    public TripSummaryViewHolder(View view, Function1<TripSummaryItem, Unit> openTripDetailsListener) {
        super(view, true);
        tripName = view.findViewById(ViewIds.tripName);
        shareLabel = view.findViewById(ViewIds.shareLabel);
        tripOwner = view.findViewById(ViewIds.tripOwner);
        tripInfo = view.findViewById(ViewIds.tripInfo);
        flightInfo = view.findViewById(ViewIds.flightInfo);
        removeHint = view.findViewById(ViewIds.removeHint);
        removeButton = view.findViewById(ViewIds.delete);
        tripImage = view.findViewById(ViewIds.tripImage);
        removeIcon = view.findViewById(ViewIds.removeIcon);
        content = view.findViewById(ViewIds.tripSummaryContainer);
        removeOverlay = view.findViewById(ViewIds.removeOverlay);
        shareOverlay = view.findViewById(ViewIds.shareOverlay);
        cancel = view.findViewById(ViewIds.cancel);
        tripOwnerProfilePicture = view.findViewById(ViewIds.ownerProfilePicture);
        tripOwnerContainer = view.findViewById(ViewIds.tripOwnerContainer);
        textBusinessTrip = view.findViewById(ViewIds.textBusinessTrip);
        textConcurTrip = view.findViewById(ViewIds.textConcurTrip);
        textCartItems = view.findViewById(ViewIds.textCartItems);
        businessTripStatus = view.findViewById(ViewIds.businessTripStatus);
        warningLayout = view.findViewById(ViewIds.warningLayout);
        warningText = view.findViewById(ViewIds.warningText);
        Context context = view.getContext();
        tripOwnerIcon = AppCompatResources.getDrawable(context, DrawableResources.ic_trip_owner).mutate();
        tripOwnerIcon.setTint(ContextCompat.getColor(context, ColorResources.tripSummariesCardTextColor));
        this.openTripDetailsListener = openTripDetailsListener;
    }

    /**
     * The scrim is only added when the AppConfiguration check is true. It must be added before
     * into() is called on the RequestCreator, which setTripImage ensures.
     */
    private void addPaletteScrimTransformation(RequestCreator requestCreator) {
        if (ServiceLocator.get(AppConfiguration.class).isMomondo()) {
            requestCreator.transform(new AdaptiveScrimTransformation());
        }
    }

    @Override
    public void bindTo(TripSummaryItem item) {
        isPwcConcurImportedTrip = item.isPwcConcurImportedTrip();
        Context context = itemView.getContext();
        // Swipe offset, visibility and overlays are reset because a recycled holder may still show
        // the previous item's swipe state.
        content.setTranslationX(0);
        content.setVisibility(View.VISIBLE);
        removeOverlay.setVisibility(View.GONE);
        shareOverlay.setVisibility(View.GONE);
        tripName.setText(item.getTripName());
        shareLabel.setText(item.getShareLabel());

        // Both branches set the same owner row, remove label, icon and overlay colour, so nothing
        // carries over between reused holders. A shared trip also loads the owner's avatar, with
        // tripOwnerIcon as placeholder and fallback.
        if (item.isOwner()) {
            tripOwnerContainer.setVisibility(View.GONE);
            removeHint.setText(StringResources.TRIPS_EDITING_BUTTON_DELETE);
            FS.Resources_setImageResource(removeIcon, DrawableResources.ic_brivelio_trash);
            removeOverlay.setBackgroundColor(ContextCompat.getColor(context, ColorResources.brand_red));
        } else {
            tripOwnerContainer.setVisibility(View.VISIBLE);
            tripOwner.setText(context.getString(StringResources.TRIPS_SUMMARY_OWNED_BY_ANOTHER_USER, item.getSharedName()));
            Picasso.get()
                    .load(item.getOwnerProfilePicUrl())
                    .transform(new ProfilePictureTransformation())
                    .placeholder(tripOwnerIcon)
                    .error(tripOwnerIcon)
                    .into(tripOwnerProfilePicture);
            removeHint.setText(StringResources.TRIPS_SHARED_REMOVE);
            FS.Resources_setImageResource(removeIcon, DrawableResources.ic_remove_circle_white_24dp);
            removeOverlay.setBackgroundColor(ContextCompat.getColor(context, ColorResources.brand_yellow));
        }

        tripInfo.setText(item.getTripDates());
        // The flight line is hidden by default and only shown for an active trip whose upcoming
        // event has a flight status.
        flightInfo.setVisibility(View.GONE);
        if (item.isActive()) {
            // For active trips, getUpcomingEvent is used without a null check, so an active item
            // must carry one. With a non-empty flight status, the flight line is shown and
            // tripInfo keeps the dates. With an empty status, tripInfo shows the event title
            // parsed as HTML in place of the dates.
            TripEventPreviewItem upcomingEvent = item.getUpcomingEvent();

            if (!TextUtils.isEmpty(upcomingEvent.getFlightStatus())) {
                setFlightInfo(context, upcomingEvent);
                tripInfo.setText(item.getTripDates());
            } else {
                tripInfo.setText(StringUtils.fromHtml(upcomingEvent.getTitle()));
                tripInfo.setVisibility(View.VISIBLE);
            }

        }

        setTripImage(item);

        // These null checks cover layouts that omit the business or cart views. openTripDetails
        // repeats the same setup on each tap.
        if (textCartItems != null) {
            setupNumberOfCartItems(item);
        }

        if (textBusinessTrip != null && businessTripStatus != null) {
            setupBusinessTripInfo(item);
        }

        if (textConcurTrip != null) {
            ViewKt.setVisible(textConcurTrip, item.isPwcConcurImportedTrip());
        }

        content.setOnClickListener(v -> openTripDetails(item, context));

        // TextUtils.isEmpty treats null as empty, so a missing message hides the row. Tapping the
        // warning text opens details just like tapping the card.
        warningLayout.setVisibility(TextUtils.isEmpty(item.getWarningMessage()) ? View.GONE : View.VISIBLE);
        warningText.setOnClickListener(v -> openTripDetails(item, context));
        warningText.setText(item.getWarningMessage());
    }

    /**
     * Re-runs the cart-count and business-label setup with the captured item, reading its values
     * again at tap time. Only then does it hand the item to openTripDetailsListener.
     */
    private void openTripDetails(TripSummaryItem item, Context context) {
        if (textCartItems != null) {
            setupNumberOfCartItems(item);
        }
        if (textBusinessTrip != null && businessTripStatus != null) {
            setupBusinessTripInfo(item);
        }
        openTripDetailsListener.invoke(item);
    }

    private void setFlightInfo(Context context, TripEventPreviewItem upcomingEvent) {
        flightInfo.setText(StringUtils.fromHtml(upcomingEvent.getFlightStatus()));
        flightInfo.setVisibility(View.VISIBLE);

        // The tint is only applied when flightInfo is an AppCompatTextView. Here the status colour
        // is a resource id resolved through ContextCompat.
        if (flightInfo instanceof AppCompatTextView) {
            int statusColor = upcomingEvent.getFlightStatusColor();
            ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(context, statusColor));
            ViewCompat.setBackgroundTintList(flightInfo, tint);
        }
    }

    private void setTripImage(TripSummaryItem item) {
        // With no URL, any pending Picasso load for this ImageView is cancelled first, so a late
        // image from a previous item cannot replace the placeholder. With a URL, the request
        // applies TripImageTransformation and the optional scrim, and falls back to the
        // placeholder on error.
        if (TextUtils.isEmpty(item.getDestinationImageUrl())) {
            Picasso.get().cancelRequest(tripImage);
            FS.Resources_setImageResource(tripImage, DrawableResources.trip_destination_placeholder);
        } else {
            RequestCreator requestCreator = Picasso.get()
                    .load(item.getDestinationImageUrl())
                    .transform(new TripImageTransformation())
                    .error(DrawableResources.trip_destination_placeholder);
            addPaletteScrimTransformation(requestCreator);
            requestCreator.into(tripImage);
        }
    }

    private void setupBusinessTripInfo(TripSummaryItem item) {
        // Without business mode, both views are hidden. With it, the label shows business or
        // personal with a matching selected state. The approval view only appears for a business
        // trip with a non-empty approval summary; a personal trip, or a business trip without
        // approvals, hides it.
        if (applicationSettings.isBusinessModeSupported()) {
            boolean isBusinessTrip = item.isBusinessTrip();
            textBusinessTrip.setSelected(isBusinessTrip);
            textBusinessTrip.setText(isBusinessTrip ? StringResources.BUSINESS_TRIP_LABEL : StringResources.PERSONAL_TRIP_LABEL);
            textBusinessTrip.setVisibility(View.VISIBLE);
            if (isBusinessTrip && !CollectionUtils.isEmpty(item.getApprovalSummary())) {
                businessTripStatus.bind(new ApprovalSummaryState(itemView.getContext(), item.getApprovalSummary()));
                businessTripStatus.setVisibility(View.VISIBLE);
            } else {
                businessTripStatus.setVisibility(View.GONE);
            }
        } else {
            textBusinessTrip.setVisibility(View.GONE);
            businessTripStatus.setVisibility(View.GONE);
        }
    }

    private void setupNumberOfCartItems(TripSummaryItem item) {
        if (applicationSettings.isBusinessModeSupported()) {
            I18NUtils i18nUtils = ServiceLocator.get(I18NUtils.class);
            int cartItemCount = item.getCartItemCount();
            // The count is passed both as plural quantity and as format argument. A count of 0
            // hides the view even though its text is still set; a count of 3 shows the plural text
            // for three.
            String cartItemText = i18nUtils.getQuantityString(AppPluralResources.TRIP_NUMBER_OF_ITEMS_TO_BOOK, cartItemCount, cartItemCount);
            textCartItems.setVisibility(cartItemCount > 0 ? View.VISIBLE : View.GONE);
            textCartItems.setText(cartItemText);
        } else {
            textCartItems.setVisibility(View.GONE);
        }
    }

    @Override
    public View getContentView() {
        return content;
    }

    @Override
    public View getRemoveOverlayView() {
        return removeOverlay;
    }

    @Override
    public View getShareOverlayView() {
        return shareOverlay;
    }


    public boolean isPwcConcurImportedTrip() {
        return isPwcConcurImportedTrip;
    }

    /**
     * The cancel and delete buttons are not wired in bindTo. Callers set them here, and each
     * listener stays across later binds until it is replaced.
     */
    public void setOnCancelClickListener(View.OnClickListener onClickListener) {
        cancel.setOnClickListener(onClickListener);
    }

    public void setOnDeleteClickListener(View.OnClickListener onClickListener) {
        removeButton.setOnClickListener(onClickListener);
    }

}
