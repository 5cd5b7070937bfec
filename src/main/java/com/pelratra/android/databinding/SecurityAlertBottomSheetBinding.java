/*
 * Abstract data-binding base for the security_alert_account_locked_bottom_sheet layout. It holds
 * references to the sheet's container, content layout, title, message, description, action and
 * close controls and progress bar, plus a bindable UnlockAccountRequestViewModel. Each static bind
 * and inflate overload resolves to ViewDataBinding.bind or inflateInternal with that layout id and
 * casts the result. Overloads without a component pass DataBindingUtil's default component, and a
 * concrete subclass implements setBottomSheetViewModel and decides how the model reaches the
 * views.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.login.security.UnlockAccountRequestViewModel;

public abstract class SecurityAlertBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout bottomSheetContainer;

    @NonNull
    public final ConstraintLayout bottomSheetContent;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView message;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView title;

    /**
     * Kept in the base for getBottomSheetViewModel; assigning it and updating the views is left to
     * the subclass setter.
     */
    @Bindable
    protected UnlockAccountRequestViewModel mBottomSheetViewModel;

    /**
     * Arguments are assigned in the order given. closeButton, description, message and title are
     * all TextViews, so swapped arguments would compile yet bind the wrong views.
     */
    protected SecurityAlertBottomSheetBinding(Object obj, View view, int localFieldCount, Button button, FrameLayout frameLayout, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, ProgressBar progressBar, TextView textView4) {
        super(obj, view, localFieldCount);
        this.actionButton = button;
        this.bottomSheetContainer = frameLayout;
        this.bottomSheetContent = constraintLayout;
        this.closeButton = textView;
        this.description = textView2;
        this.message = textView3;
        this.progressBar = progressBar;
        this.title = textView4;
    }

    public static SecurityAlertBottomSheetBinding bind(@NonNull View view) {
        // Uses the default component, then the layout-id lookup in the deprecated overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SecurityAlertBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, through the overload that takes a
        // component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SecurityAlertBottomSheetBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view must come from the security_alert_account_locked_bottom_sheet layout for this
        // lookup to find its binding.
        return (SecurityAlertBottomSheetBinding) ViewDataBinding.bind(obj, view, AppResources.LayoutIds.security_alert_account_locked_bottom_sheet);
    }

    @Nullable
    public UnlockAccountRequestViewModel getBottomSheetViewModel() {
        return this.mBottomSheetViewModel;
    }

    public abstract void setBottomSheetViewModel(@Nullable UnlockAccountRequestViewModel unlockAccountRequestViewModel);

    @Deprecated
    public static SecurityAlertBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (SecurityAlertBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.security_alert_account_locked_bottom_sheet, null, false, obj);
    }

    public static SecurityAlertBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Forwards to the deprecated component overload with the default component, keeping the
        // caller's parent and attach choice.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SecurityAlertBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (SecurityAlertBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.security_alert_account_locked_bottom_sheet, viewGroup, attachToParent, obj);
    }
}
