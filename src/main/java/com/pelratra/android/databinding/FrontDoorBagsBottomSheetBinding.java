/*
 * Holds references to the views of the front_door_bags_bottom_sheet layout, along with the
 * BaggageCountViewModel they are bound to. The views include two ConstraintLayout sections named
 * for carry-on and checked bags, two count texts, increment and decrement buttons, and a title,
 * explanation, divider and done control. The static inflate and bind overloads all reach the base
 * class's inflateInternal or bind with this layout's id and cast the result. The deprecated
 * overloads accept an explicit component, while the others pass DataBindingUtil's default.
 * setViewModel is left to a subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.frontdoor.searchforms.flight.parameters.BaggageCountViewModel;

public abstract class FrontDoorBagsBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout carryOnBags;
    @NonNull
    public final ConstraintLayout checkedBags;
    @NonNull
    public final TextView checkedCount;
    @NonNull
    public final TextView count;
    @NonNull
    public final AppCompatButton decrementButton;
    @NonNull
    public final AppCompatButton decrementCheckedButton;
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialTextView done;
    @NonNull
    public final TextView explanation;
    @NonNull
    public final AppCompatButton incrementButton;
    @NonNull
    public final AppCompatButton incrementCheckedButton;
    @NonNull
    public final TextView title;
    /**
     * Null unless assigned; this class only reads it, in getViewModel.
     */
    protected BaggageCountViewModel mViewModel;

    /**
     * Every view argument is kept in a final field, and _localFieldCount goes to the base class as
     * the number of observed fields. Callers must pass views already resolved from the layout.
     */
    protected FrontDoorBagsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout carryOnBags, ConstraintLayout checkedBags, TextView checkedCount, TextView count, AppCompatButton decrementButton, AppCompatButton decrementCheckedButton, View divider, MaterialTextView done, TextView explanation, AppCompatButton incrementButton, AppCompatButton incrementCheckedButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carryOnBags = carryOnBags;
        this.checkedBags = checkedBags;
        this.checkedCount = checkedCount;
        this.count = count;
        this.decrementButton = decrementButton;
        this.decrementCheckedButton = decrementCheckedButton;
        this.divider = divider;
        this.done = done;
        this.explanation = explanation;
        this.incrementButton = incrementButton;
        this.incrementCheckedButton = incrementCheckedButton;
        this.title = title;
    }

    @NonNull
    public static FrontDoorBagsBottomSheetBinding bind(@NonNull View view) {
        // Expects the root view of this layout, since this layout's id is what the delegated bind
        // passes on.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrontDoorBagsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root is allowed, and attachToRoot is passed through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrontDoorBagsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither a parent nor attachment is given, so the result is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Declared only; a subclass decides how the model is applied to the views.
     */
    public abstract void setViewModel(@Nullable BaggageCountViewModel viewModel);

    @Nullable
    public BaggageCountViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    @NonNull
    public static FrontDoorBagsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // The cast assumes this layout produces a binding of this type.
        return (FrontDoorBagsBottomSheetBinding) inflateInternal(inflater, R.layout.front_door_bags_bottom_sheet, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FrontDoorBagsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {

        // Same as the overload above, with no parent and no attachment.
        return (FrontDoorBagsBottomSheetBinding) inflateInternal(inflater, R.layout.front_door_bags_bottom_sheet, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FrontDoorBagsBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {

        // This three-argument call matches the base class's static bind(Object, View, int), not
        // this class's two-argument overload.
        return (FrontDoorBagsBottomSheetBinding) bind(component, view, R.layout.front_door_bags_bottom_sheet);
    }
}
