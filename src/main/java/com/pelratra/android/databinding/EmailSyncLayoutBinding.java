/*
 * Defines the shared shape of the binding for the email sync settings section. Its two included
 * sections are exposed as their own bindings, typed to the enrolled and not-enrolled abstract
 * bases. A subclass builds those child bindings, passes them to the constructor and implements
 * setModel to store the model that getModel returns.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.account.trips.AccountTripsViewModel;

/**
 * The views and variables of the account_trips_settings_list_email_sync_layout layout: the
 * enrolled and not-enrolled email sync sections it includes.
 * AccountTripsSettingsListEmailSyncLayoutBinding binds them.
 */
public abstract class EmailSyncLayoutBinding extends ViewDataBinding {
    /**
     * Callers can reach the child section's views through this field and its own setModel.
     */
    @NonNull
    public final EmailSyncSettingsBindingBase emailSyncEnrolledLayout;

    @NonNull
    public final EmailSyncEnrollmentBinding emailSyncNotEnrolledLayout;

    @Bindable
    protected AccountTripsViewModel mModel;

    /**
     * Both children must already exist when the subclass calls this constructor, because the
     * fields are final.
     */
    protected EmailSyncLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, EmailSyncSettingsBindingBase emailSyncEnrolledLayout, EmailSyncEnrollmentBinding emailSyncNotEnrolledLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailSyncEnrolledLayout = emailSyncEnrolledLayout;
        this.emailSyncNotEnrolledLayout = emailSyncNotEnrolledLayout;
    }

    /**
     * Implementations write mModel, which getModel below returns.
     */
    public abstract void setModel(@Nullable AccountTripsViewModel model);

    @Nullable
    public AccountTripsViewModel getModel() {
        return mModel;
    }
}
