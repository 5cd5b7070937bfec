/*
 * Keeps the travelers sheet in step with a PackagePtcViewModel through data binding. setViewModel
 * stores the model and sets its dirty bit. Three LiveData values from the model, for title
 * visibility, list visibility and the child-age items, are observed as local fields 0 to 2, and
 * onFieldChange marks each one's own bit when it changes. executeBindings takes the bits,
 * re-registers the LiveData and applies their values. Only on a model change or a full rebind does
 * it also pass the stepper view models and click listeners on. The two included steppers are
 * invalidated, given the lifecycle owner and executed along with this binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.frontdoor.searchforms.packages.parameters.ChildAgeViewModel;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.frontdoor.searchforms.packages.parameters.PackagePtcViewModel;
import java.util.List;

/**
 * Binds the travelers sheet of the package search form: a stepper for adults and one for children,
 * the children's ages, and cancel and done.
 */
public class PackageTravelersBottomSheetBindingImpl extends PackageTravelersBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all. Slot 1 holds two copies of the stepper layout, mapped into
        // slots 7 and 8 and passed to the base as the two GuestCounterView views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Included layouts inside the view at index 1.
        sIncludes.setIncludes(1, new String[] {"search_option_stepper_view", "search_option_stepper_view"},
            new int[] {7, 8},
            new int[] {LayoutIds.search_option_stepper_view, LayoutIds.search_option_stepper_view});
        // The title has an ID but no expressions, so it is mapped by ID into slot 6 only so that
        // it can be handed to the base.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: childAgesTitleVisible 0x1L, childrenAgesListVisible 0x2L, childrenAges 0x4L,
     * viewModel 0x8L, full rebind 0x10L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PackageTravelersBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PackageTravelersBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching registration slots 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (GuestCounterView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (GuestCounterView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.travelersOptionsContainer.setTag(null);
        this.childAgesTitle.setTag(null);
        this.childrenAgesList.setTag(null);
        this.cancelButton.setTag(null);
        this.done.setTag(null);
        setContainedBinding(this.adultsView);
        setContainedBinding(this.childrenView);
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit alone and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: a full rebind covers every other bit, so any earlier bits are
            // dropped.
            mDirtyFlags = 0x10L;
        }
        // The included steppers keep their own dirty bits, so they must be invalidated separately.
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
        // Pending bindings in either included stepper also count as pending for this binding.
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
        // Only viewModel belongs to this layout. Any other ID returns false, so the caller knows
        // it was not set here. A value of the wrong type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((PackagePtcViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PackagePtcViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed down so the included bindings use the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        adultsView.setLifecycleOwner(lifecycleOwner);
        childrenView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A change with fieldId 0
        // sets that slot's bit and returns true so that a rebind is scheduled. Any other fieldId
        // or slot is ignored.
        switch (localFieldId) {
            case 0:
                // childAgesTitleVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // childrenAgesListVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // childrenAges changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // Taken and cleared under the lock, so a change that arrives during binding sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PackagePtcViewModel viewModel = mViewModel;
        // 0x18 is the viewModel bit 0x8 plus the full-rebind bit 0x10. For example, a change only
        // to childrenAges sets 0x4, and 0x4 & 0x18 is 0, so the steppers and listeners are left as
        // they are.
        boolean viewModelChanged = (dirtyFlags & 0x18L) != 0;
        LiveData<Boolean> childAgesTitleVisibleData = null;
        Boolean childAgesTitleVisible = null;
        LiveData<Boolean> childrenAgesListVisibleData = null;
        Boolean childrenAgesListVisible = null;
        LiveData<List<ChildAgeViewModel>> childrenAgesData = null;
        List<ChildAgeViewModel> childrenAges = null;

        if (viewModel != null) {
            childAgesTitleVisibleData = viewModel.getChildAgesTitleVisible();
        }
        // Registration runs on every pass. With a new model, the old LiveData is swapped for the
        // new one. With no model, passing null releases the old one.
        updateLiveDataRegistration(0, childAgesTitleVisibleData);
        if (childAgesTitleVisibleData != null) {
            childAgesTitleVisible = childAgesTitleVisibleData.getValue();
        }
        if (viewModel != null) {
            childrenAgesListVisibleData = viewModel.getChildrenAgesListVisible();
        }
        updateLiveDataRegistration(1, childrenAgesListVisibleData);
        if (childrenAgesListVisibleData != null) {
            childrenAgesListVisible = childrenAgesListVisibleData.getValue();
        }
        if (viewModel != null) {
            childrenAgesData = viewModel.getChildrenAgesAdapterItems();
        }
        updateLiveDataRegistration(2, childrenAgesData);
        if (childrenAgesData != null) {
            childrenAges = childrenAgesData.getValue();
        }

        // These three bindings run on every pass, whatever bits are set, using the values just
        // read. With no model, each value is null.
        ViewVisibilityUtils.setViewVisible(this.childAgesTitle, childAgesTitleVisible);
        ViewVisibilityUtils.setViewVisible(this.childrenAgesList, childrenAgesListVisible);
        RecyclerViewBindings.bindAdapterItems(this.childrenAgesList, childrenAges, null, null, null);
        if (viewModelChanged) {
            this.adultsView.setViewModel(viewModel != null ? viewModel.getAdultsViewModel() : null);
            this.childrenView.setViewModel(viewModel != null ? viewModel.getChildrenViewModel() : null);
            this.cancelButton.setOnClickListener(viewModel != null ? viewModel.getOnCancelButtonClicked() : null);
            this.done.setOnClickListener(viewModel != null ? viewModel.getOnDoneButtonClicked() : null);
        }
        // Runs the included bindings' pending work now, so the stepper view models set above take
        // effect in the same pass.
        executeBindingsOn(adultsView);
        executeBindingsOn(childrenView);
    }
}
