/*
 * Binds up to ten detail view models to a coordinator-layout screen with a map, forwarding each to
 * an included bottom-sheet binding rather than binding any views itself. Each setter stores its
 * view model, sets one dirty bit and requests a rebind. executeBindings then forwards only the
 * view models whose own bit, or the invalidate-all bit 0x1000, is set, and last runs the bottom
 * sheet's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are also
 * passed on to the bottom sheet, which keeps the parent binding and the child binding in step.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CityDetailsBindingImpl extends ExploreMapFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included-layouts table is sized to the 9 binding slots. The include inside the root
        // (slot 0) puts the explore_map_bottom_sheet_view binding into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"explore_map_bottom_sheet_view"},
            new int[]{3}, new int[]{com.pelratra.android.AppResources.LayoutIds.explore_map_bottom_sheet_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The origin detail view goes to slot 2. The constructor wraps it with
        // ExploreOriginDetailLayoutBinding.bind only when that view was found; otherwise it passes
        // null.
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.originDetailLayout, 2);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.map, 4);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.noResultsMessage, 5);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.pageToggleButton, 6);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.toggleIcon, 7);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.toggleText, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public CityDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots: root coordinator 0, inner constraint layout 1, origin detail 2,
        // bottom sheet 3, map 4, no-results message 5, toggle button 6, toggle icon 7 and toggle
        // text 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CityDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: the bottom-sheet binding (0) and the ExploreMapViewModel
        // (1), matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.pelratra.android.databinding.ExploreMapBottomSheetBinding) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (bindings[2] != null) ? com.pelratra.android.databinding.ExploreOriginDetailLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            );
        // Registers the included bottom sheet as a child of this binding, so that it is managed
        // along with this one.
        setContainedBinding(this.cityDetailsBottomSheet);
        this.generalContent.setTag(null);
        // Slot 1 holds a view that is not in the id table. It is kept in a private field and has
        // its tag cleared, like the root.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is bit 12, and every mask in executeBindings includes it, so after this
                // call all ten view models are forwarded again.
                mDirtyFlags = 0x1000L;
        }
        // The bottom sheet is invalidated as well, so that its own views are refreshed on the next
        // pass and not just given view models.
        cityDetailsBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending while the child has work, even when this binding's own flags are clear.
        if (cityDetailsBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id selects one setter; any id not listed returns false.
        if (57 == variableId) {
            setWeatherViewModel((com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel) variable);
        }
        else if (9 == variableId) {
            setCovidInfoViewModel((com.pelratra.android.explore.details.ExploreCovidInfoViewModel) variable);
        }
        else if (55 == variableId) {
            setUpcomingDeparturesViewModel((com.pelratra.android.explore.details.UpcomingDeparturesViewModel) variable);
        }
        else if (38 == variableId) {
            setPriceAlertViewModel((com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel) variable);
        }
        else if (8 == variableId) {
            setCheapestDatesViewModel((com.pelratra.android.explore.details.ExploreCheapestDatesViewModel) variable);
        }
        else if (42 == variableId) {
            setScheduleInfoViewModel((com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel) variable);
        }
        else if (39 == variableId) {
            setPriceChangeViewModel((com.pelratra.android.explore.details.ExplorePriceGraphViewModel) variable);
        }
        else if (56 == variableId) {
            setViewModel((com.pelratra.android.explore.viewmodels.ExploreMapViewModel) variable);
        }
        else if (17 == variableId) {
            setHotelsViewModel((com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel) variable);
        }
        else if (54 == variableId) {
            setTopCardViewModel((com.pelratra.android.explore.ExploreCardViewModel) variable);
        }
        else if (37 == variableId) {
            setPhotoGalleryViewModel((com.pelratra.android.explore.details.CityImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same lifecycle owner is given to the bottom sheet, so LiveData bound inside it is
        // observed too.
        this.cityDetailsBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setWeatherViewModel(@Nullable com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel WeatherViewModel) {
        this.mWeatherViewModel = WeatherViewModel;
        synchronized(this) {
            // Bit 0x4 is later tested by the mask 0x1004, which forwards this view model to the
            // bottom sheet.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setCovidInfoViewModel(@Nullable com.pelratra.android.explore.details.ExploreCovidInfoViewModel CovidInfoViewModel) {
        this.mCovidInfoViewModel = CovidInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setUpcomingDeparturesViewModel(@Nullable com.pelratra.android.explore.details.UpcomingDeparturesViewModel UpcomingDeparturesViewModel) {
        this.mUpcomingDeparturesViewModel = UpcomingDeparturesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setPriceAlertViewModel(@Nullable com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel PriceAlertViewModel) {
        this.mPriceAlertViewModel = PriceAlertViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setCheapestDatesViewModel(@Nullable com.pelratra.android.explore.details.ExploreCheapestDatesViewModel CheapestDatesViewModel) {
        this.mCheapestDatesViewModel = CheapestDatesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setScheduleInfoViewModel(@Nullable com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel ScheduleInfoViewModel) {
        this.mScheduleInfoViewModel = ScheduleInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setPriceChangeViewModel(@Nullable com.pelratra.android.explore.details.ExplorePriceGraphViewModel PriceChangeViewModel) {
        this.mPriceChangeViewModel = PriceChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.viewmodels.ExploreMapViewModel ViewModel) {
        // Unlike the other setters, this one sets no dirty bit, sends no notification and requests
        // no rebind; the value is only kept in the field.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setHotelsViewModel(@Nullable com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel HotelsViewModel) {
        this.mHotelsViewModel = HotelsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setTopCardViewModel(@Nullable com.pelratra.android.explore.ExploreCardViewModel TopCardViewModel) {
        this.mTopCardViewModel = TopCardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setPhotoGalleryViewModel(@Nullable com.pelratra.android.explore.details.CityImageViewModel PhotoGalleryViewModel) {
        this.mPhotoGalleryViewModel = PhotoGalleryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is a change reported by the bottom-sheet binding itself, and case 1 is a change
        // in the map view model. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCityDetailsBottomSheet((com.pelratra.android.databinding.ExploreMapBottomSheetBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.pelratra.android.explore.viewmodels.ExploreMapViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCityDetailsBottomSheet(com.pelratra.android.databinding.ExploreMapBottomSheetBinding CityDetailsBottomSheet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // No mask in executeBindings tests 0x1 on its own. Returning true still
                    // triggers a pass, in which nothing is forwarded but executeBindingsOn runs
                    // the child's bindings.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.explore.viewmodels.ExploreMapViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 is likewise not tested by any forwarding mask; it only causes a
                    // rebind pass.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so that setter calls made during this pass mark
            // new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel weatherViewModel = mWeatherViewModel;
        com.pelratra.android.explore.details.ExploreCovidInfoViewModel covidInfoViewModel = mCovidInfoViewModel;
        com.pelratra.android.explore.details.UpcomingDeparturesViewModel upcomingDeparturesViewModel = mUpcomingDeparturesViewModel;
        com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel priceAlertViewModel = mPriceAlertViewModel;
        com.pelratra.android.explore.details.ExploreCheapestDatesViewModel cheapestDatesViewModel = mCheapestDatesViewModel;
        com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel scheduleInfoViewModel = mScheduleInfoViewModel;
        com.pelratra.android.explore.details.ExplorePriceGraphViewModel priceChangeViewModel = mPriceChangeViewModel;
        com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel hotelsViewModel = mHotelsViewModel;
        com.pelratra.android.explore.ExploreCardViewModel topCardViewModel = mTopCardViewModel;
        com.pelratra.android.explore.details.CityImageViewModel photoGalleryViewModel = mPhotoGalleryViewModel;

        // Example: after setCheapestDatesViewModel the flags are 0x40. Since 0x40 & 0x1040 is
        // non-zero, that view model is forwarded; every other mask gives 0, so those setters are
        // skipped.
        if ((dirtyFlags & 0x1040L) != 0) {

            this.cityDetailsBottomSheet.setCheapestDatesViewModel(cheapestDatesViewModel);
        }
        if ((dirtyFlags & 0x1200L) != 0) {

            this.cityDetailsBottomSheet.setHotelsViewModel(hotelsViewModel);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            this.cityDetailsBottomSheet.setPhotoGalleryViewModel(photoGalleryViewModel);
        }
        if ((dirtyFlags & 0x1008L) != 0) {

            this.cityDetailsBottomSheet.setCovidInfoViewModel(covidInfoViewModel);
        }
        if ((dirtyFlags & 0x1100L) != 0) {

            this.cityDetailsBottomSheet.setPriceChangeViewModel(priceChangeViewModel);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            this.cityDetailsBottomSheet.setTopCardViewModel(topCardViewModel);
        }
        if ((dirtyFlags & 0x1004L) != 0) {

            this.cityDetailsBottomSheet.setWeatherViewModel(weatherViewModel);
        }
        if ((dirtyFlags & 0x1080L) != 0) {

            this.cityDetailsBottomSheet.setScheduleInfoViewModel(scheduleInfoViewModel);
        }
        if ((dirtyFlags & 0x1010L) != 0) {

            this.cityDetailsBottomSheet.setUpcomingDeparturesViewModel(upcomingDeparturesViewModel);
        }
        if ((dirtyFlags & 0x1020L) != 0) {

            this.cityDetailsBottomSheet.setPriceAlertViewModel(priceAlertViewModel);
        }
        // Runs after the setters above, so the bottom sheet binds the view models it was just
        // given within this same pass.
        executeBindingsOn(cityDetailsBottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cityDetailsBottomSheet
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): weatherViewModel
        flag 3 (0x8L): covidInfoViewModel
        flag 4 (0x10L): upcomingDeparturesViewModel
        flag 5 (0x20L): priceAlertViewModel
        flag 6 (0x40L): cheapestDatesViewModel
        flag 7 (0x80L): scheduleInfoViewModel
        flag 8 (0x100L): priceChangeViewModel
        flag 9 (0x200L): hotelsViewModel
        flag 10 (0x400L): topCardViewModel
        flag 11 (0x800L): photoGalleryViewModel
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
