/*
 * Holds the four views of the auto-share delete layout together with its AutoShareDeleteViewModel,
 * and offers static factories that either inflate that layout or bind a view already inflated from
 * it. Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to
 * its sibling. The siblings hand the layout id to ViewDataBinding, which builds the concrete
 * binding. setModel is abstract, and getModel returns mModel, which this class never assigns, so
 * any value it holds comes from a subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.account.trips.pwc.AutoShareDeleteViewModel;

/**
 * The views and variables of the account_trips_settings_pwc_auto_share_delete_fragment layout,
 * under the name the auto-share delete screen uses.
 * AccountTripsSettingsPwcAutoShareDeleteFragmentBinding binds them.
 */
public abstract class AmenityGroup2 extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final MaterialTextView explanation;

    @NonNull
    public final CheckBox keepTripsAccess;

    @Bindable
    protected AutoShareDeleteViewModel mModel;

    /**
     * The views arrive already found, and _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected AmenityGroup2(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, MaterialButton deleteButton, MaterialTextView explanation, CheckBox keepTripsAccess) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.deleteButton = deleteButton;
        this.explanation = explanation;
        this.keepTripsAccess = keepTripsAccess;
    }

    public abstract void setModel(@Nullable AutoShareDeleteViewModel model);

    @Nullable
    public AutoShareDeleteViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static AmenityGroup2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AmenityGroup2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters, and root may be null.
        return ViewDataBinding.<AmenityGroup2>inflateInternal(inflater, R.layout.account_trips_settings_pwc_auto_share_delete_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static AmenityGroup2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AmenityGroup2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false mean the view is inflated detached, with no layout parameters from
        // any parent.
        return ViewDataBinding.<AmenityGroup2>inflateInternal(inflater, R.layout.account_trips_settings_pwc_auto_share_delete_fragment, null, false, component);
    }

    public static AmenityGroup2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AmenityGroup2 bind(@NonNull View view, @Nullable Object component) {
        // The static three-argument bind of ViewDataBinding looks up the binding for this layout
        // id, and the cast assumes the view was inflated from that layout.
        return (AmenityGroup2) bind(component, view, R.layout.account_trips_settings_pwc_auto_share_delete_fragment);
    }
}
