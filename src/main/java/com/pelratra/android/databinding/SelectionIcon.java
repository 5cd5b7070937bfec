/*
 * Binds the baggage fee calculator bottom sheet layout to a FeeOptionsViewModel and exposes its
 * views as final fields for code that sets listeners, adapters or counts directly. The fields
 * cover carry-on and checked bag counters with decrement and increment buttons, a seat selection
 * check box, a payment fees list, and apply and close controls. Each static inflate and bind
 * overload resolves to the same layout id, and the shorter ones pass DataBindingUtil's default
 * component. Storing the view model is left to a concrete subclass through setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.list.flight.FeeOptionsViewModel;

public abstract class SelectionIcon extends ViewDataBinding {

    /**
     * Typed as MaterialTextView, so code that uses it sees the TextView API and not a Button type.
     */
    @NonNull
    public final MaterialTextView applyButton;

    @NonNull
    public final LinearLayout talraLioContainer;

    @NonNull
    public final ConstraintLayout baggageFeesContainer;

    /**
     * Typed as a plain View, so only the base View API is available through this field.
     */
    @NonNull
    public final View bottomSheetExpandIcon;

    @NonNull
    public final FrameLayout buttonsContainer;

    /**
     * The carry-on group holds a count TextView, decrement and increment AppCompatButtons, an
     * ImageView icon, a label and a ConstraintLayout.
     */
    @NonNull
    public final TextView carryOnBagsCount;

    @NonNull
    public final AppCompatButton carryOnBagsDecrement;

    @NonNull
    public final ImageView carryOnBagsIcon;

    @NonNull
    public final AppCompatButton carryOnBagsIncrement;

    @NonNull
    public final TextView carryOnBagsLabel;

    @NonNull
    public final ConstraintLayout carryOnBagsLayout;

    /**
     * The checked bag fields mirror the carry-on ones, except that there is no checkedBagsLabel
     * field.
     */
    @NonNull
    public final TextView checkedBagsCount;

    @NonNull
    public final AppCompatButton checkedBagsDecrement;

    @NonNull
    public final ImageView checkedBagsIcon;

    @NonNull
    public final AppCompatButton checkedBagsIncrement;

    @NonNull
    public final ConstraintLayout checkedBagsLayout;

    /**
     * Both close and feeAssistantTitle are plain TextViews, so any click handling on close comes
     * from outside this class.
     */
    @NonNull
    public final TextView close;

    @NonNull
    public final TextView feeAssistantTitle;

    @NonNull
    public final ConstraintLayout paymentFeesContainer;

    @NonNull
    public final TextView paymentFeesDescription;

    /**
     * This class gives the RecyclerView neither an adapter nor a layout manager; the caller or the
     * layout must supply them.
     */
    @NonNull
    public final RecyclerView paymentFeesList;

    @NonNull
    public final TextView paymentFeesTitle;

    /**
     * NestedScrollView is the scrolling container field.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Seat selection is a CheckBox toggle, unlike the bag counters, and has its own icon, label
     * and layout fields.
     */
    @NonNull
    public final CheckBox seatSelectionCheckBox;

    @NonNull
    public final ImageView seatSelectionIcon;

    @NonNull
    public final TextView seatSelectionLabel;

    @NonNull
    public final ConstraintLayout seatSelectionLayout;

    /**
     * Null until a subclass's setViewModel stores a value; returned as-is by getViewModel.
     */
    @Bindable
    protected FeeOptionsViewModel mViewModel;

    /**
     * Each parameter is stored unchanged in the field of the same name. The order must match
     * exactly, because views that share a type, such as the many TextViews, AppCompatButtons and
     * ConstraintLayouts, would otherwise be swapped without any error.
     */
    protected SelectionIcon(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialTextView applyButton, LinearLayout talraLioContainer,
            ConstraintLayout baggageFeesContainer, View bottomSheetExpandIcon,
            FrameLayout buttonsContainer, TextView carryOnBagsCount,
            AppCompatButton carryOnBagsDecrement, ImageView carryOnBagsIcon,
            AppCompatButton carryOnBagsIncrement, TextView carryOnBagsLabel,
            ConstraintLayout carryOnBagsLayout, TextView checkedBagsCount,
            AppCompatButton checkedBagsDecrement, ImageView checkedBagsIcon,
            AppCompatButton checkedBagsIncrement, ConstraintLayout checkedBagsLayout,
            TextView close, TextView feeAssistantTitle, ConstraintLayout paymentFeesContainer,
            TextView paymentFeesDescription, RecyclerView paymentFeesList,
            TextView paymentFeesTitle, NestedScrollView scrollView, CheckBox seatSelectionCheckBox,
            ImageView seatSelectionIcon, TextView seatSelectionLabel,
            ConstraintLayout seatSelectionLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.talraLioContainer = talraLioContainer;
        this.baggageFeesContainer = baggageFeesContainer;
        this.bottomSheetExpandIcon = bottomSheetExpandIcon;
        this.buttonsContainer = buttonsContainer;
        this.carryOnBagsCount = carryOnBagsCount;
        this.carryOnBagsDecrement = carryOnBagsDecrement;
        this.carryOnBagsIcon = carryOnBagsIcon;
        this.carryOnBagsIncrement = carryOnBagsIncrement;
        this.carryOnBagsLabel = carryOnBagsLabel;
        this.carryOnBagsLayout = carryOnBagsLayout;
        this.checkedBagsCount = checkedBagsCount;
        this.checkedBagsDecrement = checkedBagsDecrement;
        this.checkedBagsIcon = checkedBagsIcon;
        this.checkedBagsIncrement = checkedBagsIncrement;
        this.checkedBagsLayout = checkedBagsLayout;
        this.close = close;
        this.feeAssistantTitle = feeAssistantTitle;
        this.paymentFeesContainer = paymentFeesContainer;
        this.paymentFeesDescription = paymentFeesDescription;
        this.paymentFeesList = paymentFeesList;
        this.paymentFeesTitle = paymentFeesTitle;
        this.scrollView = scrollView;
        this.seatSelectionCheckBox = seatSelectionCheckBox;
        this.seatSelectionIcon = seatSelectionIcon;
        this.seatSelectionLabel = seatSelectionLabel;
        this.seatSelectionLayout = seatSelectionLayout;
    }

    public abstract void setViewModel(@Nullable FeeOptionsViewModel viewModel);

    @Nullable
    public FeeOptionsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SelectionIcon inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Example: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
        // defaultComponent).
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectionIcon inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must attach getRoot()
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectionIcon bind(@NonNull View view) {
        // The view passed in must be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SelectionIcon inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes inflateInternal produced the binding class registered for this layout
        // id.
        return (SelectionIcon) ViewDataBinding.<SelectionIcon>inflateInternal(inflater, AppResources.LayoutIds.baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SelectionIcon inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (SelectionIcon) ViewDataBinding.<SelectionIcon>inflateInternal(inflater, AppResources.LayoutIds.baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SelectionIcon bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind takes the component first and the view second, the reverse of this
        // method's parameters.
        return (SelectionIcon) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter);
    }
}
