/*
 * Binds a settings screen to a CcpaSettingsViewModel whose four LiveData values drive a loading
 * view, the delete button's visibility, and the switch's checked state and text. Each
 * executeBindings pass registers the current LiveData objects in local slots 0 to 3; when one
 * emits, onFieldChange sets its dirty bit and a new pass follows. User input goes back through two
 * indexed listeners created once in the constructor and attached on the first full rebind: a click
 * calls deleteMyInformationClick, and a switch change calls onSwitcherClicked. LiveData updates
 * arrive only if a LifecycleOwner has been set on the binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import callbacks.IndexedCheckedChangeListener;
import callbacks.IndexedClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.profile.ccpa.CcpaSettingsViewModel;

/**
 * Binds the "do not sell my information" screen: the opt-out switch and its hint follow the view
 * model both ways, the delete button shows while no one is signed in, and a loading view covers
 * the screen while the state loads.
 */
public class DoNotSellMyInformationFragmentBinding extends DoNotSellMyInformationBinding implements IndexedClickListener.ClickCallback, IndexedCheckedChangeListener.CheckedChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are the two explanation views, which have ids but no expressions; slots 0
        // to 3 are the root and the three views whose tags the constructor clears.
        sViewsWithIds.put(R.id.explanationViewTwo, 4);
        sViewsWithIds.put(R.id.explanationViewOne, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mCheckedCallback1;
    /**
     * Dirty bits: loadingViewVisibility 0x1L, deleteButtonVisible 0x2L, doNotSellMyInfo 0x4L,
     * switchHint 0x8L, viewModel 0x10L, full rebind 0x20L. Every bit starts set, so the first pass
     * binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DoNotSellMyInformationFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots, 0 to 5, so mapBindings is asked for an array of 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DoNotSellMyInformationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields: the LiveData slots 0 to 3 that executeBindings
        // registers and onFieldChange handles.
        super(bindingComponent, root, 4
            , (MaterialTextView) bindings[2]
            , (SwitchCompat) bindings[1]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[4]
            , (LoadingLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.doNotShareMyPersonalInfoSwitch.setTag(null);
        this.deleteMyInformationButton.setTag(null);
        this.loading.setTag(null);
        setRootTag(root);
        // Built once and reused across rebinds; the 1 comes back as sourceId, which neither
        // callback below checks.
        mCallback1 = new IndexedClickListener(this, 1);
        mCheckedCallback1 = new IndexedCheckedChangeListener(this, 1);
        // Sets the flags to 0x20, so the first pass also attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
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
        // Only the viewModel id is accepted; other ids return false, and a non-null value of the
        // wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CcpaSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CcpaSettingsViewModel viewModel) {
        // Stored before the bit is set, so the pass that follows reads the new model and moves the
        // four registrations to its LiveData.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a LiveData emission
        // arrives with fieldId 0, meaning the whole value changed. Returning true asks the base
        // class for a rebind, and false drops the event.
        switch (localFieldId) {
            case 0:
                // loadingViewVisibility changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // deleteButtonVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // doNotSellMyInfo changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                // switchHint changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        // An unknown slot is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No dirty bit is tested before the views are written, so every pass re-reads all four
        // LiveData values and sets every view; only the listener hookup waits for the full rebind
        // bit.
        CcpaSettingsViewModel viewModel = mViewModel;
        LiveData<Integer> loadingViewVisibilityData = null;
        Integer loadingViewVisibility = null;
        LiveData<Boolean> deleteButtonVisibleData = null;
        Boolean deleteButtonVisible = null;
        LiveData<Boolean> doNotSellMyInfoData = null;
        Boolean doNotSellMyInfo = null;
        LiveData<String> switchHintData = null;
        String switchHint = null;

        if (viewModel != null) {
            loadingViewVisibilityData = viewModel.getLoadingViewVisibility();
        }
        // Called even with null, which drops the observer left in this slot by a previous view
        // model.
        updateLiveDataRegistration(0, loadingViewVisibilityData);
        if (loadingViewVisibilityData != null) {
            // getValue is null until the LiveData holds a value.
            loadingViewVisibility = loadingViewVisibilityData.getValue();
        }
        if (viewModel != null) {
            deleteButtonVisibleData = viewModel.getDeleteMyInformationButtonVisibility();
        }
        updateLiveDataRegistration(1, deleteButtonVisibleData);
        if (deleteButtonVisibleData != null) {
            deleteButtonVisible = deleteButtonVisibleData.getValue();
        }
        if (viewModel != null) {
            doNotSellMyInfoData = viewModel.getDoNotSellMyInfo();
        }
        updateLiveDataRegistration(2, doNotSellMyInfoData);
        if (doNotSellMyInfoData != null) {
            doNotSellMyInfo = doNotSellMyInfoData.getValue();
        }
        if (viewModel != null) {
            switchHintData = viewModel.getSwitchHint();
        }
        updateLiveDataRegistration(3, switchHintData);
        if (switchHintData != null) {
            switchHint = switchHintData.getValue();
        }

        // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so the loading view
        // shows until a value arrives.
        this.loading.setVisibility(ViewDataBinding.safeUnbox(loadingViewVisibility));
        ViewVisibilityUtils.setViewVisible(this.deleteMyInformationButton, deleteButtonVisible);
        // A null Boolean unboxes to false, leaving the switch unchecked. setChecked only touches
        // the switch when the value differs, so a repeated value fires no listener, and on the
        // first pass the listener is not yet attached.
        CompoundButtonBindingAdapter.setChecked(this.doNotShareMyPersonalInfoSwitch, ViewDataBinding.safeUnbox(doNotSellMyInfo));
        TextViewBindingAdapter.setText(this.doNotShareMyPersonalInfoSwitch, switchHint);
        // The listeners stay attached across view model changes because each callback reads
        // mViewModel when the event fires.
        if ((dirtyFlags & 0x20L) != 0) {
            this.deleteMyInformationButton.setOnClickListener(mCallback1);
            this.doNotShareMyPersonalInfoSwitch.setOnCheckedChangeListener(mCheckedCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Uses the model that is current at click time; with none set, the click is dropped.
        CcpaSettingsViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.deleteMyInformationClick();
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked) {
        // isChecked is the new switch state; sourceId and buttonView are not used.
        CcpaSettingsViewModel viewModel = mViewModel;
        // The view model ignores a value it already holds, so setting the switch above sends nothing.
        if (viewModel != null) {
            viewModel.onSwitcherClicked(isChecked);
        }
    }
}
