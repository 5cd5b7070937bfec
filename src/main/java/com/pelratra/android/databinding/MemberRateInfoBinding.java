/*
 * Fills the member-rate card: the title and description text come from two LiveData strings of the
 * view model, and the close button and the go-to-site button get its two click listeners. The view
 * model itself is not observed; setViewModel raises flag 0x4. executeBindings registers each
 * LiveData in its own slot (0 for the description, 1 for the title), so a new value comes back
 * through onFieldChange as flag 0x1 or 0x2. Each text block tests its own flag plus 0x4 and the
 * full-invalidate bit 0x8, so a LiveData update rewrites only its own text view.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class MemberRateInfoBinding extends HotelDetailsMemberRateDialogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // memberDeal is found by view id rather than by binding tag and lands at index 5, which
        // the constructor hands to the superclass as its third FitTextView.
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.memberDeal, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.Button mboundView4;

    public MemberRateInfoBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the CardView root, 4 the button that gets the go-to-site listener
        // and 5 the memberDeal view. The rest are the close button and the two text views passed
        // to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MemberRateInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, one per LiveData registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        this.closeButton.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Only views found by tag get setTag(null); index 5, found by id, is left as it is.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.details.hotel.MemberRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.MemberRateViewModel ViewModel) {
        // There is no updateRegistration here: a new view model is picked up only through flag
        // 0x4, and the LiveData slots are re-pointed at its LiveData during the next
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMemberRateDescription((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMemberRateTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMemberRateDescription(LiveData<String> ViewModelMemberRateDescription, int fieldId) {
        // fieldId 0 is the value-changed signal from the LiveData observer; other ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberRateTitle(LiveData<String> ViewModelMemberRateTitle, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.elvavo.results.details.hotel.MemberRateViewModel viewModel = mViewModel;
        java.lang.String viewModelMemberRateDescriptionGetValue = null;
        android.view.View.OnClickListener viewModelCloseListener = null;
        java.lang.String viewModelMemberRateTitleGetValue = null;
        android.view.View.OnClickListener viewModelGoToSiteListener = null;
        LiveData<String> viewModelMemberRateDescription = null;
        LiveData<String> viewModelMemberRateTitle = null;

        // 0xf is the union of every flag, so this gathering step runs whenever anything is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1. For example, when only the description LiveData emits, the
            // flags are 0x1: 0x1 & 0xd is nonzero, while 0x1 & 0xc and 0x1 & 0xe are 0, so only
            // the description is re-read and set.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel != null ? viewModel.getMemberRateDescription() : null
                    viewModelMemberRateDescription = viewModel != null ? viewModel.getMemberRateDescription() : null;

                    // Re-points slot 0 at the current LiveData, or clears it when there is none;
                    // values are only observed once the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelMemberRateDescription);


                    // A missing LiveData or an unset value leaves the text null.
                    if (viewModelMemberRateDescription != null) {
                        // read viewModel.memberRateDescription.getValue()
                        viewModelMemberRateDescriptionGetValue = viewModelMemberRateDescription.getValue();
                    }
            }
            // The listeners come from plain getters and are not observed, so they are refreshed
            // only when the view model changes or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goToSiteListener
                        viewModelGoToSiteListener = viewModel.getGoToSiteListener();
                        // read viewModel.closeListener
                        viewModelCloseListener = viewModel.getCloseListener();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel != null ? viewModel.getMemberRateTitle() : null
                    viewModelMemberRateTitle = viewModel != null ? viewModel.getMemberRateTitle() : null;

                    updateLiveDataRegistration(1, viewModelMemberRateTitle);


                    if (viewModelMemberRateTitle != null) {
                        // read viewModel.memberRateTitle.getValue()
                        viewModelMemberRateTitleGetValue = viewModelMemberRateTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no view model, both listeners are set to null, which removes any earlier click
            // handling.
            this.closeButton.setOnClickListener(viewModelCloseListener);
            this.mboundView4.setOnClickListener(viewModelGoToSiteListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.description, viewModelMemberRateDescriptionGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelMemberRateTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.memberRateDescription
        flag 1 (0x2L): viewModel.memberRateTitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
