/*
 * Binds the nearby-airports toggle row. It shows the item's checked state in a switch, colors the
 * label, and writes each switch change back into the same item object. A tap anywhere on the row
 * toggles the switch, so row taps and switch taps both end in onCheckedChange. The label color is
 * looked up on every call from the AppConfiguration that ServiceLocator returns.
 */
package com.pelratra.android.smarty.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.frontdoor.searchforms.SearchFormStylesKt;
import com.pelratra.android.smarty.model.SmartyNearbyAirportsItem;

import locator.ServiceLocator;

public class NearbyAirportsViewHolder extends RecyclerView.ViewHolder implements Bindable<SmartyNearbyAirportsItem> {

    private final TextView text;
    private final SwitchCompat includeNearbySwitch;

    public NearbyAirportsViewHolder(View itemView) {
        super(itemView);

        this.text = itemView.findViewById(R.id.text);
        this.includeNearbySwitch = itemView.findViewById(R.id.includeNearbySwitch);
    }

    @Override
    public void bindTo(SmartyNearbyAirportsItem item) {
        // Listeners are cleared before setChecked. Otherwise, on a recycled row, restoring this
        // item's state would fire the previous item's listener and overwrite that item's checked
        // flag.
        includeNearbySwitch.setOnCheckedChangeListener(null);
        itemView.setOnClickListener(null);
        text.setTextColor(getTextColor(item.isChecked()));
        includeNearbySwitch.setChecked(item.isChecked());
        includeNearbySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChange(item, isChecked));
        // Toggling fires the checked-change listener set just above, so a row tap updates the
        // model the same way a switch tap does.
        itemView.setOnClickListener(v -> includeNearbySwitch.toggle());
        decorateViews();
    }

    private int getTextColor(boolean checked) {
        AppConfiguration appConfiguration = ServiceLocator.get(AppConfiguration.class);
        int textColorResourceId = appConfiguration.isMomondo() ?
                R.color.elevation_app_content : R.color.text_black;
        return ContextCompat.getColor(itemView.getContext(), textColorResourceId);
    }

    private void decorateViews() {
        SearchFormStylesKt.decorateSmartyTextView(text);
        SearchFormStylesKt.decorateSmartySwitch(includeNearbySwitch);
    }

    private void onCheckedChange(SmartyNearbyAirportsItem item, boolean isChecked) {
        item.setChecked(isChecked);
        text.setTextColor(getTextColor(isChecked));
        // Styling is reapplied after the color change, in the same order as bindTo.
        decorateViews();
    }

}
