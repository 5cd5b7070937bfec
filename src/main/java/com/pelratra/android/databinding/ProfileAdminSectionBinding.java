/*
 * Keeps the admin section of the profile in step with a ProfileViewModel. Calling setViewModel, or
 * a change in any of three watched LiveData values, sets a dirty bit under the binding's own lock
 * and asks for a rebind. executeBindings then reads the model again and pushes the section
 * visibility, the switch state, the switch click handler and the settings row into the views.
 * onFieldChange turns each LiveData slot registered in executeBindings back into its dirty bit.
 * bindRow applies one ProfileItemModel to a text view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.profile.ProfileItemModel;
import com.pelratra.android.profile.ProfileViewModel;

/**
 * Binds the admin section of the profile: its admin mode switch and settings row, the whole section
 * shown only where admin is available.
 */
public class ProfileAdminSectionBinding extends AdminSectionBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views that are picked
     * up only by id, so mapBindings fills its slots from the bound views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final CompoundButton mboundView2;
    /**
     * Dirty bits: adminSectionVisible 0x1L, adminSettingsModel 0x2L, viewModel 0x4L, full rebind
     * 0x8L, adminSettingsEnabled 0x10L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileAdminSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 3-slot array. The private constructor reads
        // slot 0 as the root LinearLayout, slot 1 as the settings row text and slot 2 as the
        // switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProfileAdminSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 3 is the number of observed-field slots, one for each LiveData registered in
        // executeBindings under ids 0, 1 and 2, which are the ids onFieldChange switches on.
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CompoundButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones starting flags with only the full-rebind bit and
        // schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Pending bits are overwritten here rather than or-ed, which loses nothing because
            // executeBindings sets every view on each pass.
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
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        // The field is written before the 0x4 bit is set and the rebind requested, so the
        // following pass reads the new model. A null model makes that pass register null in all
        // three slots and remove the switch click handler.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings: 0 is
        // section visibility, 1 the settings row model and 2 the switch state. Only fieldId 0, the
        // id a LiveData change reports, marks the slot's bit and returns true to ask for a rebind.
        // Any other pair returns false.
        switch (localFieldId) {
            case 0:
                // adminSectionVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // adminSettingsModel changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // adminSettingsEnabled changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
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
            // The flags are copied and cleared in one locked step, so a change that lands during
            // this pass sets a fresh bit and gets its own pass. The copy does not narrow the work,
            // because every view below is set each time.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = mViewModel;
        LiveData<Boolean> adminSectionVisibleData = null;
        Boolean adminSectionVisible = null;
        LiveData<ProfileItemModel> adminSettingsModelData = null;
        ProfileItemModel adminSettingsModel = null;

        if (viewModel != null) {
            adminSectionVisibleData = viewModel.getAdminSectionVisible();
        }
        // Registering slot 0 replaces the LiveData held there before, and null drops it. Value
        // changes reach onFieldChange only while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, adminSectionVisibleData);
        if (adminSectionVisibleData != null) {
            adminSectionVisible = adminSectionVisibleData.getValue();
        }
        if (viewModel != null) {
            adminSettingsModelData = viewModel.getAdminSettingsModel();
        }
        updateLiveDataRegistration(1, adminSettingsModelData);
        if (adminSettingsModelData != null) {
            adminSettingsModel = adminSettingsModelData.getValue();
        }

        LiveData<Boolean> adminSettingsEnabledData = viewModel != null ? viewModel.getAdminSettingsEnabled() : null;
        updateLiveDataRegistration(2, adminSettingsEnabledData);
        Boolean adminSettingsEnabled = adminSettingsEnabledData != null ? adminSettingsEnabledData.getValue() : null;

        ViewVisibilityUtils.setViewVisible(this.mboundView0, adminSectionVisible);
        // Boolean.TRUE.equals maps null to false, so with no model or no value yet the switch
        // shows unchecked.
        this.mboundView2.setChecked(Boolean.TRUE.equals(adminSettingsEnabled));
        this.mboundView2.setOnClickListener(viewModel == null ? null : view -> viewModel.onAdminModeClicked());
        bindRow(this.mboundView1, adminSettingsModel);
    }

    /** One profile row: its label, shown as the model says; a click runs the row's action. */
    private static void bindRow(android.widget.TextView row, final com.pelratra.android.profile.ProfileItemModel item) {
        // A null item, as before the LiveData holds a value, gives null text, passes false to
        // setViewVisible and removes the click handler.
        TextViewBindingAdapter.setText(row, item != null ? item.getRowLabel() : null);
        ViewVisibilityUtils.setViewVisible(row, item != null && item.isVisible());
        row.setOnClickListener(item == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.getOnRowClick().invoke(view);
            }
        });
    }
}
