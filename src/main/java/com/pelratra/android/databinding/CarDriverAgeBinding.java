/*
 * Keeps a driver-age bottom sheet in step with a DriverAgeViewModel. LiveData values and plain
 * labels from the view model are pushed into two radio buttons, the labels, the age field and the
 * error text, and text typed into driverAge flows back into customAgeText. Pending work is tracked
 * as bits in mDirtyFlags: 0x1 customAgeText, 0x2 customAgeChecked, 0x4 ageRangeChecked, 0x8
 * errorVisible, 0x10 customAgeVisible, 0x20 a new view model, and 0x40 set by invalidateAll.
 * setViewModel and the LiveData change handlers set bits and request a rebind, and executeBindings
 * takes and clears the bits under the lock, then updates only the matching views. Clicks reach
 * _internalCallbackOnClick through four IndexedClickListener instances, which route each index to
 * a view-model handler.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.frontdoor.searchforms.car.parameters.DriverAgeViewModel;

import callbacks.IndexedClickListener;

/**
 * Implements ClickCallback so that the IndexedClickListener instances built in the constructor can
 * call back into _internalCallbackOnClick with their index.
 */
public class CarDriverAgeBinding extends DriverAgeBottomSheetBinding implements IndexedClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts title, divider and customAge into slots 7, 8 and 9 of the array that mapBindings fills.
     * The constructor passes those slots to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.R.id.title, 7);
        sViewsWithIds.put(com.pelratra.android.R.id.divider, 8);
        sViewsWithIds.put(com.pelratra.android.R.id.customAge, 9);
    }
    // Writes text typed into driverAge back to viewModel.customAgeText
    private InverseBindingListener driverAgeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.customAgeText.value
            String viewModelCustomAgeTextValue = TextViewBindingAdapter.getTextString(driverAge);
            // viewModel
            DriverAgeViewModel viewModel = mViewModel;

            // Text typed before a view model is set, or while getCustomAgeText returns null, is
            // not stored anywhere.
            if (viewModel != null) {
                // viewModel.customAgeText
                MutableLiveData<String> viewModelCustomAgeText = viewModel.getCustomAgeText();

                if (viewModelCustomAgeText != null) {
                    viewModelCustomAgeText.setValue(viewModelCustomAgeTextValue);
                }
            }
        }
    };

    /**
     * Starts with every bit set, so the binding counts as pending from creation. The constructor's
     * invalidateAll then replaces this with 0x40.
     */
    private long mDirtyFlags = -1L;
    /**
     * mCallback50 carries index 1, mCallback51 index 2, mCallback52 index 3 and mCallback53 index
     * 4. That index comes back as sourceId in _internalCallbackOnClick, so the name suffixes do
     * not match the indices.
     */
    private final View.OnClickListener mCallback52;
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback53;
    private final View.OnClickListener mCallback51;

    /**
     * A text view from slot 1 with no field in the superclass. Its click listener has index 1,
     * which calls onCancelButtonClick.
     */
    private final TextView mboundView1;

    public CarDriverAgeBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks root and fills a 10-slot array with the views the constructor reads,
        // including those listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CarDriverAgeBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 5 is the number of observed LiveData slots, which matches registration slots 0 to 4
        // in executeBindings and onFieldChange.
        super(bindingComponent, root, 5
            , (RadioButton) bindings[3]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[9]
            , (RadioButton) bindings[4]
            , (View) bindings[8]
            , (EditText) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[2]
            , (TextView) bindings[7]
            );
        // Clears the tags of the views mapBindings has located. setRootTag then stores this
        // binding on the root view so it can be looked up from that view.
        this.ageRange.setTag(null);
        this.applyButton.setTag(null);
        this.customAgeButton.setTag(null);
        this.driverAge.setTag(null);
        this.driverAgeOptionsContainer.setTag(null);
        this.error.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new IndexedClickListener(this, 3);
        mCallback50 = new IndexedClickListener(this, 1);
        mCallback53 = new IndexedClickListener(this, 4);
        mCallback51 = new IndexedClickListener(this, 2);
        // Schedules the first binding pass. Until that pass runs, the views carry no listeners or
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them. 0x40 alone is enough because
                // every read and write mask in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the view-model bit 0x20, means some view may be stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the variable id 56 is accepted. Any other id returns false, so a caller can tell
        // that the variable does not belong to this binding.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.searchforms.car.parameters.DriverAgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.frontdoor.searchforms.car.parameters.DriverAgeViewModel ViewModel) {
        // The reference is stored outside the lock. Bit 0x20 then forces every value read in
        // executeBindings to run again, because each read mask includes 0x20.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of property 56 and schedules a rebind. The views change later, in
        // executeBindings, not here.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so these cases must match
        // executeBindings: 0 text, 1 custom checked, 2 range checked, 3 error visible, 4 custom
        // visible. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomAgeText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomAgeChecked((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAgeRangeChecked((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorVisible((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCustomAgeVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomAgeText(MutableLiveData<String> ViewModelCustomAgeText, int fieldId) {
        // fieldId 0 means the observed LiveData itself changed. Only then is 0x1 marked and true
        // returned, which asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the text handler with bit 0x2. The next three handlers use 0x4, 0x8
     * and 0x10.
     */
    private boolean onChangeViewModelCustomAgeChecked(MutableLiveData<Boolean> ViewModelCustomAgeChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgeRangeChecked(MutableLiveData<Boolean> ViewModelAgeRangeChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(MutableLiveData<Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomAgeVisible(MutableLiveData<Boolean> ViewModelCustomAgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses a single view model. Every read below tolerates it
        // being null.
        DriverAgeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelErrorVisibleGetValue = null;
        boolean viewModelCustomAgeCheckedBoolean0 = false;
        java.lang.String viewModelCustomAgeLabel = null;
        java.lang.Boolean viewModelCustomAgeVisibleGetValue = null;
        java.lang.String viewModelErrorLabel = null;
        java.lang.Boolean viewModelCustomAgeCheckedGetValue = null;
        LiveData<String> viewModelCustomAgeText = null;
        java.lang.String viewModelCustomAgeTextGetValue = null;
        java.lang.String viewModelAgeRangeLabel = null;
        LiveData<Boolean> viewModelCustomAgeChecked = null;
        LiveData<Boolean> viewModelAgeRangeChecked = null;
        java.lang.Boolean viewModelAgeRangeCheckedGetValue = null;
        boolean viewModelAgeRangeCheckedBoolean0 = false;
        LiveData<Boolean> viewModelErrorVisible = null;
        LiveData<Boolean> viewModelCustomAgeVisible = null;

        // 0x7f covers every bit, so all reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a customAgeText change sets 0x1, so 0x61 matches and only this read and the
            // driverAge setText below run. setViewModel's 0x20 or invalidateAll's 0x40 matches
            // every block.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customAgeText
                        viewModelCustomAgeText = viewModel.getCustomAgeText();
                    }
                    // Runs even when the value is null, so slot 0 switches to the current
                    // LiveData, or to none, after the view model or its getter changes.
                    updateLiveDataRegistration(0, viewModelCustomAgeText);


                    if (viewModelCustomAgeText != null) {
                        // read viewModel.customAgeText.value
                        viewModelCustomAgeTextGetValue = viewModelCustomAgeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customAgeChecked
                        viewModelCustomAgeChecked = viewModel.getCustomAgeChecked();
                    }
                    updateLiveDataRegistration(1, viewModelCustomAgeChecked);


                    if (viewModelCustomAgeChecked != null) {
                        // read viewModel.customAgeChecked.value
                        viewModelCustomAgeCheckedGetValue = viewModelCustomAgeChecked.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.customAgeChecked.value)
                    viewModelCustomAgeCheckedBoolean0 = ViewDataBinding.safeUnbox(viewModelCustomAgeCheckedGetValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ageRangeChecked
                        viewModelAgeRangeChecked = viewModel.getAgeRangeChecked();
                    }
                    updateLiveDataRegistration(2, viewModelAgeRangeChecked);


                    if (viewModelAgeRangeChecked != null) {
                        // read viewModel.ageRangeChecked.value
                        viewModelAgeRangeCheckedGetValue = viewModelAgeRangeChecked.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.ageRangeChecked.value)
                    viewModelAgeRangeCheckedBoolean0 = ViewDataBinding.safeUnbox(viewModelAgeRangeCheckedGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        viewModelErrorVisible = viewModel.getErrorVisible();
                    }
                    updateLiveDataRegistration(3, viewModelErrorVisible);


                    if (viewModelErrorVisible != null) {
                        // read viewModel.errorVisible.value
                        viewModelErrorVisibleGetValue = viewModelErrorVisible.getValue();
                    }
            }
            // The three labels come from plain getters, not LiveData, so they refresh only when
            // the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ageRangeLabel
                        viewModelAgeRangeLabel = viewModel.getAgeRangeLabel();
                        // read viewModel.errorLabel
                        viewModelErrorLabel = viewModel.getErrorLabel();
                        // read viewModel.customAgeLabel
                        viewModelCustomAgeLabel = viewModel.getCustomAgeLabel();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customAgeVisible
                        viewModelCustomAgeVisible = viewModel.getCustomAgeVisible();
                    }
                    updateLiveDataRegistration(4, viewModelCustomAgeVisible);


                    if (viewModelCustomAgeVisible != null) {
                        // read viewModel.customAgeVisible.value
                        viewModelCustomAgeVisibleGetValue = viewModelCustomAgeVisible.getValue();
                    }
            }
        }
        // Views are written only after all reads, and each write uses the same mask as the read
        // that supplied its value.
        if ((dirtyFlags & 0x64L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.ageRange, viewModelAgeRangeCheckedBoolean0);
        }
        // Listeners and the text watcher are attached only when 0x40 is set, so a new view model
        // does not reattach them. The click cases read mViewModel when the click happens.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ageRange.setOnClickListener(mCallback51);
            this.applyButton.setOnClickListener(mCallback53);
            this.customAgeButton.setOnClickListener(mCallback52);
            // The watcher calls driverAgeandroidTextAttrChanged, which writes back to
            // customAgeText. TextViewBindingAdapter.setText skips the write when the text is
            // unchanged, which stops this two-way loop from repeating.
            TextViewBindingAdapter.setTextWatcher(this.driverAge, null, null, null, driverAgeandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.ageRange, viewModelAgeRangeLabel);
            TextViewBindingAdapter.setText(this.customAgeButton, viewModelCustomAgeLabel);
            TextViewBindingAdapter.setText(this.error, viewModelErrorLabel);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.customAgeButton, viewModelCustomAgeCheckedBoolean0);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.driverAge, viewModelCustomAgeTextGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Passes the boxed Boolean, which is null when the view model, the LiveData or its
            // value is missing.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.driverAge, viewModelCustomAgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.error, viewModelErrorVisibleGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case rereads mViewModel and does nothing when it is null, so clicks before
        // setViewModel are ignored. Index 1 cancels from mboundView1, 2 is ageRange, 3 is
        // customAgeButton, and 4 is applyButton, which finishes.
        switch(sourceId) {
            case 3: {
                DriverAgeViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.onCustomAgeClick();
                }
                break;
            }
            case 1: {
                DriverAgeViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.onCancelButtonClick();
                }
                break;
            }
            case 4: {
                DriverAgeViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.onDoneButtonClick();
                }
                break;
            }
            case 2: {
                DriverAgeViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.onAgeRangeClick();
                }
                break;
            }
        }
    }
}
