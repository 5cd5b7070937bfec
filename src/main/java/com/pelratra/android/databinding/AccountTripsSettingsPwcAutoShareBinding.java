/*
 * Abstract base for the auto-share section binding. It holds the add button, the container the
 * rows go into, and the bindable model field. AccountTripsSettingsPwcAutoShareBinding2 writes that
 * field in setModel and reads it when binding and when the add button is clicked.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCAutoShareModel;

/**
 * The views and variables of the account_trips_settings_pwc_auto_share layout;
 * AccountTripsSettingsPwcAutoShareBinding2 binds them.
 */
public abstract class AccountTripsSettingsPwcAutoShareBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton addButton;

    @NonNull
    public final LinearLayout items;

    @Bindable
    protected AccountTripsSettingsPwCAutoShareModel mModel;

    /**
     * Subclasses pass the views in the order their mapBindings array holds them, and this base
     * only keeps the references.
     */
    protected AccountTripsSettingsPwcAutoShareBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton addButton, LinearLayout items) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.items = items;
    }

    /**
     * Implementations must store the model in mModel, because getModel returns that field.
     */
    public abstract void setModel(@Nullable AccountTripsSettingsPwCAutoShareModel model);

    @Nullable
    public AccountTripsSettingsPwCAutoShareModel getModel() {
        return mModel;
    }
}
