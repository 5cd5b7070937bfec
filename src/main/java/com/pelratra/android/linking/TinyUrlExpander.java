/*
 * Resolves short links on the configured tiny-url host through the url shortener service, blocking
 * the calling thread on the HTTP call. expand wraps expandInternal and turns any failure into a
 * logged error, returning the input unchanged. Failures include a network error, a bad status, and
 * an empty or unsuccessful body.
 */
package com.pelratra.android.linking;

import android.net.Uri;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.core.deeplink.parser.TinyUrlExpansionResponse;
import com.pelratra.android.core.util.Logger;
import locator.ServiceLocator;

import java.io.IOException;

import retrofit2.Response;

class TinyUrlExpander {

	private static class ExpansionException extends Exception {

		private ExpansionException(String detailMessage) {
			super(detailMessage);
		}

		private ExpansionException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}
	}

	private static AppConfiguration getBuildConfigHelper() {
		return ServiceLocator.get(AppConfiguration.class);
	}

	static boolean isTinyUrl(Uri uri) {
		// Requires a path longer than "/" so there is a hash to look up.
		return uri != null
			&& uri.getHost() != null
			&& uri.getHost().equals(getBuildConfigHelper().getTinyUrlHost())
			&& uri.getPath() != null
			&& uri.getPath().length() > 1;
	}

	private TinyUrlService getTinyUrlRetrofitService() {
		return ServiceLocator.get(TinyUrlService.class);
	}

	/**
	 * Uses the url shortener api to expand a tiny url to the real destination.
	 *
	 * @param uri
	 * 		tiny url
	 * @return expanded uri with the original query parameters appended, or the given uri if expansion failed
	 */
	Uri expand(Uri uri) {
		try {
			return expandInternal(uri);
		} catch (ExpansionException e) {
			Logger.error(null, null, e);
			return uri;
		}
	}

	private Uri expandInternal(Uri uri) throws ExpansionException {
		try {
			// The hash is the path without its leading slash, so "/xY7" gives "xY7".
			final String tinyUrlHash = uri.getPath().substring(1);

			// execute() runs the request synchronously on the current thread.
			Response<TinyUrlExpansionResponse> result = getTinyUrlRetrofitService().getFullUrl(tinyUrlHash).execute();
			if (!result.isSuccessful()) {
				throw new ExpansionException("bad http status code [" + result.code() + "]: " + uri);
			}

			TinyUrlExpansionResponse resultResponse = result.body();
			if (resultResponse != null) {
				if (resultResponse.isSuccess()) {
					Uri.Builder builder = Uri.parse(resultResponse.getFullUrl()).buildUpon();
					// Append the original query parameters to the url.
					for (String branchParam : uri.getQueryParameterNames()) {
						// Each original parameter is appended after those already in the full URL
						// and does not replace them. For a repeated name, only its first value is
						// copied.
						builder.appendQueryParameter(branchParam, uri.getQueryParameter(branchParam));
					}
					return builder.build();
				} else {
					throw new ExpansionException("unsuccessful kapi response: " + uri);
				}
			} else {
				throw new ExpansionException("response body was null [" + result.code() + "]: " + uri);
			}

		} catch (IOException e) {
			throw new ExpansionException("unable to execute request: " + uri, e);
		}
	}

}
