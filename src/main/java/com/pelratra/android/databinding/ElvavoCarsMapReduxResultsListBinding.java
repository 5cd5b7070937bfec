/*
 * Drives a results list container from two LiveData values of a CarsMapViewModel: a Boolean that
 * hides the container and an Integer used as the bar's elevation. The constructor passes 2 to the
 * base class, which gives observed slots 0 and 1. executeBindings registers the view model's
 * LiveData in those slots on every pass. A change in either makes onFieldChange set its dirty bit
 * and trigger a rebind. The RecyclerView, the pull line ImageView and the bar FrameLayout are
 * handed to the base class CarsMapResultsListBinding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.list.car.map.redux.CarsMapViewModel;

/**
 * Binds the result list of a car map pin: hidden with its bottom sheet, and the bar with the pull
 * line raised as the view model says.
 */
public class ElvavoCarsMapReduxResultsListBinding extends CarsMapResultsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views are found by id rather than by binding tag: pullLine lands in slot 2 and
        // pinResults in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pullLine, 2);
        sViewsWithIds.put(R.id.pinResults, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: hidden 0x1L, pullLineElevation 0x2L, viewModel 0x4L, full rebind 0x8L. Every bit
     * starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoCarsMapReduxResultsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the root LinearLayout, 1 the FrameLayout found by tag, and 2
        // and 3 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ElvavoCarsMapReduxResultsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 3, 2, 1: the RecyclerView, then the ImageView, then
        // the FrameLayout.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pullLineBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((CarsMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CarsMapViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is hidden and slot 1 is pullLineElevation, matching the registration order in
        // executeBindings; only fieldId 0 marks a bit.
        switch (localFieldId) {
            case 0:
                // hidden changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // pullLineElevation changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared but never tested, so every pass re-reads both LiveData values and
        // applies them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarsMapViewModel viewModel = mViewModel;
        LiveData<Boolean> hiddenData = null;
        Boolean hidden = null;
        LiveData<Integer> pullLineElevationData = null;
        Integer pullLineElevation = null;

        if (viewModel != null) {
            hiddenData = viewModel.getHidden();
        }
        // Registering null when there is no view model drops the earlier observation of this slot.
        updateLiveDataRegistration(0, hiddenData);
        if (hiddenData != null) {
            hidden = hiddenData.getValue();
        }
        if (viewModel != null) {
            pullLineElevationData = viewModel.getPullLineElevation();
        }
        updateLiveDataRegistration(1, pullLineElevationData);
        if (pullLineElevationData != null) {
            pullLineElevation = pullLineElevationData.getValue();
        }

        // The list hides with its bottom sheet; the bar over it rises once the list scrolls.
        ViewVisibilityUtils.setViewVisible(this.mboundView0, !ViewDataBinding.safeUnbox(hidden));
        // A null elevation unboxes to 0, so the bar lies flat; an Integer of 8, for example,
        // becomes an elevation of 8 pixels.
        this.pullLineBar.setElevation(ViewDataBinding.safeUnbox(pullLineElevation));
    }
}
