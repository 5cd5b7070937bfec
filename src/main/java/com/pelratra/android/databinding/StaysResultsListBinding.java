/*
 * Binds a CyviTixResultsViewModel to the stays results screen. It pushes LiveData values onto the
 * swipe-refresh container, the shimmer view and an included empty-explanation layout, and hands
 * the model's sort view model to the included sort selection binding. Each observed source sets
 * its own dirty bit when it changes, while setModel sets 0x100 and invalidateAll sets 0x200, and
 * either of those forces every section to be re-read. executeBindings snapshots and clears the
 * bits under the lock, re-fetches and re-registers only the sources whose masks match, writes the
 * matching views, and then runs both included bindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelratra.android.R;
import com.pelratra.android.appbase.databinding.EmptyExplanationBinding;
import com.pelratra.android.appbase.ui.component.EmptyExplanationModel;
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysSortViewModel;

/**
 * Binds a CyviTixResultsViewModel to the stays results screen. Six LiveData values use slots
 * 0-5, the sort selection view model uses slot 6, and the included sort selection binding uses
 * slot 7.
 */
public class StaysResultsListBinding extends StaysResultsListBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final CoordinatorLayout mboundView1;
    /**
     * The included empty-explanation binding at slot 5; this binding drives both its root's
     * visibility and its model.
     */
    @NonNull
    private final EmptyExplanationBinding mboundView11;
    @NonNull
    private final CollapsingToolbarLayout mboundView3;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    static {
        // Fifteen binding slots: views tagged in the layout take 0 to 4, the two included layouts
        // take 5 and 6 under their parents at 1 and 3, and views found by id take 7 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"empty_explanation_layout_v2"}, new int[]{5}, new int[]{com.pelratra.android.appbase.R.layout.empty_explanation_layout_v2});
        sIncludes.setIncludes(3, new String[]{"search_stays_results_listitem_sort_selection"}, new int[]{6}, new int[]{R.layout.search_stays_results_listitem_sort_selection});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resultsList, 7);
        sViewsWithIds.put(R.id.hotelsAppBar, 8);
        sViewsWithIds.put(R.id.progressIndicatorNew, 9);
        sViewsWithIds.put(R.id.composeHorizontalFilters, 10);
        sViewsWithIds.put(R.id.toolbarComposeView, 11);
        sViewsWithIds.put(R.id.inlineFormComposeView, 12);
        sViewsWithIds.put(R.id.alertDialog, 13);
        sViewsWithIds.put(R.id.pretaxModal, 14);
    }

    public StaysResultsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private StaysResultsListBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root,
                                    @NonNull Object[] bindings) {
        // The 8 passed to the base sizes the observer slots that updateLiveDataRegistration and
        // updateRegistration use below.
        super(bindingComponent, root, 8, (ComposeView) bindings[13],
                (ComposeView) bindings[10], (AppBarLayout) bindings[8],
                (ComposeView) bindings[12], (ComposeView) bindings[14],
                (SearchLoadingIndicator) bindings[9], (RecyclerView) bindings[7],
                (SwipeRefreshLayout) bindings[2], (LinearLayout) bindings[4],
                (SortSelectionBinding) bindings[6], (ComposeView) bindings[11]
        );

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (EmptyExplanationBinding) bindings[5];
        // Registering each included binding as contained makes this binding its parent, so the
        // child's rebind requests are routed through here.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (CollapsingToolbarLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.searchStaysRefresh.setTag(null);
        this.shimmerLoading.setTag(null);
        setContainedBinding(this.standardFilters);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long DFlag;
        Integer modelShimmerLoadingVisibilityValue = null;
        boolean modelShimmerLoadingNull = false;
        Boolean modelSwipeEnabledValue = null;
        boolean modelSwipeEnabled = false;
        Integer modelEmptyViewVisibilityValue = null;
        boolean modelEmptyViewVisibilityNull = false;
        EmptyExplanationModel modelEmptyViewModel = null;
        boolean modelRefreshing = false;
        Integer modelListVisibilityValue = null;
        boolean modelListVisibilityNull = false;
        // Snapshot and clear under the lock; bits set by a LiveData change during the pass stay in
        // mDirtyFlags for the next pass.
        synchronized (this) {
            DFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        StaysSortViewModel staysSortSelectionViewModel = null;
        CyviTixResultsViewModel model = this.mModel;
        int[] modelSwipeRefreshColors = null;
        // Bits 0x1-0x80 track the observed fields, 0x100 the model and 0x200 a full rebind
        if ((DFlag & 0x37fL) != 0) {
            // Each 0x3nn mask pairs one source bit with the model and full-rebind bits, so a
            // source is re-read when it changed or when the model was replaced. Example: when the
            // list visibility LiveData changes, onChangeModelListVisibility sets 0x20, only 0x320
            // among the inner masks matches, and only the swipe container's visibility is
            // rewritten.
            long FlagShimmerLoadingVisibility = DFlag & 0x301L;
            if (FlagShimmerLoadingVisibility != 0) {
                LiveData<Integer> liveDataShimmerLoading = null;
                if (model != null) {
                    liveDataShimmerLoading = model.getShimmerLoadingVisibility();
                }
                // Re-points slot 0 at the current model's LiveData, or clears it for a null model,
                // so values from a replaced model are no longer observed.
                updateLiveDataRegistration(0, liveDataShimmerLoading);

                if (liveDataShimmerLoading != null) {
                    modelShimmerLoadingVisibilityValue = liveDataShimmerLoading.getValue();
                }
                modelShimmerLoadingNull = modelShimmerLoadingVisibilityValue == null;
                if (FlagShimmerLoadingVisibility != 0) {
                    if (modelShimmerLoadingNull) {
                        // These null-branch bits (0x400 to 0x8000) are set only on the local
                        // snapshot and disappear after this pass.
                        DFlag |= 0x800;
                    } else {
                        DFlag |= 0x400;
                    }
                }
            }

            if ((DFlag & 0x302L) != 0) {
                LiveData<Boolean> liveDataSwipeEnabled = null;
                if (model != null) {
                    liveDataSwipeEnabled = model.getSwipeEnabled();
                }
                updateLiveDataRegistration(1, liveDataSwipeEnabled);

                if (liveDataSwipeEnabled != null) {
                    modelSwipeEnabledValue =  liveDataSwipeEnabled.getValue() ;
                }
                // safeUnbox turns a missing value into false, so swiping stays disabled until the
                // LiveData holds true.
                modelSwipeEnabled = safeUnbox(modelSwipeEnabledValue);
            }
            long FlagEmptyViewVisibility = DFlag & 0x304L;
            if (FlagEmptyViewVisibility != 0) {
                LiveData<Integer> liveDataEmptyViewVisibility = null;
                if (model != null) {
                    liveDataEmptyViewVisibility = model.getEmptyViewVisibility();
                }
                updateLiveDataRegistration(2, liveDataEmptyViewVisibility);
                if (liveDataEmptyViewVisibility != null) {
                    modelEmptyViewVisibilityValue = liveDataEmptyViewVisibility.getValue();
                }
                modelEmptyViewVisibilityNull = modelEmptyViewVisibilityValue == null;
                if (FlagEmptyViewVisibility != 0) {
                    if (modelEmptyViewVisibilityNull) {
                        DFlag |= 0x2000;
                    } else {
                        DFlag |= 0x1000;
                    }
                }
            }

            if ((DFlag & 0x308L) != 0) {
                LiveData<EmptyExplanationModel> liveDataEmptyViewModel = null;
                if (model != null) {
                    liveDataEmptyViewModel = model.getEmptyViewModel();
                }
                updateLiveDataRegistration(3, liveDataEmptyViewModel);
                if (liveDataEmptyViewModel != null) {
                    modelEmptyViewModel = liveDataEmptyViewModel.getValue();
                }
            }

            if ((DFlag & 0x310L) != 0) {
                LiveData<Boolean> liveDataRefreshing = null;
                if (model != null) {
                    liveDataRefreshing = model.getRefreshing();
                }
                updateLiveDataRegistration(4, liveDataRefreshing);
                Boolean modelRefreshingValue = null;
                if (liveDataRefreshing != null) {
                    modelRefreshingValue = liveDataRefreshing.getValue();
                }
                modelRefreshing = safeUnbox(modelRefreshingValue);
            }

            long FlagListVisibility = DFlag & 0x320L;
            if (FlagListVisibility != 0) {
                LiveData<Integer> liveDataListVisibility = null;
                if (model != null) {
                    liveDataListVisibility = model.getListVisibility();
                }
                updateLiveDataRegistration(5, liveDataListVisibility);
                if (liveDataListVisibility != null) {
                    modelListVisibilityValue = liveDataListVisibility.getValue();
                }
                modelListVisibilityNull = modelListVisibilityValue == null;
                if (FlagListVisibility != 0) {
                    if (modelListVisibilityNull) {
                        DFlag |= 0x8000;
                    } else {
                        DFlag |= 0x4000;
                    }
                }
            }
            if ((DFlag & 0x340L) != 0) {
                if (model != null) {
                    staysSortSelectionViewModel = model.getStaysSortSelectionViewModel();
                }
                // The sort view model is registered as an observable object rather than as
                // LiveData; its notifications arrive on slot 6 and set bit 0x40.
                updateRegistration(6, staysSortSelectionViewModel);
            }
            // The colour array is read only for a new model or a full rebind, because it is not
            // observed.
            if (((DFlag & 0x300L)) != 0) {
                if (model != null) {
                    modelSwipeRefreshColors = model.getSwipeRefreshColors();
                }
            }
        }

        long FlagShimmerLoadingVisibility = DFlag & 0x301L;
        // A null value becomes 8, which is View.GONE. Example: a shimmer LiveData with no value
        // yet yields null, so the shimmer is hidden, while a value of 0 shows it. When the mask
        // misses, this 0 is never applied because the setter below is skipped.
        int modelShimmerLoadingVisibility = FlagShimmerLoadingVisibility != 0
                ? (modelShimmerLoadingNull ? 8 : modelShimmerLoadingVisibilityValue.intValue()) : 0;
        long FlagEmptyViewVisibility = DFlag & 0x304L;
        // A null empty-view visibility becomes 8 (View.GONE), like the shimmer and the list.
        int modelEmptyViewVisibilityVisibility = FlagEmptyViewVisibility != 0
                ? (modelEmptyViewVisibilityNull ? 8 : modelEmptyViewVisibilityValue.intValue()) : 0;
        long FlagListVisibility = DFlag & 0x320L;
        int modelListVisibilityVisibility = FlagListVisibility != 0
                ? (modelListVisibilityNull ? 8 : modelListVisibilityValue.intValue()) : 0;

        // Views are written only under the same masks that re-read their sources, so views whose
        // sources did not change keep their current state.
        if (FlagEmptyViewVisibility != 0) {
            this.mboundView11.getRoot().setVisibility(modelEmptyViewVisibilityVisibility);
        }
        if (((DFlag & 0x308L) != 0)) {
            // The included binding receives null when the model is null or its LiveData holds no
            // value.
            this.mboundView11.setModel(modelEmptyViewModel);
        }
        if (FlagListVisibility != 0) {
            this.searchStaysRefresh.setVisibility(modelListVisibilityVisibility);
        }
        if (((DFlag & 0x300L)) != 0) {
            this.searchStaysRefresh.setColorSchemeColors(modelSwipeRefreshColors);
        }
        if ((DFlag & 0x302L) != 0) {
            this.searchStaysRefresh.setEnabled(modelSwipeEnabled);
        }
        if ((DFlag & 0x310L) != 0) {
            // A null model or unset value also gives false here, which stops the refresh spinner.
            this.searchStaysRefresh.setRefreshing(modelRefreshing);
        }
        if (FlagShimmerLoadingVisibility != 0) {
            this.shimmerLoading.setVisibility(modelShimmerLoadingVisibility);
        }
        if (((DFlag & 0x340L)) != 0) {
            this.standardFilters.setModel(staysSortSelectionViewModel);
        }
        // The included bindings run after this binding's own writes, so they see the models just
        // handed to them.
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.standardFilters);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding's bits, checked under the lock, or either
        // included binding still has dirty state.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (standardFilters.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are replaced rather than ORed, since 0x200 alone forces every section; the
            // included bindings are invalidated as well so the whole screen rebinds.
            this.mDirtyFlags = 0x200;
        }
        this.mboundView11.invalidateAll();
        this.standardFilters.invalidateAll();
        requestRebind();
    }

    /**
     * Each of these handlers accepts only field id 0 and sets the single dirty bit for its slot.
     */
    private boolean onChangeModelEmptyViewModel(@Nullable LiveData<EmptyExplanationModel> object, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
        }
        return true;
    }

    private boolean onChangeModelEmptyViewVisibility(@Nullable LiveData<Integer> object, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4;
        }
        return true;
    }

    private boolean onChangeModelListVisibility(@Nullable LiveData<Integer> object, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20;
        }
        return true;
    }

    private boolean onChangeModelRefreshing(@Nullable LiveData<Boolean> object, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeModelShimmerLoadingVisibility(@Nullable LiveData<Integer> object, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModelStaysSortSelectionViewModel(@Nullable StaysSortViewModel object, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40;
        }
        return true;
    }

    private boolean onChangeModelSwipeEnabled(@Nullable LiveData<Boolean> object, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        boolean changed = false;
        // Dispatches by observer slot (0 shimmer, 1 swipe enabled, 2 empty view visibility, 3
        // empty view model, 4 refreshing, 5 list visibility, 6 sort view model, 7 sort selection
        // binding), and each handler sets bit 1 << slot. Any other slot leaves changed false.
        switch (localFieldId) {
            case 0: {
                changed = onChangeModelShimmerLoadingVisibility((LiveData<Integer>) object, fieldId);
                break;
            }
            case 1: {
                changed = onChangeModelSwipeEnabled((LiveData<Boolean>) object, fieldId);
                break;
            }
            case 2: {
                changed = onChangeModelEmptyViewVisibility((LiveData<Integer>) object, fieldId);
                break;
            }
            case 3: {
                changed = onChangeModelEmptyViewModel((LiveData<EmptyExplanationModel>) object, fieldId);
                break;
            }
            case 4: {
                changed = onChangeModelRefreshing((LiveData<Boolean>) object, fieldId);
                break;
            }
            case 5: {
                changed = onChangeModelListVisibility((LiveData<Integer>) object, fieldId);
                break;
            }
            case 6: {
                changed = onChangeModelStaysSortSelectionViewModel((StaysSortViewModel) object, fieldId);
                break;
            }
            case 7: {
                changed = onChangeStandardFilters(((SortSelectionBinding) object), fieldId);
                break;
            }
        }
        return changed;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner LifecycleOwner) {
        // The included bindings get the same owner, so their own LiveData observation follows this
        // screen's lifecycle.
        super.setLifecycleOwner(LifecycleOwner);
        this.mboundView11.setLifecycleOwner(LifecycleOwner);
        this.standardFilters.setLifecycleOwner(LifecycleOwner);
    }

    private boolean onChangeStandardFilters(SortSelectionBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Once set, this bit makes hasPendingBindings report true until the next pass clears
            // it.
            this.mDirtyFlags |= 0x80;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable CyviTixResultsViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // 0x100 makes every section re-read the new model and re-register its LiveData; 27 is
            // the variable id setVariable accepts.
            this.mDirtyFlags |= 0x100;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (27 == variableId) {
            setModel((CyviTixResultsViewModel) variable);
            return true;
        }
        return false;
    }
}
