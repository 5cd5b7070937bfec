/*
 * Keeps the create-account screen in step with a RegisterViewModel. A new model or a change in the
 * loading or deals LiveData sets a dirty bit and requests a rebind. executeBindings then re-reads
 * the model and sets the texts, the checkbox state and the loading view. Checking or unchecking
 * the box goes through IndexedCheckedChangeListener to _internalCallbackOnCheckedChanged, which
 * writes the new state into the same LiveData that drives the box.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import callbacks.IndexedCheckedChangeListener;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.login.register.RegisterViewModel;

/**
 * Binds the create-account screen: the explanation with the email, a box for deals by email
 * written back to the view model, the terms with their links, and a loading view. The screen
 * drives the button.
 */
public class RegisterFragmentBinding2 extends RegisterFragmentBinding implements IndexedCheckedChangeListener.CheckedChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bound expressions, so mapBindings puts them in slots 5, 6
        // and 7. Slots 0 to 4 hold the tagged bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.button, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LoadingLayout mboundView4;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mCheckedCallback1;
    /**
     * Dirty bits: loadingVisible 0x1L, emailDealsChecked 0x2L, viewModel 0x4L, full rebind 0x8L.
     * Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RegisterFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 to 7: the five bound views plus the three id-only views mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RegisterFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts observed LiveData slots, loading visibility and deals checked. The views
        // are taken from the mapped slots by index.
        super(bindingComponent, root, 2
            , (TextView) bindings[7]
            , (CheckBox) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (R9Toolbar) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.explanation.setTag(null);
        this.emailDeals.setTag(null);
        this.termsOfUse.setTag(null);
        this.mboundView4 = (LoadingLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The listener carries source id 1 and calls back into this binding. executeBindings
        // attaches it to the deals checkbox only on a full-rebind pass.
        mCheckedCallback1 = new IndexedCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit 0x8 is set, which both resets the texts and reattaches the
            // checkbox listener on the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false. A value of another type fails
        // in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        // Setting the model before bit 0x4 means the next pass resets the texts from it. With a
        // null model the texts keep their old values while both LiveData slots are dropped.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1 and slot 1 to bit 0x2. Only fieldId 0, the id a LiveData change
        // reports, marks a bit and returns true.
        switch (localFieldId) {
            case 0:
                // loadingVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // emailDealsChecked changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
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
        RegisterViewModel viewModel = mViewModel;
        // 0xc covers the viewModel bit 0x4 and the full-rebind bit 0x8. For example, a loading
        // change alone gives 0x1 & 0xc = 0, so the texts are left as they are, while setViewModel
        // gives 0x4 and they are set again.
        boolean viewModelChanged = (dirtyFlags & 0xcL) != 0;
        LiveData<Boolean> loadingVisibleData = null;
        Boolean loadingVisible = null;
        LiveData<Boolean> emailDealsCheckedData = null;
        Boolean emailDealsChecked = null;

        if (viewModel != null) {
            loadingVisibleData = viewModel.getLoadingVisible();
        }
        // Registering replaces the slot's earlier LiveData, and null drops it. Updates arrive only
        // while a lifecycle owner is set.
        updateLiveDataRegistration(0, loadingVisibleData);
        if (loadingVisibleData != null) {
            loadingVisible = loadingVisibleData.getValue();
        }
        if (viewModel != null) {
            emailDealsCheckedData = viewModel.getEmailDealsChecked();
        }
        updateLiveDataRegistration(1, emailDealsCheckedData);
        if (emailDealsCheckedData != null) {
            emailDealsChecked = emailDealsCheckedData.getValue();
        }

        if (viewModelChanged && viewModel != null) {
            // These texts are read once per new model, not on every LiveData change.
            TextViewBindingAdapter.setText(this.explanation, viewModel.getExplanationText());
            TextViewBindingAdapter.setText(this.emailDeals, viewModel.getEmailDealsText());
            // The terms carry links to the terms of use and the privacy policy.
            this.termsOfUse.setText(viewModel.getTermsOfUseText());
            // The movement method is what lets the links in the terms text react to taps.
            this.termsOfUse.setMovementMethod(viewModel.getLinkMovementMethod());
        }
        // safeUnbox turns null into false. The adapter leaves the box untouched when it already
        // matches, so a value the box just wrote back does not set it again.
        CompoundButtonBindingAdapter.setChecked(this.emailDeals, ViewDataBinding.safeUnbox(emailDealsChecked));
        ViewVisibilityUtils.setViewVisible(this.mboundView4, loadingVisible);
        // Attaching only on full rebind avoids replacing the listener on every pass; the
        // constructor's invalidateAll ensures the first pass attaches it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.emailDeals.setOnCheckedChangeListener(mCheckedCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked) {
        // sourceId is not checked because this binding has a single checked-change callback.
        RegisterViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // With no model the change is dropped. Otherwise the new state goes into the LiveData,
            // whose change triggers a rebind that finds the box already matching.
            viewModel.getEmailDealsChecked().setValue(isChecked);
        }
    }
}
