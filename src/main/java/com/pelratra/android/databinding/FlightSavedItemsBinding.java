/*
 * Binds a SavedItemsFabViewModel to a layout with a root ConstraintLayout, a tooltip container
 * holding a message text, reset-filter and saved-item views, and an included saved-view layout
 * kept as a child binding. Four LiveData values (tooltip text, view visibility, tooltip
 * visibility, saved items visible) are observed in slots 0 to 3, and a change in one sets its own
 * dirty bit: 0x1, 0x2, 0x4 or 0x8. setViewModel sets 0x10 and invalidateAll sets 0x20.
 * executeBindings takes and clears these bits under the lock, rereads only the groups whose mask
 * matches, re-registers the LiveData it read, updates the views and then runs the child's pending
 * bindings.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FlightSavedItemsBinding extends FlightNavigationButtonsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots match the six views mapBindings collects; the included layout sits inside the
        // view at index 1, and its binding is stored at index 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            1, new String[] {"elvavo_results_phoenix_savedlayout_savedview"},
            new int[] {5}, new int[] { com.pelratra.android.AppResources.LayoutIds.elvavo_results_phoenix_savedlayout_savedview});
        // Null because every view this class touches is found by its binding tag rather than by id
        // alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.pelratra.android.databinding.SavedViewBinding mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public FlightSavedItemsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FlightSavedItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots handled in onFieldChange; bindings 3, 4 and 1
        // become the superclass's view fields.
        super(bindingComponent, root, 4
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view, now that the
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.pelratra.android.databinding.SavedViewBinding) bindings[5];
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.message.setTag(null);
        this.resetFilter.setTag(null);
        this.savedItem.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 instead of ORing is enough: every mask in executeBindings
                // includes 0x20, so every value is reread. The child binding is invalidated as
                // well.
                mDirtyFlags = 0x20L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings ends by
        // running it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 56 is the variable id this class treats as viewModel, the same id it passes to
        // notifyPropertyChanged; any other id returns false, so the caller knows the variable was
        // not taken.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.list.flight.SavedItemsFabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner, so any LiveData it observes follows the same
        // lifecycle as this binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.elvavo.results.list.flight.SavedItemsFabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every group mask includes 0x10, so a new view model rereads all four LiveData values
            // and both click listeners, and each observer moves to the new objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true result makes the
        // base class request a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTooltipText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelViewVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelToolTipVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelSavedItemsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0, meaning the whole value. Each of these handlers sets
     * its bit only in that case and reports any other fieldId as no change.
     */
    private boolean onChangeViewModelTooltipText(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelTooltipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolTipVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelToolTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSavedItemsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSavedItemsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading the bits and zeroing them in one locked step means a change made during the
        // binding pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelTooltipTextGet = null;
        com.pelratra.android.elvavo.results.list.flight.SavedItemsFabViewModel viewModel = mViewModel;
        int viewModelViewVisibilityBoundGet = 0;
        int viewModelToolTipVisibilityBoundGet = 0;
        android.view.View.OnClickListener viewModelResetFilterClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelToolTipVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSavedItemsVisible = null;
        boolean viewModelViewVisibilityBound = false;
        java.lang.Boolean viewModelSavedItemsVisibleGet = null;
        boolean viewModelToolTipVisibilityBound = false;
        android.view.View.OnClickListener viewModelSavedItemsClickListener = null;
        java.lang.Integer viewModelToolTipVisibilityGet = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelTooltipText = null;
        java.lang.Integer viewModelViewVisibilityGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelViewVisibility = null;

        // 0x3f covers all six bits. With none set, nothing is read, no view of this layout is
        // touched, and only the child binding runs.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a new tooltip text sets only 0x1. Then 0x1 & 0x31 is nonzero while 0x32,
            // 0x34, 0x30 and 0x38 all miss, so only the message text is updated.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tooltipText
                        viewModelTooltipText = viewModel.getTooltipText();
                    }
                    // Registering the current LiveData replaces the slot's previous observer; a
                    // null value, as with a null view model, just removes it.
                    updateLiveDataRegistration(0, viewModelTooltipText);


                    if (viewModelTooltipText != null) {
                        // read viewModel.tooltipText.get()
                        viewModelTooltipTextGet = viewModelTooltipText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewVisibility
                        viewModelViewVisibility = viewModel.getViewVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelViewVisibility);


                    // Reading stops at a null view model or LiveData and leaves the value null.
                    // The flag computed next is then true, and a fixed visibility is used instead
                    // of unboxing null.
                    if (viewModelViewVisibility != null) {
                        // read viewModel.viewVisibility.get()
                        viewModelViewVisibilityGet = viewModelViewVisibility.getValue();
                    }


                    // read viewModel.viewVisibility.get() == null
                    viewModelViewVisibilityBound = (viewModelViewVisibilityGet)==(null);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelViewVisibilityBound) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolTipVisibility
                        viewModelToolTipVisibility = viewModel.getToolTipVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelToolTipVisibility);


                    if (viewModelToolTipVisibility != null) {
                        // read viewModel.toolTipVisibility.get()
                        viewModelToolTipVisibilityGet = viewModelToolTipVisibility.getValue();
                    }


                    // read viewModel.toolTipVisibility.get() == null
                    viewModelToolTipVisibilityBound = (viewModelToolTipVisibilityGet)==(null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelToolTipVisibilityBound) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // The click listeners are read straight from the view model and are not observed, so
            // only 0x10 and 0x20 refresh them.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resetFilterClickListener
                        viewModelResetFilterClickListener = viewModel.getResetFilterClickListener();
                    }


                    if (viewModel != null) {
                        // read viewModel.savedItemsClickListener
                        viewModelSavedItemsClickListener = viewModel.getSavedItemsClickListener();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.savedItemsVisible
                        viewModelSavedItemsVisible = viewModel.getSavedItemsVisible();
                    }
                    updateLiveDataRegistration(3, viewModelSavedItemsVisible);


                    if (viewModelSavedItemsVisible != null) {
                        // read viewModel.savedItemsVisible.get()
                        viewModelSavedItemsVisibleGet = viewModelSavedItemsVisible.getValue();
                    }
            }
        }

        // Calling intValue on a null Integer would throw NullPointerException, so each ternary
        // checks its null flag first.
        if ((dirtyFlags & 0x34L) != 0) {
            // no tooltip visibility yet: keep the tooltip gone
            viewModelToolTipVisibilityBoundGet = ((viewModelToolTipVisibilityBound) ? (8) : (viewModelToolTipVisibilityGet.intValue()));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // no view visibility yet: keep the view visible
            viewModelViewVisibilityBoundGet = ((viewModelViewVisibilityBound) ? (0) : (viewModelViewVisibilityGet.intValue()));
        }

        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView0.setVisibility(viewModelViewVisibilityBoundGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The same saved-items listener goes on both the included root and savedItem, and the
            // included binding also receives this view model.
            this.mboundView1.getRoot().setOnClickListener(viewModelSavedItemsClickListener);
            this.mboundView1.setViewModel(viewModel);
            this.resetFilter.setOnClickListener(viewModelResetFilterClickListener);
            this.savedItem.setOnClickListener(viewModelSavedItemsClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView2.setVisibility(viewModelToolTipVisibilityBoundGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Text is set only in the 0x31 group, so a visibility change leaves the message as it
            // is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelTooltipTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.savedItem, viewModelSavedItemsVisibleGet);
        }
        // Runs the included binding's pending work now, after its view model was set above, so
        // both bindings finish in the same pass.
        executeBindingsOn(mboundView1);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x20 before
     * the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
