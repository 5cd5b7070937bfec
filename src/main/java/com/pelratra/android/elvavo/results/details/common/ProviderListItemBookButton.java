/*
 * A LinearLayout that inflates one of three button layouts when it is constructed, then recolours
 * its label and background from the flags given to configure. The configure overloads all lead to
 * the six-argument CharSequence version. That version sets the label, picks a ButtonStyle, sets
 * the enabled and penalized drawable state, and finally may disable the button for locked-down
 * approval. The static setupBookingButton picks the label and overload from the cart, label, icon
 * and vertical inputs. The penalized flag reaches the background through onCreateDrawableState.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.fullstory.FS;
import com.pelratra.android.AppResources;
import com.pelratra.android.businesstrip.LockedDownApprovalHelper;
import com.pelratra.android.core.util.StringUtils;
import app.settings.ApplicationSettings;
import locator.ServiceLocator;
import com.pelratra.android.search.common.SearchVertical;
import com.pelratra.android.elvavo.StreamingActionLabelsKt;

/**
 * Booking button for the streaming results provider list.
 *
 */
public class ProviderListItemBookButton extends LinearLayout {

    /**
     * Each style pairs a label colour resource with a background drawable, and
     * updateBackgroundAndTextColor applies the two together.
     */
    private enum ButtonStyle {
        DEFAULT(AppResources.ColorResources.text_phoenix_button, AppResources.DrawableResources.provider_button_background),
        INVERTED(AppResources.ColorResources.gradientBaseColor, AppResources.DrawableResources.provider_button_background_inverted),
        SECONDARY(AppResources.ColorResources.background_action_content, AppResources.DrawableResources.provider_button_background_secondary),
        OTA(AppResources.ColorResources.text_phoenix_button, AppResources.DrawableResources.primary_button),
        SAVE_TO_TRIPS(AppResources.ColorResources.k4b_cart_text_button, AppResources.DrawableResources.kb4_cart_provider_button_background);

        public final int labelTextColor;
        public final int backgroundDrawable;

        ButtonStyle(@ColorRes int labelTextColor, @DrawableRes int backgroundDrawable) {
            this.labelTextColor = labelTextColor;
            this.backgroundDrawable = backgroundDrawable;
        }
    }

    /**
     * Extra drawable state merged in only while isPenalized is true.
     */
    private static final int[] PENALIZED = {AppResources.R_attr.state_penalized};

    private final TextView bookingButtonText;
    private boolean isPenalized = false;
    /**
     * Read once from the XML attribute and false by default. It picks the layout and limits when
     * locked-down approval disables the button.
     */
    private final boolean bookButtonForHotels;
    /**
     * Looked up during field initialisation, before the constructor body runs.
     */
    private final LockedDownApprovalHelper lockedDownApprovalHelper = ServiceLocator.get(LockedDownApprovalHelper.class);

