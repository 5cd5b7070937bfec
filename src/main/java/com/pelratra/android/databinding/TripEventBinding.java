/*
 * Binds the views of a timeline event row. The constructor looks up each view by id with find,
 * which fails at once with the missing id's resource name, and wraps the sub-layouts in nested
 * bindings. The row holds no variables of its own. Its invalidateAll, hasPendingBindings and
 * executeBindings all delegate only to the rebooking banner's binding. That banner gets its model
 * through its own setModel, and its executeBindings copies the model onto the banner's views.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;
import com.pelratra.android.trips.details.databinding.TripDetailsHeaderBinding;
import com.pelratra.android.trips.details.tripsbam.TripsBamBannerItem;

/**
 * The views of the trip_event layout, one event row of the trip timeline: its times, titles,
 * status and confirmation number, the transit details (arrival, stations, duration, airline logo),
 * the event's pictures, its header, its banners (rebooking, cancellation, mail-forwarding) and the
 * bottom actions (check-in, call, receipt, location). TimelineEventViewHolder binds it.
 */
public class TripEventBinding extends ViewDataBinding {

    @NonNull
    public final TextView eventTitle;
    @NonNull
    public final TextView eventSubTitle;
    @NonNull
    public final TextView eventAction;
    @NonNull
    public final TextView eventStatus;
    @NonNull
    public final TextView eventTime;
    @NonNull
    public final View arrivalEventContainer;
    @NonNull
    public final TextView arrivalTime;
    @NonNull
    public final TextView arrivalLabel;
    @NonNull
    public final TextView arrivalCity;
    @NonNull
    public final TextView confirmationNumber;
    @NonNull
    public final TextView eventProcessingStateTitle;
    @NonNull
    public final TextView eventProcessingStateSubtitle;
    @NonNull
    public final ImageView airlineLogo;
    @NonNull
    public final TextView travelDuration;
    @NonNull
    public final TextView textOvernightStays;
    @NonNull
    public final TextView departureStationName;
    @NonNull
    public final TextView arrivalStationName;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View checkInLayout;
    @NonNull
    public final TextView checkInButtonText;
    @NonNull
    public final View bottomActionButtonsLayout;
    @NonNull
    public final View eventContactNumber;
    @NonNull
    public final View phoneDivider;
    @NonNull
    public final View eventReceipt;
    @NonNull
    public final View locationDivider;
    @NonNull
    public final View eventLocation;
    @NonNull
    public final TripDetailsHeaderBinding headerLayout;
    @NonNull
    public final EventImagesBinding eventImageLayout;
    @NonNull
    public final TripsBamBannerBinding layoutTripBamBanner;
    @NonNull
    public final MessageBannerBinding layoutCancellationBanner;
    @NonNull
    public final MessageBannerBinding layoutWhiskyBanner;

    protected TripEventBinding(@NonNull View root) {
        // Null component and zero local fields: the row observes nothing, and setVariable refuses
        // every id.
        super(null, root, 0);
        eventTitle = find(root, R.id.eventTitle);
        eventSubTitle = find(root, R.id.eventSubTitle);
        eventAction = find(root, R.id.eventAction);
        eventStatus = find(root, R.id.eventStatus);
        eventTime = find(root, R.id.eventTime);
        arrivalEventContainer = find(root, R.id.arrivalEventContainer);
        arrivalTime = find(root, R.id.arrivalTime);
        arrivalLabel = find(root, R.id.arrivalLabel);
        arrivalCity = find(root, R.id.arrivalCity);
        confirmationNumber = find(root, R.id.confirmationNumber);
        eventProcessingStateTitle = find(root, R.id.eventProcessingStateTitle);
        eventProcessingStateSubtitle = find(root, R.id.eventProcessingStateSubtitle);
        airlineLogo = find(root, R.id.airlineLogo);
        travelDuration = find(root, R.id.travelDuration);
        textOvernightStays = find(root, R.id.textOvernightStays);
        departureStationName = find(root, R.id.departureStationName);
        arrivalStationName = find(root, R.id.arrivalStationName);
        bottomDivider = find(root, R.id.bottomDivider);
        checkInLayout = find(root, R.id.checkInLayout);
        checkInButtonText = find(root, R.id.checkInButtonText);
        bottomActionButtonsLayout = find(root, R.id.bottomActionButtonsLayout);
        eventContactNumber = find(root, R.id.eventContactNumber);
        phoneDivider = find(root, R.id.phoneDivider);
        eventReceipt = find(root, R.id.eventReceipt);
        locationDivider = find(root, R.id.locationDivider);
        eventLocation = find(root, R.id.eventLocation);
        // Each nested binding searches only under the view found here, so the two message banners,
        // which share child ids, each get their own title and message views.
        headerLayout = TripDetailsHeaderBinding.bind(find(root, R.id.headerLayout));
        eventImageLayout = new EventImagesBinding(find(root, R.id.eventImageLayout));
        layoutTripBamBanner = new TripsBamBannerBinding(find(root, R.id.layoutTripBamBanner));
        layoutCancellationBanner = new MessageBannerBinding(find(root, R.id.layoutCancellationBanner));
        layoutWhiskyBanner = new MessageBannerBinding(find(root, R.id.layoutWhiskyBanner));
        // setRootTag ties the root view to this binding, so binding lookups on that view return
        // it.
        setRootTag(root);
    }

