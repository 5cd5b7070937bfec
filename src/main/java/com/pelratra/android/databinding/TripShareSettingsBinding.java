/*
 * Connects a sharing-settings bottom sheet to a shared view model. Two radio buttons follow a
 * public-access LiveData, a progress bar follows a loading LiveData, and an auto-share button gets
 * the model's click listener. Setting the model, invalidating, or a change in either LiveData sets
 * a dirty bit. executeBindings copies and clears the bits, re-registers observation on whatever
 * LiveData the current model returns, and updates only the views whose bits are set. The LiveData
 * slots 0 and 1 must match across updateLiveDataRegistration, onFieldChange and the constructor's
 * count of 2.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TripShareSettingsBinding extends TripShareSettingsDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have ids but no expressions go in slots 5 to 12. Slots 0 to 4 hold the root
        // and the four tagged views the constructor clears below.
        sViewsWithIds.put(com.pelratra.android.R.id.bottomSheetContent, 5);
        sViewsWithIds.put(com.pelratra.android.R.id.dialogTitle, 6);
        sViewsWithIds.put(com.pelratra.android.R.id.closeButton, 7);
        sViewsWithIds.put(com.pelratra.android.R.id.tripShareAccessLabel, 8);
        sViewsWithIds.put(com.pelratra.android.R.id.tripShareAccessGroup, 9);
        sViewsWithIds.put(com.pelratra.android.R.id.autoShareLabel, 10);
        sViewsWithIds.put(com.pelratra.android.R.id.autoShareDescription, 11);
        sViewsWithIds.put(com.pelratra.android.R.id.autoShareGroup, 12);
    }
    /**
     * The bits are 0x1 for a public-access change, 0x2 for a loading change, 0x4 for a new model
     * and 0x8 for a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public TripShareSettingsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 13 slots: the 5 tagged views plus the 8 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TripShareSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots, used as 0 and 1 throughout this class.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            );
        this.autoShareButton.setTag(null);
        this.bottomSheetContainer.setTag(null);
        this.progressBar.setTag(null);
        this.tripShareAccessLimited.setTag(null);
        this.tripShareAccessPublic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x8, which falls inside the 0xd, 0xe and 0xc masks, so the next pass
            // refreshes every view and re-reads both LiveData objects.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is ignored here; 46 is the one accepted id, and any other returns
        // false. A value of the wrong type throws ClassCastException.
        if (46 == variableId) {
            setSharedViewModel((com.pelratra.android.trips.share.viewmodels.TripShareViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSharedViewModel(@Nullable com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            // 0x4 is in every update mask, so a new model rewires the listener, both LiveData
            // registrations and all bound views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is sharingAccessPublic
        // and 1 is loadingVisible. The unchecked casts rely on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeSharedViewModelSharingAccessPublic((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSharedViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSharedViewModelSharingAccessPublic(androidx.lifecycle.LiveData<java.lang.Boolean> SharedViewModelSharingAccessPublic, int fieldId) {
        // Returning true requests a rebind, and bit 0x1 limits that rebind to the two radio
        // buttons.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelLoadingVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SharedViewModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 limits the rebind to the progress bar.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the same lock the setters use, so a change that
            // arrives mid-pass sets its bit for the next pass.
            mDirtyFlags = 0;
        }
        com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 sharedViewModel = mSharedViewModel;
        boolean sharingAccessLevel = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> sharedViewModelSharingAccessPublic = null;
        java.lang.Boolean sharedViewModelLoadingVisibleGetValue = null;
        boolean sharedViewModelSharingAccessPublicGetValue = false;
        android.view.View.OnClickListener sharedViewModelOnAutoSharingButtonClicked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> sharedViewModelLoadingVisible = null;

        // 0xf is the union of the three masks below, so a pass with no bits set reads nothing.
        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd covers an access change, a new model or a full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {
                if (sharedViewModel != null) {
                    // read sharedViewModel.sharingAccessPublic
                    sharedViewModelSharingAccessPublic = sharedViewModel.getSharingAccessPublic();
                }
                // Runs even when the model or its LiveData is null, so a registration held in slot
                // 0 from an earlier model is replaced by the current one or dropped.
                updateLiveDataRegistration(0, sharedViewModelSharingAccessPublic);

                // safeUnbox turns a null LiveData or a null value into false, which checks the
                // limited button and unchecks the public one. A value of true does the reverse.
                if (sharedViewModelSharingAccessPublic != null) {
                    // read sharedViewModel.sharingAccessPublic.getValue()
                    sharedViewModelSharingAccessPublicGetValue = androidx.databinding.ViewDataBinding.safeUnbox(sharedViewModelSharingAccessPublic.getValue());
                }

                // read !(sharedViewModel.sharingAccessPublic.getValue())
                sharingAccessLevel = androidx.databinding.ViewDataBinding.safeUnbox(!(sharedViewModelSharingAccessPublicGetValue));
            }

            // Mask 0xe covers a loading change, a new model or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {
                if (sharedViewModel != null) {
                    // read sharedViewModel.loadingVisible
                    sharedViewModelLoadingVisible = sharedViewModel.getLoadingVisible();
                }
                // Same replacement as slot 0, here for the loading LiveData in slot 1.
                updateLiveDataRegistration(1, sharedViewModelLoadingVisible);

                // The value stays boxed, so a null LiveData or a null value passes null to the
                // visibility helper.
                if (sharedViewModelLoadingVisible != null) {
                    // read sharedViewModel.loadingVisible.getValue()
                    sharedViewModelLoadingVisibleGetValue = sharedViewModelLoadingVisible.getValue();
                }
            }

            // The listener is not observed, so it is read only for a new model or a full
            // invalidation. With a null model it stays null.
            if ((dirtyFlags & 0xcL) != 0 && sharedViewModel != null) {
                // read sharedViewModel.onAutoSharingButtonClicked
                sharedViewModelOnAutoSharingButtonClicked = sharedViewModel.getOnAutoSharingButtonClicked();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Passing null removes any listener left from an earlier model.
            this.autoShareButton.setOnClickListener(sharedViewModelOnAutoSharingButtonClicked);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.progressBar, sharedViewModelLoadingVisibleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The two buttons always get opposite states, both derived from the single
            // public-access value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tripShareAccessLimited, sharingAccessLevel);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tripShareAccessPublic, sharedViewModelSharingAccessPublicGetValue);
        }
    }
}
