/*
 * Binds an account-details screen's views to a view model. Each LiveData the model exposes is
 * watched in a numbered slot. A change in a slot sets that slot's bit in a 64-bit dirty mask and
 * asks for a rebind. executeBindings then takes and clears the mask, re-reads only the LiveData
 * whose mask tests match, and pushes the values into ten included split rows, one included warning
 * row, several visibility toggles and the arrangers list. Bit 26 marks a new model and bit 27 a
 * full invalidation; both sit in every mask, so either one makes the next pass re-read everything,
 * and the included bindings are invalidated, rebound and given the lifecycle owner along with this
 * one.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.appbase.views.LoadingLayout;

import java.util.List;

/**
 * Concrete binding for the layout. The view fields and mModel it fills in are inherited from
 * AccountPwcFragmentBinding, while this class keeps the slot numbering, the dirty bits and the
 * per-bit update logic.
 */
public class AccountAccountPwcFragmentBinding extends AccountPwcFragmentBinding {

    /**
     * Says which binding slots hold included layouts: for each parent slot, the layout names, the
     * slots their bindings land in, and their layout resources.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids that carry no binding expression to fixed slots 18 to 28, so mapBindings can
     * place those views in the array by id alone.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 29 is the total slot count and must equal the count given to mapBindings. Slots 0 to 6
        // are tagged views, 7 to 17 are include bindings, and 18 to 28 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The LinearLayout in slot 2 holds ten copies of profile_split_item, and their bindings
        // fill slots 7 to 16 in the order listed. Reordering one array without the others breaks
        // the pairing of name, slot and resource.
        sIncludes.setIncludes(2, new String[]{"profile_split_item", "profile_split_item", "profile_split_item", "profile_split_item", "profile_split_item", "profile_split_item", "profile_split_item", "profile_split_item", "profile_split_item", "profile_split_item"}, new int[]{7, 8, 9, 10, 11, 12, 13, 14, 15, 16}, new int[]{R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item});
        // The FrameLayout in slot 4 holds a single profile_item_with_warning, taken from the
        // appbase R class. Its binding goes to slot 17 and is kept as mboundView4.
        sIncludes.setIncludes(4, new String[]{"profile_item_with_warning"}, new int[]{17}, new int[]{com.pelratra.android.appbase.R.layout.profile_item_with_warning});
        // Every id put here must have a slot that no tagged view or include already uses, or two
        // views would land in one array cell.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleAccountDetailsSection, 18);
        sViewsWithIds.put(R.id.accountDetailsSection, 19);
        sViewsWithIds.put(R.id.padlock, 20);
        sViewsWithIds.put(R.id.notChangeableWarning, 21);
        sViewsWithIds.put(R.id.warningDividerBarrier, 22);
        sViewsWithIds.put(R.id.warningDivider, 23);
        sViewsWithIds.put(R.id.arrangersExclusiveCardView, 24);
        sViewsWithIds.put(R.id.arrangersExclusiveText, 25);
        sViewsWithIds.put(R.id.arrangersExclusiveOptionBarrier, 26);
        sViewsWithIds.put(R.id.arrangersExclusiveSwitch, 27);
        sViewsWithIds.put(R.id.arrangersExclusiveLoading, 28);
    }

    // views
    private final com.pelratra.android.appbase.databinding.ProfileItemWithWarningBinding mboundView4;
    /**
     * Scrolling content container from slot 1. Its visibility follows the model's regular-content
     * flag. The superclass has no field for it, so it is kept here.
     */
    private final NestedScrollView mboundView1;
    /**
     * One bit per reason to rebind: bits 0 to 25 match the slots handled in onFieldChange, bit 26
     * means a new model and bit 27 a full invalidation. It starts with every bit set until the
     * constructor's invalidateAll overwrites it with bit 27 alone. Every read and write takes this
     * object's lock.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root once and returns the 29-slot array
     * that the private constructor unpacks.
     */
    public AccountAccountPwcFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The include and id tables are passed with the slot count so that included rows and
        // id-only views are found in the same walk.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must agree with the slot numbers fixed in sIncludes and sViewsWithIds. If one
     * table changes without these casts, a field gets the wrong view or the cast throws
     * ClassCastException. Slot 0 is the root, cast here to R9ToolbarFrameLayout.
     */
    private AccountAccountPwcFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 26 is the number of observable slots, matching cases 0 to 25 in onFieldChange. The
        // following arguments fill the superclass fields in the order that class declares them.
        super(bindingComponent, root, 26
                , (CardView) bindings[19]
                , (FrameLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (CircularProgressIndicator) bindings[28]
                , (Barrier) bindings[26]
                , (SwitchCompat) bindings[27]
                , (MaterialTextView) bindings[25]
                , (RecyclerView) bindings[5]
                , (BaseClickableTitleBinding) bindings[10]
                , (BaseClickableTitleBinding) bindings[14]
                , (BaseClickableTitleBinding) bindings[9]
                , (BaseClickableTitleBinding) bindings[15]
                , (BaseClickableTitleBinding) bindings[8]
                , (BaseClickableTitleBinding) bindings[7]
                , (LinearLayout) bindings[2]
                , (BaseClickableTitleBinding) bindings[13]
                , (LoadingLayout) bindings[6]
                , (TextView) bindings[21]
                , (ImageView) bindings[20]
                , (BaseClickableTitleBinding) bindings[11]
                , (TextView) bindings[18]
                , (TextView) bindings[3]
                , (R9ToolbarFrameLayout) bindings[0]
                , (BaseClickableTitleBinding) bindings[12]
                , (BaseClickableTitleBinding) bindings[16]
                , (ImageView) bindings[23]
                , (Barrier) bindings[22]
        );
        // Clears the tags that mapBindings matched on, so these views' tags no longer point to
        // binding slots.
        this.addTravelArranger.setTag(null);
        this.arrangersList.setTag(null);
        // Makes this binding the parent of each included binding, so a rebind request from a row
        // is routed through this binding's rebind scheduling.
        setContainedBinding(this.assignedWorkOffice);
        setContainedBinding(this.costCenter);
        setContainedBinding(this.country);
        setContainedBinding(this.customerEmployeeType);
        setContainedBinding(this.emailAddress);
        setContainedBinding(this.employeeId);
        this.itemList.setTag(null);
        setContainedBinding(this.lineOfService);
        this.loading.setTag(null);
        // The scroll container and the warning row's binding have no superclass field, so they are
        // held here as mboundView1 and mboundView4.
        this.mboundView1 = (NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 17 is the include placed inside slot 4 by sIncludes; it is registered as a child
        // like the ten split rows.
        this.mboundView4 = (com.pelratra.android.appbase.databinding.ProfileItemWithWarningBinding) bindings[17];
        setContainedBinding(this.mboundView4);
        setContainedBinding(this.staffClassDescription);
        this.titleTravelArrangers.setTag(null);
        this.toolbarFragment.setTag(null);
        setContainedBinding(this.travelClassName);
        setContainedBinding(this.updateDate);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass. The views show nothing from the
        // model until that pass runs.
        invalidateAll();
    }

    /**
     * Runs one binding pass. It reads the dirty bits once, refreshes LiveData registrations and
     * values for the bits that are set, writes them to the views, then rebinds every included
     * binding. Each read block and its apply block test the same mask, so a local left null
     * because its read block was skipped is never written to a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock. A change that arrives while views
        // are being updated therefore sets fresh bits and triggers another pass instead of being
        // wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model may be null. In that case each getter call is skipped, each slot's
        // registration is updated with null, and every bound view receives null.
        com.pelratra.android.profile.account.BusinessAccountDetailsViewModel model = mModel;
        java.lang.Boolean modelLoadingVisibleValue = null;
        com.pelratra.android.profile.ProfileMenuItem2 modelAddTravelArrangerModelValue = null;
        java.lang.Boolean modelArrangerListVisibleValue = null;
        com.pelratra.android.profile.ProfileMenuItem3 modelCustomerEmployeeTypeValue = null;
        com.pelratra.android.profile.ProfileMenuItem3 modelEmployeeIdValue = null;
        List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> modelArrangerItemsValue = null;
        com.pelratra.android.profile.ProfileMenuItem3 modelUpdateDateValue = null;
        com.pelratra.android.profile.ProfileMenuItem3 modelTravelClassNameValue = null;
        com.pelratra.android.profile.ProfileMenuItem3 modelLineOfServiceValue = null;
        com.pelratra.android.profile.ProfileMenuItem3 modelCountryValue = null;
        com.pelratra.android.profile.ProfileMenuItem3 modelEmailAddressValue = null;
        List modelArrangersDecoration = null;
        com.pelratra.android.profile.ProfileMenuItem3 modelAssignedWorkOfficeValue = null;
        com.pelratra.android.profile.ProfileMenuItem3 modelStaffClassDescriptionValue = null;
        java.lang.Boolean modelRegularContentVisibleValue = null;
        com.pelratra.android.profile.ProfileMenuItem3 modelCostCenterValue = null;
        java.lang.Boolean modelTravelArrangersVisibleValue = null;

        // 0xd35bbdc joins bits 2, 3, 4, 6, 7, 8, 9, 11, 12, 13, 15, 16, 18, 20, 21 and 24, the
        // model's LiveData slots, with bits 26 and 27. The included-row bits 0, 1, 5, 10, 14, 17,
        // 19, 22, 23 and 25 are left out, so when only those bits are set, every read is skipped.
        if ((dirtyFlags & 0xd35bbdcL) != 0) {
            // Each test pairs one slot bit with bits 26 and 27. Here 0xc000004 is bit 2, customer
            // employee type, plus new-model and invalidate-all. If only bit 2 is set, 0x4 &
            // 0xc000004 = 0x4, so only this block and its matching write below run.
            if ((dirtyFlags & 0xc000004L) != 0) {
                LiveData<com.pelratra.android.profile.ProfileMenuItem3> modelCustomerEmployeeType = model != null ? model.getCustomerEmployeeType() : null;
                // Points slot 2's observer at the current LiveData and drops the old one. Later
                // emissions arrive at onFieldChange as slot 2 and set bit 0x4.
                updateLiveDataRegistration(2, modelCustomerEmployeeType);
                if (modelCustomerEmployeeType != null) {
                    modelCustomerEmployeeTypeValue = modelCustomerEmployeeType.getValue();
                }
            }
            if ((dirtyFlags & 0xc000008L) != 0) {
                LiveData<com.pelratra.android.profile.ProfileMenuItem3> modelAssignedWorkOffice = model != null ? model.getAssignedWorkOffice() : null;
                updateLiveDataRegistration(3, modelAssignedWorkOffice);
                if (modelAssignedWorkOffice != null) {
                    modelAssignedWorkOfficeValue = modelAssignedWorkOffice.getValue();
                }
            }
            if ((dirtyFlags & 0xc000010L) != 0) {
                LiveData<com.pelratra.android.profile.ProfileMenuItem3> modelStaffClassDescription = model != null ? model.getStaffClassDescription() : null;
                updateLiveDataRegistration(4, modelStaffClassDescription);
                if (modelStaffClassDescription != null) {
                    modelStaffClassDescriptionValue = modelStaffClassDescription.getValue();
                }
            }
            // Example: the loading flag emits, onChangeModelLoadingVisible sets 0x40, and on the
            // next pass 0x40 & 0xd35bbdc is nonzero. Only this read block and the loading
            // visibility write near the end then run.
            if ((dirtyFlags & 0xc000040L) != 0) {
                LiveData<java.lang.Boolean> modelLoadingVisible = model != null ? model.getLoadingVisible() : null;
                updateLiveDataRegistration(6, modelLoadingVisible);
                if (modelLoadingVisible != null) {
                    modelLoadingVisibleValue = modelLoadingVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xc000080L) != 0) {
                LiveData<com.pelratra.android.profile.ProfileMenuItem3> modelCostCenter = model != null ? model.getCostCenter() : null;
                updateLiveDataRegistration(7, modelCostCenter);
                if (modelCostCenter != null) {
                    modelCostCenterValue = modelCostCenter.getValue();
                }
            }
            if ((dirtyFlags & 0xc000100L) != 0) {
                LiveData<java.lang.Boolean> modelArrangerListVisible = model != null ? model.getArrangerListVisible() : null;
                updateLiveDataRegistration(8, modelArrangerListVisible);
                if (modelArrangerListVisible != null) {
                    modelArrangerListVisibleValue = modelArrangerListVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xc000200L) != 0) {
                LiveData<com.pelratra.android.profile.ProfileMenuItem3> modelEmailAddress = model != null ? model.getEmailAddress() : null;
                updateLiveDataRegistration(9, modelEmailAddress);
                if (modelEmailAddress != null) {
                    modelEmailAddressValue = modelEmailAddress.getValue();
                }
            }
            // The arrangers decoration comes from a plain getter with no slot. It is re-read only
            // when bit 26 or 27 is set, so a different return value at another time goes unnoticed
            // here.
            if ((dirtyFlags & 0xc000000L) != 0) {
                if (model != null) {
                    // read model.arrangersDecoration
                    modelArrangersDecoration = model.getArrangersDecoration();
                }
            }
            // The add-arranger row's value is a ProfileMenuItem2 from slot 11, unlike the
            // ProfileMenuItem3 values that feed the split rows.
            if ((dirtyFlags & 0xc000800L) != 0) {
                LiveData<com.pelratra.android.profile.ProfileMenuItem2> modelAddTravelArrangerModel = model != null ? model.getAddTravelArrangerModel() : null;
                updateLiveDataRegistration(11, modelAddTravelArrangerModel);
                if (modelAddTravelArrangerModel != null) {
                    modelAddTravelArrangerModelValue = modelAddTravelArrangerModel.getValue();
                }
            }
            if ((dirtyFlags & 0xc001000L) != 0) {
                LiveData<java.lang.Boolean> modelTravelArrangersVisible = model != null ? model.getTravelArrangersVisible() : null;
                updateLiveDataRegistration(12, modelTravelArrangersVisible);
                if (modelTravelArrangersVisible != null) {
                    modelTravelArrangersVisibleValue = modelTravelArrangersVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xc002000L) != 0) {
                LiveData<com.pelratra.android.profile.ProfileMenuItem3> modelLineOfService = model != null ? model.getLineOfService() : null;
                updateLiveDataRegistration(13, modelLineOfService);
                if (modelLineOfService != null) {
                    modelLineOfServiceValue = modelLineOfService.getValue();
                }
            }
            if ((dirtyFlags & 0xc008000L) != 0) {
                LiveData<com.pelratra.android.profile.ProfileMenuItem3> modelCountry = model != null ? model.getCountry() : null;
                updateLiveDataRegistration(15, modelCountry);
                if (modelCountry != null) {
                    modelCountryValue = modelCountry.getValue();
                }
            }
            // Slot 16 holds the whole arranger item list, which is passed as-is to the list
            // binding below. A null LiveData or a null value passes null.
            if ((dirtyFlags & 0xc010000L) != 0) {
                LiveData<List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> modelArrangerItems = model != null ? model.getArrangerItems() : null;
                updateLiveDataRegistration(16, modelArrangerItems);
                if (modelArrangerItems != null) {
                    // read model.arrangerItems.getValue()
                    modelArrangerItemsValue = modelArrangerItems.getValue();
                }
            }
            if ((dirtyFlags & 0xc040000L) != 0) {
                LiveData<com.pelratra.android.profile.ProfileMenuItem3> modelUpdateDate = model != null ? model.getUpdateDate() : null;
                updateLiveDataRegistration(18, modelUpdateDate);
                if (modelUpdateDate != null) {
                    modelUpdateDateValue = modelUpdateDate.getValue();
                }
            }
            // Slot 20 controls the scroll content, separately from slot 6, so loading and regular
            // content can be shown or hidden independently.
            if ((dirtyFlags & 0xc100000L) != 0) {
                LiveData<java.lang.Boolean> modelRegularContentVisible = model != null ? model.getRegularContentVisible() : null;
                updateLiveDataRegistration(20, modelRegularContentVisible);
                if (modelRegularContentVisible != null) {
                    modelRegularContentVisibleValue = modelRegularContentVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xc200000L) != 0) {
                LiveData<com.pelratra.android.profile.ProfileMenuItem3> modelTravelClassName = model != null ? model.getTravelClassName() : null;
                updateLiveDataRegistration(21, modelTravelClassName);
                if (modelTravelClassName != null) {
                    modelTravelClassNameValue = modelTravelClassName.getValue();
                }
            }
            // 0xd000000 is bit 24, the employee id LiveData, plus bits 26 and 27. Slot 25 belongs
            // to the included employee id row and is not read here.
            if ((dirtyFlags & 0xd000000L) != 0) {
                LiveData<com.pelratra.android.profile.ProfileMenuItem3> modelEmployeeId = model != null ? model.getEmployeeId() : null;
                updateLiveDataRegistration(24, modelEmployeeId);
                if (modelEmployeeId != null) {
                    modelEmployeeIdValue = modelEmployeeId.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc000000L) != 0) {
            // Decorations are applied before visibility and items, each under its own mask, so a
            // pass that only changes the items leaves the decorations untouched.
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.arrangersList, modelArrangersDecoration);
        }
        // The arrangers list has three separate bindings, keyed to the decoration getter, slot 8
        // and slot 16 respectively.
        if ((dirtyFlags & 0xc000100L) != 0) {
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.arrangersList, modelArrangerListVisibleValue);
        }
        if ((dirtyFlags & 0xc010000L) != 0) {
            // Runs whenever bit 16, 26 or 27 is set, even if the list's visibility did not change
            // in this pass.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.arrangersList, modelArrangerItemsValue, null, null, null);
        }
        if ((dirtyFlags & 0xc000008L) != 0) {
            // Each split row receives the unwrapped ProfileMenuItem3. Applying it inside the row
            // is left to the executeBindingsOn calls at the end of this method.
            this.assignedWorkOffice.setModel(modelAssignedWorkOfficeValue);
        }
        if ((dirtyFlags & 0xc000080L) != 0) {
            this.costCenter.setModel(modelCostCenterValue);
        }
        if ((dirtyFlags & 0xc008000L) != 0) {
            this.country.setModel(modelCountryValue);
        }
        if ((dirtyFlags & 0xc000004L) != 0) {
            this.customerEmployeeType.setModel(modelCustomerEmployeeTypeValue);
        }
        if ((dirtyFlags & 0xc000200L) != 0) {
            this.emailAddress.setModel(modelEmailAddressValue);
        }
        if ((dirtyFlags & 0xd000000L) != 0) {
            this.employeeId.setModel(modelEmployeeIdValue);
        }
        if ((dirtyFlags & 0xc002000L) != 0) {
            this.lineOfService.setModel(modelLineOfServiceValue);
        }
        if ((dirtyFlags & 0xc000040L) != 0) {
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.loading, modelLoadingVisibleValue);
        }
        if ((dirtyFlags & 0xc100000L) != 0) {
            // mboundView1 is the scroll content, shown or hidden by slot 20's flag.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView1, modelRegularContentVisibleValue);
        }
        if ((dirtyFlags & 0xc000800L) != 0) {
            // mboundView4 is the included warning row inside the slot 4 frame. It receives slot
            // 11's ProfileMenuItem2.
            this.mboundView4.setModel(modelAddTravelArrangerModelValue);
        }
        if ((dirtyFlags & 0xc000010L) != 0) {
            this.staffClassDescription.setModel(modelStaffClassDescriptionValue);
        }
        if ((dirtyFlags & 0xc001000L) != 0) {
            // The arrangers title follows slot 12, while the list itself follows slot 8, so the
            // two can differ in visibility.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.titleTravelArrangers, modelTravelArrangersVisibleValue);
        }
        if ((dirtyFlags & 0xc200000L) != 0) {
            this.travelClassName.setModel(modelTravelClassNameValue);
        }
        if ((dirtyFlags & 0xc040000L) != 0) {
            this.updateDate.setModel(modelUpdateDateValue);
        }
        // Makes each included binding apply its pending changes now, after its model was set
        // above, so this view and its rows update in the same pass. These calls run on every pass,
        // even when none of this binding's masks matched.
        executeBindingsOn(employeeId);
        executeBindingsOn(emailAddress);
        executeBindingsOn(country);
        executeBindingsOn(assignedWorkOffice);
        executeBindingsOn(staffClassDescription);
        executeBindingsOn(travelClassName);
        executeBindingsOn(lineOfService);
        executeBindingsOn(costCenter);
        executeBindingsOn(customerEmployeeType);
        executeBindingsOn(updateDate);
        executeBindingsOn(mboundView4);
    }

    /**
     * Reports pending work if any bit of this binding is set or any included binding has pending
     * work. It checks itself first, then the rows in a fixed order, and returns at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock, because onChange handlers and setModel set bits under that same
            // lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (employeeId.hasPendingBindings()) {
            return true;
        }
        if (emailAddress.hasPendingBindings()) {
            return true;
        }
        if (country.hasPendingBindings()) {
            return true;
        }
        if (assignedWorkOffice.hasPendingBindings()) {
            return true;
        }
        if (staffClassDescription.hasPendingBindings()) {
            return true;
        }
        if (travelClassName.hasPendingBindings()) {
            return true;
        }
        if (lineOfService.hasPendingBindings()) {
            return true;
        }
        if (costCenter.hasPendingBindings()) {
            return true;
        }
        if (customerEmployeeType.hasPendingBindings()) {
            return true;
        }
        if (updateDate.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        // False only when this binding's mask is zero and all eleven included bindings report
        // nothing pending.
        return false;
    }

    /**
     * Marks this binding and all eleven included bindings as fully dirty, then asks for one
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 27 alone lies inside every mask tested in
            // executeBindings, so the next pass re-reads all LiveData slots and the decoration.
            mDirtyFlags = 0x8000000L;
        }
        employeeId.invalidateAll();
        emailAddress.invalidateAll();
        country.invalidateAll();
        assignedWorkOffice.invalidateAll();
        staffClassDescription.invalidateAll();
        travelClassName.invalidateAll();
        lineOfService.invalidateAll();
        costCenter.invalidateAll();
        customerEmployeeType.invalidateAll();
        updateDate.invalidateAll();
        mboundView4.invalidateAll();
        // Only schedules the pass; the views change later, when executeBindings runs.
        requestRebind();
    }

    /**
     * Binds by variable id. Only 27, the model, is known here; any other id returns false so the
     * caller can tell this layout has no such variable. A value of another type under id 27 fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((com.pelratra.android.profile.account.BusinessAccountDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.profile.account.BusinessAccountDetailsViewModel Model) {
        // Storing a new model and setting bit 26, which is in every mask, makes the next pass
        // re-register every LiveData slot against the new model and drop the old model's LiveData.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4000000L;
        }
        // Tells listeners of this binding that property 27, the model, has changed, then schedules
        // the pass.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Slot 0, the included email row. Only field id 0 is accepted: it sets bit 0x1 and returns
     * true, so the base class requests a rebind. Any other id sets nothing and returns false. Bit
     * 0x1 is outside every read mask, so that pass only reaches the row rebinds at the end of
     * executeBindings.
     */
    private boolean onChangeEmailAddress(ProfileSplitItemBinding EmailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the included travel class row. The same pattern sets bit 1 << slot, here 0x2, which
     * no read mask contains.
     */
    private boolean onChangeTravelClassName(ProfileSplitItemBinding TravelClassName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the customer employee type LiveData. Bit 0x4 is the slot bit inside mask 0xc000004,
     * which re-reads the value and updates that row.
     */
    private boolean onChangeModelCustomerEmployeeType(LiveData<com.pelratra.android.profile.ProfileMenuItem3> ModelCustomerEmployeeType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAssignedWorkOffice(LiveData<com.pelratra.android.profile.ProfileMenuItem3> ModelAssignedWorkOffice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelStaffClassDescription(LiveData<com.pelratra.android.profile.ProfileMenuItem3> ModelStaffClassDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, the included update date row. Bit 0x20 is outside the read masks; the update date
     * LiveData itself uses slot 18.
     */
    private boolean onChangeUpdateDate(ProfileSplitItemBinding UpdateDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, the loading flag. Bit 0x40 drives only the loading indicator's visibility.
     */
    private boolean onChangeModelLoadingVisible(LiveData<java.lang.Boolean> ModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCostCenter(LiveData<com.pelratra.android.profile.ProfileMenuItem3> ModelCostCenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelArrangerListVisible(LiveData<java.lang.Boolean> ModelArrangerListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelEmailAddress(LiveData<com.pelratra.android.profile.ProfileMenuItem3> ModelEmailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, the included work-office row, sets bit 0x400. Slot 10 is one of the gaps in
     * 0xd35bbdc.
     */
    private boolean onChangeAssignedWorkOffice(ProfileSplitItemBinding AssignedWorkOffice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, the add-arranger LiveData. Bit 0x800 re-reads it and resets the warning row's
     * model.
     */
    private boolean onChangeModelAddTravelArrangerModel(LiveData<com.pelratra.android.profile.ProfileMenuItem2> ModelAddTravelArrangerModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTravelArrangersVisible(LiveData<java.lang.Boolean> ModelTravelArrangersVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLineOfService(LiveData<com.pelratra.android.profile.ProfileMenuItem3> ModelLineOfService, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14, the included country row. Bit 0x4000 triggers only the child rebinds, while the
     * country LiveData uses slot 15.
     */
    private boolean onChangeCountry(ProfileSplitItemBinding Country, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCountry(LiveData<com.pelratra.android.profile.ProfileMenuItem3> ModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16, the arranger item list. Bit 0x10000 re-reads the list and passes it to the
     * arrangers list binding.
     */
    private boolean onChangeModelArrangerItems(LiveData<List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> ModelArrangerItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLineOfService(ProfileSplitItemBinding LineOfService, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelUpdateDate(LiveData<com.pelratra.android.profile.ProfileMenuItem3> ModelUpdateDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCustomerEmployeeType(ProfileSplitItemBinding CustomerEmployeeType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20, the regular-content flag. Bit 0x100000 toggles the scroll content.
     */
    private boolean onChangeModelRegularContentVisible(LiveData<java.lang.Boolean> ModelRegularContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTravelClassName(LiveData<com.pelratra.android.profile.ProfileMenuItem3> ModelTravelClassName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCostCenter(ProfileSplitItemBinding CostCenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStaffClassDescription(ProfileSplitItemBinding StaffClassDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 24, the employee id LiveData. 1 << 24 is 0x1000000, the extra bit that makes the mask
     * 0xd000000 instead of 0xc000000.
     */
    private boolean onChangeModelEmployeeId(LiveData<com.pelratra.android.profile.ProfileMenuItem3> ModelEmployeeId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 25, the last slot, for the included employee id row. 1 << 25 is 0x2000000, still below
     * bit 26, which is kept for setModel.
     */
    private boolean onChangeEmployeeId(ProfileSplitItemBinding EmployeeId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a change from observable slot localFieldId to its handler. The slot numbers must
     * match the ids given to updateLiveDataRegistration in executeBindings, for example 2 for
     * customer employee type and 24 for employee id. LiveData slots and included-row slots are
     * interleaved rather than grouped.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmailAddress(
                        (ProfileSplitItemBinding) object
                        , fieldId);
            case 1:
                return onChangeTravelClassName(
                        (ProfileSplitItemBinding) object
                        , fieldId);
            case 2:
                return onChangeModelCustomerEmployeeType(
                        (LiveData<com.pelratra.android.profile.ProfileMenuItem3>) object
                        , fieldId);
            case 3:
                return onChangeModelAssignedWorkOffice(
                        (LiveData<com.pelratra.android.profile.ProfileMenuItem3>) object
                        , fieldId);
            case 4:
                return onChangeModelStaffClassDescription(
                        (LiveData<com.pelratra.android.profile.ProfileMenuItem3>) object
                        , fieldId);
            case 5:
                return onChangeUpdateDate(
                        (ProfileSplitItemBinding) object
                        , fieldId);
            case 6:
                return onChangeModelLoadingVisible(
                        (LiveData<java.lang.Boolean>) object
                        , fieldId);
            case 7:
                return onChangeModelCostCenter(
                        (LiveData<com.pelratra.android.profile.ProfileMenuItem3>) object
                        , fieldId);
            case 8:
                return onChangeModelArrangerListVisible(
                        (LiveData<java.lang.Boolean>) object
                        , fieldId);
            case 9:
                return onChangeModelEmailAddress(
                        (LiveData<com.pelratra.android.profile.ProfileMenuItem3>) object
                        , fieldId);
            case 10:
                return onChangeAssignedWorkOffice(
                        (ProfileSplitItemBinding) object
                        , fieldId);
            case 11:
                return onChangeModelAddTravelArrangerModel(
                        (LiveData<com.pelratra.android.profile.ProfileMenuItem2>) object
                        , fieldId);
            case 12:
                return onChangeModelTravelArrangersVisible(
                        (LiveData<java.lang.Boolean>) object
                        , fieldId);
            case 13:
                return onChangeModelLineOfService(
                        (LiveData<com.pelratra.android.profile.ProfileMenuItem3>) object
                        , fieldId);
            case 14:
                return onChangeCountry(
                        (ProfileSplitItemBinding) object
                        , fieldId);
            case 15:
                return onChangeModelCountry(
                        (LiveData<com.pelratra.android.profile.ProfileMenuItem3>) object
                        , fieldId);
            case 16:
                return onChangeModelArrangerItems(
                        (LiveData<List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>>) object
                        , fieldId);
            case 17:
                return onChangeLineOfService(
                        (ProfileSplitItemBinding) object
                        , fieldId);
            case 18:
                return onChangeModelUpdateDate(
                        (LiveData<com.pelratra.android.profile.ProfileMenuItem3>) object
                        , fieldId);
            case 19:
                return onChangeCustomerEmployeeType(
                        (ProfileSplitItemBinding) object
                        , fieldId);
            case 20:
                return onChangeModelRegularContentVisible(
                        (LiveData<java.lang.Boolean>) object
                        , fieldId);
            case 21:
                return onChangeModelTravelClassName(
                        (LiveData<com.pelratra.android.profile.ProfileMenuItem3>) object
                        , fieldId);
            case 22:
                return onChangeCostCenter(
                        (ProfileSplitItemBinding) object
                        , fieldId);
            case 23:
                return onChangeStaffClassDescription(
                        (ProfileSplitItemBinding) object
                        , fieldId);
            case 24:
                return onChangeModelEmployeeId(
                        (LiveData<com.pelratra.android.profile.ProfileMenuItem3>) object
                        , fieldId);
            case 25:
                return onChangeEmployeeId(
                        (ProfileSplitItemBinding) object
                        , fieldId);
        }
        // A slot outside 0 to 25 sets no bit and reports no change.
        return false;
    }
    /**
     * Gives the owner first to this binding, whose LiveData registrations from executeBindings
     * observe through it, and then to each included binding, so the rows' own observations follow
     * the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        employeeId.setLifecycleOwner(lifecycleOwner);
        emailAddress.setLifecycleOwner(lifecycleOwner);
        country.setLifecycleOwner(lifecycleOwner);
        assignedWorkOffice.setLifecycleOwner(lifecycleOwner);
        staffClassDescription.setLifecycleOwner(lifecycleOwner);
        travelClassName.setLifecycleOwner(lifecycleOwner);
        lineOfService.setLifecycleOwner(lifecycleOwner);
        costCenter.setLifecycleOwner(lifecycleOwner);
        customerEmployeeType.setLifecycleOwner(lifecycleOwner);
        updateDate.setLifecycleOwner(lifecycleOwner);
        // The warning row is handled last, as in invalidateAll and hasPendingBindings.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }
}
