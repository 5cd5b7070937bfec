/*
 * Binds a redirect overlay to a ProviderRedirectViewModel: title, description, provider name,
 * close-button text and the root's visibility. A tap on the close button calls the view model's
 * closeOverlay. Four LiveData values and the view model are observed at local ids 0 to 4. Their
 * changes set bits 0x1 (button text), 0x2 (visibility), 0x4 (description), 0x8 (provider name) and
 * 0x10 (view model), while 0x20 means a full invalidation. executeBindings rereads only the values
 * whose own bit, the view-model bit or the full bit is set, re-registers observers on the current
 * LiveData objects, then updates the matching views.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.R;
import providerredirect.ProgressBindingAdapters;
import providerredirect.ProviderRedirectViewModel;

public class ProviderRedirectBinding extends ProviderRedirectBindingBase implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    @Nullable
    private final View.OnClickListener mCallback233;

    /**
     * Starts at -1 so the binding counts as dirty until the constructor's invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.providerRedirectDetails, 6);
        sViewsWithIds.put(R.id.providerRedirectDisclaimer, 7);
        sViewsWithIds.put(R.id.providerRedirectProgressDotStart, 8);
        sViewsWithIds.put(R.id.providerRedirectProgressDotEnd, 9);
        sViewsWithIds.put(R.id.brandName, 10);
        sViewsWithIds.put(R.id.arrowRight, 11);
        sViewsWithIds.put(R.id.providerRedirectImage, 12);
    }

    public ProviderRedirectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0 is the root, 1 to 5 are bound views, 6 to 12 are the id-only views listed
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ProviderRedirectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves local field ids 0 to 4, the ones onFieldChange switches on.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[11]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[10]
            , (android.widget.Button) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.providerName.setTag(null);
        this.providerRedirectDescription.setTag(null);
        this.providerRedirectProgressBar.setTag(null);
        this.providerRedirectTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback233 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, since every mask in executeBindings includes it. So every
                // value is reread and the listener and progress call are applied.
                mDirtyFlags = 0x20L;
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
        if (56 == variableId) {
setViewModel((ProviderRedirectViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProviderRedirectViewModel ViewModel) {
        // Moves observation at local id 4 to the new view model, so its changes reach
        // onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every value mask, so setting a new view model refetches all of its
            // LiveData and the title.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration; an
        // unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelProviderName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((ProviderRedirectViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelButtonText, int fieldId) {
        // Only fieldId 0 marks the button text dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProviderName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProviderName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProviderRedirectViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets 0x10, which rereads every value from the view model.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buttonTextGet = null;
        LiveData<java.lang.String> viewModelButtonText = null;
        java.lang.String descriptionGet = null;
        LiveData<java.lang.String> viewModelDescription = null;
        int isVisibleGet = 0;
        LiveData<java.lang.Integer> viewModelIsVisible = null;
        java.lang.String providerNameGet = null;
        LiveData<java.lang.String> viewModelProviderName = null;
        ProviderRedirectViewModel viewModel = mViewModel;
        java.lang.String titleGet = null;

        // 0x3f covers all six bits; with no bit set, no value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is button text (0x1), view model (0x10) and full (0x20). For example, if only
            // the button text changes the flags are 0x1, so only this block and the close-button
            // text update run.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }
                    // Called even with null, so a previous observer at slot 0 is dropped when no
                    // LiveData is available.
                    updateLiveDataRegistration(0, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.get()
                        buttonTextGet = viewModelButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isVisible
                        viewModelIsVisible = viewModel.isVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVisible.get())
                    isVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVisible != null ? viewModelIsVisible.getValue() : null);
            }
            // The title is not LiveData and has no bit of its own; it refreshes only on a new view
            // model or a full invalidation.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        titleGet = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    // Registration at slot 2 follows the current description LiveData, so a
                    // swapped view model stops updates from the old one.
                    updateLiveDataRegistration(2, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        descriptionGet = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.providerName
                        viewModelProviderName = viewModel.getProviderName();
                    }
                    updateLiveDataRegistration(3, viewModelProviderName);


                    if (viewModelProviderName != null) {
                        // read viewModel.providerName.get()
                        providerNameGet = viewModelProviderName.getValue();
                    }
            }
        }
        // Runs only under 0x20, so the listener and the progress animation are set up once and not
        // redone on data changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.closeButton.setOnClickListener(mCallback233);
            ProgressBindingAdapters.setAnimatedProgress(this.providerRedirectProgressBar, 5);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.closeButton, buttonTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The value goes straight to setVisibility, so the LiveData is expected to hold View
            // visibility constants.
            this.mboundView0.setVisibility(isVisibleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.providerName, providerNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.providerRedirectDescription, descriptionGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.providerRedirectTitle, titleGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ProviderRedirectViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a tap on the close button does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.closeOverlay();
        }
    }
}
