/*
 * Holds typed references to the views of the account screen layout, plus the account view model
 * they are bound to. Static inflate and bind overloads either inflate the account_account_fragment
 * layout or attach to an already inflated one; both go through ViewDataBinding, which builds the
 * concrete subclass for that layout id. The two-argument overloads fill in DataBindingUtil's
 * default binding component. The concrete subclass receives every view in its constructor and
 * implements setViewModel, which stores into the shared mViewModel field that getViewModel reads.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.account.AccountViewModel;

/**
 * Abstract because the concrete subclass decides how the view model's values reach these views.
 * Every view field is final and set once in the constructor, so a binding instance always points
 * at one inflated view tree.
 */
public abstract class AccountFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addEditEmail;
    @NonNull
    public final ImageView arrowDataSharingRow;
    @NonNull
    public final ImageView arrowDisplayNameSection;
    @NonNull
    public final ImageView arrowHistoryRow;
    @NonNull
    public final ImageView arrowPasskeysSection;
    @NonNull
    public final ImageView arrowPasswordSection;
    @NonNull
    public final ImageView arrowSetupPasskeyRow;
    @NonNull
    public final ImageView arrowSocialConnectionsRow;
    @NonNull
    public final ImageView arrowUserNameSection;
    @NonNull
    public final FitTextView dataSharingRow;
    @NonNull
    public final MaterialTextView deleteCta;
    @NonNull
    public final View dislayNameRowClickableView;
    @NonNull
    public final MaterialTextView displayNameRowDescription;
    @NonNull
    public final MaterialTextView displayNameRowTitle;
    @NonNull
    public final View dividerDisplayNameRow;
    @NonNull
    public final View dividerEmailRow;
    @NonNull
    public final View dividerHistoryRow;
    @NonNull
    public final View dividerPasskeysRow;
    @NonNull
    public final View dividerPasswordRow;
    @NonNull
    public final View dividerSetupPasskeyRow;
    @NonNull
    public final View dividerSocialConnectionsRow;
    @NonNull
    public final View dividerUserNameRow;
    @NonNull
    public final MaterialTextView emailRowDescription;
    @NonNull
    public final MaterialTextView emailRowTitle;
    @NonNull
    public final FitTextView historyRow;
    @NonNull
    public final LinearLayout parent;
    @NonNull
    public final View passkeysRowClickableView;
    @NonNull
    public final MaterialTextView passkeysRowDescription;
    @NonNull
    public final MaterialTextView passkeysRowTitle;
    @NonNull
    public final View passwordRowClickableView;
    @NonNull
    public final MaterialTextView passwordRowDescription;
    @NonNull
    public final MaterialTextView passwordRowTitle;
    @NonNull
    public final ImageView phoneNumberArrow;
    @NonNull
    public final View phoneNumberDivider;
    @NonNull
    public final ConstraintLayout phoneNumberRow;
    @NonNull
    public final MaterialTextView phoneNumberTitle;
    @NonNull
    public final MaterialTextView phoneNumberValue;
    @Nullable
    public final FitTextView setupPasskeyRow;
    @NonNull
    public final FitTextView socialConnectionsRow;
    @NonNull
    public final R9ToolbarFrameLayout toolbarFragment;
    @NonNull
    public final View userNameRowClickableView;
    @NonNull
    public final MaterialTextView userNameRowDescription;
    @NonNull
    public final MaterialTextView userNameRowTitle;
    /**
     * Null until the subclass's setViewModel stores a model. Only subclasses write it, so
     * getViewModel reflects whatever was last passed to setViewModel, including null.
     */
    protected AccountViewModel mViewModel;

    /**
     * Implementations are expected to store the argument into mViewModel. getViewModel only
     * returns what ends up in that field.
     */
    public abstract void setViewModel(@Nullable AccountViewModel accountViewModel);

    /**
     * The views are matched to fields by position only. Many parameters share a type (ImageView,
     * View, MaterialTextView), so swapping two of them still compiles but silently wires the wrong
     * view to a field. The first three arguments go unchanged to ViewDataBinding before any field
     * is assigned.
     */
    protected AccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addEditEmail2, ImageView arrowDataSharingRow2, ImageView arrowDisplayNameSection2, ImageView arrowHistoryRow2, ImageView arrowPasskeysSection2, ImageView arrowPasswordSection2, ImageView arrowSetupPasskeyRow2, ImageView arrowSocialConnectionsRow2, ImageView arrowUserNameSection2, FitTextView dataSharingRow2, MaterialTextView deleteCta2, View dislayNameRowClickableView2, MaterialTextView displayNameRowDescription2, MaterialTextView displayNameRowTitle2, View dividerDisplayNameRow2, View dividerEmailRow2, View dividerHistoryRow2, View dividerPasskeysRow2, View dividerPasswordRow2, View dividerSetupPasskeyRow2, View dividerSocialConnectionsRow2, View dividerUserNameRow2, MaterialTextView emailRowDescription2, MaterialTextView emailRowTitle2, FitTextView historyRow2, LinearLayout parent2, View passkeysRowClickableView2, MaterialTextView passkeysRowDescription2, MaterialTextView passkeysRowTitle2, View passwordRowClickableView2, MaterialTextView passwordRowDescription2, MaterialTextView passwordRowTitle2, ImageView phoneNumberArrow2, View phoneNumberDivider2, ConstraintLayout phoneNumberRow2, MaterialTextView phoneNumberTitle2, MaterialTextView phoneNumberValue2, FitTextView setupPasskeyRow2, FitTextView socialConnectionsRow2, R9ToolbarFrameLayout toolbarFragment2, View userNameRowClickableView2, MaterialTextView userNameRowDescription2, MaterialTextView userNameRowTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addEditEmail = addEditEmail2;
        this.arrowDataSharingRow = arrowDataSharingRow2;
        this.arrowDisplayNameSection = arrowDisplayNameSection2;
        this.arrowHistoryRow = arrowHistoryRow2;
        this.arrowPasskeysSection = arrowPasskeysSection2;
        this.arrowPasswordSection = arrowPasswordSection2;
        this.arrowSetupPasskeyRow = arrowSetupPasskeyRow2;
        this.arrowSocialConnectionsRow = arrowSocialConnectionsRow2;
        this.arrowUserNameSection = arrowUserNameSection2;
        this.dataSharingRow = dataSharingRow2;
        this.deleteCta = deleteCta2;
        this.dislayNameRowClickableView = dislayNameRowClickableView2;
        this.displayNameRowDescription = displayNameRowDescription2;
        this.displayNameRowTitle = displayNameRowTitle2;
        this.dividerDisplayNameRow = dividerDisplayNameRow2;
        this.dividerEmailRow = dividerEmailRow2;
        this.dividerHistoryRow = dividerHistoryRow2;
        this.dividerPasskeysRow = dividerPasskeysRow2;
        this.dividerPasswordRow = dividerPasswordRow2;
        this.dividerSetupPasskeyRow = dividerSetupPasskeyRow2;
        this.dividerSocialConnectionsRow = dividerSocialConnectionsRow2;
        this.dividerUserNameRow = dividerUserNameRow2;
        this.emailRowDescription = emailRowDescription2;
        this.emailRowTitle = emailRowTitle2;
        this.historyRow = historyRow2;
        this.parent = parent2;
        this.passkeysRowClickableView = passkeysRowClickableView2;
        this.passkeysRowDescription = passkeysRowDescription2;
        this.passkeysRowTitle = passkeysRowTitle2;
        this.passwordRowClickableView = passwordRowClickableView2;
        this.passwordRowDescription = passwordRowDescription2;
        this.passwordRowTitle = passwordRowTitle2;
        this.phoneNumberArrow = phoneNumberArrow2;
        this.phoneNumberDivider = phoneNumberDivider2;
        this.phoneNumberRow = phoneNumberRow2;
        this.phoneNumberTitle = phoneNumberTitle2;
        this.phoneNumberValue = phoneNumberValue2;
        this.setupPasskeyRow = setupPasskeyRow2;
        this.socialConnectionsRow = socialConnectionsRow2;
        this.toolbarFragment = toolbarFragment2;
        this.userNameRowClickableView = userNameRowClickableView2;
        this.userNameRowDescription = userNameRowDescription2;
        this.userNameRowTitle = userNameRowTitle2;
    }

    /**
     * Returns the same object last handed to setViewModel, or null if none was set yet.
     */
    @Nullable
    public AccountViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component, so callers
     * never choose a component themselves.
     */
    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Ends in inflateInternal with a null parent and attachToRoot false. The returned root is
     * therefore detached, and the caller must add it to a hierarchy.
     */
    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path ends here or in the two-argument variant below. The cast succeeds because
     * ViewDataBinding returns the subclass registered for account_account_fragment.
     */
    @Deprecated
    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AccountFragmentBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.account_account_fragment, root, attachToRoot, component);
    }

    /**
     * Same as the overload above, with the parent fixed to null and attaching fixed to false.
     */
    @Deprecated
    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AccountFragmentBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.account_account_fragment, null, false, component);
    }

    /**
     * The view passed in must be the root of an account_account_fragment layout. Otherwise the
     * cast in the overload below fails.
     */
    public static AccountFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which concrete binding to build for the given view.
        return (AccountFragmentBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.account_account_fragment);
    }
}
