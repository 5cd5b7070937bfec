/*
 * Maps error text to one of a fixed set of card-entry errors, each tied to a string resource id
 * from AppResources. fromErrorMessage selects the constant, and getMessage resolves its text
 * through a Context.
 */
package com.pelratra.android.whisky;

import android.content.Context;

import com.pelratra.android.AppResources;

/**
 * Enum for deriving error message.
 */
public enum CreditCardError {
    CC_UI_INVALID_CARD_NUMBER                   (AppResources.StringResources.WHISKY_CC_UI_INVALID_CARD_NUMBER),
    CC_UI_MISMATCH_CARD_NUMBER                  (AppResources.StringResources.WHISKY_CC_UI_MISMATCH_CARD_NUMBER),
    CC_UI_INVALID_SECURITY_CODE                 (AppResources.StringResources.WHISKY_CC_UI_INVALID_SECURITY_CODE),
    CC_UI_INVALID_NAME_ON_CARD                  (AppResources.StringResources.WHISKY_CC_UI_INVALID_NAME_ON_CARD),
    CC_UI_INVALID_STATE                         (AppResources.StringResources.WHISKY_CC_UI_INVALID_STATE),
    CC_UI_INVALID_POSTAL_CODE                   (AppResources.StringResources.WHISKY_CC_UI_INVALID_POSTAL_CODE),
    CC_UI_INVALID_EXPIRATION_DATE               (AppResources.StringResources.WHISKY_CC_UI_INVALID_EXPIRATION_DATE),
    CC_UI_INVALID_DEFAULT                       (AppResources.StringResources.WHISKY_CC_UI_INVALID_DEFAULT);

    private int resId;

    CreditCardError(int resId) {
        this.resId = resId;
    }

    /**
     * Returns the first constant, in declaration order, whose name occurs anywhere in value. For
     * example, 'error: CC_UI_INVALID_STATE' gives CC_UI_INVALID_STATE, and text naming no constant
     * gives CC_UI_INVALID_DEFAULT. value must not be null.
     */
    public static CreditCardError fromErrorMessage(final String value) {
        for (CreditCardError error : values()) {
            if (value.contains(error.name())) {
                return error;
            }
        }
        return CC_UI_INVALID_DEFAULT;
    }

    public String getMessage(Context context) {
        // Resolves the stored resource id to text for the context's current configuration.
        return context.getString(resId);
    }

    public int getMessageId() {
        return resId;
    }

}
