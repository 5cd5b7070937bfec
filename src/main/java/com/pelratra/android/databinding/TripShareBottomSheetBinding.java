/*
 * Binds the trip sharing bottom sheet to two view models: a TripShareViewModel for the e-mail
 * field, access dropdown, suggestions list and invite button, and a TripShareViewModel2 for the
 * loading spinner and cancel button. The setters and LiveData change callbacks each set a bit in
 * mDirtyFlags and request a rebind. executeBindings reads only the values whose bits are set,
 * re-registers the LiveData it observes, and writes them to the views. Two inverse listeners carry
 * user edits of the e-mail text and dropdown selection back into the view model's MutableLiveData,
 * making those two bindings two-way.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter;
import com.pelratra.android.core.ui.tooling.widget.spinner.SpinnerBindingAdapters;
import com.pelratra.android.trips.share.viewmodels.TravelerSuggestionViewModel;

import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TripShareBottomSheetBinding extends ShareAccessBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.bottomSheetScrollContainer, 10);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.bottomSheetContent, 11);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.dialogTitle, 12);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.addTravellerLabel, 13);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.travellersEmailAddressesFlow, 14);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.travelersSuggestionLabel, 15);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.travelersSuggestionHeaderDivider, 16);
    }

    /**
     * Bits 0x1 to 0x10 mark changes in the five observed LiveData fields, in local field order 0
     * to 4. Bit 0x20 marks a new shared view model, 0x40 a new view model, and 0x80 a full
     * refresh.
     */
    private long mDirtyFlags = -1L;
    /**
     * Called when the e-mail field's text changes. It copies the current text into
     * viewModel.invitationEmailText, and does nothing if either the view model or that LiveData is
     * null.
     */
    private InverseBindingListener travellerEmailEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.invitationEmailText
            java.lang.String viewInputText = TextViewBindingAdapter.getTextString(travellerEmailEditText);
            // viewModel
            com.pelratra.android.trips.share.viewmodels.TripShareViewModel viewModel = mViewModel;
            // viewModel.invitationEmailText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInvitationEmailText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.invitationEmailText != null
            boolean viewModelInvitationEmailTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInvitationEmailText = viewModel.getInvitationEmailText();

                viewModelInvitationEmailTextJavaLangObjectNull = (viewModelInvitationEmailText) != (null);
                if (viewModelInvitationEmailTextJavaLangObjectNull) {




                    // Setting the LiveData fires its observer, which sets dirty bit 0x1 and
                    // schedules a rebind that writes the same text back into the field.
                    viewModelInvitationEmailText.setValue(((java.lang.String) (viewInputText)));
                }
            }
        }
    };
    /**
     * Called when the dropdown's selection changes. It stores the selected position in
     * viewModel.tripShareAccessSelectedPosition, skipping the write when the view model or the
     * LiveData is null.
     */
    private InverseBindingListener tripAccessControlDropdownandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tripShareAccessSelectedPosition
            int tripShareAccessControlDropdownViewInputSelectedItemPosition = tripAccessControlDropdown.getSelectedItemPosition();
            // viewModel
            com.pelratra.android.trips.share.viewmodels.TripShareViewModel viewModel = mViewModel;
            // viewModel.tripShareAccessSelectedPosition
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTripShareAccessSelectedPosition = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tripShareAccessSelectedPosition != null
            boolean viewModelTripShareAccessSelectedPositionJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTripShareAccessSelectedPosition = viewModel.getTripShareAccessSelectedPosition();

                viewModelTripShareAccessSelectedPositionJavaLangObjectNull = (viewModelTripShareAccessSelectedPosition) != (null);
                if (viewModelTripShareAccessSelectedPositionJavaLangObjectNull) {




                    // This write flows back through onFieldChange as dirty bit 0x8, which
                    // re-applies the same position to the dropdown on the next rebind.
                    viewModelTripShareAccessSelectedPosition.setValue(tripShareAccessControlDropdownViewInputSelectedItemPosition);
                }
            }
        }
    };

    public TripShareBottomSheetBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 17 slots in all: tagged views take indices 0 to 9 and the id-mapped views from
        // sViewsWithIds take 10 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private TripShareBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields. It matches the LiveData registration
        // indices 0 to 4 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageButton) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.ScrollView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (android.widget.Button) bindings[8]
                , (android.widget.ProgressBar) bindings[9]
                , (androidx.constraintlayout.widget.Group) bindings[7]
                , (android.view.View) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.EditText) bindings[4]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[14]
                , (android.widget.Spinner) bindings[3]
        );
        // Only the views with binding expressions, plus the root container, get their data binding
        // tags cleared. The id-only views were never tagged.
        this.backButton.setTag(null);
        this.bottomSheetContainer.setTag(null);
        this.cancelButton.setTag(null);
        this.clearTravelersSuggestionsButton.setTag(null);
        this.inviteButton.setTag(null);
        this.progressBar.setTag(null);
        this.travelersSuggestionGroup.setTag(null);
        this.travelersSuggestionList.setTag(null);
        this.travellerEmailEditText.setTag(null);
        this.tripAccessControlDropdown.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x80 bit is set, but every mask tested in executeBindings includes 0x80, so
            // a full refresh re-reads everything. It also attaches the inverse listeners, which no
            // other bit does.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 46 is the shared view model and 56 is the view model. Any other id is
        // rejected with false.
        if (46 == variableId) {
            setSharedViewModel((com.pelratra.android.trips.share.viewmodels.TripShareViewModel2) variable);
        } else if (56 == variableId) {
            setViewModel((com.pelratra.android.trips.share.viewmodels.TripShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSharedViewModel(@Nullable com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 SharedViewModel) {

        this.mSharedViewModel = SharedViewModel;
        synchronized (this) {
            // Bit 0x20 selects only the loading visibility and the cancel button work, through
            // masks 0xa2 and 0xa0.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.trips.share.viewmodels.TripShareViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 appears in every view-model mask (0xc0, 0xc1, 0xc4, 0xc8, 0xd0), so
            // replacing the view model refreshes all of its bindings.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 is the e-mail text, 1
        // loading visibility, 2 suggestions visibility, 3 selected position and 4 the
        // invite-enabled flag. Each handler maps its index to the matching dirty bit 0x1 to 0x10.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInvitationEmailText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSharedViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelRecentTravelersSuggestionsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelTripShareAccessSelectedPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeViewModelInviteButtonEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelInvitationEmailText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInvitationEmailText, int fieldId) {
        // Each handler only reacts to fieldId 0, the id LiveData changes arrive with. Returning
        // true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSharedViewModelLoadingVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SharedViewModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRecentTravelersSuggestionsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRecentTravelersSuggestionsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTripShareAccessSelectedPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTripShareAccessSelectedPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInviteButtonEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelInviteButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInvitationEmailTextGetValue = null;
        int tripShareAccessControlDropdownIdxViewModelTripShareAccessSelectedPositionGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTripShareAccessSelectedPosition = null;
        com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 sharedViewModel = mSharedViewModel;
        java.util.List<java.lang.String> viewModelTripShareAccessOptions = null;
        DefaultMutableAnyAdapter<TravelerSuggestionViewModel> viewModelRecentTravelersSuggestionAdapter = null;
        java.lang.Boolean viewModelRecentTravelersSuggestionsVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRecentTravelersSuggestionsVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> sharedViewModelLoadingVisible = null;
        android.view.View.OnClickListener viewModelOnClearRecentTravelersButtonClicked = null;
        android.view.View.OnClickListener viewModelOnNavigateUpButtonClicked = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelInviteButtonEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInvitationEmailText = null;
        android.view.View.OnClickListener sharedViewModelOnCancelButtonClicked = null;
        android.view.View.OnKeyListener viewModelOnEmailTextKeyListener = null;
        com.pelratra.android.trips.share.viewmodels.TripShareViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelInviteButtonEnabledGetValue = null;
        android.widget.TextView.OnEditorActionListener viewModelOnEmailTextEditorActionListener = null;
        java.lang.Boolean sharedViewModelLoadingVisibleGetValue = null;
        android.view.View.OnClickListener viewModelOnInviteButtonClicked = null;
        java.lang.Integer viewModelTripShareAccessSelectedPositionGetValue = null;
        boolean viewModelInviteButtonEnabledGetValueBoolean = false;

        // 0xa2 is full refresh, shared view model replaced, or loadingVisible changed.
        if ((dirtyFlags & 0xa2L) != 0) {
            if (sharedViewModel != null) {
                // read sharedViewModel.loadingVisible
                sharedViewModelLoadingVisible = sharedViewModel.getLoadingVisible();
            }
            // Registering under index 1 observes the current loadingVisible LiveData and drops any
            // earlier one. When the shared view model is null, the registration is cleared.
            updateLiveDataRegistration(1, sharedViewModelLoadingVisible);


            if (sharedViewModelLoadingVisible != null) {
                // read sharedViewModel.loadingVisible.getValue()
                sharedViewModelLoadingVisibleGetValue = sharedViewModelLoadingVisible.getValue();
            }
            // The cancel listener is only re-read when the shared view model itself changed (0x20)
            // or on full refresh (0x80), not on a loadingVisible change alone.
            if ((dirtyFlags & 0xa0L) != 0) {
                if (sharedViewModel != null) {
                    // read sharedViewModel.onCancelButtonClicked
                    sharedViewModelOnCancelButtonClicked = sharedViewModel.getOnCancelButtonClicked();
                }
            }
        }
        // 0xdd combines full refresh, view model replaced and the four view-model LiveData bits
        // (0x1, 0x4, 0x8, 0x10). It excludes 0x2 and 0x20, which belong to the shared view model.
        if ((dirtyFlags & 0xddL) != 0) {
            // Listeners, options and the adapter are plain properties, not LiveData, so only a new
            // view model or a full refresh (0xc0) re-reads them.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tripShareAccessOptions
                    viewModelTripShareAccessOptions = viewModel.getTripShareAccessOptions();
                    // read viewModel.onEmailTextKeyListener
                    viewModelOnEmailTextKeyListener = viewModel.getOnEmailTextKeyListener();
                    // read viewModel.onNavigateUpButtonClicked
                    viewModelOnNavigateUpButtonClicked = viewModel.getOnNavigateUpButtonClicked();
                    // read viewModel.onInviteButtonClicked
                    viewModelOnInviteButtonClicked = viewModel.getOnInviteButtonClicked();
                    // read viewModel.onClearRecentTravelersButtonClicked
                    viewModelOnClearRecentTravelersButtonClicked = viewModel.getOnClearRecentTravelersButtonClicked();
                    // read viewModel.onEmailTextEditorActionListener
                    viewModelOnEmailTextEditorActionListener = viewModel.getOnEmailTextEditorActionListener();
                    // read viewModel.recentTravelersSuggestionAdapter
                    viewModelRecentTravelersSuggestionAdapter = viewModel.getRecentTravelersSuggestionAdapter();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.invitationEmailText
                    viewModelInvitationEmailText = viewModel.getInvitationEmailText();
                }
                updateLiveDataRegistration(0, viewModelInvitationEmailText);


                if (viewModelInvitationEmailText != null) {
                    // read viewModel.invitationEmailText.getValue()
                    viewModelInvitationEmailTextGetValue = viewModelInvitationEmailText.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.recentTravelersSuggestionsVisible
                    viewModelRecentTravelersSuggestionsVisible = viewModel.getRecentTravelersSuggestionsVisible();
                }
                updateLiveDataRegistration(2, viewModelRecentTravelersSuggestionsVisible);


                if (viewModelRecentTravelersSuggestionsVisible != null) {
                    // read viewModel.recentTravelersSuggestionsVisible.getValue()
                    viewModelRecentTravelersSuggestionsVisibleGetValue = viewModelRecentTravelersSuggestionsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tripShareAccessSelectedPosition
                    viewModelTripShareAccessSelectedPosition = viewModel.getTripShareAccessSelectedPosition();
                }
                updateLiveDataRegistration(3, viewModelTripShareAccessSelectedPosition);


                if (viewModelTripShareAccessSelectedPosition != null) {
                    // read viewModel.tripShareAccessSelectedPosition.getValue()
                    viewModelTripShareAccessSelectedPositionGetValue = viewModelTripShareAccessSelectedPosition.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tripShareAccessSelectedPosition.getValue())
                tripShareAccessControlDropdownIdxViewModelTripShareAccessSelectedPositionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTripShareAccessSelectedPositionGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.inviteButtonEnabled
                    viewModelInviteButtonEnabled = viewModel.getInviteButtonEnabled();
                }
                updateLiveDataRegistration(4, viewModelInviteButtonEnabled);


                if (viewModelInviteButtonEnabled != null) {
                    // read viewModel.inviteButtonEnabled.getValue()
                    viewModelInviteButtonEnabledGetValue = viewModelInviteButtonEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inviteButtonEnabled.getValue())
                viewModelInviteButtonEnabledGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInviteButtonEnabledGetValue);
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.backButton.setOnClickListener(viewModelOnNavigateUpButtonClicked);
            this.clearTravelersSuggestionsButton.setOnClickListener(viewModelOnClearRecentTravelersButtonClicked);
            this.inviteButton.setOnClickListener(viewModelOnInviteButtonClicked);
            this.travelersSuggestionList.setAdapter(viewModelRecentTravelersSuggestionAdapter);
            this.travellerEmailEditText.setOnKeyListener(viewModelOnEmailTextKeyListener);
            this.travellerEmailEditText.setOnEditorActionListener(viewModelOnEmailTextEditorActionListener);
            // The options are applied here, before the selected position at the end of the method.
            // Within one pass, the position therefore indexes the newly set list.
            SpinnerBindingAdapters.setSpinnerStringItems(this.tripAccessControlDropdown, viewModelTripShareAccessOptions);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.cancelButton.setOnClickListener(sharedViewModelOnCancelButtonClicked);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.inviteButton.setEnabled(viewModelInviteButtonEnabledGetValueBoolean);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The Boolean is passed unboxed-as-is, so a null loadingVisible value reaches
            // setViewVisible as null.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.progressBar, sharedViewModelLoadingVisibleGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.travelersSuggestionGroup, viewModelRecentTravelersSuggestionsVisibleGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.travellerEmailEditText, viewModelInvitationEmailTextGetValue);
        }
        // Only the full-refresh bit attaches the text watcher and item-selected listener. These
        // two hooks feed the inverse listeners above.
        if ((dirtyFlags & 0x80L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.travellerEmailEditText, null, null, null, travellerEmailEditTextandroidTextAttrChanged);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.tripAccessControlDropdown, null, null, tripAccessControlDropdownandroidSelectedItemPositionAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Runs on 0xc8, meaning a position change, a new view model or a full refresh. An 0x8
            // change from the dropdown's own inverse listener re-applies the position the user
            // just picked.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.tripAccessControlDropdown, tripShareAccessControlDropdownIdxViewModelTripShareAccessSelectedPositionGetValue);
        }
    }

}
