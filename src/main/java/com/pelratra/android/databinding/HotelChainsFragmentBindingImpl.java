/*
 * Binds the chains screen to one view model. Two LiveData flags, loading and suggested visibility,
 * are observed in slots 0 and 1 and re-read on every pass. Texts, the three list adapters and the
 * avoided section's visibility are set only when the view model is replaced or a full rebind runs.
 * The view fields come from the superclass, filled from the array mapBindings builds, with three
 * id-only views added through sViewsWithIds. The two search views each get their own click
 * listener, told apart by id 1 or 2 in _internalCallbackOnClick, which calls the view model
 * current at click time.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.profile.hotelchains.HotelChainsViewModel;

/**
 * Binds the hotel chains screen: the preferred, suggested and avoided chains each in a list with
 * the view model's adapter, the search fields that add chains, and a loading view.
 */
public class HotelChainsFragmentBindingImpl extends HotelChainsFragmentBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views have no binding expressions but carry ids, so they are mapped by id to
        // array slots 12 to 14 for the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preferredTitle, 12);
        sViewsWithIds.put(R.id.preferredSectionExplanation, 13);
        sViewsWithIds.put(R.id.suggestedHotelChainsBarrier, 14);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LoadingLayout mboundView11;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Dirty bits: loadingVisible 0x1L, suggestedVisible 0x2L, viewModel 0x4L, full rebind 0x8L.
     * Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotelChainsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 covers indices 0 to 14: 0 to 11 for bound views and 12 to 14 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private HotelChainsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two LiveData slots; the array entries follow the superclass
        // constructor's parameter order, not index order, so index 9 is passed first.
        super(bindingComponent, root, 2
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[5]
            , (Barrier) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPageDescription.setTag(null);
        this.preferredHotelChainsSearchView.setTag(null);
        this.rvPreferredHotelChains.setTag(null);
        this.suggestedHotelChainsTitle.setTag(null);
        this.rvSuggestedHotelChains.setTag(null);
        this.divider.setTag(null);
        this.avoidTitle.setTag(null);
        this.avoidSectionExplanation.setTag(null);
        this.avoidHotelChainsSearchView.setTag(null);
        this.rvAvoidedHotelChains.setTag(null);
        // The loading view is held here rather than in the superclass, and is used only for the
        // loading visibility.
        this.mboundView11 = (LoadingLayout) bindings[11];
        this.mboundView11.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        // Ids 1 and 2 select the preferred or the avoided branch in _internalCallbackOnClick.
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x8 is enough: it lies inside the 0xc mask, and the LiveData values are
            // read on every pass.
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
            setViewModel((HotelChainsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotelChainsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-apply texts, adapters and avoided visibility from the
            // new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls below, and fieldId 0 is BR._all,
        // the whole-value change a LiveData reports. Returning true makes the base class request a
        // rebind.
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
                // suggestedVisible changed.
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
            // Copy and clear under the lock, so a LiveData change during the pass schedules
            // another pass.
            mDirtyFlags = 0;
        }
        HotelChainsViewModel viewModel = mViewModel;
        // Example: a loading change alone gives flags 0x1, and 0x1 & 0xc is 0, so adapters and
        // texts are left untouched.
        boolean viewModelChanged = (dirtyFlags & 0xcL) != 0;
        LiveData<Boolean> loadingVisibleData = null;
        Boolean loadingVisible = null;
        LiveData<Boolean> suggestedVisibleData = null;
        Boolean suggestedVisible = null;

        if (viewModel != null) {
            loadingVisibleData = viewModel.getLoadingViewVisibility();
        }
        // Re-registering on each pass moves the observer to the current LiveData; null, from a
        // null view model, drops the earlier observer in slot 0.
        updateLiveDataRegistration(0, loadingVisibleData);
        if (loadingVisibleData != null) {
            loadingVisible = loadingVisibleData.getValue();
        }
        if (viewModel != null) {
            suggestedVisibleData = viewModel.getSuggestedHotelChainsVisibility();
        }
        updateLiveDataRegistration(1, suggestedVisibleData);
        if (suggestedVisibleData != null) {
            // Either flag stays null while its LiveData has no value yet, and is passed on as
            // null.
            suggestedVisible = suggestedVisibleData.getValue();
        }

        // These run on every pass, so the loading view and the suggested title and list follow
        // each LiveData change.
        ViewVisibilityUtils.setViewVisible(this.mboundView11, loadingVisible);
        ViewVisibilityUtils.setViewVisible(this.suggestedHotelChainsTitle, suggestedVisible);
        ViewVisibilityUtils.setViewVisible(this.rvSuggestedHotelChains, suggestedVisible);
        // Setting adapters only here keeps them from being swapped on each LiveData change; with a
        // null view model nothing in this block changes.
        if (viewModelChanged && viewModel != null) {
            TextViewBindingAdapter.setText(this.tvPageDescription, viewModel.getPageDescription());
            TextViewBindingAdapter.setText(this.preferredHotelChainsSearchView, viewModel.getPreferredHotelChainsText());
            this.rvPreferredHotelChains.setAdapter(viewModel.getPreferredHotelChainsAdapter());
            this.rvSuggestedHotelChains.setAdapter(viewModel.getSuggestedHotelChainsAdapter());
            this.rvAvoidedHotelChains.setAdapter(viewModel.getAvoidedHotelChainsAdapter());
            // The avoided section shows only where the view model offers it.
            boolean avoidVisible = viewModel.getAvoidSectionVisible();
            ViewVisibilityUtils.setViewVisible(this.divider, avoidVisible);
            ViewVisibilityUtils.setViewVisible(this.avoidTitle, avoidVisible);
            ViewVisibilityUtils.setViewVisible(this.avoidSectionExplanation, avoidVisible);
            ViewVisibilityUtils.setViewVisible(this.avoidHotelChainsSearchView, avoidVisible);
            ViewVisibilityUtils.setViewVisible(this.rvAvoidedHotelChains, avoidVisible);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached once, on a full rebind; each listener calls whatever view model is set when
            // the click happens.
            this.preferredHotelChainsSearchView.setOnClickListener(mCallback1);
            this.avoidHotelChainsSearchView.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        HotelChainsViewModel viewModel = mViewModel;
        // sourceId is the id given to each IndexedClickListener in the constructor. The clicked
        // view is passed on, and a click while no view model is set does nothing.
        switch (sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.preferredHotelChainsSearchViewClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.avoidHotelChainsSearchViewClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
