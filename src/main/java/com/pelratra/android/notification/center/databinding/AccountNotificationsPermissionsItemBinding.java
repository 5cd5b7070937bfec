/*
 * Declares the typed view holder for the account notifications permission item layout. It exposes
 * three public view fields (allow button, close icon and description text) plus the bound view
 * model. The static inflate and bind factories all hand off to ViewDataBinding with this layout's
 * id. The overloads without a component argument fill in DataBindingUtil's default component.
 * Concrete subclasses supply setModel, and getModel returns whatever they stored in mModel.
 */
package com.pelratra.android.notification.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.notification.center.NotificationCenterResources;
import com.pelratra.android.notification.center.ui.accountnotificationsadapter.AccountNotificationsViewModel;

public abstract class AccountNotificationsPermissionsItemBinding extends ViewDataBinding {
    /**
     * View references are final and assigned once, from the views the subclass constructor locates
     * in the inflated layout.
     */
    public final MaterialTextView notificationPermissionAllowButton;
    public final ImageView notificationPermissionCloseIcon;
    public final MaterialTextView notificationPermissionDescription;
    /**
     * Holds the value last passed to a subclass's setModel; getModel returns it as is, and it is
     * null before any model is set.
     */
    protected AccountNotificationsViewModel mModel;

    protected AccountNotificationsPermissionsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView notificationPermissionAllowButton, ImageView notificationPermissionCloseIcon, MaterialTextView notificationPermissionDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationPermissionAllowButton = notificationPermissionAllowButton;
        this.notificationPermissionCloseIcon = notificationPermissionCloseIcon;
        this.notificationPermissionDescription = notificationPermissionDescription;
    }

    /**
     * Same as the four-argument overload with DataBindingUtil's default component; following
     * LayoutInflater, the new layout is added to root only when attachToRoot is true.
     */
    public static AccountNotificationsPermissionsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountNotificationsPermissionsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AccountNotificationsPermissionsItemBinding) ViewDataBinding.inflateInternal(inflater, NotificationCenterResources.LayoutIds.account_notifications_permissions_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned binding's
     * root view to a hierarchy itself.
     */
    public static AccountNotificationsPermissionsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountNotificationsPermissionsItemBinding inflate(LayoutInflater inflater, Object component) {
        return (AccountNotificationsPermissionsItemBinding) ViewDataBinding.inflateInternal(inflater, NotificationCenterResources.LayoutIds.account_notifications_permissions_item, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one; the component overload
     * looks it up under this layout's id and casts the result to this binding type.
     */
    public static AccountNotificationsPermissionsItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountNotificationsPermissionsItemBinding bind(View view, Object component) {
        return (AccountNotificationsPermissionsItemBinding) ViewDataBinding.bind(component, view, NotificationCenterResources.LayoutIds.account_notifications_permissions_item);
    }

    /**
     * Implementations decide how a new model reaches the views; the Impl subclass stores it in
     * mModel and schedules a rebind.
     */
    public abstract void setModel(AccountNotificationsViewModel accountNotificationsViewModel);

    public AccountNotificationsViewModel getModel() {
        return this.mModel;
    }
}
