/*
 * Request body with the current and new password. It does not extend the base request, so it sends
 * no culture or product fields.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestChangePassword {

	@SerializedName("OldPassword")
	public String mOldPassword;
	@SerializedName("NewPassword")
	public String mNewPassword;
	
	public LoginRequestChangePassword() {}
	
	public LoginRequestChangePassword(String oldPassword, String newPassword) {
		mOldPassword = oldPassword;
		mNewPassword = newPassword;
	}
}
