/*
 * Binds a TripApproverItem to a user profile row showing an initial, a profile picture, a name and
 * an email, and routes a click on the row to the item. setViewModel registers the item as observed
 * field 0, so a whole-object change notification marks it dirty again through onFieldChange and
 * onChangeViewModel. executeBindings copies the item's values into the views when flag 0 or 1 is
 * set, but attaches the row's click listener only when flag 1 is set. Clicks arrive through an
 * IndexedClickListener that calls _internalCallbackOnClick, which reads the current item at click
 * time.
 */
package com.pelratra.android.appbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callbacks.IndexedClickListener;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.appbase.BindingVariableIds;

import app.image.transform.ProfilePictureTransformation;

public class UserProfileBindingImpl extends UserProfileBindingBase implements IndexedClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The arrow view has an id but no binding expression, so it is located by id and stored in
        // slot 5; all other views are found by binding tags.
        sViewsWithIds.put(AppResources.ViewIds.arrow, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView2;
    private final android.view.View.OnClickListener mCallback7;

    public UserProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 to 4 hold the initial, picture, name and email, and 5 holds
        // the arrow.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable field slot, which
        // updateRegistration(0, ...) uses.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.email.setTag(null);
        this.initial.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 covers the one-time listener attachment as well as a full rebind of the
                // values.
                mDirtyFlags = 0x2L;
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
        if (BindingVariableIds.viewModel == variableId) {
            setViewModel((com.pelratra.android.businesstrip.TripApproverItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.businesstrip.TripApproverItem ViewModel) {
        // Registering slot 0 replaces any earlier observed item, so notifications from a
        // previously bound item stop marking this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.businesstrip.TripApproverItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.businesstrip.TripApproverItem ViewModel, int fieldId) {
        // Only a whole-object change counts. Notifications naming a single property id are ignored
        // and return false, so the item must report changes with _all to be redrawn.
        if (fieldId == BindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProfilePictureUrl = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelName = null;
        boolean viewModelProfilePictureVisible = false;
        java.lang.String viewModelInitial = null;
        ProfilePictureTransformation viewModelProfilePictureTransformation = null;
        boolean viewModelNameVisible = false;
        com.pelratra.android.businesstrip.TripApproverItem viewModel = mViewModel;

        // Flag 0 alone, from setViewModel or a change notification, is enough to refresh every
        // text, image and visibility value; a null item leaves all of them null or false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.profilePictureUrl
                    viewModelProfilePictureUrl = viewModel.getProfilePictureUrl();
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                    // read viewModel.profilePictureTransformation
                    viewModelProfilePictureTransformation = viewModel.getProfilePictureTransformation();
                    // read viewModel.initial
                    viewModelInitial = viewModel.getInitial();
                    // read viewModel.profilePictureVisible
                    viewModelProfilePictureVisible = viewModel.getProfilePictureVisible();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.nameVisible
                    viewModelNameVisible = viewModel.getNameVisible();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.email, viewModelEmail);
            TextViewBindingAdapter.setText(this.initial, viewModelInitial);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView2, viewModelProfilePictureVisible);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.mboundView2, viewModelProfilePictureUrl, null, null, null, null, viewModelProfilePictureTransformation, null, null, null, null);
            TextViewBindingAdapter.setText(this.name, viewModelName);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.name, viewModelNameVisible);
        }
        // setViewModel sets only flag 0, so the listener is not reattached after construction. It
        // needs no update because the callback looks up mViewModel on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.businesstrip.TripApproverItem viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reading the field once into a local gives the null check and the call the same item,
        // even if setViewModel runs on another thread between them. With no item bound, the click
        // is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {









            viewModel.onClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