    @NonNull
    public static TripEventBinding bind(@NonNull View view) {
        // Returns a new binding on every call; the constructor does all the lookups, so a view
        // that lacks any id throws here.
        return new TripEventBinding(view);
    }

    /** The view under the id, or a NullPointerException naming the id when the layout lacks it. */
    @NonNull
    static <T extends View> T find(@NonNull View root, int id) {
        // findChildViewById searches the descendants of root, not root itself. Its result is cast
        // unchecked to T, so a view of the wrong class fails with a ClassCastException at the
        // caller's assignment.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // Example: if the layout lacks R.id.eventTitle, the message is this prefix followed by
            // that id's full resource name, in package:id/eventTitle form.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Only the rebooking banner is reset; the header, images and message banners are not touched
     * here.
     */
    @Override
    public void invalidateAll() {
        layoutTripBamBanner.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The row reports pending work exactly when the banner's dirty flag is set.
        return layoutTripBamBanner.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The banner binds through its public executePendingBindings; its own dirty check makes a
        // pass with nothing set return at once.
        layoutTripBamBanner.executePendingBindings();
    }

    /** The row's pictures: up to three, side by side. */
    public static final class EventImagesBinding implements ViewBinding {
        @NonNull
        private final View rootView;
        @NonNull
        public final ImageView eventImage1;
        @NonNull
        public final ImageView eventImage2;
        @NonNull
        public final ImageView eventImage3;

        /**
         * All three image views must exist under rootView or find throws; the constructor sets no
         * images and no visibility.
         */
        EventImagesBinding(@NonNull View rootView) {
            this.rootView = rootView;
            eventImage1 = find(rootView, R.id.eventImage1);
            eventImage2 = find(rootView, R.id.eventImage2);
            eventImage3 = find(rootView, R.id.eventImage3);
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }

    /** A banner of a title and a message (the cancellation and the mail-forwarding banners). */
    public static final class MessageBannerBinding implements ViewBinding {
        @NonNull
        private final View rootView;
        @NonNull
        public final TextView textBannerMessageTitle;
        @NonNull
        public final TextView textMessage;

        /**
         * Both child views must exist under this banner's root, or find throws naming the missing
         * id.
         */
        MessageBannerBinding(@NonNull View rootView) {
            this.rootView = rootView;
            textBannerMessageTitle = find(rootView, R.id.textBannerMessageTitle);
            textMessage = find(rootView, R.id.textMessage);
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }

    /**
     * The rebooking banner, bound to its model: shown as the model says, its message in the
     * model's colour on the model's background, a tap on it runs the model's click listener and
     * the dismiss icon its dismiss listener.
     */
    public static final class TripsBamBannerBinding extends ViewDataBinding {
        @NonNull
        public final TextView bannerMessage;
        @NonNull
        public final ImageView dismissIcon;
        @Nullable
        private TripsBamBannerItem mModel;
        /**
         * Starts true, so the first executeBindings applies the model, or hides the banner when no
         * model is set yet.
         */
        private boolean dirty = true;

        TripsBamBannerBinding(@NonNull View root) {
            // The constructor requests no rebind, so the first pass waits for setModel,
            // invalidateAll or the row's executeBindings.
            super(null, root, 0);
            bannerMessage = find(root, R.id.bannerMessage);
            dismissIcon = find(root, R.id.dismissIcon);
            setRootTag(root);
        }

        public void setModel(@Nullable TripsBamBannerItem model) {
            // Every call, even with the same or a null model, marks the banner dirty and schedules
            // a pass.
            mModel = model;
            synchronized (this) {
                dirty = true;
            }
            requestRebind();
        }

        @Nullable
        public TripsBamBannerItem getModel() {
            return mModel;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
            // The banner has no BR variable; the model can only be set through setModel.
            return false;
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                dirty = true;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                return dirty;
            }
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
            // Check and clear under the lock, so a pass that finds nothing new returns at once and
            // two passes do not both bind the same change.
            synchronized (this) {
                if (!dirty) {
                    return;
                }
                dirty = false;
            }
            TripsBamBannerItem model = mModel;
            View root = getRoot();
            // Hidden when there is no model or the model says it is not visible. Returning here
            // leaves the text, colour and listeners as last bound; they are set again the next
            // time the banner is shown.
            if (model == null || !model.isVisible()) {
                root.setVisibility(View.GONE);
                return;
            }
            root.setVisibility(View.VISIBLE);
            root.setBackground(model.getBackground());
            // The whole banner is the click target; the dismiss icon gets its own listener below.
            root.setOnClickListener(model.getItemClickListener());
            bannerMessage.setText(model.getBannerMessage());
            // The value is read twice, once for the null check and again unboxed into
            // setTextColor(int); when it is null, the message keeps whatever colour it had.
            if (model.getTextColorRes() != null) {
                // The factory puts the resolved colour here, not its resource id.
                bannerMessage.setTextColor(model.getTextColorRes());
            }
            // Visibility is set on every shown pass, so a model that hides the icon hides it even
            // if an earlier model showed it.
            dismissIcon.setVisibility(model.isDismissIconVisible() ? View.VISIBLE : View.GONE);
            dismissIcon.setOnClickListener(model.getDismissBannerClickListener());
        }
    }
}
