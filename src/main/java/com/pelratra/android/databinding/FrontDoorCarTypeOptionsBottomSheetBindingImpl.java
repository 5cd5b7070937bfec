/*
 * Connects the car type options sheet to a CarTypeFilterViewModel. Six LiveData values from the
 * view model drive the filter list, the enabled state of apply, all and none, and the text colours
 * of all and none. Four click listeners route close, all, none and apply back to the view model.
 * setViewModel and onFieldChange mark bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits, re-registers each LiveData, reads its current value and
 * writes every view. The click listeners are built once and read mViewModel at click time, so
 * swapping the view model needs no new listeners.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import callbacks.IndexedClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.frontdoor.searchforms.car.parameters.CarTypeFilterViewModel;
import java.util.List;

/**
 * Binds the car types sheet of the car search form: one row per car type, "all" and "none"
 * buttons, close and apply.
 */
public class FrontDoorCarTypeOptionsBottomSheetBindingImpl extends FrontDoorCarTypeOptionsBottomSheetBinding implements IndexedClickListener.ClickCallback {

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
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;
    /**
     * Dirty bits: options 0x1L, applyButtonEnabled 0x2L, allButtonEnabled 0x4L, allButtonTextColor
     * 0x8L, noneButtonEnabled 0x10L, noneButtonTextColor 0x20L, viewModel 0x40L, full rebind
     * 0x80L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrontDoorCarTypeOptionsBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the view array that mapBindings fills: the root at index 0 and five
        // views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FrontDoorCarTypeOptionsBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the count of observed fields, matching local ids 0 to 5 in onFieldChange and
        // updateLiveDataRegistration. bindings[1] is the close button, [2] all, [3] none, [4] the
        // list and [5] apply.
        super(bindingComponent, root, 6
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[1]
            , (RecyclerView) bindings[4]
            , (MaterialTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags these views carried for mapBindings; setRootTag then ties this binding
        // to the root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        this.closeBottomSheet.setTag(null);
        this.allButton.setTag(null);
        this.noneButton.setTag(null);
        this.filtersRV.setTag(null);
        this.applyFilters.setTag(null);
        setRootTag(root);
        // The indexes 1 to 4 are the sourceId cases in _internalCallbackOnClick: 1 close, 2 all, 3
        // none, 4 apply.
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback4 = new IndexedClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x80L alone. executeBindings writes every view on any pass,
            // and this bit also reattaches the four click listeners.
            mDirtyFlags = 0x80L;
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
        // Only the viewModel variable is known. Any other id returns false and changes nothing,
        // and a value of the wrong type fails in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CarTypeFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CarTypeFilterViewModel viewModel) {
        // Null is allowed: the next pass unregisters all six LiveData and disables apply, all and
        // none, and clicks then do nothing.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it now, so several changes before the next
        // frame share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Each case is the local id given to updateLiveDataRegistration. LiveData listeners
            // report fieldId 0, so any other fieldId is ignored and returns false, which requests
            // no rebind.
            case 0:
                // options changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // applyButtonEnabled changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // allButtonEnabled changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                // allButtonTextColor changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                // noneButtonEnabled changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                // noneButtonTextColor changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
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
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarTypeFilterViewModel viewModel = mViewModel;
        LiveData<List<AdapterItem>> optionsData = null;
        List<AdapterItem> options = null;
        LiveData<Boolean> applyButtonEnabledData = null;
        Boolean applyButtonEnabled = null;
        LiveData<Boolean> allButtonEnabledData = null;
        Boolean allButtonEnabled = null;
        LiveData<Integer> allButtonTextColorData = null;
        Integer allButtonTextColor = null;
        LiveData<Boolean> noneButtonEnabledData = null;
        Boolean noneButtonEnabled = null;
        LiveData<Integer> noneButtonTextColorData = null;
        Integer noneButtonTextColor = null;

        if (viewModel != null) {
            optionsData = viewModel.getOptions();
        }
        // Moves the observer for local id 0 to the current options LiveData, or drops it when
        // there is no view model; ids 1 to 5 below follow the same pattern.
        updateLiveDataRegistration(0, optionsData);
        if (optionsData != null) {
            // getValue returns null until the LiveData has been given a value, so each value below
            // can be null even with a view model.
            options = optionsData.getValue();
        }
        if (viewModel != null) {
            applyButtonEnabledData = viewModel.getApplyButtonEnabled();
        }
        updateLiveDataRegistration(1, applyButtonEnabledData);
        if (applyButtonEnabledData != null) {
            applyButtonEnabled = applyButtonEnabledData.getValue();
        }
        if (viewModel != null) {
            allButtonEnabledData = viewModel.getAllButtonEnabled();
        }
        updateLiveDataRegistration(2, allButtonEnabledData);
        if (allButtonEnabledData != null) {
            allButtonEnabled = allButtonEnabledData.getValue();
        }
        if (viewModel != null) {
            allButtonTextColorData = viewModel.getAllButtonTextColor();
        }
        updateLiveDataRegistration(3, allButtonTextColorData);
        if (allButtonTextColorData != null) {
            allButtonTextColor = allButtonTextColorData.getValue();
        }
        if (viewModel != null) {
            noneButtonEnabledData = viewModel.getNoneButtonEnabled();
        }
        updateLiveDataRegistration(4, noneButtonEnabledData);
        if (noneButtonEnabledData != null) {
            noneButtonEnabled = noneButtonEnabledData.getValue();
        }
        if (viewModel != null) {
            noneButtonTextColorData = viewModel.getNoneButtonTextColor();
        }
        updateLiveDataRegistration(5, noneButtonTextColorData);
        if (noneButtonTextColorData != null) {
            noneButtonTextColor = noneButtonTextColorData.getValue();
        }

        // The diff builder comes from the view model and is null without one; the list is rebound
        // on every pass, whichever bit is set.
        RecyclerViewBindings.bindAdapterItems(this.filtersRV, options, viewModel != null ? viewModel.getDiffBuilder() : null, null, null);

            android.content.Context context = getRoot().getContext();
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset
            // LiveData leaves apply, all and none disabled.
            this.applyFilters.setEnabled(ViewDataBinding.safeUnbox(applyButtonEnabled));
            // "All" and "none" look disabled when they would change nothing.
            this.allButton.setEnabled(ViewDataBinding.safeUnbox(allButtonEnabled));
            // The value is a colour resource id resolved against the root's context. When it is
            // null the button keeps its current colour; for example, a colour LiveData that is
            // still unset leaves the colour from the layout.
            if (allButtonTextColor != null) {
                this.allButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, allButtonTextColor));
            }
            this.noneButton.setEnabled(ViewDataBinding.safeUnbox(noneButtonEnabled));
            if (noneButtonTextColor != null) {
                this.noneButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, noneButtonTextColor));
            }
        // Only the full rebind bit reattaches the listeners. A new view model does not need it,
        // since each click reads mViewModel when it happens.
        if ((dirtyFlags & 0x80L) != 0) {
            this.closeBottomSheet.setOnClickListener(mCallback1);
            this.allButton.setOnClickListener(mCallback2);
            this.noneButton.setOnClickListener(mCallback3);
            this.applyFilters.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read at click time, so a click goes to whichever view model is set at that moment, and
        // does nothing while it is null.
        CarTypeFilterViewModel viewModel = mViewModel;
        switch (sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.onCancelButtonClicked();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onAllButtonClicked();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onNoneButtonClicked();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.onApplyButtonClicked();
                }
                break;
            }
        }
    }
}
