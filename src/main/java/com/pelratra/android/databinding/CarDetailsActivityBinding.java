/*
 * Wraps the inflated car details screen so callers reach its toolbar, collapsing app bar, scroll
 * content, shimmer placeholders, Compose hosts and two nested bindings through typed final fields
 * instead of repeated lookups. The inflate methods create the view tree and hand it to bind. bind
 * resolves each child by id in a fixed order, binds the two included layouts through their own
 * binding classes, and only then calls the private constructor. A missing child stops binding with
 * a NullPointerException naming that id, so a layout change that drops a view fails at bind time
 * rather than on first use.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.appbase.views.ShimmerLoadingView;
import com.pelratra.android.search.common.databinding.BannerOmnibusDirectiveBinding;
import com.pelratra.android.elvavo.results.details.car.CarAgencyLocationsLayout;
import com.pelratra.android.elvavo.results.details.car.CarDetailsLayout;
import com.pelratra.android.elvavo.results.details.car.CarFeaturesLayout;
import com.pelratra.android.elvavo.results.details.car.CarProvidersListLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only: every view is resolved once in bind, and each field is final and non-null
 * once construction succeeds.
 */
public final class CarDetailsActivityBinding implements ViewBinding {
	/**
	 * Root of the tree. bind casts the view it receives to FrameLayout, so a layout whose root is
	 * another type fails there with a ClassCastException.
	 */
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final CollapsingToolbarLayout collapsing;

	@NonNull
	public final CoordinatorLayout coordinator;

	@NonNull
	public final CarDetailsLayout details;

	@NonNull
	public final ShimmerLoadingView detailsShimmerLoading;

	@NonNull
	public final CarFeaturesLayout features;

	@NonNull
	public final ShimmerLoadingView featuresShimmerLoading;

	@NonNull
	public final CarAgencyLocationsLayout locations;

	@NonNull
	public final ShimmerLoadingView locationsShimmerLoading;

	/**
	 * A nested binding for an included layout rather than a view. It is created by
	 * BannerOmnibusDirectiveBinding.bind on the view found under omnibus_directive_banner.
	 */
	@NonNull
	public final BannerOmnibusDirectiveBinding omnibusDirectiveBanner;

	@NonNull
	public final NestedScrollView parentScrollView;

	@NonNull
	public final ComposeView priceAlertComposeView;

	@NonNull
	public final CarProvidersListLayout providers;

	@NonNull
	public final ComposeView providersComposeView;

	@NonNull
	public final ShimmerLoadingView providersShimmerLoading;

	/**
	 * Also a nested binding, built the same way from the view found under saveToTripsBottomBar.
	 */
	@NonNull
	public final SaveToTripsSavedItemsBottomBarBinding saveToTripsBottomBar;

	@NonNull
	public final MaterialTextView taxesHint;

	@NonNull
	public final R9Toolbar toolbar;

	@NonNull
	public final MaterialTextView lannenexDebugDataText;

