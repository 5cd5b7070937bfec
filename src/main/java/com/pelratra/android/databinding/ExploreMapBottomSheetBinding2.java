/*
 * Binds a bottom sheet built from ten included sub-layouts to ten view models, one per sub-layout;
 * the view fields and view-model fields it uses are inherited from ExploreMapBottomSheetBinding.
 * The constructors map the inflated views into a 17-slot array, pass the included bindings up, and
 * register them as contained bindings. Each setter stores its view model, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, pushes into the matching sub-binding only the view models whose bits are set, and runs
 * every sub-binding's pending work. Bits 0x1 to 0x200 record changes reported by sub-bindings,
 * 0x400 to 0x80000 record setter calls, and 0x100000 records a full invalidation.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.R;

/**
 * Implements the superclass's view-model setters; the only state added here is the dirty-bit word
 * and the three container views.
 */
public class ExploreMapBottomSheetBinding2 extends ExploreMapBottomSheetBinding {

    /**
     * Slot layout shared with mapBindings: 0 is the root, 1 to 3 are containers, 4 to 13 are
     * included layouts and 14 to 16 are plain views with ids; the count 17 must match the array
     * size passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each setIncludes call names a container slot, the layout names it includes, the slots
        // their bindings land in, and their layout resources; here container slot 1 holds one
        // include, bound to slot 4.
        sIncludes.setIncludes(1, new String[] {"explore_airport_list_item_content"}, new int[] {4}, new int[] {R.layout.explore_airport_list_item_content});
        // Container slot 2 holds seven includes that land in slots 7 to 13, in the same order as
        // the layout ids listed below.
        sIncludes.setIncludes(2, new String[] {"explore_covid_info_layout", "explore_price_change_layout", "explore_map_bottom_sheet_cheapest_dates",
                        "explore_map_bottom_sheet_weather", "explore_schedule_info_layout", "explore_upcoming_departures_layout",
                        "explore_map_bottom_sheet_hotels"},
                new int[] {7, 8, 9, 10, 11, 12, 13},
                new int[] {R.layout.explore_covid_info_layout, R.layout.explore_price_change_layout,
                        R.layout.explore_map_bottom_sheet_cheapest_dates, R.layout.explore_map_bottom_sheet_weather,
                        R.layout.explore_schedule_info_layout, R.layout.explore_upcoming_departures_layout,
                        R.layout.explore_map_bottom_sheet_hotels});
        // Container slot 3 holds two includes, landing in slots 5 and 6.
        sIncludes.setIncludes(3, new String[] {"explore_map_bottom_sheet_city_image_gallery", "explore_map_bottom_sheet_price_alert"},
                new int[] {5, 6},
                new int[] {R.layout.explore_map_bottom_sheet_city_image_gallery, R.layout.explore_map_bottom_sheet_price_alert});
        // These views are found by id rather than through an include; they get the fixed slots 14
        // to 16 and no bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pullLine, 14);
        sViewsWithIds.put(R.id.details, 15);
        sViewsWithIds.put(R.id.dropShadow, 16);
    }

    /**
     * These are the root and two container views, which have no id of their own; they are kept
     * only so their tags can be cleared in the constructor.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.FrameLayout mboundView3;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x100000,
     * so the first pass pushes every view model.
     */
    private long mDirtyFlags = -1L;

    public ExploreMapBottomSheetBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the 17-slot array described
        // above, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ExploreMapBottomSheetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of locally observed fields, one per included binding, which matches
        // the localFieldId cases 0 to 9 in onFieldChange. The casts follow the slots assigned in
        // the static block, so changing an include means changing both the slot numbers there and
        // the casts here.
        super(bindingComponent, root, 10
                , (com.pelratra.android.databinding.CheapestDatesBottomSheetBinding) bindings[9]
                , (com.pelratra.android.databinding.CovidInfoBinding) bindings[7]
                , (androidx.core.widget.NestedScrollView) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (com.pelratra.android.databinding.ExploreMapBottomSheetHotelsBinding) bindings[13]
                , (com.pelratra.android.databinding.ExploreCityImageGalleryBinding) bindings[5]
                , (com.pelratra.android.databinding.BaseDetailsImageBinding) bindings[6]
                , (com.pelratra.android.databinding.ExploreDetailsBinding) bindings[8]
                , (android.widget.ImageView) bindings[14]
                , (com.pelratra.android.databinding.ExploreScheduleInfoLayoutBinding) bindings[11]
                , (com.pelratra.android.databinding.ExploreResultCardBinding) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (com.pelratra.android.databinding.UpcomingDeparturesBinding) bindings[12]
                , (com.pelratra.android.databinding.ExploreMapBottomSheetWeatherBinding) bindings[10]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same is done for the other
        // two containers and for topCardContent.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Makes this binding the parent of each included binding, so that a rebind requested by a
        // child is routed through this binding.
        setContainedBinding(this.cheapestDates);
        setContainedBinding(this.covidInfo);
        setContainedBinding(this.hotels);
        setContainedBinding(this.imageGallery);
        setContainedBinding(this.priceAlertToggle);
        setContainedBinding(this.priceChange);
        setContainedBinding(this.scheduleInfo);
        setContainedBinding(this.topCard);
        // topCardContent is the slot-1 container rather than an include, so it only needs its tag
        // cleared.
        this.topCardContent.setTag(null);
        setContainedBinding(this.upcomingDepartures);
        setContainedBinding(this.weather);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // This must run last: it sets the full-invalidation bit and requests the first rebind only
        // after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the setters and executeBindings also change under
        // this same lock.
        synchronized(this) {
                // This assigns rather than ORs, so any bits already set are dropped. That loses
                // nothing, because 0x100000 is part of every mask in executeBindings and all ten
                // view models are pushed anyway.
                mDirtyFlags = 0x100000L;
        }
        // The children are invalidated too, so their own views are fully rebound and not just
        // handed a view model.
        topCard.invalidateAll();
        imageGallery.invalidateAll();
        priceAlertToggle.invalidateAll();
        covidInfo.invalidateAll();
        priceChange.invalidateAll();
        cheapestDates.invalidateAll();
        weather.invalidateAll();
        scheduleInfo.invalidateAll();
        upcomingDepartures.invalidateAll();
        hotels.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the sub-binding bits 0x1 to 0x200 that
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each child is then checked in turn, stopping at the first one with pending work; false
        // is returned only when this binding and all ten children are clean.
        if (topCard.hasPendingBindings()) {
            return true;
        }
        if (imageGallery.hasPendingBindings()) {
            return true;
        }
        if (priceAlertToggle.hasPendingBindings()) {
            return true;
        }
        if (covidInfo.hasPendingBindings()) {
            return true;
        }
        if (priceChange.hasPendingBindings()) {
            return true;
        }
        if (cheapestDates.hasPendingBindings()) {
            return true;
        }
        if (weather.hasPendingBindings()) {
            return true;
        }
        if (scheduleInfo.hasPendingBindings()) {
            return true;
        }
        if (upcomingDepartures.hasPendingBindings()) {
            return true;
        }
        if (hotels.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids are the values of the generated binding resource ids
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable id to the matching setter. An unknown id changes nothing and
        // returns false, while a value of the wrong type for a known id fails with
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (9 == variableId) {
            setCovidInfoViewModel((com.pelratra.android.explore.details.ExploreCovidInfoViewModel) variable);
        }
        else if (54 == variableId) {
            setTopCardViewModel((com.pelratra.android.explore.ExploreCardViewModel) variable);
        }
        else if (37 == variableId) {
            setPhotoGalleryViewModel((com.pelratra.android.explore.details.CityImageViewModel) variable);
        }
        else if (57 == variableId) {
            setWeatherViewModel((com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel) variable);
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
        else if (17 == variableId) {
            setHotelsViewModel((com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter below follows the same steps: store the view model (null allowed), OR in its
     * own bit, notify listeners under the same id that setVariable uses, then request a rebind.
     * The rebind pushes only this view model, because executeBindings tests its bit.
     */
    @Override
    public void setCovidInfoViewModel(@Nullable com.pelratra.android.explore.details.ExploreCovidInfoViewModel CovidInfoViewModel) {
        this.mCovidInfoViewModel = CovidInfoViewModel;
        synchronized(this) {
            // Bit 0x400 is tested by mask 0x100400 before covidInfo receives this view model.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setTopCardViewModel(@Nullable com.pelratra.android.explore.ExploreCardViewModel TopCardViewModel) {
        this.mTopCardViewModel = TopCardViewModel;
        synchronized(this) {
            // Bit 0x800 drives two things in executeBindings: topCard's view model and the click
            // listener on topCardContent.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setPhotoGalleryViewModel(@Nullable com.pelratra.android.explore.details.CityImageViewModel PhotoGalleryViewModel) {
        this.mPhotoGalleryViewModel = PhotoGalleryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setWeatherViewModel(@Nullable com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel WeatherViewModel) {
        this.mWeatherViewModel = WeatherViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setUpcomingDeparturesViewModel(@Nullable com.pelratra.android.explore.details.UpcomingDeparturesViewModel UpcomingDeparturesViewModel) {
        this.mUpcomingDeparturesViewModel = UpcomingDeparturesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setPriceAlertViewModel(@Nullable com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel PriceAlertViewModel) {
        this.mPriceAlertViewModel = PriceAlertViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setCheapestDatesViewModel(@Nullable com.pelratra.android.explore.details.ExploreCheapestDatesViewModel CheapestDatesViewModel) {
        this.mCheapestDatesViewModel = CheapestDatesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setScheduleInfoViewModel(@Nullable com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel ScheduleInfoViewModel) {
        this.mScheduleInfoViewModel = ScheduleInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setPriceChangeViewModel(@Nullable com.pelratra.android.explore.details.ExplorePriceGraphViewModel PriceChangeViewModel) {
        this.mPriceChangeViewModel = PriceChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setHotelsViewModel(@Nullable com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel HotelsViewModel) {
        this.mHotelsViewModel = HotelsViewModel;
        synchronized(this) {
            // 0x80000 is the highest setter bit; mask 0x180000 pairs it with the full-invalidation
            // bit.
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to every included binding as well, so each sub-layout observes with the
        // same owner as the sheet; leaving one out would leave that sub-layout without an owner.
        super.setLifecycleOwner(lifecycleOwner);
        topCard.setLifecycleOwner(lifecycleOwner);
        imageGallery.setLifecycleOwner(lifecycleOwner);
        priceAlertToggle.setLifecycleOwner(lifecycleOwner);
        covidInfo.setLifecycleOwner(lifecycleOwner);
        priceChange.setLifecycleOwner(lifecycleOwner);
        cheapestDates.setLifecycleOwner(lifecycleOwner);
        weather.setLifecycleOwner(lifecycleOwner);
        scheduleInfo.setLifecycleOwner(lifecycleOwner);
        upcomingDepartures.setLifecycleOwner(lifecycleOwner);
        hotels.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which included binding reported a change, from 0 to 9. Returning true
        // makes the base class request a rebind, and an unmatched id returns false, so nothing
        // happens.
        switch (localFieldId) {
            case 0 :
                return onChangeCovidInfo((com.pelratra.android.databinding.CovidInfoBinding) object, fieldId);
            case 1 :
                return onChangeTopCard((com.pelratra.android.databinding.ExploreResultCardBinding) object, fieldId);
            case 2 :
                return onChangeHotels((com.pelratra.android.databinding.ExploreMapBottomSheetHotelsBinding) object, fieldId);
            case 3 :
                return onChangeUpcomingDepartures((com.pelratra.android.databinding.UpcomingDeparturesBinding) object, fieldId);
            case 4 :
                return onChangeWeather((com.pelratra.android.databinding.ExploreMapBottomSheetWeatherBinding) object, fieldId);
            case 5 :
                return onChangeScheduleInfo((com.pelratra.android.databinding.ExploreScheduleInfoLayoutBinding) object, fieldId);
            case 6 :
                return onChangeImageGallery((com.pelratra.android.databinding.ExploreCityImageGalleryBinding) object, fieldId);
            case 7 :
                return onChangePriceChange((com.pelratra.android.databinding.ExploreDetailsBinding) object, fieldId);
            case 8 :
                return onChangePriceAlertToggle((com.pelratra.android.databinding.BaseDetailsImageBinding) object, fieldId);
            case 9 :
                return onChangeCheapestDates((com.pelratra.android.databinding.CheapestDatesBottomSheetBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeCovidInfo(com.pelratra.android.databinding.CovidInfoBinding CovidInfo, int fieldId) {
        // Only fieldId 0 is acted on; any other property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x1 to 0x200, one per sub-binding in localFieldId order, appear in none
                    // of executeBindings' masks. They only make the flags nonzero, so that a pass
                    // runs and re-executes every child.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopCard(com.pelratra.android.databinding.ExploreResultCardBinding TopCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotels(com.pelratra.android.databinding.ExploreMapBottomSheetHotelsBinding Hotels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpcomingDepartures(com.pelratra.android.databinding.UpcomingDeparturesBinding UpcomingDepartures, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeather(com.pelratra.android.databinding.ExploreMapBottomSheetWeatherBinding Weather, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScheduleInfo(com.pelratra.android.databinding.ExploreScheduleInfoLayoutBinding ScheduleInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageGallery(com.pelratra.android.databinding.ExploreCityImageGalleryBinding ImageGallery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceChange(com.pelratra.android.databinding.ExploreDetailsBinding PriceChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceAlertToggle(com.pelratra.android.databinding.BaseDetailsImageBinding PriceAlertToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheapestDates(com.pelratra.android.databinding.CheapestDatesBottomSheetBinding CheapestDates, int fieldId) {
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
        // Copying and zeroing under the lock means a setter called during this pass sets bits for
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each view model is read once into a local, so the whole pass works with one set of
        // values even if a setter runs meanwhile.
        com.pelratra.android.explore.details.ExploreCovidInfoViewModel covidInfoViewModel = mCovidInfoViewModel;
        android.view.View.OnClickListener findFlightsClickedAndroidViewViewOnClickListener = null;
        com.pelratra.android.explore.ExploreCardViewModel topCardViewModel = mTopCardViewModel;
        com.pelratra.android.explore.details.CityImageViewModel photoGalleryViewModel = mPhotoGalleryViewModel;
        com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel weatherViewModel = mWeatherViewModel;
        com.pelratra.android.explore.details.UpcomingDeparturesViewModel upcomingDeparturesViewModel = mUpcomingDeparturesViewModel;
        com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel priceAlertViewModel = mPriceAlertViewModel;
        com.pelratra.android.explore.details.ExploreCheapestDatesViewModel cheapestDatesViewModel = mCheapestDatesViewModel;
        com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel scheduleInfoViewModel = mScheduleInfoViewModel;
        com.pelratra.android.explore.details.ExplorePriceGraphViewModel priceChangeViewModel = mPriceChangeViewModel;
        com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel hotelsViewModel = mHotelsViewModel;

        // Example: after only setTopCardViewModel, dirtyFlags is 0x800, and 0x800 & 0x100800 is
        // nonzero, so the listener is read. With a null view model the listener stays null, and
        // the container's click listener is cleared below.
        if ((dirtyFlags & 0x100800L) != 0) {
            if (topCardViewModel != null) {
                // read viewModel.findFlightsClicked
                findFlightsClickedAndroidViewViewOnClickListener = topCardViewModel.getFindFlightsClicked();
            }
        }

        if ((dirtyFlags & 0x110000L) != 0) {
            // Each mask is the full-invalidation bit 0x100000 plus one setter bit; here 0x110000
            // fires after invalidateAll or setCheapestDatesViewModel, and a null view model is
            // passed on as null.
            this.cheapestDates.setViewModel(cheapestDatesViewModel);
        }
        if ((dirtyFlags & 0x100400L) != 0) {
            this.covidInfo.setViewModel(covidInfoViewModel);
        }
        if ((dirtyFlags & 0x180000L) != 0) {
            this.hotels.setViewModel(hotelsViewModel);
        }
        if ((dirtyFlags & 0x101000L) != 0) {
            this.imageGallery.setViewModel(photoGalleryViewModel);
        }
        if ((dirtyFlags & 0x108000L) != 0) {
            this.priceAlertToggle.setViewModel(priceAlertViewModel);
        }
        if ((dirtyFlags & 0x140000L) != 0) {
            this.priceChange.setViewModel(priceChangeViewModel);
        }
        if ((dirtyFlags & 0x120000L) != 0) {
            this.scheduleInfo.setViewModel(scheduleInfoViewModel);
        }
        if ((dirtyFlags & 0x100800L) != 0) {
            this.topCard.setViewModel(topCardViewModel);
            // The listener comes from the top-card view model read above, so it is reapplied
            // exactly when topCard receives a new view model.
            this.topCardContent.setOnClickListener(findFlightsClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x104000L) != 0) {
            this.upcomingDepartures.setViewModel(upcomingDeparturesViewModel);
        }
        if ((dirtyFlags & 0x102000L) != 0) {
            this.weather.setViewModel(weatherViewModel);
        }
        // These calls run whatever dirtyFlags held, so the children's own pending changes, such as
        // those signalled by bits 0x1 to 0x200, are applied in this same pass.
        executeBindingsOn(topCard);
        executeBindingsOn(imageGallery);
        executeBindingsOn(priceAlertToggle);
        executeBindingsOn(covidInfo);
        executeBindingsOn(priceChange);
        executeBindingsOn(cheapestDates);
        executeBindingsOn(weather);
        executeBindingsOn(scheduleInfo);
        executeBindingsOn(upcomingDepartures);
        executeBindingsOn(hotels);
    }
}
