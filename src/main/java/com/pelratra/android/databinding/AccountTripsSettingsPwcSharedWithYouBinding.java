/*
 * Abstract base for the "shared with you" section binding. It keeps the items container and the
 * bindable model, which AccountTripsSettingsPwcSharedWithYouBinding2 writes in setModel and reads
 * when it binds the rows.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.account.trips.pwc.SharedWithMeModel;

/**
 * The views and variables of the account_trips_settings_pwc_shared_with_you layout;
 * AccountTripsSettingsPwcSharedWithYouBinding2 binds them.
 */
public abstract class AccountTripsSettingsPwcSharedWithYouBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout items;

    @Bindable
    protected SharedWithMeModel mModel;

    /**
     * Only stores the items container. Subclasses pass it from their mapBindings array.
     */
    protected AccountTripsSettingsPwcSharedWithYouBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout items) {
        super(_bindingComponent, _root, _localFieldCount);
        this.items = items;
    }

    public abstract void setModel(@Nullable SharedWithMeModel model);

    @Nullable
    public SharedWithMeModel getModel() {
        return mModel;
    }
}
