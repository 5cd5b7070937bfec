/*
 * Bindings are driven by dirty bits. A new model or a change in the model's emailSyncLayoutVisible
 * LiveData sets a bit and requests a rebind. executeBindings then reads that LiveData, shows or
 * hides the root LinearLayout from its value, and passes the model to both included bindings
 * before running them. Invalidation, pending-binding checks and the lifecycle owner are all
 * forwarded to both includes, so they rebind and observe LiveData together with this binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.BR;
import com.pelratra.android.account.trips.AccountTripsViewModel;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;

/**
 * Binds the email sync section of the trips settings: shown while the model says email sync is
 * available, with the enrolled and the not-enrolled layouts included and given the same model.
 */
public class AccountTripsSettingsListEmailSyncLayoutBinding extends EmailSyncLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three bindings in all: the root LinearLayout at index 0 and the two includes at indexes
        // 1 and 2, which mapBindings places in the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Included layouts inside the view at index 0.
        sIncludes.setIncludes(0, new String[] {"account_trips_settings_list_email_sync_enrolled_layout", "account_trips_settings_list_email_sync_not_enrolled_layout"},
            new int[] {1, 2},
            new int[] {LayoutIds.account_trips_settings_list_email_sync_enrolled_layout, LayoutIds.account_trips_settings_list_email_sync_not_enrolled_layout});
        // No views outside the includes carry ids, so there is no id-to-index map.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: emailSyncLayoutVisible 0x1L, model 0x2L, full rebind 0x4L. Every bit starts set,
     * so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AccountTripsSettingsListEmailSyncLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and returns the array indexed as sIncludes
        // describes; the private constructor then casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AccountTripsSettingsListEmailSyncLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the emailSyncLayoutVisible LiveData, registered as field 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (EmailSyncSettingsBindingBase) bindings[1]
            , (EmailSyncEnrollmentBinding) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared here, and setRootTag then stores this binding on the
        // root so it can be found again from the view.
        this.mboundView0.setTag(null);
        // Marks the includes as contained in this binding, so their rebind requests go through
        // this one.
        setContainedBinding(this.emailSyncEnrolledLayout);
        setContainedBinding(this.emailSyncNotEnrolledLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit and replaces any others; executeBindings never checks
            // which bits are set, so each pass does all of its work.
            mDirtyFlags = 0x4L;
        }
        emailSyncEnrolledLayout.invalidateAll();
        emailSyncNotEnrolledLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked after this binding's own flags, so a pending change in either
        // one also counts as pending here.
        if (emailSyncEnrolledLayout.hasPendingBindings()) {
            return true;
        }
        if (emailSyncNotEnrolledLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model variable is known here; any other id returns false, so the caller can
        // tell the value was not applied.
        if (BR.model == variableId) {
            setModel((AccountTripsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AccountTripsViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0x2L marks the model dirty; notifyPropertyChanged tells observers of this
            // binding that model changed, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The includes get the same owner, so their LiveData observers follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        emailSyncEnrolledLayout.setLifecycleOwner(lifecycleOwner);
        emailSyncNotEnrolledLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // emailSyncLayoutVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    // Returning true tells ViewDataBinding to schedule a rebind.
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
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        AccountTripsViewModel model = mModel;
        LiveData<Boolean> emailSyncLayoutVisibleData = null;
        Boolean emailSyncLayoutVisible = null;

        if (model != null) {
            emailSyncLayoutVisibleData = model.getEmailSyncLayoutVisible();
        }
        // This is called even with null LiveData, which drops any LiveData observed before, for
        // example after the model is set to null.
        updateLiveDataRegistration(0, emailSyncLayoutVisibleData);
        if (emailSyncLayoutVisibleData != null) {
            emailSyncLayoutVisible = emailSyncLayoutVisibleData.getValue();
        }

        // With no model, or no value posted yet, emailSyncLayoutVisible stays null;
        // ViewVisibilityUtils decides what a null Boolean means for visibility.
        ViewVisibilityUtils.setViewVisible(this.mboundView0, emailSyncLayoutVisible);
        // Both sections get the same model; each shows itself from its own LiveData.
        this.emailSyncEnrolledLayout.setModel(model);
        this.emailSyncNotEnrolledLayout.setModel(model);
        // Runs the includes' bindings right away so they finish in the same pass as this layout.
        executeBindingsOn(emailSyncEnrolledLayout);
        executeBindingsOn(emailSyncNotEnrolledLayout);
    }
}
