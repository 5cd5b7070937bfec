/*
 * A chip for one active filter: a label, an optional icon and a reset control, inflated into a
 * LinearLayout. The constructor can preset the label from a string resource passed as an XML
 * attribute. The setters later replace the text and show or hide the icon, and the owner supplies
 * the reset listener.
 */
package com.pelratra.android.explore.filter.quickfilter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.ResourceIds;

public class ExploreQuickFilterSelectedFilterView extends LinearLayout {

    private final TextView selectedFilterText;
    private final View reset;
    private final ImageView icon;

    public ExploreQuickFilterSelectedFilterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.explore_quick_filters_selected_filter_view, this);

        selectedFilterText = findViewById(R.id.selectedFilterText);
        reset = findViewById(R.id.reset);
        icon = findViewById(R.id.selectedFilterIcon);

        if (attrs != null) {
            TypedArray attributeArray = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleables.ExploreQuickFilterSelectedFilterView);
            // Index 0 is the styleable's first attribute. 0 is the "no resource" default, so when
            // the attribute is absent the layout's own text is kept.
            int selectedText = attributeArray.getResourceId(0, 0);
            attributeArray.recycle();

            if (selectedText != 0) {
                selectedFilterText.setText(selectedText);
            }
        }
    }

    public void setSelectedFilterTextAndIcon(String selectedFilterTextString, int imageDrawable) {
        // An id of 0 means no icon: the view goes GONE and takes no space. Any other id is loaded
        // and shown.
        if (imageDrawable != 0) {
            icon.setImageDrawable(AppCompatResources.getDrawable(getContext(), imageDrawable));
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
        selectedFilterText.setText(selectedFilterTextString);
    }

    /**
     * Passing 0 hides the icon, so switching a chip from icon-plus-label to plain text clears the
     * old icon.
     */
    public void setSelectedFilterTextString(String selectedFilterText) {
        setSelectedFilterTextAndIcon(selectedFilterText, 0);
    }

    public void setOnResetClickListener(View.OnClickListener resetClickListener) {
        reset.setOnClickListener(resetClickListener);
    }
}
