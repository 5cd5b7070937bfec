package com.pelratra.android.linking;

import httpapi.GetRequest;
import httpapi.QueryParam;

import retrofit2.Call;

public interface TinyUrlService {

	/**
	 * Sends the hash as the urlHash query parameter; TinyUrlExpander runs it synchronously.
	 */
	@GetRequest("/a/api/urlshortener/getFullUrl")
	Call<SelectionIcon> getFullUrl(@QueryParam("urlHash") String urlHash);

}
