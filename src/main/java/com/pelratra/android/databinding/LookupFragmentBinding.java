/*
 * Keeps the lookup screen's views in step with an AccountPwCTravelArrangerAddViewModel. The
 * loading view and the results list take their visibility from LiveData booleans, the results list
 * also takes item decorations and adapter items, and the included form-field binding receives the
 * view model's lookup box model. Setters and LiveData observers only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots those bits, clears them and touches just the
 * views whose bits are set. Each observed LiveData has a fixed local id (0, 2 or 3) used both when
 * registering it and in onFieldChange, and the included binding reports under local id 1.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.databinding.KayakFormFieldBinding;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.common.uicomponents.FormField;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.profile.account.AccountPwCTravelArrangerAddViewModel;

import java.util.List;

/**
 * Binds an AccountPwCTravelArrangerAddViewModel to the lookup screen: a loading view, a results list,
 * and the included lookup form field.
 */
public class LookupFragmentBinding extends LookupBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Binding slot 1, the ConstraintLayout, includes the kayak_form_field layout, and that
        // child binding is placed in slot 4 of the mapped array.
        sIncludes.setIncludes(1, new String[]{"kayak_form_field"},
                new int[]{4},
                new int[]{com.pelratra.android.appbase.AppResources.LayoutIds.kayak_form_field});
        // No views are looked up by id; every view here is reached through the slots filled by
        // mapBindings.
        sViewsWithIds = null;
    }

    /**
     * Root ConstraintLayout of the included form; in this class it is used only to clear its tag.
     */
    private final ConstraintLayout boundView1;

    /**
     * Bit set of pending updates, mapped at the end of the class. It starts with every bit set,
     * but the constructor's invalidateAll replaces it with 0x20; every later read or write happens
     * under this binding's monitor.
     */
    private long mDirtyFlags = -1L;

    public LookupFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The five slots are 0 toolbar frame, 1 ConstraintLayout, 2 results list, 3 loading view
        // and 4 included form binding, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LookupFragmentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 4 is the number of local observable ids that onFieldChange handles, 0 to 3.
        super(bindingComponent, root, 4
        , (LoadingLayout) bindings[3]
        , (RecyclerView) bindings[2]
        , (R9ToolbarFrameLayout) bindings[0]
        , (KayakFormFieldBinding) bindings[4]
        );
        // The tags served to locate these views during mapping and are reset once the views are
        // held in fields.
        this.loading.setTag(null);
        this.lookupResultsList.setTag(null);
        this.boundView1 = (ConstraintLayout) bindings[1];
        this.boundView1.setTag(null);
        this.toolbarFragment.setTag(null);
        // Marks the form binding as contained in this one; invalidation, lifecycle and execution
        // are still forwarded to it explicitly by the methods below.
        setContainedBinding(this.travelArrangerLookupBox);
        setRootTag(root);
        // Must run after all fields above are assigned, because the pass it schedules reads every
        // one of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 lies inside every mask executeBindings tests (0x3d,
            // 0x30, 0x31, 0x34, 0x38), so the next pass rewrites every view.
            mDirtyFlags = 32L;
        }
        // The included form keeps its own flags apart from mDirtyFlags, so it is invalidated
        // separately.
        travelArrangerLookupBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Clear own flags are not enough; pending work in the included form also counts.
        if (travelArrangerLookupBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the only variable id accepted; any other id returns false so the caller knows the
        // value was not applied.
        if (27 == variableId) {
            setModel((AccountPwCTravelArrangerAddViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(AccountPwCTravelArrangerAddViewModel Model) {
        // Bit 0x10 makes every model-dependent branch of executeBindings re-read the model and
        // move each LiveData registration to the new model's objects. notifyPropertyChanged(27)
        // then tells observers of this binding that the variable changed.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so LiveData observed inside the included form follows the same lifecycle as
        // this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        travelArrangerLookupBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, or 1 for the contained form;
        // unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModelLookupResultItems((LiveData<List<AdapterItem>>) object, fieldId);
            case 1:
                return onChangeTravelArrangerLookupBox((KayakFormFieldBinding) object, fieldId);
            case 2:
                return onChangeModelLookupResultsListVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeModelLoadingVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelLookupResultItems(LiveData<List<AdapterItem>> ModelLookupResultItems, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, counts; returning true makes the
        // framework request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTravelArrangerLookupBox(KayakFormFieldBinding TravelArrangerLookupBox, int fieldId) {
        // Bit 0x2 is tested by no branch of executeBindings, so a change in the form shows up only
        // through the executeBindingsOn call at the end.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLookupResultsListVisible(LiveData<Boolean> ModelLookupResultsListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLoadingVisible(LiveData<Boolean> ModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock: changes that arrive while views are being updated
            // set fresh bits and lead to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountPwCTravelArrangerAddViewModel model = mModel;
        List<RecyclerView.ItemDecoration> modelLookupResultsDecoration = null;
        Boolean modelLookupResultsListVisibleValue = null;
        List<AdapterItem> modelLookupResultItemsValue = null;
        LiveData<List<AdapterItem>> modelLookupResultItems = null;
        Boolean modelLoadingVisibleValue = null;
        LiveData<Boolean> modelLoadingVisible = null;
        LiveData<Boolean> modelLookupResultsListVisible = null;
        FormField<String> travelArrangerViewModelLookupBoxModel = null;

        // 0x3d is every bit except 0x2, so the model is read only when something other than the
        // included form changed.
        if ((dirtyFlags & 0x3dL) != 0) {

                // The decoration list and the lookup box model are plain values, not observed, so
                // they are re-read only for a new model or a full invalidation.
                if ((dirtyFlags & 0x30L) != 0) {
                    if (model != null) {
                        // read model.getLookupResultsDecoration()
                        modelLookupResultsDecoration = model.getLookupResultsDecoration();
                    }

                        if (model != null) {
                            // read model.getLookupBoxModel()
                            travelArrangerViewModelLookupBoxModel = model.getLookupBoxModel();
                        }
                }
                // Example: the result items LiveData emits and onFieldChange(0, ...) sets 0x1.
                // Since 0x1 & 0x31 is non-zero while 0x1 & 0x30, 0x34 and 0x38 are zero, only this
                // branch and the adapter update below run.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (model != null) {
                            // read model.getLookupResultItems()
                            modelLookupResultItems = model.getLookupResultItems();
                        }
                        // Moves the observer from the previously registered LiveData to this one;
                        // with a null model, null is passed and local id 0 stops being observed.
                        updateLiveDataRegistration(0, modelLookupResultItems);


                        // getValue may be null before the first emission, and that null list is
                        // still handed to bindAdapterItems.
                        if (modelLookupResultItems != null) {
                            // read model.getLookupResultItems().getValue()
                            modelLookupResultItemsValue = modelLookupResultItems.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (model != null) {
                            // read model.getLookupResultsListVisible()
                            modelLookupResultsListVisible = model.getLookupResultsListVisible();
                        }
                        updateLiveDataRegistration(2, modelLookupResultsListVisible);


                        if (modelLookupResultsListVisible != null) {
                            // read model.getLookupResultsListVisible().getValue()
                            modelLookupResultsListVisibleValue = modelLookupResultsListVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (model != null) {
                            // read model.getLoadingVisible()
                            modelLoadingVisible = model.getLoadingVisible();
                        }
                        updateLiveDataRegistration(3, modelLoadingVisible);


                        if (modelLoadingVisible != null) {
                            // read model.getLoadingVisible().getValue()
                            modelLoadingVisibleValue = modelLoadingVisible.getValue();
                        }
                }
        }
        // The apply phase reuses the read-phase masks, so a view is touched only when its value
        // was just read in this pass.
        if ((dirtyFlags & 0x38L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.loading, modelLoadingVisibleValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.lookupResultsList, modelLookupResultsListVisibleValue);
        }
        // With a null model both values here are null and are still passed on.
        if ((dirtyFlags & 0x30L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.lookupResultsList, modelLookupResultsDecoration);
            this.travelArrangerLookupBox.setModel(travelArrangerViewModelLookupBoxModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            RecyclerViewBindings.bindAdapterItems(this.lookupResultsList, modelLookupResultItemsValue, null, null, null);
        }
        // Runs the included form's pending bindings now, so the lookup box model set above takes
        // effect in the same pass.
        executeBindingsOn(travelArrangerLookupBox);
    }

    /*dirty flag mapping
        flag 0 (0x1L): model.lookupResultItems
        flag 1 (0x2L): travelArrangerLookupBox
        flag 2 (0x4L): model.lookupResultsListVisible
        flag 3 (0x8L): model.loadingVisible
        flag 4 (0x10L): model
        flag 5 (0x20L): invalidateAll
    */
}
