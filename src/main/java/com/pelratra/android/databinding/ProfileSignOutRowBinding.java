/*
 * Keeps the sign-out row in sync with a ProfileViewModel: its email LiveData fills tvEmailBottom,
 * its visibility LiveData shows or hides the root, and a click on the root calls signOutRowClick.
 * Changes are recorded as bits in mDirtyFlags: 1 for the email LiveData, 2 for the visibility
 * LiveData, 4 for a new view model, and 8 for invalidateAll. executeBindings takes those bits,
 * clears them, and updates only the views whose bits are set. LiveData slots 0 and 1 are
 * registered in executeBindings and report back through onFieldChange, so a view model must be set
 * before any LiveData changes can reach the views.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callbacks.IndexedClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.profile.ProfileViewModel;

/**
 * Binds the sign-out row to ProfileViewModel. Implementing IndexedClickListener.ClickCallback routes the row's
 * click back into _internalCallbackOnClick.
 */
public class ProfileSignOutRowBinding extends ProfileLogoutSectionBinding implements IndexedClickListener.ClickCallback {
    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener signOutRowClickListener;
    /**
     * Maps the tvSignOut id to index 2 of the bindings array, so mapBindings places that view
     * where the constructor reads bindings[2].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.tvSignOut, 2);
    }

    public ProfileSignOutRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: index 0 is the root layout, and indexes 1 and 2
        // are the text views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProfileSignOutRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up reserves the two LiveData registration slots, 0 and 1, that
        // executeBindings uses.
        super(bindingComponent, root, 2, (MaterialTextView) bindings[1], (MaterialTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tags are cleared once the views have been mapped.
        this.rootLayout.setTag(null);
        this.tvEmailBottom.setTag(null);
        setRootTag(root);
        // Created once and attached to the root in executeBindings only when bit 8 is set. Its
        // clicks come back through _internalCallbackOnClick.
        this.signOutRowClickListener = new IndexedClickListener(this, 1);
        // Overwrites the -1 above with 8, so the first executeBindings pass runs all three updates
        // (8&13, 8&14 and 8 are all nonzero), including attaching the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to exactly 8 rather than OR-ing in 8. Bit 8 alone reaches every
            // branch in executeBindings, since 13 and 14 both include 8.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 56 is accepted, and it is routed to setViewModel. Every other id
        // returns false so the caller knows the binding ignored it.
        if (56 != variableId) {
            return false;
        }
        setViewModel((ProfileViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 makes the next executeBindings re-fetch and re-register both LiveData objects
            // from the new model. It does not re-attach the click listener, because 4&8 is 0.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot number given to updateLiveDataRegistration: 0 for the
        // email text, 1 for row visibility.
        if (localFieldId == 0) {
            return onChangeViewModelEmailAddressText((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelSignOutRowVisible((MutableLiveData) object, fieldId);
    }

    private boolean onChangeViewModelEmailAddressText(MutableLiveData<CharSequence> viewModelEmailAddressText, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true tells the base class a rebind is
        // needed, while false leaves the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSignOutRowVisible(MutableLiveData<Boolean> viewModelSignOutRowVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the same lock the setters use. A change that
            // arrives while the views are being updated therefore sets fresh bits for another pass
            // instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CharSequence viewModelEmailAddressText = null;
        Boolean viewModelSignOutRowVisibleGetValue = null;
        ProfileViewModel viewModel = this.mViewModel;
        // 15 covers all four bits. If none are set, no LiveData is read or registered.
        if ((15 & dirtyFlags) != 0) {
            // 13 is 8|4|1: the email text is re-read on invalidateAll, on a new view model, or
            // when its LiveData changes. For example, flags of 2 skip this block.
            if ((dirtyFlags & 13) != 0) {
                LiveData<CharSequence> viewModelEmailAddressText2 = null;
                if (viewModel != null) {
                    viewModelEmailAddressText2 = viewModel.getEmailAddressText();
                }
                // Registers even when the view model is null, so slot 0 always tracks the current
                // model's email LiveData (or none).
                updateLiveDataRegistration(0, viewModelEmailAddressText2);
                if (viewModelEmailAddressText2 != null) {
                    viewModelEmailAddressText = (CharSequence) viewModelEmailAddressText2.getValue();
                }
            }
            // 14 is 8|4|2: visibility is re-read on invalidateAll, on a new view model, or when
            // its LiveData changes.
            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> viewModelSignOutRowVisible = null;
                if (viewModel != null) {
                    viewModelSignOutRowVisible = viewModel.getSignOutRowVisible();
                }
                updateLiveDataRegistration(1, viewModelSignOutRowVisible);
                if (viewModelSignOutRowVisible != null) {
                    viewModelSignOutRowVisibleGetValue = (Boolean) viewModelSignOutRowVisible.getValue();
                }
            }
        }
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(this.signOutRowClickListener);
        }
        if ((dirtyFlags & 14) != 0) {
            // Runs under the same mask as the lookup above, so the value passed is the one just
            // read. It is null when there is no view model or no LiveData.
            ViewVisibilityUtils.setViewVisible(this.rootLayout, viewModelSignOutRowVisibleGetValue);
        }
        if ((dirtyFlags & 13) != 0) {
            // Runs under the same mask as the email lookup, so a null view model or null LiveData
            // value sets null text.
            TextViewBindingAdapter.setText(this.tvEmailBottom, viewModelEmailAddressText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ProfileViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.signOutRowClick();
        }
    }
}
