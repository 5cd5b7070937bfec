package cards;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.whisky.CreditCardError;

/**
 * Puts a refusal of the card service on the field it concerns: the message names either the
 * field's error code or the form parameter the field was sent as. Each call tells whether the
 * message was about its field.
 */
public final class CardErrorValidator {

    private CardErrorValidator() {
    }

    public static boolean validateName(TextInputLayout layout, String errorMessage) {
        return show(layout, errorMessage, "cc_name", CreditCardError.CC_UI_INVALID_NAME_ON_CARD);
    }

    public static boolean validateNumber(TextInputLayout layout, String errorMessage) {
        return show(layout, errorMessage, "cc_number", CreditCardError.CC_UI_INVALID_CARD_NUMBER, CreditCardError.CC_UI_MISMATCH_CARD_NUMBER);
    }

    public static boolean validateStreet1(TextInputLayout layout, String errorMessage) {
        return show(layout, errorMessage, "billing_streetaddress1");
    }

    public static boolean validateCity(TextInputLayout layout, String errorMessage) {
        return show(layout, errorMessage, "billing_city");
    }

    public static boolean validatePostalCode(TextInputLayout layout, String errorMessage) {
        return show(layout, errorMessage, "billing_zip", CreditCardError.CC_UI_INVALID_POSTAL_CODE);
    }

    private static boolean show(TextInputLayout layout, String errorMessage, String parameter, CreditCardError... errors) {
        for (CreditCardError error : errors) {
            if (errorMessage.contains(error.name())) {
                layout.setError(error.getMessage(layout.getContext()));
                return true;
            }
        }
        if (errorMessage.contains(parameter)) {
            layout.setError(layout.getContext().getString(AppResources.StringResources.WHISKY_CC_UI_INVALID_DEFAULT));
            return true;
        }
        return false;
    }
}
