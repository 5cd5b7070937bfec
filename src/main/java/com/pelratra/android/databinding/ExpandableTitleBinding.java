/*
 * Binds an ExpandableTitleViewModel to a title row: the model's title fills the TextView, its
 * expanded LiveData flips the chevron, and clicks on the title call the model's onClicked. The
 * expanded LiveData is observed through slot 0, so a new value sets bit 0x1 and schedules a pass
 * without any setModel call. executeBindings snapshots and clears the dirty bits under the lock
 * and redoes only the work each set bit needs.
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
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import app.ixmetra.card.ExpandableTitleViewModel;

public class ExpandableTitleBinding extends SaveToTripsOtherSearchGroupBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Built once and attached only on full rebinds, so the listener object never changes while the
     * model does; each click reads whatever model is current.
     */
    @NonNull
    private final View.OnClickListener mCallback25;
    private long mDirtyFlags = -1L;

    public ExpandableTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExpandableTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[1]);

        this.chevron.setTag(null);
        this.mboundView0 = ((ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass, which carries the full-rebind bit, has
        // a listener to attach.
        this.mCallback25 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, @NonNull View view) {
        // sourceId and view are ignored, and a click with no model set does nothing.
        ExpandableTitleViewModel mModel = this.mModel;
        if (mModel != null) {
            mModel.onClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long DFlag;
        String modelTitleBindable = null;
        synchronized (this) {
            DFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ExpandableTitleViewModel mModel = this.mModel;
        // Bits: 0x1 expanded value, 0x2 model, 0x4 full rebind
        long FlagExpanded = DFlag & 0x7;
        Boolean modelExpandedValue = null;

        // Runs for any of the three bits, because a new model or a full rebind must also re-point
        // the observed LiveData.
        if (FlagExpanded != 0) {
            MutableLiveData<Boolean> modelExpanded = null;
            if (mModel != null) {
                modelExpanded = mModel.getExpanded();
            }
            // Moves slot 0 observation to the current model's LiveData, or drops it when the model
            // or its LiveData is null, so a replaced model's changes stop arriving.
            updateLiveDataRegistration(0, modelExpanded);

            if (modelExpanded != null) {
                modelExpandedValue = modelExpanded.getValue();
            }

            // The title is not observed, so it is refreshed only for a new model or a full rebind.
            // Example: if only expanded changed, the flags are 0x1; 0x1 & 0x7 is nonzero so the
            // chevron flips, while 0x1 & 0x6 is 0 and the title is left alone.
            if (((DFlag & 6)) != 0) {
                String modelTitle = null;
                if (mModel != null) {
                    modelTitle = (mModel).getTitle();
                }
                modelTitleBindable = ( modelTitle);
            }
        }
        if (FlagExpanded != 0) {
            // Receives a null Boolean when there is no model or the LiveData holds no value.
            ViewVisibilityUtils.setFlipped(this.chevron, modelExpandedValue);
        }

        if (((DFlag & 6)) != 0) {
            TextViewBindingAdapter.setText( this.title, modelTitleBindable);
        }
        if (((DFlag & 4)) != 0) {
            this.title.setOnClickListener(this.mCallback25);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = (long) 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only slot 0, the expanded LiveData, is observed; notifications for any other slot report
        // no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModelExpanded((MutableLiveData) object, fieldId);
    }

    @Override
    public void setModel(@Nullable ExpandableTitleViewModel model) {
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (27 == variableId) {
            setModel((ExpandableTitleViewModel) variable);
            return true;
        }
        return false;
    }

    private boolean onChangeModelExpanded(@Nullable MutableLiveData<Boolean> value, int fieldId) {
        // Only field id 0 counts; returning true tells the base class to schedule a rebind.
        if (fieldId != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        return true;
    }
}
