/*
 * Binds the travelers bottom sheet to a PtcSelectionViewModel. It gives each of seven included
 * passenger-type count layouts its own PtcViewModel and fills and shows or hides the student
 * verification message from two LiveData fields. Two clicks are routed back to the view model
 * through IndexedClickListener callbacks. Includes and LiveData report changes through
 * onFieldChange, setViewModel marks a replacement, and each sets a bit in mDirtyFlags.
 * executeBindings reads and clears those bits, refreshes only the affected blocks, then runs every
 * include's own bindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.frontdoor.searchforms.flight.parameters.PtcSelectionViewModel;
import com.pelratra.android.frontdoor.searchforms.flight.parameters.PtcSelectionViewModel.PtcViewModel;

public class FlightParametersTravelersBinding extends FrontDoorTravelersBottomSheetBinding implements IndexedClickListener.ClickCallback {

    /**
     * Seven copies of the same ptc layout sit inside the view in slot 1 and fill slots 5 to 11;
     * the capacity 13 matches the slot count given to mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;

    /**
     * The title has no bindings; it is only looked up and lands in slot 12.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(
            1,
            new String[] {"front_door_ptc_view", "front_door_ptc_view", "front_door_ptc_view", "front_door_ptc_view", "front_door_ptc_view", "front_door_ptc_view", "front_door_ptc_view"},
            new int[] {5, 6, 7, 8, 9, 10, 11},
            new int[] {com.pelratra.android.AppResources.LayoutIds.front_door_ptc_view, com.pelratra.android.AppResources.LayoutIds.front_door_ptc_view, com.pelratra.android.AppResources.LayoutIds.front_door_ptc_view, com.pelratra.android.AppResources.LayoutIds.front_door_ptc_view, com.pelratra.android.AppResources.LayoutIds.front_door_ptc_view, com.pelratra.android.AppResources.LayoutIds.front_door_ptc_view, com.pelratra.android.AppResources.LayoutIds.front_door_ptc_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.title, 12);
    }

    /**
     * Bits: 0x1 seatInfant, 0x2 childView, 0x4 warningVisible, 0x8 adultsView, 0x10 lapInfant,
     * 0x20 studentsView, 0x40 seniorsView, 0x80 warningMessage, 0x100 youthView, 0x200 view model
     * replaced, 0x400 full refresh; -1 starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView1;

    /**
     * Its click reaches onCancelButtonClicked through mCallback234.
     */
    @NonNull
    private final TextView mboundView2;

    /**
     * Index 2 is attached to done and leads to onDoneButtonClicked; mCallback234 below uses index
     * 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback235;

    @Nullable
    private final android.view.View.OnClickListener mCallback234;

    public FlightParametersTravelersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FlightParametersTravelersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of observable local fields, matching cases 0 to 8 in onFieldChange: the
        // seven includes and the two LiveData fields.
        super(bindingComponent, root, 9, (BasePtcCountBinding) bindings[5], (BasePtcCountBinding) bindings[9],
            (MaterialTextView) bindings[4], (BasePtcCountBinding) bindings[11], (BasePtcCountBinding) bindings[10],
            (BasePtcCountBinding) bindings[7], (MaterialTextView) bindings[3], (BasePtcCountBinding) bindings[6],
            (TextView) bindings[12], (NestedScrollView) bindings[0], (BasePtcCountBinding) bindings[8]);
        setContainedBinding(this.adultsView);
        setContainedBinding(this.childView);
        this.done.setTag(null);
        setContainedBinding(this.lapInfant);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.seatInfant);
        setContainedBinding(this.seniorsView);
        this.studentVerificationMessage.setTag(null);
        setContainedBinding(this.studentsView);
        this.travelersOptionsContainer.setTag(null);
        setContainedBinding(this.youthView);
        setRootTag(root);
        // listeners
        this.mCallback235 = new IndexedClickListener(this, 2);
        this.mCallback234 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit 0x400 is set; it is part of every mask in executeBindings
            // and is the only bit that attaches the click listeners.
            mDirtyFlags = 1024;
        }
        adultsView.invalidateAll();
        studentsView.invalidateAll();
        seniorsView.invalidateAll();
        youthView.invalidateAll();
        childView.invalidateAll();
        seatInfant.invalidateAll();
        lapInfant.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns as soon as any source has pending work: own bits first, then each include in
            // turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adultsView.hasPendingBindings()) {
            return true;
        }
        if (studentsView.hasPendingBindings()) {
            return true;
        }
        if (seniorsView.hasPendingBindings()) {
            return true;
        }
        if (youthView.hasPendingBindings()) {
            return true;
        }
        if (childView.hasPendingBindings()) {
            return true;
        }
        if (seatInfant.hasPendingBindings()) {
            return true;
        }
        if (lapInfant.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 56 is left unset and reported with false.
        if (56 == variableId) {
            setViewModel((PtcSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PtcSelectionViewModel ViewModel) {
        // Only the 0x200 bit records the replacement here; the LiveData fields of the new view
        // model are registered during the next executeBindings pass.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner goes to all seven includes as well; data binding only observes LiveData fields
        // while a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        this.adultsView.setLifecycleOwner(lifecycleOwner);
        this.studentsView.setLifecycleOwner(lifecycleOwner);
        this.seniorsView.setLifecycleOwner(lifecycleOwner);
        this.youthView.setLifecycleOwner(lifecycleOwner);
        this.childView.setLifecycleOwner(lifecycleOwner);
        this.seatInfant.setLifecycleOwner(lifecycleOwner);
        this.lapInfant.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 2 and 7 are the LiveData fields registered in executeBindings, and the rest
        // are the included bindings; a true return schedules a rebind, while unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSeatInfant((BasePtcCountBinding) object, fieldId);
            case 1 :
                return onChangeChildView((BasePtcCountBinding) object, fieldId);
            case 2 :
                return onChangeViewModelWarningVisible((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeAdultsView((BasePtcCountBinding) object, fieldId);
            case 4 :
                return onChangeLapInfant((BasePtcCountBinding) object, fieldId);
            case 5 :
                return onChangeStudentsView((BasePtcCountBinding) object, fieldId);
            case 6 :
                return onChangeSeniorsView((BasePtcCountBinding) object, fieldId);
            case 7 :
                return onChangeViewModelWarningMessage((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeYouthView((BasePtcCountBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSeatInfant(BasePtcCountBinding SeatInfant, int fieldId) {
        // The include bits (0x1, 0x2, 0x8, 0x10, 0x20, 0x40, 0x100) are in no mask tested by
        // executeBindings; they keep hasPendingBindings true until the pass, which runs each
        // include through executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChildView(BasePtcCountBinding ChildView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelWarningVisible(MutableLiveData<Boolean> ViewModelWarningVisible, int fieldId) {
        // A new warningVisible value sets 0x4, which matches the 0x604 mask and selects only the
        // visibility block.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdultsView(BasePtcCountBinding AdultsView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLapInfant(BasePtcCountBinding LapInfant, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStudentsView(BasePtcCountBinding StudentsView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSeniorsView(BasePtcCountBinding SeniorsView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelWarningMessage(MutableLiveData<String> ViewModelWarningMessage, int fieldId) {
        // Example: a new message sets 0x80; in executeBindings 0x80 & 0x684 and 0x80 & 0x680 are
        // non-zero while 0x80 & 0x600 and 0x80 & 0x604 are 0, so only the text is reread and set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeYouthView(BasePtcCountBinding YouthView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are read and cleared under the lock, so a change that arrives mid-pass sets new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelWarningMessageGetValue = null;
        PtcViewModel viewModelSeatInfantViewModel = null;
        PtcSelectionViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelWarningVisibleGetValue = null;
        PtcViewModel viewModelYouthViewModel = null;
        PtcViewModel viewModelSeniorsViewModel = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWarningMessage = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWarningVisible = null;
        PtcViewModel viewModelLapInfantViewModel = null;
        PtcViewModel viewModelChildViewModel = null;
        PtcViewModel viewModelAdultsViewModel = null;
        PtcViewModel viewModelStudentsViewModel = null;

        // 0x684 gathers every bit that needs a read from the view model: full refresh 0x400,
        // replacement 0x200, message 0x80 and visibility 0x4.
        if ((dirtyFlags & 0x684L) != 0) {
            // The seven PtcViewModels are fetched again only on replacement or full refresh; with
            // a null view model they all stay null and each include is given null.
            if ((dirtyFlags & 0x600L) != 0) {


                if (viewModel != null) {
                    // read viewModel.seatInfantViewModel
                    viewModelSeatInfantViewModel = viewModel.getSeatInfantViewModel();
                    // read viewModel.youthViewModel
                    viewModelYouthViewModel = viewModel.getYouthViewModel();
                    // read viewModel.seniorsViewModel
                    viewModelSeniorsViewModel = viewModel.getSeniorsViewModel();
                    // read viewModel.lapInfantViewModel
                    viewModelLapInfantViewModel = viewModel.getLapInfantViewModel();
                    // read viewModel.childViewModel
                    viewModelChildViewModel = viewModel.getChildViewModel();
                    // read viewModel.adultsViewModel
                    viewModelAdultsViewModel = viewModel.getAdultsViewModel();
                    // read viewModel.studentsViewModel
                    viewModelStudentsViewModel = viewModel.getStudentsViewModel();
                }


            }
            if ((dirtyFlags & 0x604L) != 0) {


                if (viewModel != null) {
                    // read viewModel.warningVisible
                    viewModelWarningVisible = viewModel.getWarningVisible();
                }
                // Registering on every pass moves observation to whichever LiveData the current
                // view model returns, and passing null drops the registration in slot 2.
                updateLiveDataRegistration(2, viewModelWarningVisible);


                // With no LiveData, or no value posted yet, null is passed on to setViewVisible.
                if (viewModelWarningVisible != null) {
                    // read viewModel.warningVisible.getValue()
                    viewModelWarningVisibleGetValue = viewModelWarningVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {


                if (viewModel != null) {
                    // read viewModel.warningMessage
                    viewModelWarningMessage = viewModel.getWarningMessage();
                }
                // Same handling for the message LiveData in slot 7; when it is absent the text is
                // set from null.
                updateLiveDataRegistration(7, viewModelWarningMessage);


                if (viewModelWarningMessage != null) {
                    // read viewModel.warningMessage.getValue()
                    viewModelWarningMessageGetValue = viewModelWarningMessage.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x600L) != 0) {

            this.adultsView.setViewModel(viewModelAdultsViewModel);
            this.childView.setViewModel(viewModelChildViewModel);
            this.lapInfant.setViewModel(viewModelLapInfantViewModel);
            this.seatInfant.setViewModel(viewModelSeatInfantViewModel);
            this.seniorsView.setViewModel(viewModelSeniorsViewModel);
            this.studentsView.setViewModel(viewModelStudentsViewModel);
            this.youthView.setViewModel(viewModelYouthViewModel);
        }
        // Runs only on a full refresh, from the constructor's invalidateAll or a later one; the
        // listeners stay attached across view model replacements.
        if ((dirtyFlags & 0x400L) != 0) {

            this.done.setOnClickListener(mCallback235);
            this.mboundView2.setOnClickListener(mCallback234);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Runs for 0x80, 0x200 or 0x400, using the value read above.
            TextViewBindingAdapter.setText(this.studentVerificationMessage, viewModelWarningMessageGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Runs for 0x4, 0x200 or 0x400; the Boolean may be null when no value is available.
            ViewVisibilityUtils.setViewVisible(this.studentVerificationMessage, viewModelWarningVisibleGetValue);
        }
        // The includes run their own pending bindings after their new PtcViewModels have been
        // pushed in, in the same order as invalidateAll.
        executeBindingsOn(this.adultsView);
        executeBindingsOn(this.studentsView);
        executeBindingsOn(this.seniorsView);
        executeBindingsOn(this.youthView);
        executeBindingsOn(this.childView);
        executeBindingsOn(this.seatInfant);
        executeBindingsOn(this.lapInfant);
    }
    // callback impls

    @Override
    public final void _internalCallbackOnClick(

            int sourceId

            ,

            View callbackArg_0

    ) {


        // sourceId is the index given to each IndexedClickListener: 2 comes from done and 1 from
        // mboundView2.
        switch (sourceId) {
            case 2: {

                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PtcSelectionViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click while no view model is set does nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDoneButtonClicked();
                }
                break;
            }
            case 1: {

                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PtcSelectionViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The cancel path follows the same rule: the click is dropped when mViewModel is
                // null.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCancelButtonClicked();
                }
                break;
            }
        }
    }

}
