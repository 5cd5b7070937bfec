/*
 * Keeps a price alert switch in step with three LiveData values from
 * DetailsPriceAlertsToggleViewModel: enabled state, row visibility and whether an alert is active.
 * setModel, or a change in one of those LiveData, marks a dirty bit and schedules a rebind.
 * executeBindings then takes and clears the bits under the lock. It registers observers on
 * whatever LiveData the current model returns, and reapplies all three values plus the model's
 * change listener. The lock on this guards only mDirtyFlags.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.details.hotel.DetailsPriceAlertsToggleViewModel;

/**
 * Binds the price alert toggle of a hotel's details: shown and enabled as the model says, on while
 * an alert is set for the stay; a change goes to the model.
 */
public class HotelDetailsPriceAlertToggleBindingImpl extends HotelDetailsPriceAlertToggleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an ID but no bound expression, so they are mapped by ID to slots in the
        // bindings array; slot 0 is the root and slot 1 the switch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bell, 2);
        sViewsWithIds.put(R.id.priceAlertMessage, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: enabled 0x1L, visibility 0x2L, priceAlertActive 0x4L, model 0x8L, full rebind
     * 0x10L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotelDetailsPriceAlertToggleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, switch, bell and message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HotelDetailsPriceAlertToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the LiveData observers registered at indices 0, 1
        // and 2 in executeBindings.
        super(bindingComponent, root, 3
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (SwitchCompat) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.toggle.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs; any non-zero value keeps hasPendingBindings true until
            // the next pass clears it.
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
        // Only BR.model is accepted; any other ID leaves the binding unchanged and returns false.
        if (BR.model == variableId) {
            setModel((DetailsPriceAlertsToggleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable DetailsPriceAlertsToggleViewModel model) {
        // The field is written before the dirty bit so the scheduled pass reads this model; a null
        // model unchecks and disables the switch, as executeBindings shows.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration, and fieldId 0 means the
        // whole LiveData value changed; returning true makes the library schedule a rebind.
        switch (localFieldId) {
            case 0:
                // enabled changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // visibility changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // priceAlertActive changed.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags read above are not consulted: each pass reads and applies all three values,
        // whichever bit triggered it.
        DetailsPriceAlertsToggleViewModel model = mModel;
        LiveData<Boolean> enabledData = null;
        Boolean enabled = null;
        LiveData<Integer> visibilityData = null;
        Integer visibility = null;
        LiveData<Boolean> priceAlertActiveData = null;
        Boolean priceAlertActive = null;

        if (model != null) {
            enabledData = model.isEnabled();
        }
        // Registering with null drops the observer on the previous model's LiveData, so a replaced
        // model no longer triggers rebinds.
        updateLiveDataRegistration(0, enabledData);
        if (enabledData != null) {
            enabled = enabledData.getValue();
        }
        if (model != null) {
            visibilityData = model.getVisibility();
        }
        updateLiveDataRegistration(1, visibilityData);
        if (visibilityData != null) {
            visibility = visibilityData.getValue();
        }
        if (model != null) {
            priceAlertActiveData = model.isPriceAlertActive();
        }
        updateLiveDataRegistration(2, priceAlertActiveData);
        if (priceAlertActiveData != null) {
            priceAlertActive = priceAlertActiveData.getValue();
        }

        // safeUnbox turns a missing value into 0 or false. For example, no model, or a LiveData
        // with no value yet, gives visibility 0, which is View.VISIBLE, and a disabled, unchecked
        // switch.
        this.mboundView0.setVisibility(ViewDataBinding.safeUnbox(visibility));
        this.toggle.setEnabled(ViewDataBinding.safeUnbox(enabled));
        // The listener is set after the check, so showing the alert's state sends no toggle event.
        this.toggle.setOnCheckedChangeListener(null);
        CompoundButtonBindingAdapter.setChecked(this.toggle, ViewDataBinding.safeUnbox(priceAlertActive));
        // With a null model the listener stays cleared, so taps on the switch reach no handler.
        this.toggle.setOnCheckedChangeListener(model != null ? model.getListener() : null);
    }
}
