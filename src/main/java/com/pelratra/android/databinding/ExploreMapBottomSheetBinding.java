/*
 * Abstract data-binding base for the explore map bottom sheet layout. It exposes four plain views,
 * ten fields typed as bindings of their own, and ten nullable view-model variables. Each variable
 * has an abstract setter, left to a concrete subclass, and a getter that only returns its
 * protected field. Callers get an instance through the static bind or inflate overloads, which all
 * resolve to R.layout.explore_map_bottom_sheet_view. The short overloads supply DataBindingUtil's
 * default component and pass it to the deprecated overloads that take it explicitly.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.explore.details.ExploreCheapestDatesViewModel;
import com.pelratra.android.explore.details.ExploreCovidInfoViewModel;
import com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel;
import com.pelratra.android.explore.details.CityImageViewModel;
import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel;
import com.pelratra.android.explore.details.ExplorePriceGraphViewModel;
import com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel;
import com.pelratra.android.explore.ExploreCardViewModel;
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel;
import com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel;

public abstract class ExploreMapBottomSheetBinding extends ViewDataBinding {
	/**
	 * Protected so a subclass's setters can assign them; each stays null until its setter stores a
	 * value.
	 */
	protected ExploreCheapestDatesViewModel mCheapestDatesViewModel;
	protected ExploreCovidInfoViewModel mCovidInfoViewModel;
	protected ExploreDetailsHotelsViewModel mHotelsViewModel;
	protected CityImageViewModel mPhotoGalleryViewModel;
	protected ExploreDetailsPriceAlertViewModel mPriceAlertViewModel;
	protected ExplorePriceGraphViewModel mPriceChangeViewModel;
	protected ExploreDetailsScheduleViewModel mScheduleInfoViewModel;
	protected ExploreCardViewModel mTopCardViewModel;
	protected UpcomingDeparturesViewModel mUpcomingDeparturesViewModel;
	protected ExploreDetailsWeatherViewModel mWeatherViewModel;
	/**
	 * Fields typed as bindings each give typed access to the views of one nested layout; they
	 * arrive already built through the constructor and never change afterwards.
	 */
	public final CheapestDatesBottomSheetBinding cheapestDates;
	public final CovidInfoBinding covidInfo;
	/**
	 * details, dropShadow, pullLine and topCardContent are plain views of this layout and have no
	 * binding of their own.
	 */
	public final NestedScrollView details;
	public final ImageView dropShadow;
	public final ExploreMapBottomSheetHotelsBinding hotels;
	public final ExploreCityImageGalleryBinding imageGallery;
	public final BaseDetailsImageBinding priceAlertToggle;
	public final ExploreDetailsBinding priceChange;
	public final ImageView pullLine;
	public final ExploreScheduleInfoLayoutBinding scheduleInfo;
	public final ExploreResultCardBinding topCard;
	public final FrameLayout topCardContent;
	public final UpcomingDeparturesBinding upcomingDepartures;
	public final ExploreMapBottomSheetWeatherBinding weather;

	/**
	 * Wraps a view of this layout that is already inflated, using the default component.
	 */
	public static ExploreMapBottomSheetBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent, so the returned root carries no layout params from a parent.
	 */
	public static ExploreMapBottomSheetBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The parent supplies layout params; attachToRoot decides whether the root is also added to
	 * it.
	 */
	public static ExploreMapBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ExploreMapBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// The argument order flips here, because ViewDataBinding.bind takes the component before
		// the view.
		return (ExploreMapBottomSheetBinding) bind(bindingComponent, view, R.layout.explore_map_bottom_sheet_view);
	}

	@Deprecated
	public static ExploreMapBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// All inflation ends in inflateInternal with this layout id, which creates the view tree
		// and the binding in one step.
		return (ExploreMapBottomSheetBinding) inflateInternal(inflater, R.layout.explore_map_bottom_sheet_view, root, attachToRoot, bindingComponent);
	}

	@Deprecated
	public static ExploreMapBottomSheetBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Same as the overload above with a null parent and attachToRoot false.
		return (ExploreMapBottomSheetBinding) inflateInternal(inflater, R.layout.explore_map_bottom_sheet_view, null, false, bindingComponent);
	}

	/**
	 * The fourteen view references arrive in the same order as the public final fields;
	 * localFieldCount is handed to ViewDataBinding unchanged.
	 */
	protected ExploreMapBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, final CheapestDatesBottomSheetBinding cheapestDates, final CovidInfoBinding covidInfo, final NestedScrollView details, final ImageView dropShadow, final ExploreMapBottomSheetHotelsBinding hotels, final ExploreCityImageGalleryBinding imageGallery, final BaseDetailsImageBinding priceAlertToggle, final ExploreDetailsBinding priceChange, final ImageView pullLine, final ExploreScheduleInfoLayoutBinding scheduleInfo, final ExploreResultCardBinding topCard, final FrameLayout topCardContent, final UpcomingDeparturesBinding upcomingDepartures, final ExploreMapBottomSheetWeatherBinding weather) {
		super(bindingComponent, root, localFieldCount);
		// Each reference is stored as given and cannot be reassigned, so a binding always points
		// at the views it was built with.
		this.cheapestDates = cheapestDates;
		this.covidInfo = covidInfo;
		this.details = details;
		this.dropShadow = dropShadow;
		this.hotels = hotels;
		this.imageGallery = imageGallery;
		this.priceAlertToggle = priceAlertToggle;
		this.priceChange = priceChange;
		this.pullLine = pullLine;
		this.scheduleInfo = scheduleInfo;
		this.topCard = topCard;
		this.topCardContent = topCardContent;
		this.upcomingDepartures = upcomingDepartures;
		this.weather = weather;
	}

	/**
	 * The setters are abstract; the getter beside each one only reads the protected field, so it
	 * reflects whatever the subclass's setter stored.
	 */
	public abstract void setCheapestDatesViewModel(@Nullable ExploreCheapestDatesViewModel cheapestDatesViewModel);

	/**
	 * Null until a value has been stored through setCheapestDatesViewModel.
	 */
	@Nullable
	public ExploreCheapestDatesViewModel getCheapestDatesViewModel() {return mCheapestDatesViewModel;}

	public abstract void setCovidInfoViewModel(@Nullable ExploreCovidInfoViewModel covidInfoViewModel);

	@Nullable
	public ExploreCovidInfoViewModel getCovidInfoViewModel() {return mCovidInfoViewModel;}

	public abstract void setHotelsViewModel(@Nullable ExploreDetailsHotelsViewModel hotelsViewModel);

	@Nullable
	public ExploreDetailsHotelsViewModel getHotelsViewModel() {return mHotelsViewModel;}

	public abstract void setPhotoGalleryViewModel(@Nullable CityImageViewModel photoGalleryViewModel);

	@Nullable
	public CityImageViewModel getPhotoGalleryViewModel() {return mPhotoGalleryViewModel;}

	public abstract void setPriceAlertViewModel(@Nullable ExploreDetailsPriceAlertViewModel priceAlertViewModel);

	@Nullable
	public ExploreDetailsPriceAlertViewModel getPriceAlertViewModel() {return mPriceAlertViewModel;}

	public abstract void setPriceChangeViewModel(@Nullable ExplorePriceGraphViewModel priceChangeViewModel);

	@Nullable
	public ExplorePriceGraphViewModel getPriceChangeViewModel() {return mPriceChangeViewModel;}

	public abstract void setScheduleInfoViewModel(@Nullable ExploreDetailsScheduleViewModel scheduleInfoViewModel);

	@Nullable
	public ExploreDetailsScheduleViewModel getScheduleInfoViewModel() {return mScheduleInfoViewModel;}

	public abstract void setTopCardViewModel(@Nullable ExploreCardViewModel topCardViewModel);

	@Nullable
	public ExploreCardViewModel getTopCardViewModel() {return mTopCardViewModel;}

	/**
	 * The parameter is named viewModel, but the getter below still reads
	 * mUpcomingDeparturesViewModel.
	 */
	public abstract void setUpcomingDeparturesViewModel(@Nullable UpcomingDeparturesViewModel viewModel);

	@Nullable
	public UpcomingDeparturesViewModel getUpcomingDeparturesViewModel() {return mUpcomingDeparturesViewModel;}

	public abstract void setWeatherViewModel(@Nullable ExploreDetailsWeatherViewModel weatherViewModel);

	/**
	 * Returns mWeatherViewModel as it is; no getter in this class computes or defaults its value.
	 */
	@Nullable
	public ExploreDetailsWeatherViewModel getWeatherViewModel() {return mWeatherViewModel;}
}
