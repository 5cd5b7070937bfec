/*
 * Connects the rooms and guests sheet to a HotelGuestsViewModel and to three included stepper
 * bindings. Six LiveData values are observed: the limit message and its visibility, the children's
 * ages list with its visibility and its title's visibility, and the done button's enabled state;
 * each pass writes all of them. When the view model changes, each stepper receives its own view
 * model from it and the cancel and done listeners are replaced. The steppers share this binding's
 * invalidation, pending state and lifecycle owner, and their passes run at the end of this one.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.frontdoor.searchforms.hotel.parameters.HotelGuestsViewModel;
import com.pelratra.android.frontdoor.searchforms.packages.parameters.ChildAgeViewModel;
import java.util.List;

/**
 * Binds the rooms and guests sheet of the hotel search form: a stepper each for rooms, adults and
 * children, the children's ages, a message past the limits, and cancel and done.
 */
public class FrontDoorGuestsBottomSheetBindingImpl extends FrontDoorGuestsBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 is the size of the bindings array: the root at 0, views at 1 to 7, and three bindings
        // of the same stepper layout at 8, 9 and 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Included layouts inside the view at index 1.
        sIncludes.setIncludes(1, new String[] {"search_option_stepper_view", "search_option_stepper_view", "search_option_stepper_view"},
            new int[] {8, 9, 10},
            new int[] {LayoutIds.search_option_stepper_view, LayoutIds.search_option_stepper_view, LayoutIds.search_option_stepper_view});
        sViewsWithIds = new SparseIntArray();
        // The title view is found by its id and stored at index 7; its tag is not cleared below.
        sViewsWithIds.put(R.id.title, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: limitErrorVisible 0x1L, limitError 0x2L, childAgesTitleVisible 0x4L,
     * childrenAgesListVisible 0x8L, childrenAges 0x10L, doneEnabled 0x20L, viewModel 0x40L, full
     * rebind 0x80L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrontDoorGuestsBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FrontDoorGuestsBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed fields, one per LiveData registered in executeBindings, with local ids 0 to
        // 5.
        super(bindingComponent, root, 6
            , (GuestCounterView) bindings[9]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (GuestCounterView) bindings[10]
            , (MaterialTextView) bindings[6]
            , (LinearLayout) bindings[1]
            , (MaterialTextView) bindings[2]
            , (GuestCounterView) bindings[8]
            , (MaterialTextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags of the root and the six bound views; the title and the stepper roots are
        // left alone.
        this.mboundView0.setTag(null);
        this.guestAndRoomOptionsContainer.setTag(null);
        this.limitErrorMessage.setTag(null);
        this.childAgesTitle.setTag(null);
        this.childrenAgesList.setTag(null);
        this.cancelButton.setTag(null);
        this.done.setTag(null);
        // Registers each stepper as contained in this binding, so rebinds they request run as part
        // of this binding's pass.
        setContainedBinding(this.roomsView);
        setContainedBinding(this.adultsView);
        setContainedBinding(this.childrenView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        // Each stepper is invalidated too, so a full rebind here also refreshes the included
        // layouts.
        roomsView.invalidateAll();
        adultsView.invalidateAll();
        childrenView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any of the three steppers still has changes to apply.
        if (roomsView.hasPendingBindings()) {
            return true;
        }
        if (adultsView.hasPendingBindings()) {
            return true;
        }
        if (childrenView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, and a value of the wrong
        // type fails in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((HotelGuestsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotelGuestsViewModel viewModel) {
        // Null is allowed: the next pass drops all six LiveData observers, disables done and hands
        // null to each stepper.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        roomsView.setLifecycleOwner(lifecycleOwner);
        adultsView.setLifecycleOwner(lifecycleOwner);
        childrenView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // LiveData listeners report fieldId 0; other ids return false and request no rebind.
            case 0:
                // limitErrorVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // limitError changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // childAgesTitleVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                // childrenAgesListVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                // childrenAges changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                // doneEnabled changed.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotelGuestsViewModel viewModel = mViewModel;
        // 0xc0L combines the view model bit 0x40L and the full rebind bit 0x80L; a change in one
        // of the six LiveData alone leaves this false.
        boolean viewModelChanged = (dirtyFlags & 0xc0L) != 0;
        LiveData<Boolean> limitErrorVisibleData = null;
        Boolean limitErrorVisible = null;
        LiveData<String> limitErrorData = null;
        String limitError = null;
        LiveData<Boolean> childAgesTitleVisibleData = null;
        Boolean childAgesTitleVisible = null;
        LiveData<Boolean> childrenAgesListVisibleData = null;
        Boolean childrenAgesListVisible = null;
        LiveData<List<ChildAgeViewModel>> childrenAgesData = null;
        List<ChildAgeViewModel> childrenAges = null;
        LiveData<Boolean> doneEnabledData = null;
        Boolean doneEnabled = null;

        if (viewModel != null) {
            limitErrorVisibleData = viewModel.getLimitErrorVisible();
        }
        // Moves the observer for local id 0 to the current LiveData, or drops it when there is no
        // view model; ids 1 to 5 follow the same pattern.
        updateLiveDataRegistration(0, limitErrorVisibleData);
        if (limitErrorVisibleData != null) {
            limitErrorVisible = limitErrorVisibleData.getValue();
        }
        if (viewModel != null) {
            limitErrorData = viewModel.getLimitErrorMessage();
        }
        updateLiveDataRegistration(1, limitErrorData);
        if (limitErrorData != null) {
            // getValue is null until the LiveData is first set, so limitError can be null even
            // with a view model.
            limitError = limitErrorData.getValue();
        }
        if (viewModel != null) {
            childAgesTitleVisibleData = viewModel.getChildAgesTitleVisible();
        }
        updateLiveDataRegistration(2, childAgesTitleVisibleData);
        if (childAgesTitleVisibleData != null) {
            childAgesTitleVisible = childAgesTitleVisibleData.getValue();
        }
        if (viewModel != null) {
            childrenAgesListVisibleData = viewModel.getChildrenAgesListVisible();
        }
        updateLiveDataRegistration(3, childrenAgesListVisibleData);
        if (childrenAgesListVisibleData != null) {
            childrenAgesListVisible = childrenAgesListVisibleData.getValue();
        }
        if (viewModel != null) {
            childrenAgesData = viewModel.getChildrenAgesAdapterItems();
        }
        updateLiveDataRegistration(4, childrenAgesData);
        if (childrenAgesData != null) {
            childrenAges = childrenAgesData.getValue();
        }
        if (viewModel != null) {
            doneEnabledData = viewModel.isDoneButtonEnabled();
        }
        updateLiveDataRegistration(5, doneEnabledData);
        if (doneEnabledData != null) {
            doneEnabled = doneEnabledData.getValue();
        }

        // These six writes run on every pass, whichever bit is set. Values are null without a view
        // model or before a LiveData has one.
        ViewVisibilityUtils.setViewVisible(this.limitErrorMessage, limitErrorVisible);
        TextViewBindingAdapter.setText(this.limitErrorMessage, limitError);
        ViewVisibilityUtils.setViewVisible(this.childAgesTitle, childAgesTitleVisible);
        ViewVisibilityUtils.setViewVisible(this.childrenAgesList, childrenAgesListVisible);
        RecyclerViewBindings.bindAdapterItems(this.childrenAgesList, childrenAges, null, null, null);
        // safeUnbox turns null into false, so done stays disabled until the view model reports
        // true.
        this.done.setEnabled(ViewDataBinding.safeUnbox(doneEnabled));
        if (viewModelChanged) {
            // With a null view model, each stepper gets null and the cancel and done listeners are
            // removed.
            this.roomsView.setViewModel(viewModel != null ? viewModel.getRoomsViewModel() : null);
            this.adultsView.setViewModel(viewModel != null ? viewModel.getAdultsViewModel() : null);
            this.childrenView.setViewModel(viewModel != null ? viewModel.getChildrenViewModel() : null);
            // The listeners come from the view model's getters rather than being built here, so
            // they are fetched again only on a view model change or full rebind.
            this.cancelButton.setOnClickListener(viewModel != null ? viewModel.getOnCancelButtonClicked() : null);
            this.done.setOnClickListener(viewModel != null ? viewModel.getOnDoneButtonClicked() : null);
        }
        // Runs after the steppers' view models are set above, so each stepper's pass sees its new
        // view model within this same pass.
        executeBindingsOn(roomsView);
        executeBindingsOn(adultsView);
        executeBindingsOn(childrenView);
    }
}
