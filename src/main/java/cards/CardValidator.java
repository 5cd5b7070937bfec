package cards;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.whisky.common.model.api.WhiskyBinCheckResponse;

import java.time.YearMonth;

/**
 * Checks the card form's fields before they are sent. Each check shows its error on the field (or
 * clears it) and tells whether the field may be sent.
 */
public final class CardValidator {

    private static final int MIN_CARD_NUMBER_LENGTH = 12;
    private static final int MAX_CARD_NUMBER_LENGTH = 19;

    private CardValidator() {
    }

    public static boolean validateName(TextInputLayout layout, String name) {
        return require(layout, name, AppResources.StringResources.WHISKY_CC_UI_INVALID_NAME_ON_CARD);
    }

    public static boolean validateStreet1(TextInputLayout layout, String street1) {
        return require(layout, street1, AppResources.StringResources.PAYMENT_METHODS_INVALID_STREET);
    }

    public static boolean validateCity(TextInputLayout layout, String city) {
        return require(layout, city, AppResources.StringResources.PAYMENT_METHODS_INVALID_CITY);
    }

    /**
     * The postal code may be left out only where the field is hidden (a country without postal
     * codes sends the placeholder code instead).
     */
    public static boolean validatePostalCode(TextInputLayout layout, String postalCode) {
        if (layout.getVisibility() != View.VISIBLE) {
            layout.setError(null);
            return true;
        }
        return require(layout, postalCode, AppResources.StringResources.WHISKY_CC_UI_INVALID_POSTAL_CODE);
    }

    /**
     * A new card's number must pass the check digit and the card service must have recognised
     * its first six digits.
     */
    public static boolean validateNumber(TextInputLayout layout, String number, WhiskyBinCheckResponse binCheck) {
        String digits = number == null ? "" : number.replace(" ", "");
        boolean valid = digits.matches("[0-9]+")
                && digits.length() >= MIN_CARD_NUMBER_LENGTH
                && digits.length() <= MAX_CARD_NUMBER_LENGTH
                && passesCheckDigit(digits)
                && binCheck != null
                && binCheck.isSuccess();
        layout.setError(valid ? null : layout.getContext().getString(AppResources.StringResources.WHISKY_CC_UI_INVALID_CARD_NUMBER));
        return valid;
    }

    /**
     * The card is valid through the last day of its expiration month.
     */
    public static boolean validateExpiration(Spinner month, Spinner year, TextView expiredCardMessage) {
        YearMonth expiration = YearMonth.of(Integer.parseInt(year.getSelectedItem().toString()),
                month.getSelectedItemPosition() + 1);
        boolean valid = !expiration.isBefore(YearMonth.now());
        expiredCardMessage.setVisibility(valid ? View.GONE : View.VISIBLE);
        return valid;
    }

    /** The Luhn check digit. */
    static boolean passesCheckDigit(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    private static boolean require(TextInputLayout layout, String value, int errorId) {
        boolean valid = value != null && !value.trim().isEmpty();
        layout.setError(valid ? null : layout.getContext().getString(errorId));
        return valid;
    }
}
