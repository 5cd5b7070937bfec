/*
 * Social sign-in body carrying an access token, application ID and user ID, plus the fixed source
 * tag and the culture fields.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestSocial extends LoginRequestRegister {

	@SerializedName("AccessToken")
	public final String mAccessToken;

	@SerializedName("ApplicationId")
	public final String mAppId;

	@SerializedName("UserId")
	public final String mUserId;

	public LoginRequestSocial(String cultureCode, String accessToken, String appId, String userId) {
		super(cultureCode);
		mAccessToken = accessToken;
		mAppId = appId;
		mUserId = userId;
	}
}
