/*
 * Binds a bottom sheet for baggage and payment fees to a FeeOptionsViewModel: it fills the counts,
 * titles, enabled states and visibility of its views from the model's LiveData, and hooks the
 * model's click listeners and item decorations to the views. Each of the fourteen observed
 * LiveData values owns one bit (0–13) of mDirtyFlags, bit 14 marks a new view model and bit 15 a
 * full refresh. setViewModel and the onChange handlers only set bits under the object lock and ask
 * for a rebind. executeBindings later takes and clears the bits and refreshes only the views whose
 * mask matches. The bits are the only state shared between the writers and the binding pass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BaggageFeesSheetBindingImpl extends BaggageFeeCalculatorBottomSheetBinding {

    /**
     * Null means this layout has no included child layouts, so mapBindings creates no nested
     * bindings and hasPendingBindings only needs to look at this object's own dirty bits.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Maps view ids to fixed slots 18–28 of the bindings array, so mapBindings can place views
     * that carry an id but no bound expression; the slot numbers must match the indices read in
     * the private constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.bottomSheetExpandIcon, 18);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.scrollView, 19);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.baggageFeesContainer, 20);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.carryOnBagsIcon, 21);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.carryOnBagsLabel, 22);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.checkedBagsIcon, 23);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.seatSelectionIcon, 24);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.seatSelectionLabel, 25);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.paymentFeesTitle, 26);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.paymentFeesDescription, 27);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.buttonsContainer, 28);
    }
    /**
     * Root ConstraintLayout from slot 0; it only has its tag cleared and gets no bound value.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * View from slot 11, shown and hidden together with seatSelectionLayout from the same
     * seatSelectionVisible value.
     */
    private final android.view.View mboundView11;

    /**
     * Public entry point: mapBindings walks the root view and returns an array of 29 slots
     * (indices 0–28), which the private constructor then casts into typed fields.
     */
    public BaggageFeesSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast below must match the view class at that slot; a layout change that moves or
     * retypes a view makes the cast fail with ClassCastException here.
     */
    private BaggageFeesSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed to the base class is the number of observable local fields, matching
        // localFieldId 0–13 in onFieldChange and the registration indices used in executeBindings.
        super(bindingComponent, root, 14
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.view.View) bindings[18]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // Clears the tags on the 18 views that receive bound values so leftover layout tags are
        // not mistaken for app data later.
        this.applyButton.setTag(null);
        this.talraLioContainer.setTag(null);
        this.carryOnBagsCount.setTag(null);
        this.carryOnBagsDecrement.setTag(null);
        this.carryOnBagsIncrement.setTag(null);
        this.carryOnBagsLayout.setTag(null);
        this.checkedBagsCount.setTag(null);
        this.checkedBagsDecrement.setTag(null);
        this.checkedBagsIncrement.setTag(null);
        this.checkedBagsLayout.setTag(null);
        this.close.setTag(null);
        this.feeAssistantTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.paymentFeesContainer.setTag(null);
        this.paymentFeesList.setTag(null);
        this.seatSelectionCheckBox.setTag(null);
        this.seatSelectionLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings pass fills every view even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any single bits already pending are dropped, which
                // loses nothing because bit 15 (0x8000) is part of every mask tested in
                // executeBindings.
                mDirtyFlags = 0x8000L;
        }
        // Only schedules the pass; the views change later when executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 56 is the binding id of the viewModel variable
        if (56 == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under this
            // id.
            setViewModel((com.pelratra.android.elvavo.results.list.flight.FeeOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.elvavo.results.list.flight.FeeOptionsViewModel ViewModel) {
        // The field is written outside the lock; the binding pass reads it once into a local, so
        // one pass never mixes two models.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 14 (0x4000) is contained in every mask in executeBindings, so a new model
            // refreshes all views and moves all fourteen LiveData registrations to the new model's
            // objects.
            mDirtyFlags |= 0x4000L;
        }
        // Tells observers of this binding that the viewModel variable changed.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked casts hold because executeBindings registers exactly these
                // LiveData types under these slot numbers; registering a different type under a
                // slot would make the cast fail here.
                return onChangeViewModelCheckedBagsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSeatSelectionVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTalraLioMeasurementVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCheckedBagsIncrementEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCarryOnBagsDecrementEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelBaggageFeesHorizontalFilterTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCarryOnBagsIncrementEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelSeatSelectionSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelCheckedBagsCountText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCarryOnBagsCountText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelPaymentFeesVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelCheckedBagsDecrementEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelCarryOnBagsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelPaymentFeeItems((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is triggered.
        return false;
    }
    // field id 0 means the whole observed value changed
    private boolean onChangeViewModelCheckedBagsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCheckedBagsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2; mask 0xc002 then refreshes both the seat selection row and mboundView11.
     */
    private boolean onChangeViewModelSeatSelectionVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSeatSelectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4). This bit drives the visibility of talraLioContainer.
     */
    private boolean onChangeViewModelTalraLioMeasurementVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTalraLioMeasurementVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, which only updates the enabled state of checkedBagsIncrement.
     */
    private boolean onChangeViewModelCheckedBagsIncrementEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCheckedBagsIncrementEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarryOnBagsDecrementEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCarryOnBagsDecrementEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, which refreshes only the text of feeAssistantTitle.
     */
    private boolean onChangeViewModelBaggageFeesHorizontalFilterTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelBaggageFeesHorizontalFilterTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarryOnBagsIncrementEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCarryOnBagsIncrementEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80, which only updates the checked state of seatSelectionCheckBox.
     */
    private boolean onChangeViewModelSeatSelectionSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSeatSelectionSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckedBagsCountText(androidx.lifecycle.LiveData<java.lang.String> ViewModelCheckedBagsCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: the carry-on count text emits, case 9 sets 0x200, and the next pass passes only the
     * 0xc200 checks, so just carryOnBagsCount gets new text.
     */
    private boolean onChangeViewModelCarryOnBagsCountText(androidx.lifecycle.LiveData<java.lang.String> ViewModelCarryOnBagsCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentFeesVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPaymentFeesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckedBagsDecrementEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCheckedBagsDecrementEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets 0x1000, matched by mask 0xd000 (0xc000 plus 0x1000).
     */
    private boolean onChangeViewModelCarryOnBagsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCarryOnBagsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets 0x2000, matched by mask 0xe000 (0xc000 plus 0x2000), which rebinds the payment
     * fee list items.
     */
    private boolean onChangeViewModelPaymentFeeItems(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> ViewModelPaymentFeeItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false and is only filled when its mask matches; each write
        // below tests the same mask as its read, so a default value is never written to a view.
        // Changing a mask on one side requires the same change on the other.
        java.lang.String viewModelCarryOnBagsCountTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSeatSelectionSelected = null;
        java.lang.Boolean viewModelCarryOnBagsVisibleGetValue = null;
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> viewModelPaymentFeeItemsGetValue = null;
        java.lang.Boolean viewModelCheckedBagsDecrementEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCheckedBagsDecrementEnabled = null;
        java.lang.Boolean viewModelCarryOnBagsIncrementEnabledGetValue = null;
        java.lang.Boolean viewModelCarryOnBagsDecrementEnabledGetValue = null;
        java.lang.Boolean viewModelCheckedBagsVisibleGetValue = null;
        android.view.View.OnClickListener viewModelCheckedBagsDecrementListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTalraLioMeasurementVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCheckedBagsIncrementEnabled = null;
        android.view.View.OnClickListener viewModelTalraLioMeasurementListener = null;
        android.view.View.OnClickListener viewModelCarryOnBagsIncrementListener = null;
        // Read once so the whole pass uses the same model even if setViewModel runs in the
        // meantime.
        com.pelratra.android.elvavo.results.list.flight.FeeOptionsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelCheckedBagsIncrementEnabledGetValue = null;
        java.lang.Boolean viewModelSeatSelectionSelectedGetValue = null;
        java.lang.String viewModelCheckedBagsCountTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCheckedBagsVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCarryOnBagsCountText = null;
        android.view.View.OnClickListener viewModelSeatSelectionClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSeatSelectionVisible = null;
        java.lang.Boolean viewModelPaymentFeesVisibleGetValue1 = null;
        android.view.View.OnClickListener viewModelCarryOnBagsClickListener = null;
        android.view.View.OnClickListener viewModelCloseButtonListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPaymentFeesVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCarryOnBagsVisible = null;
        boolean viewModelCheckedBagsIncrementEnabledGetValue1 = false;
        boolean viewModelSeatSelectionSelectedGetValue1 = false;
        java.lang.String viewModelBaggageFeesHorizontalFilterTitleGetValue = null;
        java.lang.Boolean viewModelSeatSelectionVisibleGetValue = null;
        android.view.View.OnClickListener viewModelApplyListener = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCheckedBagsCountText = null;
        android.view.View.OnClickListener viewModelCheckedBagsIncrementListener = null;
        android.view.View.OnClickListener viewModelCarryOnBagsDecrementListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCarryOnBagsIncrementEnabled = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBaggageFeesHorizontalFilterTitle = null;
        java.lang.Boolean viewModelTalraLioMeasurementVisibleGetValue = null;
        boolean viewModelCheckedBagsDecrementEnabledGetValue1 = false;
        boolean viewModelCarryOnBagsDecrementEnabledGetValue1 = false;
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2> viewModelItemDecorations = null;
        boolean viewModelCarryOnBagsIncrementEnabledGetValue1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCarryOnBagsDecrementEnabled = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> viewModelPaymentFeeItems = null;

        // 0xffff covers all sixteen defined bits, so the read section is skipped entirely when
        // nothing is dirty.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Example: with only bit 0 set, dirtyFlags & 0xc001 is 0x1, so this block runs; bit 14
            // or 15 alone would also run it.
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.checkedBagsVisible
                        viewModelCheckedBagsVisible = viewModel.getCheckedBagsVisible();
                    }
                    // Always called, even when the model is null: the slot then points at the
                    // current LiveData, or at nothing, so updates from a replaced model's LiveData
                    // stop reaching this binding.
                    updateLiveDataRegistration(0, viewModelCheckedBagsVisible);


                    // A null LiveData leaves the value null, which the visibility update below
                    // receives as is.
                    if (viewModelCheckedBagsVisible != null) {
                        // read ViewModel.checkedBagsVisible.getValue()
                        viewModelCheckedBagsVisibleGetValue = viewModelCheckedBagsVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.seatSelectionVisible
                        viewModelSeatSelectionVisible = viewModel.getSeatSelectionVisible();
                    }
                    updateLiveDataRegistration(1, viewModelSeatSelectionVisible);


                    if (viewModelSeatSelectionVisible != null) {
                        // read ViewModel.seatSelectionVisible.getValue()
                        viewModelSeatSelectionVisibleGetValue = viewModelSeatSelectionVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc004L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.talraLioMeasurementVisible
                        viewModelTalraLioMeasurementVisible = viewModel.getTalraLioMeasurementVisible();
                    }
                    updateLiveDataRegistration(2, viewModelTalraLioMeasurementVisible);


                    if (viewModelTalraLioMeasurementVisible != null) {
                        // read ViewModel.talraLioMeasurementVisible.getValue()
                        viewModelTalraLioMeasurementVisibleGetValue = viewModelTalraLioMeasurementVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc008L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.checkedBagsIncrementEnabled
                        viewModelCheckedBagsIncrementEnabled = viewModel.getCheckedBagsIncrementEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelCheckedBagsIncrementEnabled);


                    // A missing LiveData or an unset value leaves a null Boolean here.
                    if (viewModelCheckedBagsIncrementEnabled != null) {
                        // read ViewModel.checkedBagsIncrementEnabled.getValue()
                        viewModelCheckedBagsIncrementEnabledGetValue = viewModelCheckedBagsIncrementEnabled.getValue();
                    }


                    // read safeUnbox(ViewModel.checkedBagsIncrementEnabled.getValue())
                    viewModelCheckedBagsIncrementEnabledGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedBagsIncrementEnabledGetValue);
            }
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.carryOnBagsDecrementEnabled
                        viewModelCarryOnBagsDecrementEnabled = viewModel.getCarryOnBagsDecrementEnabled();
                    }
                    updateLiveDataRegistration(4, viewModelCarryOnBagsDecrementEnabled);


                    if (viewModelCarryOnBagsDecrementEnabled != null) {
                        // read ViewModel.carryOnBagsDecrementEnabled.getValue()
                        viewModelCarryOnBagsDecrementEnabledGetValue = viewModelCarryOnBagsDecrementEnabled.getValue();
                    }


                    // read safeUnbox(ViewModel.carryOnBagsDecrementEnabled.getValue())
                    viewModelCarryOnBagsDecrementEnabledGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCarryOnBagsDecrementEnabledGetValue);
            }
            // Listeners and item decorations are plain getters, not LiveData, so they are only
            // read again when the model is replaced or everything is invalidated; changing them
            // inside the model alone does not reach the views.
            if ((dirtyFlags & 0xc000L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.carryOnBagsIncrementListener
                        viewModelCarryOnBagsIncrementListener = viewModel.getCarryOnBagsIncrementListener();
                        // read ViewModel.checkedBagsDecrementListener
                        viewModelCheckedBagsDecrementListener = viewModel.getCheckedBagsDecrementListener();
                        // read ViewModel.seatSelectionClickListener
                        viewModelSeatSelectionClickListener = viewModel.getSeatSelectionClickListener();
                        // read ViewModel.talraLioMeasurementListener
                        viewModelTalraLioMeasurementListener = viewModel.getTalraLioMeasurementListener();
                        // read ViewModel.closeButtonListener
                        viewModelCloseButtonListener = viewModel.getCloseButtonListener();
                        // read ViewModel.applyListener
                        viewModelApplyListener = viewModel.getApplyListener();
                        // read ViewModel.itemDecorations
                        viewModelItemDecorations = viewModel.getItemDecorations();
                        // read ViewModel.carryOnBagsDecrementListener
                        viewModelCarryOnBagsDecrementListener = viewModel.getCarryOnBagsDecrementListener();
                        // read ViewModel.carryOnBagsClickListener
                        viewModelCarryOnBagsClickListener = viewModel.getCarryOnBagsClickListener();
                        // read ViewModel.checkedBagsIncrementListener
                        viewModelCheckedBagsIncrementListener = viewModel.getCheckedBagsIncrementListener();
                    }
            }
            if ((dirtyFlags & 0xc020L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.baggageFeesHorizontalFilterTitle
                        viewModelBaggageFeesHorizontalFilterTitle = viewModel.getBaggageFeesHorizontalFilterTitle();
                    }
                    // Slot 5 holds a String LiveData; onFieldChange casts slot 5 back to the same
                    // type.
                    updateLiveDataRegistration(5, viewModelBaggageFeesHorizontalFilterTitle);


                    if (viewModelBaggageFeesHorizontalFilterTitle != null) {
                        // read ViewModel.baggageFeesHorizontalFilterTitle.getValue()
                        viewModelBaggageFeesHorizontalFilterTitleGetValue = viewModelBaggageFeesHorizontalFilterTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc040L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.carryOnBagsIncrementEnabled
                        viewModelCarryOnBagsIncrementEnabled = viewModel.getCarryOnBagsIncrementEnabled();
                    }
                    // Registered in slot 6, which is why onFieldChange routes case 6 to the
                    // carry-on increment handler.
                    updateLiveDataRegistration(6, viewModelCarryOnBagsIncrementEnabled);


                    if (viewModelCarryOnBagsIncrementEnabled != null) {
                        // read ViewModel.carryOnBagsIncrementEnabled.getValue()
                        viewModelCarryOnBagsIncrementEnabledGetValue = viewModelCarryOnBagsIncrementEnabled.getValue();
                    }


                    // read safeUnbox(ViewModel.carryOnBagsIncrementEnabled.getValue())
                    viewModelCarryOnBagsIncrementEnabledGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCarryOnBagsIncrementEnabledGetValue);
            }
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.seatSelectionSelected
                        viewModelSeatSelectionSelected = viewModel.getSeatSelectionSelected();
                    }
                    updateLiveDataRegistration(7, viewModelSeatSelectionSelected);


                    if (viewModelSeatSelectionSelected != null) {
                        // read ViewModel.seatSelectionSelected.getValue()
                        viewModelSeatSelectionSelectedGetValue = viewModelSeatSelectionSelected.getValue();
                    }


                    // read safeUnbox(ViewModel.seatSelectionSelected.getValue())
                    viewModelSeatSelectionSelectedGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSeatSelectionSelectedGetValue);
            }
            if ((dirtyFlags & 0xc100L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.checkedBagsCountText
                        viewModelCheckedBagsCountText = viewModel.getCheckedBagsCountText();
                    }
                    updateLiveDataRegistration(8, viewModelCheckedBagsCountText);


                    if (viewModelCheckedBagsCountText != null) {
                        // read ViewModel.checkedBagsCountText.getValue()
                        viewModelCheckedBagsCountTextGetValue = viewModelCheckedBagsCountText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc200L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.carryOnBagsCountText
                        viewModelCarryOnBagsCountText = viewModel.getCarryOnBagsCountText();
                    }
                    updateLiveDataRegistration(9, viewModelCarryOnBagsCountText);


                    if (viewModelCarryOnBagsCountText != null) {
                        // read ViewModel.carryOnBagsCountText.getValue()
                        viewModelCarryOnBagsCountTextGetValue = viewModelCarryOnBagsCountText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc400L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.paymentFeesVisible
                        viewModelPaymentFeesVisible = viewModel.getPaymentFeesVisible();
                    }
                    updateLiveDataRegistration(10, viewModelPaymentFeesVisible);


                    // The value is read into a variable with a numeric suffix, used only by the
                    // paymentFeesContainer visibility update below.
                    if (viewModelPaymentFeesVisible != null) {
                        // read ViewModel.paymentFeesVisible.getValue()
                        viewModelPaymentFeesVisibleGetValue1 = viewModelPaymentFeesVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc800L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.checkedBagsDecrementEnabled
                        viewModelCheckedBagsDecrementEnabled = viewModel.getCheckedBagsDecrementEnabled();
                    }
                    updateLiveDataRegistration(11, viewModelCheckedBagsDecrementEnabled);


                    if (viewModelCheckedBagsDecrementEnabled != null) {
                        // read ViewModel.checkedBagsDecrementEnabled.getValue()
                        viewModelCheckedBagsDecrementEnabledGetValue = viewModelCheckedBagsDecrementEnabled.getValue();
                    }


                    // read safeUnbox(ViewModel.checkedBagsDecrementEnabled.getValue())
                    viewModelCheckedBagsDecrementEnabledGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedBagsDecrementEnabledGetValue);
            }
            // 0xd000 is 0xc000 plus bit 12; the carry-on row visibility has its own bit beyond the
            // low byte masks.
            if ((dirtyFlags & 0xd000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.carryOnBagsVisible
                        viewModelCarryOnBagsVisible = viewModel.getCarryOnBagsVisible();
                    }
                    updateLiveDataRegistration(12, viewModelCarryOnBagsVisible);


                    if (viewModelCarryOnBagsVisible != null) {
                        // read ViewModel.carryOnBagsVisible.getValue()
                        viewModelCarryOnBagsVisibleGetValue = viewModelCarryOnBagsVisible.getValue();
                    }
            }
            // 0xe000 is 0xc000 plus bit 13, the list of payment fee items.
            if ((dirtyFlags & 0xe000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.paymentFeeItems
                        viewModelPaymentFeeItems = viewModel.getPaymentFeeItems();
                    }
                    // Slot 13 is the only LiveData holding a list; its value goes straight to the
                    // adapter binding below.
                    updateLiveDataRegistration(13, viewModelPaymentFeeItems);


                    if (viewModelPaymentFeeItems != null) {
                        // read ViewModel.paymentFeeItems.getValue()
                        viewModelPaymentFeeItemsGetValue = viewModelPaymentFeeItems.getValue();
                    }
            }
        }
        // Writes listeners and decorations only on a new model or a full refresh; with a null
        // model all of them receive null.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.applyButton.setOnClickListener(viewModelApplyListener);
            this.talraLioContainer.setOnClickListener(viewModelTalraLioMeasurementListener);
            this.carryOnBagsDecrement.setOnClickListener(viewModelCarryOnBagsDecrementListener);
            this.carryOnBagsIncrement.setOnClickListener(viewModelCarryOnBagsIncrementListener);
            this.carryOnBagsLayout.setOnClickListener(viewModelCarryOnBagsClickListener);
            this.checkedBagsDecrement.setOnClickListener(viewModelCheckedBagsDecrementListener);
            this.checkedBagsIncrement.setOnClickListener(viewModelCheckedBagsIncrementListener);
            this.close.setOnClickListener(viewModelCloseButtonListener);
            // Applies the model's decoration list to paymentFeesList only in this block, so
            // decorations follow the same refresh rule as the listeners.
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.paymentFeesList, viewModelItemDecorations);
            this.seatSelectionLayout.setOnClickListener(viewModelSeatSelectionClickListener);
        }
        // Uses the same 0xc004 mask as the read above so the visibility value written here is
        // always the one just read.
        if ((dirtyFlags & 0xc004L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.talraLioContainer, viewModelTalraLioMeasurementVisibleGetValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            TextViewBindingAdapter.setText(this.carryOnBagsCount, viewModelCarryOnBagsCountTextGetValue);
        }
        // Enabled states use the unboxed booleans, so null inputs always arrive as false.
        if ((dirtyFlags & 0xc010L) != 0) {

            this.carryOnBagsDecrement.setEnabled(viewModelCarryOnBagsDecrementEnabledGetValue1);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            this.carryOnBagsIncrement.setEnabled(viewModelCarryOnBagsIncrementEnabledGetValue1);
        }
        // Same 0xd000 mask as its read block, so the carry-on row only changes on bit 12, 14 or
        // 15.
        if ((dirtyFlags & 0xd000L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.carryOnBagsLayout, viewModelCarryOnBagsVisibleGetValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            TextViewBindingAdapter.setText(this.checkedBagsCount, viewModelCheckedBagsCountTextGetValue);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            this.checkedBagsDecrement.setEnabled(viewModelCheckedBagsDecrementEnabledGetValue1);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            this.checkedBagsIncrement.setEnabled(viewModelCheckedBagsIncrementEnabledGetValue1);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.checkedBagsLayout, viewModelCheckedBagsVisibleGetValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            TextViewBindingAdapter.setText(this.feeAssistantTitle, viewModelBaggageFeesHorizontalFilterTitleGetValue);
        }
        // Both views take the same value, so the seat selection row and mboundView11 always appear
        // and disappear together.
        if ((dirtyFlags & 0xc002L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView11, viewModelSeatSelectionVisibleGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.seatSelectionLayout, viewModelSeatSelectionVisibleGetValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.paymentFeesContainer, viewModelPaymentFeesVisibleGetValue1);
        }
        // Rebinds the fee list items whenever bit 13, 14 or 15 is set; the value may be null when
        // the model or its LiveData is missing.
        if ((dirtyFlags & 0xe000L) != 0) {

            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.paymentFeesList, viewModelPaymentFeeItemsGetValue, null, null, null);
        }
        // setChecked receives the unboxed value, so an unset seat selection shows unchecked.
        if ((dirtyFlags & 0xc080L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.seatSelectionCheckBox, viewModelSeatSelectionSelectedGetValue1);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x8000
     * before any pass runs; all access after construction goes through the object lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checkedBagsVisible
        flag 1 (0x2L): viewModel.seatSelectionVisible
        flag 2 (0x4L): viewModel.talraLioMeasurementVisible
        flag 3 (0x8L): viewModel.checkedBagsIncrementEnabled
        flag 4 (0x10L): viewModel.carryOnBagsDecrementEnabled
        flag 5 (0x20L): viewModel.baggageFeesHorizontalFilterTitle
        flag 6 (0x40L): viewModel.carryOnBagsIncrementEnabled
        flag 7 (0x80L): viewModel.seatSelectionSelected
        flag 8 (0x100L): viewModel.checkedBagsCountText
        flag 9 (0x200L): viewModel.carryOnBagsCountText
        flag 10 (0x400L): viewModel.paymentFeesVisible
        flag 11 (0x800L): viewModel.checkedBagsDecrementEnabled
        flag 12 (0x1000L): viewModel.carryOnBagsVisible
        flag 13 (0x2000L): viewModel.paymentFeeItems
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): invalidateAll
    flag mapping end*/
}
