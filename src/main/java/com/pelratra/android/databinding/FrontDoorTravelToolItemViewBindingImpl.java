/*
 * Keeps one item model and writes its icon, label and badge flag into the mapped views whenever
 * the model is replaced or a full rebind is asked for. setModel and invalidateAll only mark bits
 * in mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and
 * clears those bits in one step and then writes the views. The root's click listener is attached
 * on a full rebind and forwards to whatever model is current at click time. Nothing inside the
 * model is observed, so a change to it shows only after setModel or invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import norretor.TravelToolItem;

/**
 * Binds one travel tool of the front door: its icon and name, with a beta badge where it has one;
 * a click opens the tool.
 */
public class FrontDoorTravelToolItemViewBindingImpl extends ViewDataBinding implements IndexedClickListener.ClickCallback {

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
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private TravelToolItem mModel;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrontDoorTravelToolItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 tells mapBindings how many bound views to collect; they land at indices 0 to 3 of
        // the array the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FrontDoorTravelToolItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) drops the binding tag the layout put on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // One listener instance, with id 1, is made here and attached in executeBindings; its
        // clicks come back through _internalCallbackOnClick.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough, because the full-rebind bit 0x2 alone passes
            // the 0x3 mask in executeBindings and rebinds everything.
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
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and its value is cast to TravelToolItem, so a value of
        // another type throws ClassCastException; any other id returns false.
        if (BR.viewModel == variableId) {
            setModel((TravelToolItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TravelToolItem model) {
        // The field is written before the dirty bit is set, so the pass this call triggers reads
        // the new model.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public TravelToolItem getModel() {
        return mModel;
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
            // Copying and clearing under the lock means a setModel arriving mid-pass sets a fresh
            // bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        TravelToolItem model = mModel;
        // Example: after invalidateAll the flags are 0x2, and after a later setModel they are 0x3;
        // either is non-zero under 0x3, so the views are rewritten.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged) {
            CharSequence modelText = null;
            int modelIconResId = 0;
            boolean modelBetaBadgeVisible = false;
            // With a null model the icon resource is 0, the label is null and the badge is hidden.
            if (model != null) {
                modelText = model.getTextResId();
                modelIconResId = model.getIconResId();
                modelBetaBadgeVisible = model.getBetaBadgeVisible();
            }
            ImageBindings.setAndroidImageSource(this.mboundView1, modelIconResId);
            TextViewBindingAdapter.setText(this.mboundView2, modelText);
            ViewVisibilityUtils.setViewVisible(this.mboundView3, modelBetaBadgeVisible);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The sourceId is not checked because this binding has only one callback; a click while no
        // model is set does nothing.
        TravelToolItem model = mModel;
        if (model != null) {
            model.onClick();
        }
    }
}
