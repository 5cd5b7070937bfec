/*
 * Binds the add/edit place form to an AddEditPlaceViewModel: a name field, an address field that
 * opens a search on click, an action button and a loading overlay. Seven observer slots each set
 * bit 1<<slot when they change: 0 button enabled, 1 address text, 2 name text, 3 button text, 4
 * the view model itself, 5 address enabled, 6 loading visibility; 0x80 marks full invalidation.
 * executeBindings takes and clears the mask, re-reads and re-registers only the LiveData whose
 * group mask matches, then applies the values. Action button clicks go through an
 * IndexedClickListener with id 1 into _internalCallbackOnClick, while the address field uses a
 * reusable listener object that holds the current view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callbacks.IndexedClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher;
import com.pelratra.android.profile.places.add.AddEditPlaceViewModel;

public class PlaceAddBinding extends AbstractPlaceAddBinding implements IndexedClickListener.ClickCallback {

    /**
     * This layout has no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // placeTitle is located by id into slot 5; no data is bound to it.
        sViewsWithIds.put(AppResources.ViewIds.placeTitle, 5);
    }

    /**
     * Created on first use and reused across rebinds; each rebind only swaps the view model it
     * forwards to.
     */
    private PlaceAddressSearchClickListener mViewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;
    /**
     * The root and slots 2, 3 and 4 are bound views without public fields, so they are held
     * privately here.
     */
    private final ConstraintLayout mboundView0;
    private final TextInputEditText mboundView2;
    private final Button mboundView3;
    private final LoadingLayout mboundView4;
    /**
     * Built once in the constructor and attached only on full invalidation (0x80).
     */
    private final View.OnClickListener mCallback114;

    public PlaceAddBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PlaceAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observer slots, 0 to 6, handled by onFieldChange.
        super(bindingComponent, root, 7
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LoadingLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.placeAddressSearchView.setTag(null);
        setRootTag(root);
        // The id 1 is handed back as sourceId to _internalCallbackOnClick.
        mCallback114 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is contained in every group mask in executeBindings, so a full invalidation
                // refreshes every view.
                mDirtyFlags = 0x80L;
        }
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the id of the viewModel variable; any other id returns false.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.profile.places.add.AddEditPlaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AddEditPlaceViewModel ViewModel) {
        // Unlike the LiveData slots, the view model itself is observed in slot 4, so its
        // whole-object notifications set 0x10 and re-read every value.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the type registered in that slot in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActionButtonEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPlaceAddressText((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPlaceNameText((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelActionButtonText((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((AddEditPlaceViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelPlaceAddressEditTextEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelLoadingViewVisibility((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelActionButtonEnabled(MutableLiveData<java.lang.Boolean> viewModelActionButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceAddressText(MutableLiveData<java.lang.String> viewModelPlaceAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceNameText(MutableLiveData<java.lang.String> viewModelPlaceNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionButtonText(MutableLiveData<java.lang.String> viewModelActionButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AddEditPlaceViewModel viewModel, int fieldId) {
        // Only whole-object changes (fieldId 0) count; notifications for individual property ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceAddressEditTextEnabled(MutableLiveData<java.lang.Boolean> viewModelPlaceAddressEditTextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisibility(MutableLiveData<java.lang.Boolean> viewModelLoadingViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        SimpleTextWatcher viewModelPlaceNameTextWatcher = null;
        java.lang.Boolean viewModelLoadingViewVisibilityGetValue = null;
        LiveData<java.lang.String> viewModelActionButtonText = null;
        LiveData<java.lang.Boolean> viewModelPlaceAddressEditTextEnabled = null;
        boolean viewModelPlaceAddressEditTextEnabledGetValue = false;
        LiveData<java.lang.String> viewModelPlaceAddressText = null;
        java.lang.String viewModelPlaceNameTextGetValue = null;
        java.lang.String viewModelPlaceAddressTextGetValue = null;
        LiveData<java.lang.Boolean> viewModelActionButtonEnabled = null;
        PlaceAddressSearchClickListener viewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListener = null;
        java.lang.String viewModelActionButtonTextGetValue = null;
        LiveData<java.lang.String> viewModelPlaceNameText = null;
        com.pelratra.android.profile.places.add.AddEditPlaceViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelActionButtonEnabledGetValue = null;
        LiveData<java.lang.Boolean> viewModelLoadingViewVisibility = null;
        boolean viewModelActionButtonEnabledGetValueViewModelActionButtonEnabledGetValueInt0Boolean1 = false;

        synchronized(this) {
            // Flags are copied and reset under the lock, so changes that arrive during binding set
            // new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0xff covers all seven slot bits plus the full-invalidation bit.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x91 is button enabled (0x1), view model (0x10) and full invalidation (0x80).
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionButtonEnabled
                        viewModelActionButtonEnabled = viewModel.getActionButtonEnabled();
                    }
                    // A null LiveData unregisters slot 0, so a missing view model stops feeding
                    // button updates.
                    updateLiveDataRegistration(0, viewModelActionButtonEnabled);


                if (viewModelActionButtonEnabled != null) {
                    // read viewModel.actionButtonEnabled.getValue()
                    viewModelActionButtonEnabledGetValue = viewModelActionButtonEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.actionButtonEnabled.getValue())
                viewModelActionButtonEnabledGetValueViewModelActionButtonEnabledGetValueInt0Boolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelActionButtonEnabledGetValue);
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.placeAddressText
                        viewModelPlaceAddressText = viewModel.getPlaceAddressText();
                    }
                    updateLiveDataRegistration(1, viewModelPlaceAddressText);


                if (viewModelPlaceAddressText != null) {
                    // read viewModel.placeAddressText.getValue()
                    viewModelPlaceAddressTextGetValue = viewModelPlaceAddressText.getValue();
                }
            }
            // 0x90 only: the text watcher and address click listener are plain properties, re-read
            // only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x90L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.placeNameTextWatcher
                        viewModelPlaceNameTextWatcher = viewModel.getPlaceNameTextWatcher();
                        // read viewModel::placeAddressSearchViewClick
                        viewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListener = (((mViewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListener == null) ? (mViewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListener = new PlaceAddressSearchClickListener()) : mViewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListener)).setValue(viewModel);
                    }
            }
            // 0x94 is name text (0x4), view model and full invalidation.
            if ((dirtyFlags & 0x94L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.placeNameText
                        viewModelPlaceNameText = viewModel.getPlaceNameText();
                    }
                    updateLiveDataRegistration(2, viewModelPlaceNameText);


                if (viewModelPlaceNameText != null) {
                    // read viewModel.placeNameText.getValue()
                    viewModelPlaceNameTextGetValue = viewModelPlaceNameText.getValue();
                }
            }
            // 0x98 is button text (0x8), view model and full invalidation.
            if ((dirtyFlags & 0x98L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionButtonText
                        viewModelActionButtonText = viewModel.getActionButtonText();
                    }
                    updateLiveDataRegistration(3, viewModelActionButtonText);


                if (viewModelActionButtonText != null) {
                    // read viewModel.actionButtonText.getValue()
                    viewModelActionButtonTextGetValue = viewModelActionButtonText.getValue();
                }
            }
            // 0xb0 is address enabled (0x20), view model and full invalidation.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.placeAddressEditTextEnabled
                        viewModelPlaceAddressEditTextEnabled = viewModel.getPlaceAddressEditTextEnabled();
                    }
                    updateLiveDataRegistration(5, viewModelPlaceAddressEditTextEnabled);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.placeAddressEditTextEnabled.getValue())
                viewModelPlaceAddressEditTextEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlaceAddressEditTextEnabled != null ? viewModelPlaceAddressEditTextEnabled.getValue() : null);
            }
            // 0xd0 is loading visibility (0x40), view model and full invalidation.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingViewVisibility
                        viewModelLoadingViewVisibility = viewModel.getLoadingViewVisibility();
                    }
                    updateLiveDataRegistration(6, viewModelLoadingViewVisibility);


                if (viewModelLoadingViewVisibility != null) {
                    // read viewModel.loadingViewVisibility.getValue()
                    viewModelLoadingViewVisibilityGetValue = viewModelLoadingViewVisibility.getValue();
                }
            }
        }
        // The apply masks repeat the read masks, so each view is written only when its source was
        // re-read in this pass.
        if ((dirtyFlags & 0x94L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPlaceNameTextGetValue);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // The watcher is re-attached only when the view model changes, not on each name-text
            // update.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.bindTextWatcher(this.mboundView2, viewModelPlaceNameTextWatcher);
            this.placeAddressSearchView.setOnClickListener(viewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.mboundView3.setEnabled(viewModelActionButtonEnabledGetValueViewModelActionButtonEnabledGetValueInt0Boolean1);
        }
        // The action button listener never changes; it reads mViewModel at click time, so a view
        // model swap needs no new listener.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView3.setOnClickListener(mCallback114);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelActionButtonTextGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The Boolean is passed on unboxed-free, so a null value reaches the helper as null.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView4, viewModelLoadingViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.placeAddressSearchView.setEnabled(viewModelPlaceAddressEditTextEnabledGetValue);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // The address text is written on address changes (0x2) as well as view model
            // replacement or full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeAddressSearchView, viewModelPlaceAddressTextGetValue);
        }
    }
    // Listener Stub Implementations
    public static class PlaceAddressSearchClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the view model from the most recent bind; replaced on each call to setValue.
         */
        private AddEditPlaceViewModel value;
        public PlaceAddressSearchClickListener setValue(AddEditPlaceViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the result go straight to
            // setOnClickListener and clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the view model from the last bind.
            this.value.placeAddressSearchViewClick(view);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Read at click time rather than bind time, so the click reaches whichever view model is
        // currently set.
        com.pelratra.android.profile.places.add.AddEditPlaceViewModel viewModel = mViewModel;



        // A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.actionButtonClick();
        }
    }
}
