/*
 * Binds a hotel results map screen to a HotelsMapViewModel. The constructor maps the inflated
 * views, including an included search-this-area block, and then schedules a first binding. The
 * twelve low bits of a dirty mask, guarded by synchronized(this), record what must be re-read: one
 * bit per observed LiveData, one for the included block, 0x400 for a new view model and 0x800 for
 * a full invalidation. setViewModel and the onChange handlers only set bits and request a rebind.
 * executeBindings later takes and clears the mask, re-reads only the properties whose masks match,
 * and writes them into the views.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.pelratra.android.appbase.ui.component.ToolbarBindingAdapter;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings;
import com.pelratra.android.elvavo.results.list.hotel.map.MapPinButtonState;
import com.pelratra.android.elvavo.results.list.hotel.maprenovation.HotelsMapViewModel;

import java.util.List;

public class HotelMapRenovationBinding extends HotelSearchResultsMapFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots are reserved. Slot 0 is the root layout, and setIncludes records that
        // the root holds the included search-this-area layout, whose binding lands in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"elvavo_hotels_results_search_this_area_button"},
            new int[] {7},
            new int[] {com.pelratra.android.AppResources.LayoutIds.elvavo_hotels_results_search_this_area_button});
        // These views are found by resource id rather than by binding tag and fill slots 8 and 9,
        // the ComposeView and FrameLayout that the private constructor passes to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.composeHorizontalFilters, 8);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.map, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.cardview.widget.CardView currentLocationButtonContainer;
    @NonNull
    private final android.widget.FrameLayout currentLocationButton;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x800, which
     * every block mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills the ten-slot array that the private constructor unpacks by
     * index.
     */
    public HotelMapRenovationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HotelMapRenovationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match the static tables above: 7 holds the included binding, 8 and 9
        // come from sViewsWithIds, and the remaining slots are views mapped from the layout
        // itself.
        super(bindingComponent, root, 10
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (SearchThisAreaBlock) bindings[7]
            , (com.pelratra.android.appbase.ui.component.R9Toolbar) bindings[2]
            );
        // The tags served only to locate these views during mapBindings, so they are cleared once
        // the references are held.
        this.debugbar.setTag(null);
        this.list.setTag(null);
        this.mapNotReadyOverlay.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.currentLocationButtonContainer = (androidx.cardview.widget.CardView) bindings[5];
        this.currentLocationButtonContainer.setTag(null);
        this.currentLocationButton = (android.widget.FrameLayout) bindings[6];
        this.currentLocationButton.setTag(null);
        // Links the included binding to this one as its container before the first pass runs.
        setContainedBinding(this.searchThisAreaBlock);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Forces the first full pass; without it the views would stay unbound until some property
        // changed.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x800 alone already selects every block in executeBindings.
     * The included block is invalidated as well, since it keeps its own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        searchThisAreaBlock.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has any dirty bit or the included block has work of its own. The
     * included check runs outside the lock, which guards only this object's flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchThisAreaBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 56 is the id of the viewModel variable
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.list.hotel.maprenovation.HotelsMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotelsMapViewModel viewModel) {
        // Bit 0x400 is in every block mask, so swapping the model re-reads all properties,
        // re-registers every LiveData observer and re-applies the non-observed ones such as the
        // adapter.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // notifyPropertyChanged informs observers of this binding that the variable changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that the included block's LiveData observers use the same lifecycle as this
        // binding's observers.
        super.setLifecycleOwner(lifecycleOwner);
        searchThisAreaBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (0 to 5
        // and 7 to 9), and 6 is the included block. A true return means a bit was set and a rebind
        // is needed; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResultCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentLocationButtonVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelAccessibleCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelDebugPageNumber((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelSearchThisAreaButtonModel((androidx.lifecycle.LiveData<com.pelratra.android.elvavo.results.list.hotel.map.MapPinButtonState>) object, fieldId);
            case 6 :
                return onChangeSearchThisAreaBlock((SearchThisAreaBlock) object, fieldId);
            case 7 :
                return onChangeViewModelMapNotReadyOverlayVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelCarouselVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelDebugNumbersVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResultCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelResultCount, int fieldId) {
        // Only fieldId 0, the whole-object notification a LiveData change reports, marks a bit;
        // any other field id is ignored and returns false. Bit 0x1 is tested only by the 0xc19
        // masks, so a new result count rebuilds the debug text and touches no other view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelTitle, int fieldId) {
        // 0x2 is in the 0xc02 masks alone, so a title change re-reads and re-sets only the toolbar
        // title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentLocationButtonVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentLocationButtonVisibility, int fieldId) {
        // 0x4 selects the 0xc04 masks: the location button visibility is re-read and applied to
        // its card container.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccessibleCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAccessibleCount, int fieldId) {
        // Like the result count, 0x8 falls under 0xc19 and only rebuilds the debug text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDebugPageNumber(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDebugPageNumber, int fieldId) {
        // 0x10 is the third input of the 0xc19 debug text, next to the result and accessible
        // counts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchThisAreaButtonModel(androidx.lifecycle.LiveData<com.pelratra.android.elvavo.results.list.hotel.map.MapPinButtonState> ViewModelSearchThisAreaButtonModel, int fieldId) {
        // 0x20 selects the 0xc20 masks, which hand the new button state to the included block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchThisAreaBlock(SearchThisAreaBlock SearchThisAreaBlock, int fieldId) {
        // 0x40 is left out of the 0xfbf guard, so a change in the included block alone skips every
        // view-model read. Only executeBindingsOn at the end of executeBindings then runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMapNotReadyOverlayVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMapNotReadyOverlayVisibility, int fieldId) {
        // 0x80 selects the 0xc80 masks for the map-not-ready overlay visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarouselVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCarouselVisibility, int fieldId) {
        // 0x100 selects the 0xd00 masks, which set the carousel list visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDebugNumbersVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDebugNumbersVisibility, int fieldId) {
        // 0x200 selects the 0xe00 masks, which set the debug bar visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change that arrives while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so one pass uses a single view model. With a null model every
        // property below stays null, so the text gets null and each visibility falls back to GONE.
        HotelsMapViewModel viewModel = mViewModel;
        LiveData<java.lang.Integer> viewModelResultCount = null;
        LiveData<java.lang.Integer> viewModelAccessibleCount = null;
        LiveData<java.lang.Integer> viewModelDebugPageNumber = null;
        java.lang.Integer viewModelResultCountGetValue = null;
        java.lang.Integer viewModelAccessibleCountGetValue = null;
        java.lang.Integer viewModelDebugPageNumberGetValue = null;
        java.lang.String viewModelDebugNumbersText = null;
        LiveData<java.lang.CharSequence> viewModelTitle = null;
        java.lang.CharSequence viewModelTitleGetValue = null;
        LiveData<java.lang.Integer> viewModelCurrentLocationButtonVisibility = null;
        java.lang.Integer viewModelCurrentLocationButtonVisibilityGetValue = null;
        int viewModelCurrentLocationButtonVisibilityViewGONE = 0;
        LiveData<MapPinButtonState> viewModelSearchThisAreaButtonModel = null;
        MapPinButtonState viewModelSearchThisAreaButtonModelGetValue = null;
        View.OnClickListener viewModelCurrentLocationButtonClickListener = null;
        List<RecyclerView.OnScrollListener> viewModelScrollListeners = null;
        LinearLayoutManager viewModelListLayoutManager = null;
        RecyclerView.Adapter viewModelListAdapter = null;
        SnapHelper viewModelListSnapHelper = null;
        View.OnClickListener viewModelMapCloseListener = null;
        LiveData<java.lang.Integer> viewModelMapNotReadyOverlayVisibility = null;
        java.lang.Integer viewModelMapNotReadyOverlayVisibilityGetValue = null;
        int viewModelMapNotReadyOverlayVisibilityViewGONE = 0;
        LiveData<java.lang.Integer> viewModelCarouselVisibility = null;
        java.lang.Integer viewModelCarouselVisibilityGetValue = null;
        int viewModelCarouselVisibilityViewGONE = 0;
        LiveData<java.lang.Integer> viewModelDebugNumbersVisibility = null;
        java.lang.Integer viewModelDebugNumbersVisibilityGetValue = null;
        int viewModelDebugNumbersVisibilityViewGONE = 0;

        // 0xfbf is all twelve bits except 0x40. Each inner mask is 0xc00 (new model or full
        // invalidation) plus that property's own bits. For example, a change to the title alone
        // gives dirtyFlags 0x2, so only the 0xc02 block runs.
        if ((dirtyFlags & 0xfbfL) != 0) {


            if ((dirtyFlags & 0xc19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultCount
                        viewModelResultCount = viewModel.getResultCount();
                        // read viewModel.accessibleCount
                        viewModelAccessibleCount = viewModel.getAccessibleCount();
                        // read viewModel.debugPageNumber
                        viewModelDebugPageNumber = viewModel.getDebugPageNumber();
                    }
                    // Registering under the same local id replaces the previous observer, and a
                    // null LiveData, as with no view model, drops it. The id is the one
                    // onFieldChange later receives.
                    updateLiveDataRegistration(0, viewModelResultCount);
                    updateLiveDataRegistration(3, viewModelAccessibleCount);
                    updateLiveDataRegistration(4, viewModelDebugPageNumber);


                    // getValue is null until the LiveData holds a value, and the concatenation
                    // below then prints "null" for that part.
                    if (viewModelResultCount != null) {
                        // read viewModel.resultCount.getValue()
                        viewModelResultCountGetValue = viewModelResultCount.getValue();
                    }
                    if (viewModelAccessibleCount != null) {
                        // read viewModel.accessibleCount.getValue()
                        viewModelAccessibleCountGetValue = viewModelAccessibleCount.getValue();
                    }
                    // The text is built by plain concatenation: page 2, accessible 5 and total 40
                    // give "page 2 / accessible 5/ total 40".
                    if (viewModelDebugPageNumber != null) {
                        // read viewModel.debugPageNumber.getValue()
                        viewModelDebugPageNumberGetValue = viewModelDebugPageNumber.getValue();
                    }

                    // read ("page " + viewModel.debugPageNumber.getValue() + " / accessible " + viewModel.accessibleCount.getValue() + "/ total " + viewModel.resultCount.getValue())
                    viewModelDebugNumbersText = "page " + viewModelDebugPageNumberGetValue + " / accessible " + viewModelAccessibleCountGetValue + "/ total " + viewModelResultCountGetValue;
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentLocationButtonVisibility
                        viewModelCurrentLocationButtonVisibility = viewModel.getCurrentLocationButtonVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelCurrentLocationButtonVisibility);


                    // A LiveData with no value yet yields null here, and the computation below
                    // then uses View.GONE, so the button container stays hidden until a visibility
                    // is posted.
                    if (viewModelCurrentLocationButtonVisibility != null) {
                        // read viewModel.currentLocationButtonVisibility.getValue()
                        viewModelCurrentLocationButtonVisibilityGetValue = viewModelCurrentLocationButtonVisibility.getValue();
                    }
                if((dirtyFlags & 0xc04L) != 0) {
                    if(viewModelCurrentLocationButtonVisibilityGetValue == null) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.currentLocationButtonVisibility.getValue() ?: View.GONE
                    viewModelCurrentLocationButtonVisibilityViewGONE = ((viewModelCurrentLocationButtonVisibilityGetValue) == null ? (View.GONE) : (viewModelCurrentLocationButtonVisibilityGetValue.intValue()));
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchThisAreaButtonModel
                        viewModelSearchThisAreaButtonModel = viewModel.getSearchThisAreaButtonModel();
                    }
                    updateLiveDataRegistration(5, viewModelSearchThisAreaButtonModel);


                    if (viewModelSearchThisAreaButtonModel != null) {
                        // read viewModel.searchThisAreaButtonModel.getValue()
                        viewModelSearchThisAreaButtonModelGetValue = viewModelSearchThisAreaButtonModel.getValue();
                    }
            }
            // These properties are plain getters, not LiveData, so they are read only when the
            // model is replaced or everything is invalidated. Changing them inside an existing
            // model does not update the views.
            if ((dirtyFlags & 0xc00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.listAdapter
                    viewModelListAdapter = viewModel.getListAdapter();
                    // read viewModel.scrollListeners
                    viewModelScrollListeners = viewModel.getScrollListeners();
                    // read viewModel.listLayoutManager
                    viewModelListLayoutManager = viewModel.getListLayoutManager();
                    // read viewModel.currentLocationButtonClickListener
                    viewModelCurrentLocationButtonClickListener = viewModel.getCurrentLocationButtonClickListener();
                    // read viewModel.listSnapHelper
                    viewModelListSnapHelper = viewModel.getListSnapHelper();
                    // read viewModel.mapCloseListener
                    viewModelMapCloseListener = viewModel.getMapCloseListener();
                }
            }
            // Same null-to-GONE rule as the location button: the overlay is hidden while the
            // LiveData is absent or holds no value.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mapNotReadyOverlayVisibility
                        viewModelMapNotReadyOverlayVisibility = viewModel.getMapNotReadyOverlayVisibility();
                    }
                    updateLiveDataRegistration(7, viewModelMapNotReadyOverlayVisibility);


                    if (viewModelMapNotReadyOverlayVisibility != null) {
                        // read viewModel.mapNotReadyOverlayVisibility.getValue()
                        viewModelMapNotReadyOverlayVisibilityGetValue = viewModelMapNotReadyOverlayVisibility.getValue();
                    }
                if((dirtyFlags & 0xc80L) != 0) {
                    if(viewModelMapNotReadyOverlayVisibilityGetValue == null) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.mapNotReadyOverlayVisibility.getValue() ?: View.GONE
                    viewModelMapNotReadyOverlayVisibilityViewGONE = ((viewModelMapNotReadyOverlayVisibilityGetValue) == null ? (View.GONE) : (viewModelMapNotReadyOverlayVisibilityGetValue.intValue()));
            }
            // Mask 0xd00 adds the carousel bit 0x100. The result drives the list's visibility, and
            // a missing value hides the list.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.carouselVisibility
                        viewModelCarouselVisibility = viewModel.getCarouselVisibility();
                    }
                    updateLiveDataRegistration(8, viewModelCarouselVisibility);


                    if (viewModelCarouselVisibility != null) {
                        // read viewModel.carouselVisibility.getValue()
                        viewModelCarouselVisibilityGetValue = viewModelCarouselVisibility.getValue();
                    }
                if((dirtyFlags & 0xd00L) != 0) {
                    if(viewModelCarouselVisibilityGetValue == null) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.carouselVisibility.getValue() ?: View.GONE
                    viewModelCarouselVisibilityViewGONE = ((viewModelCarouselVisibilityGetValue) == null ? (View.GONE) : (viewModelCarouselVisibilityGetValue.intValue()));
            }
            // Mask 0xe00 adds 0x200. A missing value hides the debug bar even while its text is
            // refreshed by the 0xc19 block.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.debugNumbersVisibility
                        viewModelDebugNumbersVisibility = viewModel.getDebugNumbersVisibility();
                    }
                    updateLiveDataRegistration(9, viewModelDebugNumbersVisibility);


                    if (viewModelDebugNumbersVisibility != null) {
                        // read viewModel.debugNumbersVisibility.getValue()
                        viewModelDebugNumbersVisibilityGetValue = viewModelDebugNumbersVisibility.getValue();
                    }
                if((dirtyFlags & 0xe00L) != 0) {
                    if(viewModelDebugNumbersVisibilityGetValue == null) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.debugNumbersVisibility.getValue() ?: View.GONE
                    viewModelDebugNumbersVisibilityViewGONE = ((viewModelDebugNumbersVisibilityGetValue) == null ? (View.GONE) : (viewModelDebugNumbersVisibilityGetValue.intValue()));
            }
        }
        // Each write below uses the same mask as the block that computed its value, so a view is
        // written only when its value was computed in this pass; the other views keep their
        // current state.
        if ((dirtyFlags & 0xc19L) != 0) {
            TextViewBindingAdapter.setText(this.debugbar, viewModelDebugNumbersText);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.debugbar.setVisibility(viewModelDebugNumbersVisibilityViewGONE);
        }
        // All six writes use model-level values. With a null model the list gets a null adapter
        // and layout manager, and the click, scroll and snap helpers receive nulls.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.list.setAdapter(viewModelListAdapter);
            this.list.setLayoutManager(viewModelListLayoutManager);
            RecyclerViewBindings.setRecyclerViewOnScrollListeners(this.list, viewModelScrollListeners);
            RecyclerViewBindings.setRecyclerViewSnapHelper(this.list, viewModelListSnapHelper);
            this.currentLocationButton.setOnClickListener(viewModelCurrentLocationButtonClickListener);
            ToolbarBindingAdapter.setToolbarNavigationOnClickListener(this.toolbar, viewModelMapCloseListener);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.list.setVisibility(viewModelCarouselVisibilityViewGONE);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.mapNotReadyOverlay.setVisibility(viewModelMapNotReadyOverlayVisibilityViewGONE);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.currentLocationButtonContainer.setVisibility(viewModelCurrentLocationButtonVisibilityViewGONE);
        }
        // Passes the state into the included block, whose own bindings are then run by
        // executeBindingsOn below in this same pass.
        if ((dirtyFlags & 0xc20L) != 0) {
            this.searchThisAreaBlock.setSearchThisAreaModel(viewModelSearchThisAreaButtonModelGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.toolbar.setTitle(viewModelTitleGetValue);
        }
        // Runs after the setters above, so the included block binds with the state just handed to
        // it.
        executeBindingsOn(searchThisAreaBlock);
    }

}
