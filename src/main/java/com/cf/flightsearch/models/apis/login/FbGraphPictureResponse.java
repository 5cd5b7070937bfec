/*
 * Gson model for a picture response: a nested data object holding a URL and a silhouette flag.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class FbGraphPictureResponse {

	@SerializedName("data")
	private PictureData mData;
	
	public String getUrl() {
		return (mData != null) ? mData.mUrl : null;
	}
	
	/**
	 * True only when data is present and its is_silhouette flag is false.
	 */
	public boolean hasPicture() {
		return (mData != null) && !mData.mHasPicture;
	}

	class PictureData {
		@SerializedName("is_silhouette")
		boolean mHasPicture;
		@SerializedName("url")
		String mUrl;
	}
}
