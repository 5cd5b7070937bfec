/*
 * Binds a bottom-sheet dialog that lists fellow travelers to a shared trip-share view model, with
 * an included item layout showing the owner. The constructor maps the inflated views into a
 * six-slot array, clears their tags and marks everything dirty. Setters and change callbacks OR
 * bits into mDirtyFlags: 0x1 owner item binding, 0x2 owner LiveData, 0x4 its value, 0x8 title
 * LiveData, 0x10 view model, 0x20 full invalidation. executeBindings later takes and clears that
 * mask, reads only the view-model values whose bits are set, re-registers observers, pushes the
 * values to the views and then runs the included binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.trips.share.viewmodels.FellowTravelerItemViewModel;
import com.pelratra.android.trips.share.viewmodels.TripShareViewModel2;

public class FellowTravelersDialogBinding extends AbstractFellowTravelersDialogBinding {

    /**
     * Describes the included layouts; slot 0 (the root) contains the owner item layout, whose
     * binding is stored in slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots, 0 to 5, matching the count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                0,
                new String[]{"trip_share_adapter_fellow_traveler_item"},
                new int[]{4},
                new int[]{AppResources.LayoutIds.trip_share_adapter_fellow_traveler_item});
        sViewsWithIds = new SparseIntArray();
        // backButton is located by its id rather than by a binding tag and lands in slot 5; no
        // data is bound to it.
        sViewsWithIds.put(AppResources.ViewIds.backButton, 5);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x20 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public FellowTravelersDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FellowTravelersDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observer slots (0 to 3) used by updateRegistration,
        // updateLiveDataRegistration and onFieldChange; the casts give each slot of the mapped
        // array its view type.
        super(bindingComponent, root, 4
                , (ImageButton) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[1]
                , (RecyclerView) bindings[3]
                , (TripShareFellowTravelerItemBinding) bindings[4]
                );
        // Clearing the tags that marked these views during mapping keeps them free for other uses
        // once binding is set up.
        this.bottomSheetContent.setTag(null);
        this.cancelButton.setTag(null);
        this.dialogTitle.setTag(null);
        this.fellowTravelersList.setTag(null);
        // Makes the included owner-item binding a child of this one, so its pending state and
        // rebinds are tied to this binding's.
        setContainedBinding(this.ownerListItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written by setters, observer callbacks and executeBindings, so
        // each read-modify-write holds this object's lock.
        synchronized(this) {
                // 0x20 is the full-invalidation bit; every group mask in executeBindings (0x3e,
                // 0x36, 0x30, 0x38) includes it, so all views are refreshed on the next pass.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        ownerListItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included owner item still has dirty bits.
        if (ownerListItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 46 is the id of the sharedViewModel variable; any other id returns false so the caller
        // knows this layout does not declare it.
        if (46 == variableId) {
            setSharedViewModel((com.pelratra.android.trips.share.viewmodels.TripShareViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model is not registered as an observable here, so only calling this setter sets
     * 0x10; changes inside it reach the views through its LiveData registrations alone.
     */
    public void setSharedViewModel(TripShareViewModel2 SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Lets listeners on this binding see that variable 46 was replaced.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used when the object was registered; returning true marks the
        // binding dirty and leads to a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeOwnerListItem((TripShareFellowTravelerItemBinding) object, fieldId);
            case 1 :
                return onChangeSharedViewModelOwnerTravelerViewModel((LiveData<FellowTravelerItemViewModel>) object, fieldId);
            case 2 :
                return onChangeSharedViewModelOwnerTravelerViewModelGetValue((FellowTravelerItemViewModel) object, fieldId);
            case 3 :
                return onChangeSharedViewModelFellowTravelersDialogTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOwnerListItem(TripShareFellowTravelerItemBinding ownerListItem, int fieldId) {
        // fieldId 0 means the whole object changed; notifications for any other property id are
        // ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelOwnerTravelerViewModel(LiveData<FellowTravelerItemViewModel> ownerTravelerViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the owner item view model itself, registered in executeBindings, so its own
     * change notifications set 0x4.
     */
    private boolean onChangeSharedViewModelOwnerTravelerViewModelGetValue(FellowTravelerItemViewModel sharedViewModelOwnerTravelerViewModelGetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelFellowTravelersDialogTitle(LiveData<String> sharedViewModelFellowTravelersDialogTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ownerListItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter<FellowTravelerItemViewModel> sharedViewModelFellowTravelersAdapter = null;
        com.pelratra.android.trips.share.viewmodels.FellowTravelerItemViewModel sharedViewModelOwnerTravelerViewModelValue = null;
        com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 sharedViewModel = mSharedViewModel;
        androidx.lifecycle.LiveData<FellowTravelerItemViewModel> sharedViewModelOwnerTravelerViewModel = null;
        java.lang.String sharedViewModelFellowTravelersDialogTitleGetValue = null;
        android.view.View.OnClickListener sharedViewModelOnCancelButtonClicked = null;
        androidx.lifecycle.LiveData<java.lang.String> sharedViewModelFellowTravelersDialogTitle = null;

        // Flags are copied and reset under the lock, so a change arriving while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x3e is every bit except 0x1; if only the included owner item changed, no view-model
        // values are read here.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x36 covers the owner LiveData (0x2), its value (0x4), the view model (0x10) and
            // full invalidation (0x20); a title-only change (0x8) skips this block.
            if ((dirtyFlags & 0x36L) != 0) {

                    if (sharedViewModel != null) {
                        // read sharedViewModel.ownerTravelerViewModel
                        sharedViewModelOwnerTravelerViewModel = sharedViewModel.getOwnerTravelerViewModel();
                    }
                    // Registration happens even when the LiveData is null, which unregisters slot
                    // 1, so a missing view model stops feeding owner updates.
                    updateLiveDataRegistration(1, sharedViewModelOwnerTravelerViewModel);


                if (sharedViewModelOwnerTravelerViewModel != null) {
                    // read sharedViewModel.ownerTravelerViewModel.getValue()
                    sharedViewModelOwnerTravelerViewModelValue = sharedViewModelOwnerTravelerViewModel.getValue();
                }
                // Observing the current value itself means a property change on the owner item
                // view model also triggers a rebind, not just a new value in the LiveData.
                updateRegistration(2, sharedViewModelOwnerTravelerViewModelValue);
            }
            // The adapter and cancel listener are plain properties, re-read only when the view
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (sharedViewModel != null) {
                        // read sharedViewModel.fellowTravelersAdapter
                        sharedViewModelFellowTravelersAdapter = sharedViewModel.getFellowTravelersAdapter();
                        // read sharedViewModel.onCancelButtonClicked
                        sharedViewModelOnCancelButtonClicked = sharedViewModel.getOnCancelButtonClicked();
                    }
            }
            // 0x38 covers the title LiveData (0x8), the view model (0x10) and full invalidation
            // (0x20).
            if ((dirtyFlags & 0x38L) != 0) {

                    if (sharedViewModel != null) {
                        // read sharedViewModel.fellowTravelersDialogTitle
                        sharedViewModelFellowTravelersDialogTitle = sharedViewModel.getFellowTravelersDialogTitle();
                    }
                    updateLiveDataRegistration(3, sharedViewModelFellowTravelersDialogTitle);


                if (sharedViewModelFellowTravelersDialogTitle != null) {
                    // read sharedViewModel.fellowTravelersDialogTitle.getValue()
                    sharedViewModelFellowTravelersDialogTitleGetValue = sharedViewModelFellowTravelersDialogTitle.getValue();
                }
            }
        }
        // The masks here repeat those used for reading, so each view is written only when its
        // source values were re-read in this pass.
        if ((dirtyFlags & 0x30L) != 0) {

            this.cancelButton.setOnClickListener(sharedViewModelOnCancelButtonClicked);
            this.fellowTravelersList.setAdapter(sharedViewModelFellowTravelersAdapter);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTitle, sharedViewModelFellowTravelersDialogTitleGetValue);
        }
        if ((dirtyFlags & 0x36L) != 0) {

            // A null view model leaves the value null, which is passed on to the owner row as is.
            this.ownerListItem.setViewModel(sharedViewModelOwnerTravelerViewModelValue);
        }
        // Runs the included binding's pending work now, so the owner row is updated in the same
        // pass as the rest of the dialog.
        executeBindingsOn(ownerListItem);
    }
}
