/*
 * Binds the currency warning banner row in the car results list. bind turns the item's map of
 * currency codes to rates into a message whose leading title is bolded, and a click anywhere on
 * the row goes to the hosting car results activity. One entry gives a single sentence, while any
 * other count gives a header followed by one line per entry.
 */
package com.pelratra.android.elvavo.results.list.car;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder;
import com.pelratra.android.core.util.ContextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class CurrencyConversionWarningViewHolder extends ItemViewHolder<CurrencyBannerDataItem> {

    private final TextView bannerMessageView;

    public CurrencyConversionWarningViewHolder(View view) {
        super(view);
        bannerMessageView = (TextView) view.findViewById(AppResources.ViewIds.car_currency_warning);
        // The listener is set once per holder, so it stays in place when the holder is bound to
        // other items.
        view.setOnClickListener(v -> onMoreInfoClick());
    }

    @Override
    protected void bind(CurrencyBannerDataItem item) {
        Context context = itemView.getContext();
        SpannableString conversionString = getConversionString(item, context);
        bannerMessageView.setText(conversionString);
    }

    private CarSearchResultsActivity getActivity() {
        return ContextUtils.castContextTo(itemView.getContext(), CarSearchResultsActivity.class);
    }

    private SpannableString getConversionString(CurrencyBannerDataItem item, Context context) {
        Set<Map.Entry<String, Float>> conversionRates = item.getConversionRates().entrySet();
        int groupCount = conversionRates.size();
        // Only exactly one rate takes the single-sentence path, so zero rates fall through to the
        // multi-line form and produce the header with no rate lines.
        if (groupCount == 1) {
            return getSingleConversionString(item, context, conversionRates);
        }

        return getMultipleConversionString(item, context, conversionRates);

    }

    private SpannableString getMultipleConversionString(CurrencyBannerDataItem item, Context context, Set<Map.Entry<String, Float>> conversionRates) {
        String bolded = context.getString(AppResources.StringResources.CAR_CURRENCY_WARNING_TITLE);
        // The text starts with the same title string held in bolded, which is the substring
        // makeSubstringBold later looks for.
        StringBuilder sb = new StringBuilder(context.getString(AppResources.StringResources.CAR_CURRENCY_WARNING_TITLE))
                .append(' ')
                .append(context.getString(AppResources.StringResources.CAR_CURRENCY_WARNING_MULTIPLE));

        // Each rate adds a newline and a line formatted from the display currency, the rate's
        // currency code and its value. For two rates the result is the title, a space, the header
        // and then two lines.
        for (Map.Entry<String, Float> conversionRate : conversionRates) {
            String line = context.getString(AppResources.StringResources.CAR_CURRENCY_CONVERSION, item.getDisplayCurrency(), conversionRate.getKey(), conversionRate.getValue());
            sb.append('\n').append(line);
        }
        return SpannableTextUtils.makeSubstringBold(sb.toString(), bolded);
    }

    private SpannableString getSingleConversionString(CurrencyBannerDataItem item, Context context, Set<Map.Entry<String, Float>> conversionRates) {
        // The set holds exactly one entry here, so next() takes that sole rate.
        Map.Entry<String, Float> conversionRate = conversionRates.iterator().next();
        String bolded = context.getString(AppResources.StringResources.CAR_CURRENCY_WARNING_TITLE);
        String message = context.getString(AppResources.StringResources.CAR_CURRENCY_WARNING_ONE, item.getDisplayCurrency(), conversionRate.getKey(), conversionRate.getValue());
        return SpannableTextUtils.makeSubstringBold(bolded + " " + message, bolded);
    }


    private void onMoreInfoClick() {
        getActivity().onCurrencyConversionMoreInfoClick();
    }
}
