/*
 * Keeps the three feature rows of the profile in step with a ProfileViewModel. setViewModel or a
 * change in the trips, price alerts or price check LiveData sets a dirty bit under the binding's
 * lock and requests a rebind. executeBindings then re-reads all three models, re-registers each
 * LiveData in its slot and hands each model to bindRow with its own text view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.profile.ProfileItemModel;
import com.pelratra.android.profile.ProfileViewModel;

/**
 * Binds the features section of the profile: the trips, price alerts and price check rows, each
 * shown and opened as its model says.
 */
public class ProfileFeaturesSectionBinding extends FeaturesSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Dirty bits: tripsModel 0x1L, priceAlertsModel 0x2L, priceCheckModel 0x4L, viewModel 0x8L,
     * full rebind 0x10L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileFeaturesSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: slot 0 is the root LinearLayout and slots 1 to 3 are the trips,
        // price alerts and price check rows, in the order executeBindings binds them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProfileFeaturesSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 counts observed LiveData slots, not views, which is why it differs from the 4 view
        // slots above.
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting flags with the full-rebind bit 0x10 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false. A value of another type fails
        // in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        // Setting a null model makes the next pass unregister all three LiveData and bind every
        // row as empty.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1, slot 1 to 0x2 and slot 2 to 0x4. Only fieldId 0 counts as a
        // change; anything else returns false so no rebind is forced.
        switch (localFieldId) {
            case 0:
                // tripsModel changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // priceAlertsModel changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // priceCheckModel changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a change that arrives mid-pass sets a bit for a later
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = mViewModel;
        LiveData<ProfileItemModel> tripsModelData = null;
        ProfileItemModel tripsModel = null;
        LiveData<ProfileItemModel> priceAlertsModelData = null;
        ProfileItemModel priceAlertsModel = null;
        LiveData<ProfileItemModel> priceCheckModelData = null;
        ProfileItemModel priceCheckModel = null;

        if (viewModel != null) {
            tripsModelData = viewModel.getTripsModel();
        }
        // Each registration replaces the slot's earlier LiveData, and null drops it. Updates
        // arrive only once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, tripsModelData);
        if (tripsModelData != null) {
            tripsModel = tripsModelData.getValue();
        }
        if (viewModel != null) {
            priceAlertsModelData = viewModel.getPriceAlertsModel();
        }
        updateLiveDataRegistration(1, priceAlertsModelData);
        if (priceAlertsModelData != null) {
            priceAlertsModel = priceAlertsModelData.getValue();
        }
        if (viewModel != null) {
            priceCheckModelData = viewModel.getPriceCheckModel();
        }
        updateLiveDataRegistration(2, priceCheckModelData);
        if (priceCheckModelData != null) {
            priceCheckModel = priceCheckModelData.getValue();
        }

        // All three rows are rebound on every pass, whichever bit caused it.
        bindRow(this.mboundView1, tripsModel);
        bindRow(this.mboundView2, priceAlertsModel);
        bindRow(this.mboundView3, priceCheckModel);
    }

    /** One profile row: its label, shown as the model says; a click runs the row's action. */
    private static void bindRow(android.widget.TextView row, final com.pelratra.android.profile.ProfileItemModel item) {
        // For a null item the row gets null text, false visibility and no click handler.
        TextViewBindingAdapter.setText(row, item != null ? item.getRowLabel() : null);
        ViewVisibilityUtils.setViewVisible(row, item != null && item.isVisible());
        // A fresh listener is built on each pass and captures the item bound then, so a click
        // always runs the action of the most recently bound model.
        row.setOnClickListener(item == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.getOnRowClick().invoke(view);
            }
        });
    }
}
