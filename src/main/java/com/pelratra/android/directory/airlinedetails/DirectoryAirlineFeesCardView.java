/*
 * Shows a titled card that lists one category of airline fees, and each row opens its fee's URL
 * when tapped. The title comes from a styled attribute on the layout element that declares the
 * card. setFees rebuilds the rows from scratch each time and hides the card when there is nothing
 * to list.
 */
package com.pelratra.android.directory.airlinedetails;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.WebsiteLauncher;
import com.pelratra.android.directory.model.DirectoryAirlineFee;

import java.util.List;

import locator.ServiceLocator;

public class DirectoryAirlineFeesCardView extends CardView {

    private final LinearLayout list;

    public DirectoryAirlineFeesCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), AppResources.LayoutIds.directory_airlinedetails_feescard, this);
        // The label is read from the custom text attribute, and the TypedArray is recycled as soon
        // as it has been read.
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.R_styleable.DirectoryAirlineFeesCardView);
        String labelText = array.getString(AppResources.R_styleable.DirectoryAirlineFeesCardView_text);
        array.recycle();

        TextView label = (TextView) findViewById(AppResources.ViewIds.label);
        label.setText(labelText);

        list = (LinearLayout) findViewById(AppResources.ViewIds.list);
    }

    private void inflateFeeViews(List<DirectoryAirlineFee> fees) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final DirectoryAirlineFee fee : fees) {
            // A separator goes before every row except the first, so three fees give five
            // children: fee, line, fee, line, fee.
            if (list.getChildCount() > 0) {
                // Child separator
                inflater.inflate(AppResources.LayoutIds.line_horizontal_with_margins, list);
            }

            TextView label = (TextView) inflater.inflate(AppResources.LayoutIds.directory_airlinedetails_feeitem, list, false);
            label.setText(fee.getText());
            // Each listener captures its own fee, so every row opens its own URL.
            label.setOnClickListener(v -> {
                WebsiteLauncher websiteLauncher = ServiceLocator.get(WebsiteLauncher.class);
                websiteLauncher.openUrl(v.getContext(), fee.getUrl());
            });

            list.addView(label);
        }
    }

    public void setFees(List<DirectoryAirlineFee> fees) {
        // Old rows are cleared first, so repeated calls never stack rows, even when the new list
        // is null or empty.
        list.removeAllViews();
        if (fees != null && !fees.isEmpty()) {
            inflateFeeViews(fees);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

}
