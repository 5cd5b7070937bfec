/*
 * Declares the views a bound section needs, an add button and the container for synced email rows,
 * plus the model variable. A subclass implements setModel and stores the value in mModel. getModel
 * just returns what was last stored there.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.account.trips.pwc.SyncModel;

/**
 * The views and variables of the account_trips_settings_pwc_sync layout;
 * AccountTripsSettingsPwcSyncBinding2 binds them.
 */
public abstract class AccountTripsSettingsPwcSyncBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton addButton;

    @NonNull
    public final LinearLayout items;

    @Bindable
    protected SyncModel mModel;

    protected AccountTripsSettingsPwcSyncBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton addButton, LinearLayout items) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.items = items;
    }

    /**
     * Implementations must store the value in mModel, or getModel returns an older model.
     */
    public abstract void setModel(@Nullable SyncModel model);

    @Nullable
    public SyncModel getModel() {
        return mModel;
    }
}
