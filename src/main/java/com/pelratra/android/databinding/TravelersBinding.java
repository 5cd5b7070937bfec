/*
 * Keeps a traveler list screen in step with a TravelerListViewModel: recycler items, the page
 * description, the list itself, a group of empty-state views and a loading indicator. The view
 * model and each LiveData it exposes own one bit in mDirtyFlags. onFieldChange and setViewModel
 * set bits and request a rebind. executeBindings later snapshots the bits, reads only the values
 * whose bits are set, and pushes them to the views. LiveData observers are re-registered inside
 * executeBindings, so a new view model's LiveData is watched only after a binding pass has run.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.profile.travelers.TravelerListViewModel;

import java.util.List;

/**
 * Supplies the binding logic for the view fields declared in TravelersFragmentBinding, which also
 * holds mViewModel.
 */
public class TravelersBinding extends TravelersFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first pass that has a view model, then re-pointed at each new view model
     * rather than re-created.
     */
    private AddTravelerClickListener addTravelerClickListener;
    // Bits 1-16: observed LiveData fields, 32: view model, 64: invalidate all
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public TravelersBinding(DataBindingComponent bindingComponent, View root) {
        // Maps 8 view slots from the layout: slot 0 is the root and slots 1-7 are the views handed
        // to the super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TravelersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData observer slots, matching localFieldIds 0-4 in
        // onFieldChange.
        super(bindingComponent, root, 5, (Button) bindings[4], (ImageView) bindings[1], (LoadingLayout) bindings[7], (RecyclerView) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5]);
        // Starting at -1 marks everything dirty; invalidateAll below then narrows it to bit 64,
        // which every mask in executeBindings includes.
        this.mDirtyFlags = -1;
        // Clears the tags mapBindings used to locate each view, now that the views are held in
        // fields.
        this.btnEmptyStateAddTraveler.setTag(null);
        this.ivEmptyState.setTag(null);
        this.loading.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvTravelers.setTag(null);
        this.tvEmptyStateDescription.setTag(null);
        this.tvEmptyStateTitle.setTag(null);
        this.tvPageDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 64 is part of every mask and so
            // reruns every section.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the bit 64 set during construction, means a binding pass is
            // still owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration (0 items, 1 description, 2
        // list, 3 empty state, 4 loading), and each handler sets bit 1, 2, 4, 8 or 16 to match.
        int i = localFieldId;
        switch (i) {
            case 0:
                return onChangeViewModelAdapterItems((LiveData<List<AdapterItem>>) object, fieldId);
            case 1:
                return onChangeViewModelTravelerListDescriptionVisible((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelTravelerListVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelEmptyStateViewsVisible((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelLoadingViewVisible((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelAdapterItems(LiveData<List<AdapterItem>> object, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and marks nothing dirty.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTravelerListDescriptionVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTravelerListVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyStateViewsVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingViewVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 56 is the id of the view model variable; any other id is rejected with false.
        if (56 == variableId) {
            setViewModel((TravelerListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TravelerListViewModel ViewModel) {
        // The field is written before bit 32 is set, so the pass that sees the bit reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock keeps bits set by a change that arrives
            // mid-pass; they trigger another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TravelerListViewModel viewModel = this.mViewModel;
        int viewModelEmptyStateImage = 0;
        float viewModelEmptyStateImageVerticalBias = 0.0f;
        AddTravelerClickListener viewModelAddTravelerClick = null;
        List<? extends AdapterItem> viewModelAdapterItemsGetValue = null;
        Boolean viewModelTravelerListDescriptionVisibleGetValue = null;
        Boolean viewModelTravelerListVisibleGetValue = null;
        Boolean viewModelEmptyStateViewsVisibleGetValue = null;
        Boolean viewModelLoadingViewVisibleGetValue = null;
        // 127 covers every bit, so the reads are skipped only when nothing is dirty.
        if ((127 & dirtyFlags) != 0) {
            // Mask 96 is bit 32 or 64. With a null view model these values stay at null, 0 and
            // 0.0f, so the button loses its click listener and the image is given resource 0.
            if ((dirtyFlags & 96) != 0 && viewModel != null) {
                AddTravelerClickListener viewModelListener = this.addTravelerClickListener;
                if (viewModelListener == null) {
                    viewModelListener = new AddTravelerClickListener();
                    this.addTravelerClickListener = viewModelListener;
                }
                // setValue returns null for a null model; otherwise it returns the same cached
                // listener, now pointing at viewModel.
                viewModelAddTravelerClick = viewModelListener.setValue(viewModel);
                viewModelEmptyStateImage = viewModel.getEmptyStateImage();
                viewModelEmptyStateImageVerticalBias = viewModel.getEmptyStateImageVerticalBias();
            }
            // Each LiveData block uses its own bit plus 96; for example 97 = 1|32|64. A new view
            // model or invalidate-all re-reads every field, while a single LiveData change
            // re-reads only its own.
            if ((dirtyFlags & 97) != 0) {
                LiveData<? extends List<? extends AdapterItem>> viewModelAdapterItems = viewModel != null ? viewModel.getAdapterItems() : null;
                // Moves observer slot 0 onto the current model's LiveData; passing null when there
                // is no model drops the earlier observation.
                updateLiveDataRegistration(0, viewModelAdapterItems);
                if (viewModelAdapterItems != null) {
                    viewModelAdapterItemsGetValue = viewModelAdapterItems.getValue();
                }
            }
            if ((dirtyFlags & 98) != 0) {
                LiveData<Boolean> viewModelTravelerListDescriptionVisible = viewModel != null ? viewModel.getTravelerListDescriptionVisible() : null;
                updateLiveDataRegistration(1, viewModelTravelerListDescriptionVisible);
                if (viewModelTravelerListDescriptionVisible != null) {
                    viewModelTravelerListDescriptionVisibleGetValue = viewModelTravelerListDescriptionVisible.getValue();
                }
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData<Boolean> viewModelTravelerListVisible = viewModel != null ? viewModel.getTravelerListVisible() : null;
                updateLiveDataRegistration(2, viewModelTravelerListVisible);
                if (viewModelTravelerListVisible != null) {
                    viewModelTravelerListVisibleGetValue = viewModelTravelerListVisible.getValue();
                }
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData<Boolean> viewModelEmptyStateViewsVisible = viewModel != null ? viewModel.getEmptyStateViewsVisible() : null;
                updateLiveDataRegistration(3, viewModelEmptyStateViewsVisible);
                if (viewModelEmptyStateViewsVisible != null) {
                    viewModelEmptyStateViewsVisibleGetValue = viewModelEmptyStateViewsVisible.getValue();
                }
            }
            if ((dirtyFlags & 112) != 0) {
                LiveData<Boolean> viewModelLoadingViewVisible = viewModel != null ? viewModel.getLoadingViewVisible() : null;
                updateLiveDataRegistration(4, viewModelLoadingViewVisible);
                if (viewModelLoadingViewVisible != null) {
                    viewModelLoadingViewVisibleGetValue = viewModelLoadingViewVisible.getValue();
                }
            }
        }
        // Example: a loading change alone gives dirtyFlags 16. Masks 96, 104, 100, 97 and 98 all
        // miss it, so only the 112 branch updates the loading view.
        if ((dirtyFlags & 96) != 0) {
            this.btnEmptyStateAddTraveler.setOnClickListener(viewModelAddTravelerClick);
            ImageBindings.setAndroidImageSource(this.ivEmptyState, viewModelEmptyStateImage);
            ViewVisibilityUtils.setConstraintVerticalBias(this.ivEmptyState, viewModelEmptyStateImageVerticalBias);
        }
        if ((dirtyFlags & 104) != 0) {
            // One value drives all four empty-state views, so they always show or hide together.
            ViewVisibilityUtils.setViewVisible(this.btnEmptyStateAddTraveler, viewModelEmptyStateViewsVisibleGetValue);
            ViewVisibilityUtils.setViewVisible(this.ivEmptyState, viewModelEmptyStateViewsVisibleGetValue);
            ViewVisibilityUtils.setViewVisible(this.tvEmptyStateDescription, viewModelEmptyStateViewsVisibleGetValue);
            ViewVisibilityUtils.setViewVisible(this.tvEmptyStateTitle, viewModelEmptyStateViewsVisibleGetValue);
        }
        if ((112 & dirtyFlags) != 0) {
            ViewVisibilityUtils.setViewVisible(this.loading, viewModelLoadingViewVisibleGetValue);
        }
        if ((100 & dirtyFlags) != 0) {
            // List visibility (bit 4) and list items (bit 1) are separate, so toggling visibility
            // does not resubmit the items.
            ViewVisibilityUtils.setViewVisible(this.rvTravelers, viewModelTravelerListVisibleGetValue);
        }
        if ((dirtyFlags & 97) != 0) {
            RecyclerViewBindings.bindAdapterItems(this.rvTravelers, viewModelAdapterItemsGetValue, null, null, null);
        }
        if ((dirtyFlags & 98) != 0) {
            ViewVisibilityUtils.setViewVisible(this.tvPageDescription, viewModelTravelerListDescriptionVisibleGetValue);
        }
    }

    public static class AddTravelerClickListener implements View.OnClickListener {
        private TravelerListViewModel value;

        @Override
        public void onClick(View view) {
            // value is set by setValue before use. The listener is installed only when setValue
            // returned it, which needs a non-null model.
            this.value.addTravelerClick(view);
        }

        public AddTravelerClickListener setValue(TravelerListViewModel value) {
            // The model is stored even when null, but null is then returned, so the caller
            // installs no listener.
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
}
