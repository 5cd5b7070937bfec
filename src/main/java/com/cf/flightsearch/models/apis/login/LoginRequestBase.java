/*
 * Common body fields for account requests: a culture code and a product name.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestBase {
    private static final String PRODUCT_CHEAP_FLIGHTS = "cheapflights";

    @SerializedName("CultureCode")
    public String mCultureCode;
    @SerializedName("Product")
    public String mProduct;

    /**
     * The no-arg form leaves both fields null; the other constructor always fills the product with
     * the fixed constant.
     */
    public LoginRequestBase() {
    }

    public LoginRequestBase(String cultureCode) {
        mProduct = PRODUCT_CHEAP_FLIGHTS;
        mCultureCode = cultureCode;
    }
}
