/*
 * Email-and-password sign-in body that copies both values from the login data once, at
 * construction.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestPassword extends LoginRequestBase {

    @SerializedName("EmailAddress")
    public final String mEmailAddress;
    @SerializedName("Password")
    public final String mPassword;

    public LoginRequestPassword(String cultureCode, LoginData loginData) {
        super(cultureCode);
        // The fields are final, so later changes to loginData do not reach this request.
        mEmailAddress = loginData.getEmail();
        mPassword = loginData.getPassword();
    }
}
