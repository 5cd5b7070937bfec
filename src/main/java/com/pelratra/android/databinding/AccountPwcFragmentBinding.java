/*
 * Holds typed references to the views of an account details screen, plus the
 * BusinessAccountDetailsViewModel it displays, and offers static factories that inflate that
 * layout or bind an existing view of it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the account_account_pwc_fragment layout id and casts the result to
 * this type. The overloads without a component argument forward to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent(). Setting the model is left abstract, so the concrete
 * subclass that inflate and bind return decides how a model reaches the views.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.profile.account.BusinessAccountDetailsViewModel;

/**
 * Abstract because setModel has no body here; inflate and bind hand back a concrete subclass typed
 * as this class.
 */
public abstract class AccountPwcFragmentBinding extends ViewDataBinding {

    public final CardView accountDetailsSection;

    public final FrameLayout addTravelArranger;

    public final ConstraintLayout arrangersExclusiveCardView;

    public final CircularProgressIndicator arrangersExclusiveLoading;

    public final Barrier arrangersExclusiveOptionBarrier;

    public final SwitchCompat arrangersExclusiveSwitch;

    public final MaterialTextView arrangersExclusiveText;

    public final RecyclerView arrangersList;

    /**
     * Each BaseClickableTitleBinding field is a nested binding object for one row, not a view, so
     * that row's own views and model are reached through it.
     */
    public final BaseClickableTitleBinding assignedWorkOffice;

    public final BaseClickableTitleBinding costCenter;

    public final BaseClickableTitleBinding country;

    public final BaseClickableTitleBinding customerEmployeeType;

    public final BaseClickableTitleBinding emailAddress;

    public final BaseClickableTitleBinding employeeId;

    public final LinearLayout itemList;

    public final BaseClickableTitleBinding lineOfService;

    public final LoadingLayout loading;

    public final TextView notChangeableWarning;

    public final ImageView padlock;

    public final BaseClickableTitleBinding staffClassDescription;

    public final TextView titleAccountDetailsSection;

    public final TextView titleTravelArrangers;

    public final R9ToolbarFrameLayout toolbarFragment;

    public final BaseClickableTitleBinding travelClassName;

    public final BaseClickableTitleBinding updateDate;

    public final ImageView warningDivider;

    public final Barrier warningDividerBarrier;

    /**
     * Null until assigned, since nothing in this class writes it; getModel simply returns it.
     */
    protected BusinessAccountDetailsViewModel mModel;

    /**
     * Receives the views already resolved from the inflated layout; the subclass must pass them in
     * exactly this order, because fields of the same type, such as the BaseClickableTitleBinding
     * rows or the TextViews, would be crossed without any compile error.
     */
    protected AccountPwcFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        CardView accountDetailsSection, FrameLayout addTravelArranger,
                                        ConstraintLayout arrangersExclusiveCardView,
                                        CircularProgressIndicator arrangersExclusiveLoading,
                                        Barrier arrangersExclusiveOptionBarrier, SwitchCompat arrangersExclusiveSwitch,
                                        MaterialTextView arrangersExclusiveText, RecyclerView arrangersList,
                                        BaseClickableTitleBinding assignedWorkOffice, BaseClickableTitleBinding costCenter,
                                        BaseClickableTitleBinding country, BaseClickableTitleBinding customerEmployeeType,
                                        BaseClickableTitleBinding emailAddress, BaseClickableTitleBinding employeeId, LinearLayout itemList,
                                        BaseClickableTitleBinding lineOfService, LoadingLayout loading, TextView notChangeableWarning,
                                        ImageView padlock, BaseClickableTitleBinding staffClassDescription,
                                        TextView titleAccountDetailsSection, TextView titleTravelArrangers,
                                        R9ToolbarFrameLayout toolbarFragment, BaseClickableTitleBinding travelClassName,
                                        BaseClickableTitleBinding updateDate, ImageView warningDivider, Barrier warningDividerBarrier) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register, which sizes its table of listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountDetailsSection = accountDetailsSection;
        this.addTravelArranger = addTravelArranger;
        this.arrangersExclusiveCardView = arrangersExclusiveCardView;
        this.arrangersExclusiveLoading = arrangersExclusiveLoading;
        this.arrangersExclusiveOptionBarrier = arrangersExclusiveOptionBarrier;
        this.arrangersExclusiveSwitch = arrangersExclusiveSwitch;
        this.arrangersExclusiveText = arrangersExclusiveText;
        this.arrangersList = arrangersList;
        this.assignedWorkOffice = assignedWorkOffice;
        this.costCenter = costCenter;
        this.country = country;
        this.customerEmployeeType = customerEmployeeType;
        this.emailAddress = emailAddress;
        this.employeeId = employeeId;
        this.itemList = itemList;
        this.lineOfService = lineOfService;
        this.loading = loading;
        this.notChangeableWarning = notChangeableWarning;
        this.padlock = padlock;
        this.staffClassDescription = staffClassDescription;
        this.titleAccountDetailsSection = titleAccountDetailsSection;
        this.titleTravelArrangers = titleTravelArrangers;
        this.toolbarFragment = toolbarFragment;
        this.travelClassName = travelClassName;
        this.updateDate = updateDate;
        this.warningDivider = warningDivider;
        this.warningDividerBarrier = warningDividerBarrier;
    }

    /**
     * Abstract, so the effect of passing a model, including null, is fixed only by the concrete
     * subclass.
     */
    public abstract void setModel(BusinessAccountDetailsViewModel model);

    public BusinessAccountDetailsViewModel getModel() {
        return this.mModel;
    }

    /**
     * With attachToParent false the parent only supplies layout parameters and the caller must add
     * the returned root itself.
     */
    public static AccountPwcFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view that was inflated from this same layout; the binding for it is obtained
     * through the default component.
     */
    public static AccountPwcFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated because of the explicit component argument; the non-deprecated overloads reach it
     * with the default component.
     */
    @Deprecated
    public static AccountPwcFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (AccountPwcFragmentBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.account_account_pwc_fragment, parent, attachToParent, component);
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static AccountPwcFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountPwcFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Passes null and false, matching the parentless overload above.
        return (AccountPwcFragmentBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.account_account_pwc_fragment, null, false, component);
    }

    @Deprecated
    public static AccountPwcFragmentBinding bind(View view, Object component) {
        // The component comes first in ViewDataBinding.bind, unlike in this method's own
        // signature.
        return (AccountPwcFragmentBinding)ViewDataBinding.bind(component, view,  AppResources.LayoutIds.account_account_pwc_fragment);
    }
}
