/*
 * Binds a CityImageViewModel to an image gallery: a ViewPager with a bubbles indicator, plus a
 * FitTextView that shows an availability label with a tinted drawable and switchable visibility.
 * Four LiveData values from the view model (color, label, visible flag and item list) are observed
 * under local ids 0 to 3. Each change sets its own bit in mDirtyFlags through onFieldChange, and
 * setViewModel and invalidateAll set two more bits. executeBindings swaps the flags out under the
 * lock, reads only the values whose bits are set, re-registers those LiveData and then pushes each
 * value to the views that depend on it.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.pelratra.android.appbase.ui.component.BubblesPagerBindings;
import com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.core.ui.tooling.widget.viewpager.ViewPagerHelper;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.CityImageViewModel;
import com.pelratra.android.explore.details.ZoomPageTransformer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ExploreDetailsGalleryBinding extends ExploreCityImageGalleryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 1 color, 2 label, 4 visible, 8 items, 16 view model replaced, 32 full invalidation.
     * The initial -1 makes the first pass treat everything as dirty.
     */
    private long mDirtyFlags = -1;

    /**
     * Root FrameLayout taken from binding index 0.
     */
    private final FrameLayout mboundView0;

    /**
     * Label view from binding index 3. It receives the availability text, the drawable tint and
     * the visibility.
     */
    private final FitTextView mboundView3;

    public ExploreDetailsGalleryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExploreDetailsGalleryBinding(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // Index 2 must be the bubbles view and index 1 the ViewPager, or these casts throw.
        super(bindingComponent, root, 4, (ImageGalleryBubblesView) bindings[2], (ViewPager) bindings[1]);
        this.bubbles.setTag(null);
        this.galleryViewPager.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (FitTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // invalidateAll sets only bit 32, which every mask below includes, so the first pass reads
        // and applies every value.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CityImageViewModel viewModel = this.mViewModel;
        boolean viewModelViewPagerPageReverseDrawingOrder = false;
        Function1<Integer, Unit> viewModelPageSelectedAction;
        String viewModelAvailabilityLabelValue;
        List<String> viewModelItemsValue;
        CityImageViewModel.GalleryPagerAdapter viewModelPagerAdapter;
        Integer viewModelAvailabilityColorValue;
        Boolean viewModelAvailabilityVisibleGetValue;
        ZoomPageTransformer viewModelViewPagerPageTransformer;
        // 63 covers every bit. With none set, all locals are nulled and no view is touched,
        // because every later mask lies inside 63.
        if ((dirtyFlags & 63) != 0) {
            // Mask 48 is the view-model and invalidation bits. Pager adapter, page action,
            // transformer and drawing order come from plain getters with no LiveData, so they are
            // reread only when the view model is replaced or everything is invalidated. A null
            // view model leaves them null and false.
            if ((dirtyFlags & 48) != 0 && viewModel != null) {
                viewModelPageSelectedAction = viewModel.getPageSelectedAction();
                viewModelViewPagerPageReverseDrawingOrder = viewModel.getViewPagerPageReverseDrawingOrder();
                viewModelPagerAdapter = viewModel.getPagerAdapter();
                viewModelViewPagerPageTransformer = viewModel.getViewPagerPageTransformer();
            } else {
                viewModelViewPagerPageReverseDrawingOrder = false;
                viewModelPageSelectedAction = null;
                viewModelPagerAdapter = null;
                viewModelViewPagerPageTransformer = null;
            }
            // Mask 49 adds the color bit. Registering again under id 0 moves the observer to the
            // current view model's LiveData. With no view model, a null registration drops the old
            // one and the value stays null.
            if ((dirtyFlags & 49) != 0) {
                LiveData<Integer> viewModelAvailabilityColor = viewModel != null ? viewModel.getAvailabilityColor() : null;
                updateLiveDataRegistration(0, viewModelAvailabilityColor);
                viewModelAvailabilityColorValue = viewModelAvailabilityColor != null ? viewModelAvailabilityColor.getValue() : null;
            } else {
                viewModelAvailabilityColorValue = null;
            }
            // Example: a label change sets the flags to 2. Both 2 & 63 and 2 & 50 are non-zero,
            // but 2 & 48 is zero, so only the label is read and only the setText block below runs.
            if ((dirtyFlags & 50) != 0) {
                LiveData<String> viewModelAvailabilityLabel = viewModel != null ? viewModel.getAvailabilityLabel() : null;
                updateLiveDataRegistration(1, viewModelAvailabilityLabel);
                viewModelAvailabilityLabelValue = viewModelAvailabilityLabel != null ? viewModelAvailabilityLabel.getValue() : null;
            } else {
                viewModelAvailabilityLabelValue = null;
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData viewModelAvailabilityVisible = viewModel != null ? viewModel.getAvailabilityVisible() : null;
                updateLiveDataRegistration(2, viewModelAvailabilityVisible);
                if (viewModelAvailabilityVisible != null) {
                    viewModelAvailabilityVisibleGetValue = (Boolean) viewModelAvailabilityVisible.getValue();
                } else {
                    viewModelAvailabilityVisibleGetValue = null;
                }
            } else {
                viewModelAvailabilityVisibleGetValue = null;
            }
            // Mask 56 rereads the item list whenever the items change or the view model is
            // replaced.
            if ((dirtyFlags & 56) != 0) {
                LiveData<List<String>> viewModelItems = viewModel != null ? viewModel.getItems() : null;
                updateLiveDataRegistration(3, viewModelItems);
                if (viewModelItems != null) {
                    viewModelItemsValue = viewModelItems.getValue();
                } else {
                    viewModelItemsValue = null;
                }
            } else {
                viewModelItemsValue = null;
            }
        } else {
            viewModelPagerAdapter = null;
            viewModelItemsValue = null;
            viewModelPageSelectedAction = null;
            viewModelViewPagerPageTransformer = null;
            viewModelAvailabilityLabelValue = null;
            viewModelAvailabilityColorValue = null;
            viewModelAvailabilityVisibleGetValue = null;
        }
        // Bubbles are attached to the pager only on full invalidation, and in that pass before the
        // items and adapter are set.
        if ((dirtyFlags & 32) != 0) {
            BubblesPagerBindings.attachBubblesPager(this.bubbles, this.galleryViewPager);
        }
        if ((dirtyFlags & 56) != 0) {
            CityImageViewModel.setGalleryItems(this.galleryViewPager, viewModelItemsValue);
        }
        // Adapter, page-selected action and transformer share one mask, so they are always applied
        // together.
        if ((48 & dirtyFlags) != 0) {
            ViewPagerHelper.setPagerAdapter(this.galleryViewPager, viewModelPagerAdapter);
            ViewPagerHelper.bindPageSelectedAction(this.galleryViewPager, viewModelPageSelectedAction, Boolean.FALSE);
            ViewPagerHelper.setViewPagerPageTransformer(this.galleryViewPager, viewModelViewPagerPageTransformer, viewModelViewPagerPageReverseDrawingOrder);
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelAvailabilityLabelValue);
        }
        // The Integer color may be null when the LiveData or the view model is absent.
        if ((49 & dirtyFlags) != 0) {
            TextViewUtils.setCompoundDrawableTintResId(this.mboundView3, viewModelAvailabilityColorValue);
        }
        if ((dirtyFlags & 52) != 0) {
            ViewVisibilityUtils.setViewVisible(this.mboundView3, viewModelAvailabilityVisibleGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 32. Because 32 is in every mask, no pending update is
            // lost.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches the updateLiveDataRegistration index in executeBindings: 0 color,
        // 1 label, 2 visible, 3 items. Unknown ids return false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAvailabilityColor((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelAvailabilityLabel((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelAvailabilityVisible((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelItems((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelAvailabilityColor(LiveData<Integer> liveData, int fieldId) {
        // Only field id 0 counts as a change. The handlers for ids 1 to 3 follow the same pattern
        // with bits 2, 4 and 8.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelAvailabilityLabel(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelAvailabilityVisible(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelItems(LiveData<List<String>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setViewModel(CityImageViewModel viewModel) {
        // Nothing is registered here. The LiveData observers move to the new view model's values
        // inside executeBindings under bit 16, which all four LiveData masks include.
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (56 != variableId) {
            return false;
        }
        setViewModel((CityImageViewModel) variable);
        return true;
    }
}
