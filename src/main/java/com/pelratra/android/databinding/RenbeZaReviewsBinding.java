/*
 * Data-binding implementation for a reviews screen. Each observed LiveData of the view model sets
 * its own bit in mDirtyFlags when it changes, and executeBindings later reads those bits to push
 * only the affected values into the progress bar, review count, sort-and-filter views, two
 * RecyclerViews, the scroll listener and the included score-chart binding. setViewModel marks
 * everything that depends on the model, while invalidateAll forces every section. The score chart
 * has its own binding object, so lifecycle owner, invalidation, pending checks and execution are
 * all forwarded to it.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.core.ui.tooling.widget.scrollview.NestedScrollViewBindings;
import com.pelratra.android.core.ui.tooling.widget.scrollview.NestedScrollableHost;
import com.pelratra.android.search.details.stays.databinding.StaysDetailsEmailCollectionBinding;
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreChartViewModel;
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel;

import java.util.List;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RenbeZaReviewsBinding extends RenbeZaReviewsFragmentBinding {
    /**
     * sIncludes describes the included score-chart layout and sViewsWithIds the views located by
     * id alone; both feed mapBindings in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bits 0-7: view model LiveData fields, 0x100: score chart, 0x200: view model, 0x400: invalidate all
    private long mDirtyFlags;
    /**
     * Views that have binding expressions but no ids, taken from their slots in the mapBindings
     * array.
     */
    private final FrameLayout mboundView1;
    private final RecyclerView mboundView4;
    private final ProgressBar mboundView7;

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024L;
        }
        this.scoreChart.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Pending if any local bit is set or the included score chart still has work of its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.scoreChart.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModelSortAndFilterItems((MediatorLiveData) obj, i2);
            case 1:
                return onChangeViewModelReviewScoreChartVisibility((MutableLiveData) obj, i2);
            case 2:
                return onChangeViewModelLoadingVisibility((MutableLiveData) obj, i2);
            case 3:
                return onChangeViewModelReviewScoreChart((MediatorLiveData) obj, i2);
            case 4:
                return onChangeViewModelReviewCountForCategoryText((LiveData) obj, i2);
            case 5:
                return onChangeViewModelCurrentReviews((MediatorLiveData) obj, i2);
            case 6:
                return onChangeViewModelCurrentReviewsVisibility((LiveData) obj, i2);
            case 7:
                return onChangeViewModelSortAndFiltersVisibility((MutableLiveData) obj, i2);
            case 8:
                return onChangeScoreChart((HotelReviewsBindingBase) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeScoreChart(HotelReviewsBindingBase hotelReviewsBindingBase, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelSortAndFilterItems(MediatorLiveData<List<AdapterItem>> mediatorLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelReviewScoreChartVisibility(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelLoadingVisibility(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelReviewScoreChart(MediatorLiveData<StayResultDetailsReviewsScoreChartViewModel> mediatorLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelReviewCountForCategoryText(LiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelCurrentReviews(MediatorLiveData<List<AdapterItem>> mediatorLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelCurrentReviewsVisibility(LiveData<Integer> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelSortAndFiltersVisibility(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override // com.pelratra.android.databinding.RenbeZaReviewsFragmentBinding
    public void setViewModel(StayResultDetailsReviewsViewModel stayResultDetailsReviewsViewModel) {
        this.mViewModel = stayResultDetailsReviewsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.scoreChart.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Any other variable id is rejected with false, and state is left untouched.
        if (56 != i) {
            return false;
        }
        setViewModel((StayResultDetailsReviewsViewModel) obj);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        List<AdapterItem> list;
        int i;
        String str;
        List<AdapterItem> list2;
        StayResultDetailsReviewsScoreChartViewModel stayResultDetailsReviewsScoreChartViewModel;
        NestedScrollView.OnScrollChangeListener onScrollChangeListener;
        int i2;
        int i3;
        int i4;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StayResultDetailsReviewsViewModel stayResultDetailsReviewsViewModel = this.mViewModel;
        // 1791 is bits 0-7 plus 0x200 and 0x400, so this block runs unless only the score chart
        // bit 0x100 is set. Each inner mask pairs one LiveData bit with 0x600. For example, if
        // only loading visibility changed, j is 4, so 4 & 1540 is nonzero and only the progress
        // bar section runs.
        if ((j & 1791) != 0) {
            if ((j & 1537) != 0) {
                LiveData<List<AdapterItem>> sortAndFilterItems = (stayResultDetailsReviewsViewModel != null ? stayResultDetailsReviewsViewModel.getSortAndFilterItems() : null);
                // Moves the field 0 observer onto whatever LiveData the current model returns;
                // when the model is null, null is passed and the old observation is dropped.
                updateLiveDataRegistration(0, sortAndFilterItems);
                if (sortAndFilterItems != null) {
                    list = sortAndFilterItems.getValue();
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
            if ((j & 1538) != 0) {
                LiveData<Integer> reviewScoreChartVisibility = (stayResultDetailsReviewsViewModel != null ? stayResultDetailsReviewsViewModel.getReviewScoreChartVisibility() : null);
                updateLiveDataRegistration(1, reviewScoreChartVisibility);
                // safeUnbox turns a missing value into 0, which equals View.VISIBLE, so an unset
                // visibility shows the score chart.
                int safeUnbox = ViewDataBinding.safeUnbox(reviewScoreChartVisibility != null ? reviewScoreChartVisibility.getValue() : null);
                i = safeUnbox;
            } else {
                i = 0;
            }
            // The scroll listener comes from a plain getter, not LiveData, so it is refreshed only
            // when the view model is replaced or everything is invalidated (mask 0x600).
            if ((j & 1536) != 0) {
                if (stayResultDetailsReviewsViewModel != null) {
                    onScrollChangeListener = stayResultDetailsReviewsViewModel.getScrollViewListener();
                } else {
                    onScrollChangeListener = null;
                }
            } else {
                onScrollChangeListener = null;
            }
            if ((j & 1540) != 0) {
                LiveData<Integer> loadingVisibility = (stayResultDetailsReviewsViewModel != null ? stayResultDetailsReviewsViewModel.getLoadingVisibility() : null);
                updateLiveDataRegistration(2, loadingVisibility);
                int safeUnbox2 = ViewDataBinding.safeUnbox(loadingVisibility != null ? loadingVisibility.getValue() : null);
                i2 = safeUnbox2;
            } else {
                i2 = 0;
            }
            if ((j & 1544) != 0) {
                LiveData<StayResultDetailsReviewsScoreChartViewModel> reviewScoreChart = (stayResultDetailsReviewsViewModel != null ? stayResultDetailsReviewsViewModel.getReviewScoreChart() : null);
                updateLiveDataRegistration(3, reviewScoreChart);
                if (reviewScoreChart != null) {
                    stayResultDetailsReviewsScoreChartViewModel = reviewScoreChart.getValue();
                } else {
                    stayResultDetailsReviewsScoreChartViewModel = null;
                }
            } else {
                stayResultDetailsReviewsScoreChartViewModel = null;
            }
            if ((j & 1552) != 0) {
                LiveData<String> reviewCountForCategoryText = (stayResultDetailsReviewsViewModel != null ? stayResultDetailsReviewsViewModel.getReviewCountForCategoryText() : null);
                updateLiveDataRegistration(4, reviewCountForCategoryText);
                if (reviewCountForCategoryText != null) {
                    str = reviewCountForCategoryText.getValue();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((j & 1568) != 0) {
                LiveData<List<AdapterItem>> currentReviews = (stayResultDetailsReviewsViewModel != null ? stayResultDetailsReviewsViewModel.getCurrentReviews() : null);
                updateLiveDataRegistration(5, currentReviews);
                if (currentReviews != null) {
                    list2 = currentReviews.getValue();
                } else {
                    list2 = null;
                }
            } else {
                list2 = null;
            }
            if ((j & 1600) != 0) {
                LiveData<Integer> currentReviewsVisibility = (stayResultDetailsReviewsViewModel != null ? stayResultDetailsReviewsViewModel.getCurrentReviewsVisibility() : null);
                updateLiveDataRegistration(6, currentReviewsVisibility);
                int safeUnbox3 = ViewDataBinding.safeUnbox(currentReviewsVisibility != null ? currentReviewsVisibility.getValue() : null);
                i3 = safeUnbox3;
            } else {
                i3 = 0;
            }
            if ((j & 1664) != 0) {
                LiveData<Integer> sortAndFiltersVisibility = (stayResultDetailsReviewsViewModel != null ? stayResultDetailsReviewsViewModel.getSortAndFiltersVisibility() : null);
                updateLiveDataRegistration(7, sortAndFiltersVisibility);
                int safeUnbox4 = ViewDataBinding.safeUnbox(sortAndFiltersVisibility != null ? sortAndFiltersVisibility.getValue() : null);
                i4 = safeUnbox4;
            } else {
                i4 = 0;
            }
        } else {
            list = null;
            i = 0;
            str = null;
            onScrollChangeListener = null;
            list2 = null;
            stayResultDetailsReviewsScoreChartViewModel = null;
            i2 = 0;
            i3 = 0;
            i4 = 0;
        }
        // Writes happen only for sections whose bits are set, so views tied to unchanged fields
        // keep their state; the null or 0 defaults from the else branches are never written.
        if ((j & 1537) != 0) {
            RecyclerViewBindings.bindAdapterItems(this.mboundView4, list, null, null, null);
        }
        if ((j & 1540) != 0) {
            this.mboundView7.setVisibility(i2);
        }
        if ((j & 1552) != 0) {
            TextViewBindingAdapter.setText(this.reviewCount, str);
        }
        // The review count and the sort-and-filter views share the visibility from bit 0x80, while
        // the review count text comes separately from bit 0x10.
        if ((j & 1664) != 0) {
            this.reviewCount.setVisibility(i4);
            this.sortAndFilters.setVisibility(i4);
        }
        if ((j & 1600) != 0) {
            this.reviewsList.setVisibility(i3);
        }
        if ((j & 1568) != 0) {
            RecyclerViewBindings.bindAdapterItems(this.reviewsList, list2, null, null, null);
        }
        // The include is shown or hidden through its root, and its model is set in a separate
        // step, so visibility and content can change independently.
        if ((j & 1538) != 0) {
            this.scoreChart.getRoot().setVisibility(i);
        }
        if ((j & 1544) != 0) {
            this.scoreChart.setModel(stayResultDetailsReviewsScoreChartViewModel);
        }
        if ((j & 1536) != 0) {
            NestedScrollViewBindings.setOnScrollChangeListener(this.renbeZaReviewsScrollview, onScrollChangeListener);
        }
        // Runs the score chart's pending bindings on every pass, including when only bit 0x100 was
        // set and nothing above changed.
        ViewDataBinding.executeBindingsOn(this.scoreChart);
    }

    static {
        // Ten views are mapped. Slot 2 hosts the included score-chart layout, whose binding lands
        // in slot 9, and the email sign-up view found by id lands in slot 8.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"stay_details_reviews_score_chart"}, new int[]{9}, new int[]{AppResources.LayoutIds.stay_details_reviews_score_chart});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ViewIds.noReviewEmailSignup, 8);
    }

    public RenbeZaReviewsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private RenbeZaReviewsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 9 is the count of local field ids, matching cases 0-8 of onFieldChange; slot 8 may be
        // empty, in which case the email collection binding is null.
        super(bindingComponent, view, 9, (ConstraintLayout) objArr[2], objArr[8] != null ? StaysDetailsEmailCollectionBinding.bind((View) objArr[8]) : null, (TextView) objArr[5], (RecyclerView) objArr[6], (HotelReviewsBindingBase) objArr[9], (NestedScrollableHost) objArr[3], (NestedScrollView) objArr[0]);
        // -1 marks every bit dirty until invalidateAll below narrows the flags to 0x400 and
        // requests the first rebind.
        this.mDirtyFlags = -1;
        // Clears the layout's binding tags from the bound views once mapBindings has located them.
        this.emailCollectionAlternativeContent.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[1];
        this.mboundView1 = frameLayout;
        frameLayout.setTag(null);
        RecyclerView recyclerView = (RecyclerView) objArr[4];
        this.mboundView4 = recyclerView;
        recyclerView.setTag(null);
        ProgressBar progressBar = (ProgressBar) objArr[7];
        this.mboundView7 = progressBar;
        progressBar.setTag(null);
        this.reviewCount.setTag(null);
        this.reviewsList.setTag(null);
        // Makes this binding the score chart's container, so rebind requests from the chart are
        // routed through this binding.
        setContainedBinding(this.scoreChart);
        this.sortAndFilters.setTag(null);
        this.renbeZaReviewsScrollview.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
