/*
 * Binds the flight horizontal filter bottom sheet and hands the same
 * FlightHorizontalFilterViewModel to an included buttons binding. The model supplies plain values:
 * padding and two click listeners. It also supplies four LiveData sources: divider visibility,
 * select-all visibility, select-all checked and title text. Each LiveData has its own observable
 * slot and dirty bit (1, 2, 4, 8), bit 16 marks a new model, and bit 32 marks a full invalidation.
 * executeBindings reads only the sources whose own bit, or bit 16 or 32, is set, so a single
 * LiveData change touches only its own view. The included binding is invalidated and rebound with
 * this one and gets the same lifecycle owner.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class HorizontalFilterBinding extends FlightsHorizontalFilterBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final TextView mboundView2;
    private final View mboundView5;
    private final FlightsHorizontalFilterButtonsBinding mboundView7;
    private long mDirtyFlags = -1L;

    static {
        // There are eleven slots; the buttons layout included inside slot 7, the CardView, is
        // stored in slot 8.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(7, new String[]{"flights_horizontal_filter_buttons"}, new int[]{8}, new int[]{AppResources.LayoutIds.flights_horizontal_filter_buttons});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views that have ids but no expressions go into slots 9 and 10.
        sparseIntArray.put(AppResources.ViewIds.bottomSheetExpandIcon, 9);
        sparseIntArray.put(AppResources.ViewIds.selectAllText, 10);
    }

    public HorizontalFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private HorizontalFilterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 4 gives one slot per observed LiveData, indices 0 to 3, which
        // is the order onFieldChange dispatches on.
        super(bindingComponent, view, 4, (View) bindings[9], (CardView) bindings[7], (FrameLayout) bindings[6], (CheckBox) bindings[4], (LinearLayout) bindings[3], (TextView) bindings[10], (TextView) bindings[1]);
        this.buttonsContainer.setTag((Object) null);
        this.horizontalFilterFragment.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        TextView textView = (TextView) bindings[2];
        this.mboundView2 = textView;
        textView.setTag((Object) null);
        View selectAllDivider = (View) bindings[5];
        this.mboundView5 = selectAllDivider;
        selectAllDivider.setTag((Object) null);
        FlightsHorizontalFilterButtonsBinding flightsHorizontalFilterButtonsBinding = (FlightsHorizontalFilterButtonsBinding) bindings[8];
        this.mboundView7 = flightsHorizontalFilterButtonsBinding;
        // Makes this the containing binding of the buttons binding, so the child's rebind requests
        // go through this one.
        setContainedBinding(flightsHorizontalFilterButtonsBinding);
        this.selectAllCheckbox.setTag((Object) null);
        this.selectAllOption.setTag((Object) null);
        this.title.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * LiveData changes arrive as field id 0. The four handlers differ only in the bit they set.
     */
    private boolean onChangeViewModelFilterText(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelSelectAllButtonVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelSelectAllChecked(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelSelectAllDividerVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: no listeners, zero
        // padding, null text and visibilities, and an unchecked box.
        FlightHorizontalFilterViewModel viewModel = this.mViewModel;
        Boolean dividerVisible = null;
        Boolean selectAllVisible = null;
        boolean selectAllChecked = false;
        String filterText = null;
        int paddingBottom = 0;
        View.OnClickListener onSelectAllClicked = null;
        View.OnClickListener onFilterCancelled = null;
        // 63 covers all six bits, so nothing is read when no flag is set.
        if ((dirtyFlags & 63) != 0) {
            // 48 is bits 16 and 32. These plain values are not observed, so they can only change
            // with a new model or a full invalidation.
            if ((dirtyFlags & 48) != 0 && viewModel != null) {
                onSelectAllClicked = viewModel.getOnSelectAllClicked();
                paddingBottom = viewModel.getPaddingBottom();
                onFilterCancelled = viewModel.getOnFilterCancelled();
            }
            // 49 is bit 1 plus bits 16 and 32. Each block re-registers its slot on the current
            // model's LiveData, so after a model swap the old LiveData is no longer observed, and
            // null simply unregisters.
            if ((dirtyFlags & 49) != 0) {
                LiveData<Boolean> dividerVisibleData = viewModel != null ? viewModel.getSelectAllDividerVisible() : null;
                updateLiveDataRegistration(0, dividerVisibleData);
                if (dividerVisibleData != null) {
                    dividerVisible = dividerVisibleData.getValue();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData<Boolean> selectAllVisibleData = viewModel != null ? viewModel.getSelectAllButtonVisible() : null;
                updateLiveDataRegistration(1, selectAllVisibleData);
                if (selectAllVisibleData != null) {
                    selectAllVisible = selectAllVisibleData.getValue();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData<Boolean> selectAllCheckedData = viewModel != null ? viewModel.getSelectAllChecked() : null;
                updateLiveDataRegistration(2, selectAllCheckedData);
                // safeUnbox turns a null or unset value into false.
                selectAllChecked = ViewDataBinding.safeUnbox(selectAllCheckedData != null ? selectAllCheckedData.getValue() : null);
            }
            if ((dirtyFlags & 56) != 0) {
                LiveData<String> filterTextData = viewModel != null ? viewModel.getFilterText() : null;
                updateLiveDataRegistration(3, filterTextData);
                if (filterTextData != null) {
                    filterText = filterTextData.getValue();
                }
            }
        }
        // For example, when only the filter text changes the flags are 8. Only the mask-56 block
        // then runs and sets the title, while padding, listeners and visibilities stay untouched.
        if ((dirtyFlags & 48) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.horizontalFilterFragment, paddingBottom);
            this.mboundView2.setOnClickListener(onFilterCancelled);
            this.mboundView7.setViewModel(viewModel);
            this.selectAllOption.setOnClickListener(onSelectAllClicked);
        }
        if ((dirtyFlags & 49) != 0) {
            ViewVisibilityUtils.setViewVisible(this.mboundView5, dividerVisible);
        }
        if ((dirtyFlags & 52) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectAllCheckbox, selectAllChecked);
        }
        if ((dirtyFlags & 50) != 0) {
            ViewVisibilityUtils.setViewVisible(this.selectAllOption, selectAllVisible);
        }
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.title, filterText);
        }
        // This runs outside every mask, so the buttons binding applies its own pending changes
        // even when this binding had none.
        ViewDataBinding.executeBindingsOn(this.mboundView7);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        return this.mboundView7.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        // The child is reset as well, so both bindings redo every view on the next pass.
        this.mboundView7.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModelSelectAllDividerVisible((MutableLiveData) object, fieldId);
        } else if (localFieldId == 1) {
            return onChangeViewModelSelectAllButtonVisible((MutableLiveData) object, fieldId);
        } else if (localFieldId == 2) {
            return onChangeViewModelSelectAllChecked((MutableLiveData) object, fieldId);
        } else {
            if (localFieldId != 3) {
                return false;
            }
            return onChangeViewModelFilterText((MutableLiveData) object, fieldId);
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes its own LiveData and needs the same owner for that.
        this.mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, Object variable) {
        if (56 != variableId) {
            return false;
        }
        setViewModel((FlightHorizontalFilterViewModel) variable);
        return true;
    }

    @Override // com.pelratra.android.databinding.FlightsHorizontalFilterBottomSheetBinding
    public void setViewModel(@Nullable FlightHorizontalFilterViewModel flightHorizontalFilterViewModel) {
        this.mViewModel = flightHorizontalFilterViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
