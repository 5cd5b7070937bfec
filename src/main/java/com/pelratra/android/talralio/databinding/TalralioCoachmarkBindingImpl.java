/*
 * Concrete binding for talralio_coachmark that feeds the prompt text and the icon from two
 * LiveData values on TalraLioViewModel. Each LiveData sets its own dirty bit through
 * onFieldChange, setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings takes and
 * clears those bits under the lock before re-reading only the sources whose masks match. The
 * spacer and icon padding views are found by id and have no bindings.
 */
package com.pelratra.android.talralio.databinding;

import app.talralio.ui.TalraLioViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.talralio.BR;
import com.pelratra.android.talralio.R;

public class TalralioCoachmarkBindingImpl extends TalralioCoachmarkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The spacer and padding views carry no binding tag, so mapBindings places them at indexes 3
     * and 4 by their ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ar_coach_spacer, 3);
        sViewsWithIds.put(R.id.ar_coach_icon_padding, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public TalralioCoachmarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: root at 0, prompt at 1, icon at 2, spacer at 3 and padding view
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TalralioCoachmarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots: 0 for the prompt and 1 for the icon.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.widget.Space) bindings[3]
            );
        // Only the views that carry binding tags have them cleared; the spacer and padding, found
        // by id, are left as they are.
        this.arCoachIcon.setTag(null);
        this.arCoachPrompt.setTag(null);
        // The root layout at index 0 is kept only here, since the base class exposes no field for
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks in executeBindings, so the first pass sets both the prompt
                // and the icon.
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
        if (BR.viewModel == variableId) {
            setViewModel((TalraLioViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TalraLioViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new or null model re-registers both LiveData slots and
            // rewrites both views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoachPrompt((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCoachIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoachPrompt(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCoachPrompt, int fieldId) {
        // Only a whole-value change (BR._all) marks the prompt dirty; returning true lets the base
        // class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoachIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCoachIcon, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCoachPromptGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCoachPrompt = null;
        java.lang.Integer viewModelCoachIconGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCoachIcon1 = null;
        // safeUnbox turns a null Integer into 0, so when there is no model or no icon value the
        // image source is set from 0.
        int androidXDatabindingViewDataBindingSafeUnboxViewModelCoachIcon = 0;
        TalraLioViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xe is the icon bit together with the model and full bits; for example,
                // dirtyFlags 0x1 (only the prompt changed) skips this block and enters only the
                // 0xd one, leaving the icon as it is.
                if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.coachIcon
                        viewModelCoachIcon1 = viewModel.getPromptIconLive();
                    }
                    // Slot 1 must match case 1 in onFieldChange; re-registering moves the observer
                    // to the current model's LiveData.
                    updateLiveDataRegistration(1, viewModelCoachIcon1);


                    if (viewModelCoachIcon1 != null) {
                        // read viewModel.coachIcon.getValue()
                        viewModelCoachIconGetValue = viewModelCoachIcon1.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.coachIcon.getValue())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelCoachIcon = ViewDataBinding.safeUnbox(viewModelCoachIconGetValue);

                }
                if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.coachPrompt
                        viewModelCoachPrompt = viewModel.getPromptTextLive();
                    }
                    updateLiveDataRegistration(0, viewModelCoachPrompt);


                    if (viewModelCoachPrompt != null) {
                        // read viewModel.coachPrompt.getValue()
                        viewModelCoachPromptGetValue = viewModelCoachPrompt.getValue();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives the unboxed int, never null.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setAndroidImageSource(this.arCoachIcon, androidXDatabindingViewDataBindingSafeUnboxViewModelCoachIcon);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.arCoachPrompt, viewModelCoachPromptGetValue);
        }
    }
    // Dirty notifier
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coachPrompt
        flag 1 (0x2L): viewModel.coachIcon
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
