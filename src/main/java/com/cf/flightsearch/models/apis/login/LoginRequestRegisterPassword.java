/*
 * Registration body for email sign-up. It copies email, password and names from the account data
 * and adds a gender code.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginRequestRegisterPassword extends LoginRequestRegister {
    /**
     * Gender codes sent as an int; GENDER_CODE marks parameters meant to take one of them.
     */
    public static final int GENDER_UNSPEC = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    /**
     * With source retention the annotation is not kept in class files, so a gender outside the
     * three codes is still accepted at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GENDER_CODE {}

    @SerializedName("EmailAddress")
    public String mEmailAddress;
    @SerializedName("Password")
    public String mPassword;
    @SerializedName("FirstName")
    public String mFirstName;
    @SerializedName("LastName")
    public String mLastName;

    @SerializedName("Gender")
    public int mGender;

    public LoginRequestRegisterPassword(String cultureCode, CreateAccountData createAccountData, @GENDER_CODE int gender) {
        super(cultureCode);
        mEmailAddress = createAccountData.getEmail();
        mPassword = createAccountData.getPassword();
        mFirstName = createAccountData.getFirstName();
        mLastName = createAccountData.getLastName();
        mGender = gender;
    }
}
