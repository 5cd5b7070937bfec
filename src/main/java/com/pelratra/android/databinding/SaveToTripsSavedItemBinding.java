/*
 * Abstract binding for the save-to-trips saved item dialog layout. It keeps public final
 * references to the layout's thirteen views: alert images, dividers, containers, the content
 * RecyclerView, the call-to-action button, and the title, subtitle and warning views. It holds a
 * SaveToTripsViewModel in mModel. The static inflate and bind factories build or attach the
 * concrete subclass for R.layout.save_to_trips_saved_item_dialog, which supplies setModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel;

public abstract class SaveToTripsSavedItemBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor from the views the subclass looks up,
     * and being final it is never reassigned.
     */
    @NonNull
    public final ImageView alertBottom;
    @NonNull
    public final ImageView alertMiddle;
    @NonNull
    public final ImageView alertTop;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecyclerView content;
    @NonNull
    public final Button ctaTripButton;
    @NonNull
    public final TextView dialogSubtitle;
    @NonNull
    public final FitTextView dialogTitle;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final ImageView icWarning;
    @NonNull
    public final ConstraintLayout savedTripItemsLayout;
    @NonNull
    public final MaterialTextView warning;

    /**
     * Not annotated here, but getModel reports it as nullable. It is null until assigned and is
     * read back by getModel.
     */
    protected SaveToTripsViewModel mModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
     * The remaining arguments are the layout's views, in the same order as the fields.
     */
    protected SaveToTripsSavedItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView alertBottom, ImageView alertMiddle,
            ImageView alertTop, View bottomDivider, ConstraintLayout container,
            RecyclerView content, Button ctaTripButton, TextView dialogSubtitle,
            FitTextView dialogTitle, View headerDivider, ImageView icWarning,
            ConstraintLayout savedTripItemsLayout, MaterialTextView warning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBottom = alertBottom;
        this.alertMiddle = alertMiddle;
        this.alertTop = alertTop;
        this.bottomDivider = bottomDivider;
        this.container = container;
        this.content = content;
        this.ctaTripButton = ctaTripButton;
        this.dialogSubtitle = dialogSubtitle;
        this.dialogTitle = dialogTitle;
        this.headerDivider = headerDivider;
        this.icWarning = icWarning;
        this.savedTripItemsLayout = savedTripItemsLayout;
        this.warning = warning;
    }

    public static SaveToTripsSavedItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component and forward to the
        // variants that take one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SaveToTripsSavedItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsSavedItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // Inflates the dialog layout under root, and attaches it only when attachToRoot is true.
        return ViewDataBinding.<SaveToTripsSavedItemBinding>inflateInternal(inflater, R.layout.save_to_trips_saved_item_dialog, root, attachToRoot, bindingComponent);
    }

    public static SaveToTripsSavedItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsSavedItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the result is not attached anywhere.
        return ViewDataBinding.<SaveToTripsSavedItemBinding>inflateInternal(inflater, R.layout.save_to_trips_saved_item_dialog, null, false, bindingComponent);
    }

    @Deprecated
    public static SaveToTripsSavedItemBinding bind(@NonNull View view, Object bindingComponent) {
        // Binds an already inflated view of this dialog layout and casts the generic result to
        // this type.
        return (SaveToTripsSavedItemBinding)ViewDataBinding.<SaveToTripsSavedItemBinding>bind(bindingComponent, view, R.layout.save_to_trips_saved_item_dialog);
    }

    /**
     * Implemented by the concrete binding; getModel reads back whatever is held in mModel.
     */
    public abstract void setModel(@Nullable SaveToTripsViewModel model);

    @Nullable
    public SaveToTripsViewModel getModel() {
        return mModel;
    }
}
