/*
 * Retrofit endpoint that looks up the full URL for a short-link hash, passed as the urlHash query
 * parameter.
 */
package com.pelratra.android.linking;

import com.pelratra.android.core.deeplink.parser.TinyUrlExpansionResponse;
import retrofit2.http.GET;
import retrofit2.http.Query;

import retrofit2.Call;

public interface TinyUrlService {

	@GET("/a/api/urlshortener/getFullUrl")
	Call<TinyUrlExpansionResponse> getFullUrl(@Query("urlHash") String urlHash);

}
