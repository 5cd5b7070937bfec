/*
 * Turns a package-search deep link into an intent, choosing the route by the number of path
 * segments. One segment opens the packages search form and eight build a results search. Nine or
 * ten carry hotel info, which is removed, and the origin is trimmed before the same parser runs. A
 * valid request opens the web-view results screen, and an invalid one opens the search form with
 * the validation message. Any other segment count or a parse failure is logged and yields null.
 */
package com.pelratra.android.linking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelratra.android.search.packages.model.PackageRalviLorStrategy;
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest;
import com.pelratra.android.elvavo.results.list.packages.PackageSearchResultsWebViewActivity;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.AppResources;
import com.pelratra.android.search.common.SearchVertical;
import deeplink.packages.PackageDeepLinkIntentsFactory;
import app.packages.flex.PackageSearchUrlParser;
import locator.ServiceLocator;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

class PackageSearchDeepLinkHandler extends DeepLinkHandler {

	private static final int INDEX_HOTEL_INFO = 2;
	private static final int INDEX_ORIGIN = 7;

	/**
	 * Both factories are fetched from the service locator when the handler is created, not for
	 * each link.
	 */
	private final PackageDeepLinkIntentsFactory intentsFactory =
			ServiceLocator.get(PackageDeepLinkIntentsFactory.class);

	private final SearchFormIntentBuilder searchFormIntentsFactory =
			ServiceLocator.get(SearchFormIntentBuilder.class);

	PackageSearchDeepLinkHandler(Context context) {
		super(context);
	}

	@Override
	public Intent[] constructIntent(Uri uri) {
		List<String> pathSegments = uri.getPathSegments();
		switch (pathSegments.size()) {
			case 1:
				// Handles case when no search path segments are sent in.
				return createFrontdoorIntent();
			case 8:
				// Basic search with no Hotel Info
				return createSearchIntent(pathSegments, uri.getQueryParameter("fs"));
			case 9:
			case 10:
				// Full search which contains Hotel Info and Origin
				return createDetailsIntent(pathSegments, uri.getQueryParameter("fs"));
			default:
				LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null,
						"unsupported package search deep link format", null, extras -> {
							extras.addExtra("uri", uri.toString());
							return kotlin.Unit.INSTANCE;
						});
				return null;
		}
	}

	@Override
	public boolean handles(Uri uri) {
		// The link is claimed only while the package search feature flag is on and the configured
		// pattern occurs somewhere in the path.
		boolean packageSearchEnabled = ServiceLocator.get(AppFeatureConfig.class).Feature_Package_Search();
		return packageSearchEnabled
				&& uri.getPath() != null
				&& getBuildConfigHelper().getDeepLinkPackagePattern().matcher(uri.getPath()).find();
	}

	private Intent[] createDetailsIntent(List<String> pathSegments, String filterState) {
		// Copied because entries are removed and replaced below.
		List<String> segments = new ArrayList<>(pathSegments);

		// Remove the hotel info segment from the path
		String hotelInfoString = segments.remove(INDEX_HOTEL_INFO);

		// Clean up origin
		String origin = segments.get(INDEX_ORIGIN);
		// Indices shift after the removal, so INDEX_ORIGIN 7 is original segment 8. Its text is
		// cut at the first ';', so "abc;x" becomes "abc".
		int semicolonIndex = origin.indexOf(';');
		if (semicolonIndex >= 0) {
			segments.set(INDEX_ORIGIN, origin.substring(0, semicolonIndex));
		}

		StreamingPackageSearchRequest request;

		try {
			// Parsing may throw for invalid input.
			request = new PackageSearchUrlParser(segments, filterState).buildRequest();
		} catch (IllegalArgumentException e) {
			// A parse failure is logged and gives a null result, the same as an unsupported
			// format.
			Logger.error(null, null, e);
			return null;
		}

		String validationMessage = validateRequest(request);
		if (validationMessage == null) {
			if (!Pattern.compile("-(\\d+)$").matcher(hotelInfoString).find()) {
				return asSingleIntentArray(PackageSearchResultsWebViewActivity.newIntent(applicationContext, request));
			} else {
				return asSingleIntentArray(PackageSearchResultsWebViewActivity.newIntent(applicationContext, request));
			}
		} else {
			return asSingleIntentArray(intentsFactory.newIntentToPackagesSearchForm(applicationContext, request, validationMessage));
		}
	}

	private Intent[] createFrontdoorIntent() {
		return asSingleIntentArray(searchFormIntentsFactory.buildIntent(applicationContext, SearchVertical.PACKAGES));
	}

	/**
	 * Eight-segment links are parsed as they are, without the hotel-info removal or origin
	 * clean-up.
	 */
	private Intent[] createSearchIntent(List<String> pathSegments, String filterState) {
		StreamingPackageSearchRequest request;

		try {
			// Parsing may throw for invalid input.
			request = new PackageSearchUrlParser(pathSegments, filterState).buildRequest();
		} catch (IllegalArgumentException e) {
			Logger.error(null, null, e);
			return null;
		}

		String validationMessage = validateRequest(request);
		if (validationMessage == null) {
			return asSingleIntentArray(PackageSearchResultsWebViewActivity.newIntent(applicationContext, request));
		} else {
			return asSingleIntentArray(intentsFactory.newIntentToPackagesSearchForm(applicationContext, request, validationMessage));
		}
	}

	/**
	 * Returns null for a valid request, otherwise a localized message. The past start-date check
	 * runs first, so a request that is both in the past and too long reports only the past date.
	 */
	private String validateRequest(StreamingPackageSearchRequest request) {
		PackageRalviLorStrategy ralviLorStrategy = request.getRalviLorStrategy();
		String validationMessage = null;
		// Compared with today's date in the device's default time zone.
		if (ralviLorStrategy.getStartDate().isBefore(LocalDate.now())) {
			validationMessage = applicationContext
					.getString(AppResources.STRINGS.HOTEL_VALIDATION_CHECKIN_DATE_IN_PAST);
		} else if (!ralviLorStrategy.validate()) {
			validationMessage = applicationContext.getString(AppResources.STRINGS.PACKAGE_VALIDATION_DURATION_TOO_LONG);
		}
		return validationMessage;
	}

}
