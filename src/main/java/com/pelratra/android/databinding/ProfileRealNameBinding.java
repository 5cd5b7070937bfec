/*
 * Binds a two-field real-name form to a RealNameViewModel, keeping the first- and last-name inputs
 * in step with the model's first-name and last-name LiveData and attaching the model's text
 * watchers to both inputs. Setting the model, or a change in either LiveData, reaches
 * onFieldChange, which ORs a bit into mDirtyFlags, and a rebind is requested. executeBindings
 * later takes and clears those bits under the lock and refreshes only the views whose masks they
 * hit. The observation slots 0, 1 and 2 registered here are the same ids onFieldChange switches
 * on.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.profile.account.realname.RealNameViewModel;

public class ProfileRealNameBinding extends ChangeNameCjkBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ProfileRealNameBinding(DataBindingComponent bindingComponent, View[] root) {
        // mapBindings collects the two views under the root into the array the private constructor
        // unpacks by index, with no included layouts and no extra id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProfileRealNameBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 3 is the number of observation slots, matching ids 0 to 2 used by onFieldChange and
        // by the registration calls in executeBindings.
        super(bindingComponent, root[0], 3,(KayakTextInputLayout) bindings[1],(KayakTextInputLayout) bindings[0] );
        firstNameInput.setTag(null);
        lastNameInput.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills both inputs and attaches
        // both watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because flag 3 lies inside every mask
                // executeBindings tests: 0x8 & 0xa, 0x8 & 0xb and 0x8 & 0xe are all nonzero.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 56, the same id setViewModel notifies, is accepted; any other id returns
            // false so the caller knows the variable does not belong here.
            if (56 == variableId) {
                setViewModel((RealNameViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(RealNameViewModel ViewModel) {
        // Observation slot 1 follows the model object itself, so its own change notifications
        // arrive through onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 alone refreshes every view: 0x2 hits the watcher mask 0xa and both text masks
            // 0xb and 0xe.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches a slot id passed to updateRegistration or updateLiveDataRegistration;
        // an unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstName((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((RealNameViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelLastName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(MutableLiveData<String> ViewModelFirstName, int fieldId) {
        // Only field id 0 counts as a change; any other id leaves the flags untouched and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 (0x1) lies only inside mask 0xb, so a first-name change rewrites just
                    // the first-name input.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(MutableLiveData<String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 2 (0x4) lies only inside mask 0xe, so a last-name change rewrites just
                    // the last-name input.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RealNameViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a change that lands while views are being
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFirstNameGet = null;
        LiveData<java.lang.String> viewModelFirstName = null;
        com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher viewModelLastNameEditTextTextWatcherGet = null;
        com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher viewModelFirstNameEditTextTextWatcherGet = null;
        java.lang.String viewModelLastNameGet = null;
        LiveData<java.lang.String> viewModelLastName = null;
        com.pelratra.android.profile.account.realname.RealNameViewModel viewModel = mViewModel;

        // 0xf is the union of all four flags, so no model reads happen when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // Without a model both watchers stay null and are still handed to
                    // bindTextWatcher below.
                    if (viewModelJavaLangObjectNull) {


                        // read viewModel.getFirstNameEditTextTextWatcher()
                        viewModelFirstNameEditTextTextWatcherGet = viewModel.getFirstNameEditTextTextWatcher();
                        // read viewModel.getLastNameEditTextTextWatcher()
                        viewModelLastNameEditTextTextWatcherGet = viewModel.getLastNameEditTextTextWatcher();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFirstName()
                        viewModelFirstName = viewModel.getFirstName();
                    }
                    // Slot 0 is re-registered on each pass with whatever LiveData the model now
                    // returns, null included when there is no model.
                    updateLiveDataRegistration(0, viewModelFirstName);


                    if (viewModelFirstName != null) {
                        // read viewModel.getFirstName().getValue()
                        viewModelFirstNameGet = viewModelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLastName()
                        viewModelLastName = viewModel.getLastName();
                    }
                    // Slot 2 is re-registered the same way for the last-name LiveData.
                    updateLiveDataRegistration(2, viewModelLastName);


                    if (viewModelLastName != null) {
                        // read viewModel.getLastName().getValue()
                        viewModelLastNameGet = viewModelLastName.getValue();
                    }
            }
        }
        // Example: a first-name update alone leaves dirtyFlags at 0x1; 0x1 & 0xb is nonzero while
        // 0x1 & 0xa and 0x1 & 0xe are zero, so only this setText runs.
        if ((dirtyFlags & 0xbL) != 0) {

            com.pelratra.android.appbase.ui.component.TextInputBindingAdapters.setText(this.firstNameInput, viewModelFirstNameGet);
        }
        // Watchers are rebound only when the model or everything is dirty, never for a name value
        // change alone.
        if ((dirtyFlags & 0xaL) != 0) {

            com.pelratra.android.appbase.ui.component.TextInputBindingAdapters.bindTextWatcher(this.firstNameInput, viewModelFirstNameEditTextTextWatcherGet);
            com.pelratra.android.appbase.ui.component.TextInputBindingAdapters.bindTextWatcher(this.lastNameInput, viewModelLastNameEditTextTextWatcherGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.pelratra.android.appbase.ui.component.TextInputBindingAdapters.setText(this.lastNameInput, viewModelLastNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.firstName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.lastName
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
