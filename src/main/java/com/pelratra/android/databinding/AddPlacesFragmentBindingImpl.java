/*
 * Binds an AddEditPlaceViewModel to a layout whose root is an R9ToolbarFrameLayout holding a
 * fragment container, and keeps the toolbar title in step with the view model's page-title
 * LiveData. Setting the view model, or a change in it or in its title, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock, reads
 * the title again and pushes it to the toolbar. Local field 0 observes the view model and local
 * field 1 observes the title LiveData.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.profile.places.add.AddEditPlaceViewModel;

public class AddPlacesFragmentBindingImpl extends AddEditPlaceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with the addPlacesFragment id goes to slot 1 of the bindings array, which the
        // constructor casts to FragmentContainerView; slot 0 is the root.
        sViewsWithIds.put(AppResources.ViewIds.addPlacesFragment, 1);
    }

    public AddPlacesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 2 slots: the root in slot 0 and the fragment container in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AddPlacesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here is the number of observable local fields: the view model (0) and its page
        // title (1), matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (R9ToolbarFrameLayout) bindings[0]
            );
        // The root's tag is cleared, then setRootTag makes the root carry this binding instead.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the title even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Because executeBindings tests the mask 0x7, this
                // bit alone forces the title to be set again. The assignment replaces any bits
                // already pending.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any dirty bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 belongs to this layout; any other id returns false, so the caller
        // can tell the variable was not taken.
        if (56 == variableId) {
            setViewModel((AddEditPlaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddEditPlaceViewModel ViewModel) {
        // Registers the view model as local field 0, so that its property changes reach
        // onChangeViewModel through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 56 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 comes from setViewModel and 1 from
        // updateLiveDataRegistration in executeBindings. Any other slot returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AddEditPlaceViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelPageTitle((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AddEditPlaceViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the view model dirty; other field ids return false and change
            // nothing.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPageTitle(MutableLiveData<Integer> ViewModelPageTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 makes the next pass read the title value again, even though the view
                    // model itself is unchanged.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and schedules another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPageTitle = null;
        java.lang.Integer viewModelPageTitleGetValue = null;
        int viewModelPageTitleUnbox = 0;
        com.pelratra.android.profile.places.add.AddEditPlaceViewModel viewModel = mViewModel;

        // True when the view model was replaced (0x1), its title changed (0x2), or everything was
        // invalidated (0x4).
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pageTitle
                    viewModelPageTitle = viewModel.getPageTitle();
                }
                // The registration is renewed on every pass, so a replaced title LiveData is
                // observed in place of the old one. With a null view model, null is passed here.
                updateLiveDataRegistration(1, viewModelPageTitle);

                if (viewModelPageTitle != null) {
                    // read viewModel.pageTitle.getValue()
                    viewModelPageTitleGetValue = viewModelPageTitle.getValue();
                }
                // a missing title value binds as 0
                viewModelPageTitleUnbox = ViewDataBinding.safeUnbox(viewModelPageTitleGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a null view model leaves the unboxed value at 0, so the toolbar
            // receives 0.
            this.rootView.setToolbarTitle(viewModelPageTitleUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.pageTitle
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
