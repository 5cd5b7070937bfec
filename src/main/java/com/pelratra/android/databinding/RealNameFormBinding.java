/*
 * Binds a RealNameViewModel to two KayakTextInputLayout fields, first name and last name, writing
 * each name's LiveData value into its field and attaching a text watcher from the view model to
 * each. The binding spans several root views given as an array, and it observes three sources,
 * each with its own dirty bit: the first-name LiveData, the view model itself and the last-name
 * LiveData. executeBindings rewrites a field's text when that field's LiveData, the view model or
 * a full refresh is dirty, and it reattaches both watchers only on a view model change or a full
 * refresh.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.profile.account.realname.RealNameViewModel;

public class RealNameFormBinding extends ChangeNameActivityBinding {
      private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
      private static final android.util.SparseIntArray sViewsWithIds = null;
                                          // dirty flag
      private  long mDirtyFlags = -1L;

    /**
     * The root is an array of views; mapBindings searches all of them for the two tagged inputs at
     * indexes 0 and 1.
     */
    public RealNameFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RealNameFormBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The superclass gets only root[0] as its root; the 3 is the number of observable slots,
        // matching local fields 0 to 2.
        super(bindingComponent, root[0], 3
            , (KayakTextInputLayout) bindings[0]
            , (KayakTextInputLayout) bindings[1]
            );
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        // Every root view in the array is tagged, not only root[0].
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask in executeBindings (0xa, 0xb, 0xe), so the first pass sets
                // both texts and both watchers.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // Only id 56 is handled; other ids return false.
          if (56 == variableId) {
                     setViewModel((RealNameViewModel) variable);
        }
          else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public  void setViewModel(@Nullable RealNameViewModel ViewModel) {
              // The view model takes observable slot 1, between the LiveData slots 0 and 2, which
              // is why its dirty bit is 0x2.
              updateRegistration(1, ViewModel);
                  this.mViewModel = ViewModel;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
        notifyPropertyChanged(56);
            super.requestRebind();
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id leads to the handler that sets that slot's own bit: 0 first name, 1
        // view model, 2 last name.
        switch (localFieldId) {
                case 0 :
            return onChangeViewModelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                case 1 :
            return onChangeViewModel((com.pelratra.android.profile.account.realname.RealNameViewModel) object, fieldId);
                case 2 :
            return onChangeViewModelLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.profile.account.realname.RealNameViewModel viewModel, int fieldId) {
        // fieldId 0 marks a change to the whole view model; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so that bits set during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLastNameGetValue = null;
        com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher viewModelLastNameEditTextTextWatcher = null;
        com.pelratra.android.profile.account.realname.RealNameViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
        java.lang.String viewModelFirstNameGetValue = null;
        com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher viewModelFirstNameEditTextTextWatcher = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;

        if ((dirtyFlags & 0xfL) != 0) {
                        // 0xa means view model or full refresh; only then are the two watchers
                        // read, so a name change on its own leaves the attached watchers in place.
                        if ((dirtyFlags & 0xaL) != 0) {
                                        if (viewModel != null) {
                                                // read viewModel.getFirstNameEditTextTextWatcher()
                        viewModelFirstNameEditTextTextWatcher = viewModel.getFirstNameEditTextTextWatcher();
                                                // read viewModel.getLastNameEditTextTextWatcher()
                        viewModelLastNameEditTextTextWatcher = viewModel.getLastNameEditTextTextWatcher();
                    }
                            }
                        // 0xb is the first-name bit plus view model and full refresh. Example: the
                        // first-name LiveData changes, 0x1 is set, 0x1 & 0xb is nonzero while 0x1
                        // & 0xa and 0x1 & 0xe are zero, so only the first-name text is written
                        // back.
                        if ((dirtyFlags & 0xbL) != 0) {
                                        if (viewModel != null) {
                                                // read viewModel.getFirstName()
                        viewModelFirstName = viewModel.getFirstName();
                    }
                                        // Registering every time, even with null, moves the
                                        // observer to the current view model's LiveData.
                                        updateLiveDataRegistration(0, viewModelFirstName);


                                        if (viewModelFirstName != null) {
                                                // read viewModel.getFirstName().getValue()
                        viewModelFirstNameGetValue = viewModelFirstName.getValue();
                    }
                            }
                        // 0xe is the last-name bit 0x4 together with view model and full refresh.
                        if ((dirtyFlags & 0xeL) != 0) {
                                        if (viewModel != null) {
                                                // read viewModel.getLastName()
                        viewModelLastName = viewModel.getLastName();
                    }
                                        updateLiveDataRegistration(2, viewModelLastName);


                                        if (viewModelLastName != null) {
                                                // read viewModel.getLastName().getValue()
                        viewModelLastNameGetValue = viewModelLastName.getValue();
                    }
                            }
                    }
        if ((dirtyFlags & 0xbL) != 0) {

                // The value is null when the view model, the LiveData or its value is missing, and
                // it is passed to the adapter as it is.
                com.pelratra.android.appbase.ui.component.TextInputBindingAdapters.setText(this.firstNameInput, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // Both watchers are rebound only on a new view model or full refresh, so writing a
                // name into a field does not re-read them.
                com.pelratra.android.appbase.ui.component.TextInputBindingAdapters.bindTextWatcher(this.firstNameInput, viewModelFirstNameEditTextTextWatcher);
                com.pelratra.android.appbase.ui.component.TextInputBindingAdapters.bindTextWatcher(this.lastNameInput, viewModelLastNameEditTextTextWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // Same null handling as the first name: a missing view model, LiveData or value
                // passes null.
                com.pelratra.android.appbase.ui.component.TextInputBindingAdapters.setText(this.lastNameInput, viewModelLastNameGetValue);
        }
    }
  /* flag mapping
        flag 0 (0x1L): viewModel.firstName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.lastName
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
