/*
 * Binds one preferred-airline row: a PreferredAirlineItem supplies the airline's logo URL and
 * name, and a tap on the row goes to its onItemClicked. Bit 1 of mDirtyFlags marks a new or
 * changed view model and bit 2 marks a full invalidation. setViewModel and onFieldChange set bits,
 * and executeBindings clears them and writes the views. The model is registered as observable slot
 * 0, so its whole-object change notices trigger a rebind.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.profile.airlines.PreferredAirlineItem;

import com.pelratra.android.appbase.user.model.Airline;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AirlineItemBinding extends PreferredAirlineItemBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expression go into fixed slots: divider1 into 3 and
     * closeButton into 4. The root, logo and name take slots 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback162;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ViewIds.divider1, 3);
        sparseIntArray.put(AppResources.ViewIds.closeButton, 4);
    }

    public AirlineItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private AirlineItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot used for the view model.
        super(bindingComponent, view, 1, (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[4], (View) bindings[3]);
        this.airlineLogo.setTag((Object) null);
        this.airlineName.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        setRootTag(view);
        // Created once and reused; it wraps this binding as the click callback with source id 1.
        this.mCallback162 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only field id 0, a whole-object change, marks the row dirty; notices about single properties
     * return false.
     */
    private boolean onChangeViewModel(PreferredAirlineItem preferredAirlineItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        PreferredAirlineItem preferredAirlineItem = this.mViewModel;
        if (preferredAirlineItem != null) {
            preferredAirlineItem.onItemClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String name;
        String logoUrl = null;
        // The flags are read and reset under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PreferredAirlineItem preferredAirlineItem = this.mViewModel;
        // Mask 3 means bit 1 or bit 2 is set; a null model or airline clears both the logo and the
        // name.
        if ((dirtyFlags & 3) != 0) {
            Airline airline = preferredAirlineItem != null ? preferredAirlineItem.getAirline() : null;
            if (airline != null) {
                logoUrl = airline.getAirlineLogo();
                name = airline.getAirlineName();
            } else {
                name = null;
            }
        } else {
            name = null;
        }
        if ((dirtyFlags & 3) != 0) {
            ImageBindings.setImageFromUrl(this.airlineLogo, logoUrl);
            TextViewBindingAdapter.setText(this.airlineName, name);
        }
        // Only a full invalidation attaches the listener. After setViewModel the flags are 1, so
        // the existing listener is kept.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback162);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but bit 2 alone already satisfies mask 3, so a dropped
            // bit 1 loses nothing.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((PreferredAirlineItem) object, fieldId);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (56 != variableId) {
            return false;
        }
        setViewModel((PreferredAirlineItem) variable);
        return true;
    }

    @Override // com.pelratra.android.databinding.PreferredAirlineItemBinding
    public void setViewModel(@Nullable PreferredAirlineItem preferredAirlineItem) {
        // Moves observation from the old model to the new one before storing it; passing null only
        // removes the old registration.
        updateRegistration(0, preferredAirlineItem);
        this.mViewModel = preferredAirlineItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