	/**
	 * Inflates with no parent, so the root's layout parameters from the layout are not applied and
	 * the caller must add the root to a container itself.
	 */
	@NonNull
	public static CarDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Passing parent lets the inflater build layout parameters for the root. attachToParent must
	 * be false when parent is null, or addView throws a NullPointerException.
	 */
	@NonNull
	public static CarDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here so that inflate returns the layout root itself;
		// attaching is done separately below.
		View root = inflater.inflate(AppResources.LayoutIds.elvavo_cars_details_activity, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// If a child is missing, bind throws after the root may already have been added to parent.
		return bind(root);
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	/**
	 * Private, so instances come only from bind after every lookup has succeeded.
	 */
	private CarDetailsActivityBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
			@NonNull CollapsingToolbarLayout collapsing, @NonNull CoordinatorLayout coordinator,
			@NonNull CarDetailsLayout details, @NonNull ShimmerLoadingView detailsShimmerLoading,
			@NonNull CarFeaturesLayout features, @NonNull ShimmerLoadingView featuresShimmerLoading,
			@NonNull CarAgencyLocationsLayout locations, @NonNull ShimmerLoadingView locationsShimmerLoading,
			@NonNull BannerOmnibusDirectiveBinding omnibusDirectiveBanner, @NonNull NestedScrollView parentScrollView,
			@NonNull ComposeView priceAlertComposeView, @NonNull CarProvidersListLayout providers,
			@NonNull ComposeView providersComposeView, @NonNull ShimmerLoadingView providersShimmerLoading,
			@NonNull SaveToTripsSavedItemsBottomBarBinding saveToTripsBottomBar, @NonNull MaterialTextView taxesHint,
			@NonNull R9Toolbar toolbar, @NonNull MaterialTextView lannenexDebugDataText) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.collapsing = collapsing;
		this.coordinator = coordinator;
		this.details = details;
		this.detailsShimmerLoading = detailsShimmerLoading;
		this.features = features;
		this.featuresShimmerLoading = featuresShimmerLoading;
		this.locations = locations;
		this.locationsShimmerLoading = locationsShimmerLoading;
		this.omnibusDirectiveBanner = omnibusDirectiveBanner;
		this.parentScrollView = parentScrollView;
		this.priceAlertComposeView = priceAlertComposeView;
		this.providers = providers;
		this.providersComposeView = providersComposeView;
		this.providersShimmerLoading = providersShimmerLoading;
		this.saveToTripsBottomBar = saveToTripsBottomBar;
		this.taxesHint = taxesHint;
		this.toolbar = toolbar;
		this.lannenexDebugDataText = lannenexDebugDataText;
	}

	/**
	 * Works on any view tree from this layout, whether it was just inflated or is already on
	 * screen.
	 */
	@NonNull
	public static CarDetailsActivityBinding bind(@NonNull View rootView) {
		// Looks up every required child view; the first missing one is reported by its resource name.
		int id;
// Every break leaves this labeled block and falls through to the error path; only a complete set
// of views reaches the return.
missingId: {
			id = AppResources.ViewIds.app_bar;
			// The assignment casts the found view to the field type, so a view of another class
			// under this id throws ClassCastException instead of being reported as missing.
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = AppResources.ViewIds.collapsing;
			CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
			if (collapsing == null) {
				break missingId;
			}

			id = AppResources.ViewIds.coordinator;
			CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
			if (coordinator == null) {
				break missingId;
			}

			id = AppResources.ViewIds.details;
			CarDetailsLayout details = ViewBindings.findChildViewById(rootView, id);
			if (details == null) {
				break missingId;
			}

			id = AppResources.ViewIds.detailsShimmerLoading;
			ShimmerLoadingView detailsShimmerLoading = ViewBindings.findChildViewById(rootView, id);
			if (detailsShimmerLoading == null) {
				break missingId;
			}

			id = AppResources.ViewIds.features;
			CarFeaturesLayout features = ViewBindings.findChildViewById(rootView, id);
			if (features == null) {
				break missingId;
			}

			id = AppResources.ViewIds.featuresShimmerLoading;
			ShimmerLoadingView featuresShimmerLoading = ViewBindings.findChildViewById(rootView, id);
			if (featuresShimmerLoading == null) {
				break missingId;
			}

			id = AppResources.ViewIds.locations;
			CarAgencyLocationsLayout locations = ViewBindings.findChildViewById(rootView, id);
			if (locations == null) {
				break missingId;
			}

			id = AppResources.ViewIds.locationsShimmerLoading;
			ShimmerLoadingView locationsShimmerLoading = ViewBindings.findChildViewById(rootView, id);
			if (locationsShimmerLoading == null) {
				break missingId;
			}

			id = AppResources.ViewIds.omnibus_directive_banner;
			View omnibusDirectiveBanner = ViewBindings.findChildViewById(rootView, id);
			if (omnibusDirectiveBanner == null) {
				break missingId;
			}
			// The included layout is bound only after its container is confirmed present. Its own
			// bind may still throw for children missing inside it.
			BannerOmnibusDirectiveBinding binding_omnibusDirectiveBanner = BannerOmnibusDirectiveBinding.bind(omnibusDirectiveBanner);

			id = AppResources.ViewIds.parentScrollView;
			NestedScrollView parentScrollView = ViewBindings.findChildViewById(rootView, id);
			if (parentScrollView == null) {
				break missingId;
			}

			id = AppResources.ViewIds.priceAlertComposeView;
			ComposeView priceAlertComposeView = ViewBindings.findChildViewById(rootView, id);
			if (priceAlertComposeView == null) {
				break missingId;
			}

			id = AppResources.ViewIds.providers;
			CarProvidersListLayout providers = ViewBindings.findChildViewById(rootView, id);
			if (providers == null) {
				break missingId;
			}

			id = AppResources.ViewIds.providersComposeView;
			ComposeView providersComposeView = ViewBindings.findChildViewById(rootView, id);
			if (providersComposeView == null) {
				break missingId;
			}

			id = AppResources.ViewIds.providersShimmerLoading;
			ShimmerLoadingView providersShimmerLoading = ViewBindings.findChildViewById(rootView, id);
			if (providersShimmerLoading == null) {
				break missingId;
			}

			id = AppResources.ViewIds.saveToTripsBottomBar;
			View saveToTripsBottomBar = ViewBindings.findChildViewById(rootView, id);
			if (saveToTripsBottomBar == null) {
				break missingId;
			}
			SaveToTripsSavedItemsBottomBarBinding binding_saveToTripsBottomBar = SaveToTripsSavedItemsBottomBarBinding.bind(saveToTripsBottomBar);

			id = AppResources.ViewIds.taxesHint;
			MaterialTextView taxesHint = ViewBindings.findChildViewById(rootView, id);
			if (taxesHint == null) {
				break missingId;
			}

			id = AppResources.ViewIds.toolbar;
			R9Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = AppResources.ViewIds.lannenexDebugDataText;
			MaterialTextView lannenexDebugDataText = ViewBindings.findChildViewById(rootView, id);
			if (lannenexDebugDataText == null) {
				break missingId;
			}

			// The root cast happens only here, after all children have been found.
			return new CarDetailsActivityBinding((FrameLayout) rootView, appBar, collapsing,
					coordinator, details, detailsShimmerLoading, features, featuresShimmerLoading,
					locations, locationsShimmerLoading, binding_omnibusDirectiveBanner,
					parentScrollView, priceAlertComposeView, providers, providersComposeView,
					providersShimmerLoading, binding_saveToTripsBottomBar, taxesHint, toolbar,
					lannenexDebugDataText);
		}
		// Reached only through a break. getResourceName turns the failing id into its full
		// resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
