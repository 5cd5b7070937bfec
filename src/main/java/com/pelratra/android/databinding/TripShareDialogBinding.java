/*
 * Drives a bottom sheet for choosing a traveler's trip access level from two view models. A
 * TripShareAccessViewModel supplies the title, the view-only and can-edit choices and the remove
 * action. A TripShareViewModel2 supplies the loading flag for the progress bar. Setters and
 * LiveData changes set bits in mDirtyFlags and request a rebind; executeBindings takes the bits,
 * re-registers and reads only the affected LiveData, then enables, shows or wires the access
 * views. The shared model's branch is separate from the other model's, so changing one leaves the
 * other's views alone.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.trips.share.viewmodels.TripShareAccessViewModel;
import com.pelratra.android.trips.share.viewmodels.TripShareViewModel2;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Supplies the binding logic for the views declared in TripShareTravelerAccessBottomSheetBinding,
 * which also holds mViewModel and mSharedViewModel.
 */
public class TripShareDialogBinding extends TripShareTravelerAccessBottomSheetBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // Bits 1-8: observed LiveData fields, 16: shared view model, 32: view model, 64: invalidate all
    private long mDirtyFlags;

    static {
        // Views that have IDs but no binding expressions are mapped to slots 8-15; slots 0-7 are
        // the views whose tags are cleared in the constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ViewIds.bottomSheetContent, 8);
        sViewsWithIds.put(AppResources.ViewIds.closeButton, 9);
        sViewsWithIds.put(AppResources.ViewIds.accessViewOnlyLabel, 10);
        sViewsWithIds.put(AppResources.ViewIds.accessViewOnlyDescription, 11);
        sViewsWithIds.put(AppResources.ViewIds.accessViewOnlyDivider, 12);
        sViewsWithIds.put(AppResources.ViewIds.accessCanEditLabel, 13);
        sViewsWithIds.put(AppResources.ViewIds.accessCanEditDescription, 14);
        sViewsWithIds.put(AppResources.ViewIds.accessCanEditDivider, 15);
    }

    public TripShareDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the 8 tagged views plus the 8 ID-only views from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private TripShareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots, matching localFieldIds 0-3 in
        // onFieldChange.
        super(bindingComponent, root, 4, (View) bindings[5], (MaterialTextView) bindings[14], (View) bindings[15], (MaterialTextView) bindings[13], (ImageView) bindings[4], (MaterialTextView) bindings[6], (View) bindings[3], (MaterialTextView) bindings[11], (View) bindings[12], (MaterialTextView) bindings[10], (ImageView) bindings[2], (CoordinatorLayout) bindings[0], (ConstraintLayout) bindings[8], (ImageButton) bindings[9], (MaterialTextView) bindings[1], (ProgressBar) bindings[7]);
        // -1 marks everything dirty until invalidateAll narrows it to bit 64, which every mask
        // below includes.
        this.mDirtyFlags = -1;
        this.accessCanEditClickDelegate.setTag(null);
        this.accessCanEditSelectionImage.setTag(null);
        this.accessRemoveLabel.setTag(null);
        this.accessViewOnlyClickDelegate.setTag(null);
        this.accessViewOnlySelectionImage.setTag(null);
        this.bottomSheetContainer.setTag(null);
        this.dialogTitle.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone is enough, since every mask in executeBindings contains it.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings: 0 title, 1 shared loading flag, 2 can-edit-only,
        // 3 can-view-only. Their handlers set bits 1, 2, 4 and 8.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDialogTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeSharedViewModelLoadingVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelCanEditOnly((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelCanViewOnly((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelDialogTitle(LiveData<String> object, int fieldId) {
        // Only fieldId 0 marks the title dirty; other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSharedViewModelLoadingVisible(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanEditOnly(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanViewOnly(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 46 selects the shared view model and 56 the access view model; any other id returns
        // false.
        if (46 == variableId) {
            setSharedViewModel((TripShareViewModel2) variable);
            return true;
        }
        if (56 == variableId) {
            setViewModel((TripShareAccessViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSharedViewModel(TripShareViewModel2 sharedViewModel) {
        // Bit 16 reaches only the loading branch (82 = 2|16|64), so swapping the shared model does
        // not re-read any field of the access model.
        this.mSharedViewModel = sharedViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TripShareAccessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock keeps bits set during this pass for the
            // next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TripShareViewModel2 sharedViewModel = this.mSharedViewModel;
        TripShareAccessViewModel viewModel = this.mViewModel;
        Boolean sharedViewModelLoadingVisibleGetValue = null;
        String viewModelDialogTitleGetValue = null;
        View.OnClickListener viewModelOnTripShareViewOnlyClicked = null;
        View.OnClickListener viewModelOnTripShareRemoveClicked = null;
        View.OnClickListener viewModelOnTripShareCanEditClicked = null;
        Boolean viewModelCanEditOnlyGetValue = null;
        boolean canEditClickEnabled = false;
        Boolean viewModelCanViewOnlyGetValue = null;
        boolean viewOnlyClickEnabled = false;
        // Example: setSharedViewModel alone gives dirtyFlags 16. 16 & 82 is non-zero, so the
        // loading flag is re-registered and read, while 16 & 109 is 0 and the access views are
        // left untouched.
        if ((dirtyFlags & 82) != 0) {
            MutableLiveData<Boolean> sharedViewModelLoadingVisible = sharedViewModel != null ? sharedViewModel.getLoadingVisible() : null;
            updateLiveDataRegistration(1, sharedViewModelLoadingVisible);
            if (sharedViewModelLoadingVisible != null) {
                sharedViewModelLoadingVisibleGetValue = sharedViewModelLoadingVisible.getValue();
            }
        }
        // 109 = 1|4|8|32|64 covers everything that depends on the access view model, and gates the
        // title, listener, can-edit and can-view reads.
        if ((dirtyFlags & 109) != 0) {
            if ((dirtyFlags & 97) != 0) {
                LiveData<String> viewModelDialogTitle = viewModel != null ? viewModel.getDialogTitle() : null;
                updateLiveDataRegistration(0, viewModelDialogTitle);
                if (viewModelDialogTitle != null) {
                    viewModelDialogTitleGetValue = viewModelDialogTitle.getValue();
                }
            }
            // With a null view model the three listeners stay null, and the 96 branch below clears
            // them from the views.
            if ((dirtyFlags & 96) != 0 && viewModel != null) {
                viewModelOnTripShareViewOnlyClicked = viewModel.getOnTripShareViewOnlyClicked();
                viewModelOnTripShareRemoveClicked = viewModel.getOnTripShareRemoveClicked();
                viewModelOnTripShareCanEditClicked = viewModel.getOnTripShareCanEditClicked();
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData<Boolean> viewModelCanEditOnly = viewModel != null ? viewModel.getCanEditOnly() : null;
                updateLiveDataRegistration(2, viewModelCanEditOnly);
                if (viewModelCanEditOnly != null) {
                    viewModelCanEditOnlyGetValue = viewModelCanEditOnly.getValue();
                }
                // The row is enabled when the model is not can-edit-only. safeUnbox turns null
                // into false, so a null value leaves the row enabled. For example, canEditOnly
                // true gives enabled false and a visible selection image.
                canEditClickEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelCanEditOnlyGetValue)));
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData<Boolean> viewModelCanViewOnly = viewModel != null ? viewModel.getCanViewOnly() : null;
                updateLiveDataRegistration(3, viewModelCanViewOnly);
                if (viewModelCanViewOnly != null) {
                    viewModelCanViewOnlyGetValue = viewModelCanViewOnly.getValue();
                }
                // Same rule for view-only: a true value disables that row and shows its selection
                // image, while null or false leaves the row enabled.
                viewOnlyClickEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelCanViewOnlyGetValue)));
            }
        }
        // Enablement and the selection image share mask 100 (bit 4 plus 96), so both follow the
        // single value read above.
        if ((dirtyFlags & 100) != 0) {
            this.accessCanEditClickDelegate.setEnabled(canEditClickEnabled);
            ViewVisibilityUtils.setViewVisible(this.accessCanEditSelectionImage, viewModelCanEditOnlyGetValue);
        }
        // Listeners are fetched from the view model on every pass that hits mask 96, not cached in
        // the binding.
        if ((dirtyFlags & 96) != 0) {
            this.accessCanEditClickDelegate.setOnClickListener(viewModelOnTripShareCanEditClicked);
            this.accessRemoveLabel.setOnClickListener(viewModelOnTripShareRemoveClicked);
            this.accessViewOnlyClickDelegate.setOnClickListener(viewModelOnTripShareViewOnlyClicked);
        }
        if ((dirtyFlags & 104) != 0) {
            this.accessViewOnlyClickDelegate.setEnabled(viewOnlyClickEnabled);
            ViewVisibilityUtils.setViewVisible(this.accessViewOnlySelectionImage, viewModelCanViewOnlyGetValue);
        }
        if ((dirtyFlags & 97) != 0) {
            // Sets the title from the LiveData value, which stays null when there is no view model
            // or the LiveData has no value yet.
            TextViewBindingAdapter.setText(this.dialogTitle, viewModelDialogTitleGetValue);
        }
        if ((dirtyFlags & 82) != 0) {
            // The progress bar is the only view driven by the shared view model, so only masks
            // containing bit 2, 16 or 64 touch it.
            ViewVisibilityUtils.setViewVisible(this.progressBar, sharedViewModelLoadingVisibleGetValue);
        }
    }
}