    public ProviderListItemBookButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.R_styleable.ProviderListItemBookButton);
        bookButtonForHotels = a.getBoolean(AppResources.R_styleable.ProviderListItemBookButton_bookButtonForHotels, false);
        a.recycle();

        @LayoutRes final int layout;
        // The cart setting takes precedence over the hotel attribute when choosing the layout.
        if (applicationSettings.isPwCCartEnabled()) {
            layout = AppResources.LayoutIds.save_to_trips_details_providers_book_button;
        } else if (bookButtonForHotels) {
            layout = AppResources.LayoutIds.elvavo_details_providers_book_button_hotels;
        } else {
            layout = AppResources.LayoutIds.elvavo_details_providers_book_button;
        }
        // The layout is inflated into this view, so each of the three layouts must contain the
        // bookingButtonText id, or setText in configure fails on a null view.
        View root = View.inflate(context, layout, this);
        bookingButtonText = root.findViewById(AppResources.ViewIds.bookingButtonText);
    }

    /**
     * The short overloads pass false for penalized, loyalty, disabled and secondary, unless they
     * name a flag.
     */
    public void configure(@StringRes int bookingString) {
        configure(bookingString, false, false, false, false);
    }

    public void configure(CharSequence bookingString) {
        configure(bookingString, false, false, false, false);
    }

    public void configure(CharSequence bookingString, boolean lockedDownApproval) {
        configure(bookingString, false, false, false, lockedDownApproval);
    }

    public void configure(@StringRes int bookingString, boolean lockedDownApproval) {
        configure(bookingString, false, false, false, lockedDownApproval);
    }

    public void configure(@StringRes int bookingString, boolean isPenalized, boolean isLoyaltyManuallyLinked,
                          boolean isDisabled, boolean lockedDownApproval) {
        configure(bookingString, isPenalized, isLoyaltyManuallyLinked, isDisabled, lockedDownApproval, false);
    }

    public void configure(@StringRes int bookingString, boolean isPenalized, boolean isLoyaltyManuallyLinked,
                          boolean isDisabled, boolean lockedDownApproval, boolean secondaryStyle) {
        configure(getContext().getString(bookingString), isPenalized, isLoyaltyManuallyLinked, isDisabled, lockedDownApproval, secondaryStyle);
    }

    public void configure(CharSequence bookingString, boolean isPenalized, boolean isLoyaltyManuallyLinked,
                          boolean isDisabled, boolean lockedDownApproval) {
        configure(bookingString, isPenalized, isLoyaltyManuallyLinked, isDisabled, lockedDownApproval, false);
    }

    /**
     * Style order: disabled gives OTA and clears penalized. Otherwise, the cart setting (read
     * fresh on each call) gives SAVE_TO_TRIPS, then a manually linked loyalty gives INVERTED, then
     * secondaryStyle gives SECONDARY, and anything else gives DEFAULT.
     */
    public void configure(CharSequence bookingString, boolean isPenalized, boolean isLoyaltyManuallyLinked,
                          boolean isDisabled, boolean lockedDownApproval, boolean secondaryStyle) {
        bookingButtonText.setText(bookingString);
        if (isDisabled) {
            this.isPenalized = false;
            updateBackgroundAndTextColor(getContext(), ButtonStyle.OTA);
            setEnabled(false);
        } else {
            setEnabled(true);
            this.isPenalized = isPenalized;
            final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
            if (applicationSettings.isPwCCartEnabled()) {
                updateBackgroundAndTextColor(getContext(), ButtonStyle.SAVE_TO_TRIPS);
            } else if (isLoyaltyManuallyLinked) {
                applyInvertedTreatment(getContext());
            } else if (secondaryStyle) {
                applySecondaryTreatment(getContext());
            } else {
                applyDefaultTreatment(getContext());
            }
        }
        // setEnabled refreshes the drawable state only when the enabled flag changes.
        refreshDrawableState();
        // Applied last, so it overrides the enabled state and text colour set above. It fires when
        // lockedDownApproval is passed and either the helper reports locked-down approval or this
        // is not a hotel button. For example, a hotel button whose helper returns false stays
        // enabled.
        if ((lockedDownApprovalHelper.isLockedDownApproval() || !bookButtonForHotels) && lockedDownApproval) {
            setEnabled(false);
            bookingButtonText.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.background_disabled_content));
        }
    }

    private void applyDefaultTreatment(Context context) {
        updateBackgroundAndTextColor(context, ButtonStyle.DEFAULT);
    }

    private void applyInvertedTreatment(Context context) {
        updateBackgroundAndTextColor(context, ButtonStyle.INVERTED);
    }

    private void applySecondaryTreatment(Context context) {
        updateBackgroundAndTextColor(context, ButtonStyle.SECONDARY);
    }

    /**
     * In cart mode only hotels pass lockedDownApproval, flights and cars ignore it, and any other
     * vertical leaves the button as it was. Outside cart mode a non-empty custom label wins, then
     * hideIcons selects the secondary style, and otherwise the default action label is used.
     */
    public static void setupBookingButton(ProviderListItemBookButton bookButton, boolean isAddedToCart,
                                          boolean useSaveToTripsButton, boolean lockedDownApproval,
                                          boolean isMarkAsBooked, boolean hideIcons, CharSequence bookButtonLabel,
                                          SearchVertical vertical) {
        if (useSaveToTripsButton) {
            switch (vertical) {
                case HOTELS:
                    bookButton.configure(StreamingActionLabelsKt.getActionLabelForCart(bookButton.getContext(), isAddedToCart),
                            lockedDownApproval);
                    break;
                case FLIGHTS:
                case CARS:
                    bookButton.configure(StreamingActionLabelsKt.getActionLabelForCart(bookButton.getContext(), isAddedToCart));
                    break;
            }
        } else if (!StringUtils.isEmpty(bookButtonLabel)) {
            bookButton.configure(bookButtonLabel, lockedDownApproval);
        } else if (hideIcons) {
            // The true argument reaches configure as secondaryStyle, so this picks SECONDARY
            // unless the cart setting is enabled.
            bookButton.configureSecondary(StreamingActionLabelsKt.getActionLabel(isMarkAsBooked), true);
        } else {
            bookButton.configure(StreamingActionLabelsKt.getActionLabel(isMarkAsBooked), lockedDownApproval);
        }
    }

    private void updateBackgroundAndTextColor(Context context, ButtonStyle buttonStyle) {
        setBackground(FS.Resources_getDrawable(context, buttonStyle.backgroundDrawable));
        bookingButtonText.setTextColor(ContextCompat.getColor(context, buttonStyle.labelTextColor));
    }

    /**
     * The second parameter is forwarded as secondaryStyle, not as the loyalty flag, which is
     * passed as false.
     */
    public void configureSecondary(@StringRes int bookingString, boolean isLoyaltyManuallyLinked) {
        configure(bookingString, false, false, false, false, isLoyaltyManuallyLinked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so mergeDrawableStates has room for the penalized state; without
        // it the merge could run past the end of the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isPenalized) {
            mergeDrawableStates(drawableState, PENALIZED);
        }
        return drawableState;
    }
}
