package cards;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelratra.android.whisky.CardBrand;

/**
 * Groups a card number as it is typed, in the grouping of the brand its first digits name
 * ("4111111111111111" shows as "4111 1111 1111 1111"). Callers strip the spaces again before
 * using the number.
 */
public class CardNumberWatcher implements TextWatcher {

    private boolean formatting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        String formatted = digits.isEmpty() ? "" : CardBrand.fromNumber(digits).getCardFormat().formatCreditCardNumber(digits);
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }
}
