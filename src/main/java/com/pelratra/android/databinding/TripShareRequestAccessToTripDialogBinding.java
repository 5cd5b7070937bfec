/*
 * Connects the access-request sheet's buttons to a TripShareRequestAccessDialogViewModel. The
 * close, cancel and request buttons are found through the ids in sViewsWithIds and exposed as
 * public fields. Setting the view model marks a dirty bit and asks for a rebind. executeBindings
 * then installs click listeners that call back into the view model and sets the request button's
 * text. It does so once per pass in which a bit was set. The listeners capture the view model, so
 * a later setViewModel takes effect only after the next pass replaces them.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.AppResources;
import com.pelratra.android.trips.share.viewmodels.TripShareRequestAccessDialogViewModel;

/**
 * Holds the sheet that asks a trip's owner for access: the close and cancel buttons (the dialog shows
 * one of them) close it through the view model, and the request button, its text given by the view
 * model, asks for access.
 */
public class TripShareRequestAccessToTripDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values here are slot indexes in the array that mapBindings fills, so slots 1 to 3
        // must match the casts in the private constructor; slot 0 is the root.
        sViewsWithIds.put(AppResources.ViewIds.closeButton, 1);
        sViewsWithIds.put(AppResources.ViewIds.cancelButton, 2);
        sViewsWithIds.put(AppResources.ViewIds.requestAccessBtn, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button requestAccessBtn;
    @Nullable
    private TripShareRequestAccessDialogViewModel mViewModel;
    /**
     * Dirty bits: the view model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TripShareRequestAccessToTripDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three buttons found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TripShareRequestAccessToTripDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The buttons were found by id, not by a binding tag, so their tags are left alone, unlike
        // the root's.
        this.closeButton = (Button) bindings[1];
        this.cancelButton = (Button) bindings[2];
        this.requestAccessBtn = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TripShareRequestAccessToTripDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout with the default binding component and returns the
        // binding the library creates for it, cast to this type.
        return (TripShareRequestAccessToTripDialogBinding) ViewDataBinding.inflateInternal(inflater,
                AppResources.LayoutIds.trip_share_request_access_to_trip_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(@Nullable TripShareRequestAccessDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same variable id 56 is checked in setVariable, so passing that id there leads into
        // this method.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits with the full-rebind bit, which executeBindings treats
            // like the view-model bit through the 0x3L mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 56 is refused without touching the binding. A value of the wrong type
        // for id 56 throws ClassCastException in the cast below.
        if (56 != variableId) {
            return false;
        }
        setViewModel((TripShareRequestAccessDialogViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripShareRequestAccessDialogViewModel viewModel = mViewModel;
        // Example: after setViewModel the flags are 0x1L, and 0x1L & 0x3L = 0x1L, so the listeners
        // and text are refreshed. With a null view model, the old listeners and text stay in
        // place.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // A single listener instance serves both close and cancel, so the two buttons behave
            // the same.
            View.OnClickListener close = v -> viewModel.onCloseButtonClicked();
            closeButton.setOnClickListener(close);
            cancelButton.setOnClickListener(close);
            requestAccessBtn.setOnClickListener(v -> viewModel.onRequestAccessButtonClicked());
            // The text is written on every pass that runs, even when it has not changed.
            requestAccessBtn.setText(viewModel.getRequestButtonText());
        }
    }
}
