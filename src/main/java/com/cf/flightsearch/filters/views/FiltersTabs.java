/*
 * Horizontal strip of filter tabs built entirely in code. Each addTab call appends a divider
 * (except before the first tab), two weighted spacers, two fixed spacers and an all-caps label,
 * wraps them in a FilterTab, and rebalances spacer weights across every tab. selectTab moves the
 * selected style from the previous tab to the new one; highlight state and click listeners are set
 * per tab index. The list is created by the first addTab, so the index-based methods need a tab
 * added first.
 */
package com.cf.flightsearch.filters.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.cf.flightsearch.utilites.FontUtils;
import com.cf.flightsearch.views.CustomTextView;

import java.util.ArrayList;

public class FiltersTabs extends LinearLayout {

    /**
     * Created by the first addTab; positions in this list are the indexes that selectTab,
     * setTabHighlighted and setTabClickListener take.
     */
    private ArrayList<FilterTab> tabs;
    /**
     * -1 means no tab has been selected yet.
     */
    private int selectedIndex = -1;

    public FiltersTabs(Context context) {
        this(context, null);
    }

    public FiltersTabs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiltersTabs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOrientation(HORIZONTAL);
        // With a weight sum of 1, the fractional spacer weights from addTab are measured against
        // this total.
        this.setWeightSum(1f);
    }

    public void addTab(String label) {
        if (tabs == null) {
            tabs = new ArrayList<FilterTab>();
        }

        int nTabs = tabs.size() + 1;
        // Each tab has two weighted spacers, so each one gets 1/(2n). For the third tab nTabs is 3
        // and widthWeight is 1/6, so six spacers at 1/6 fill the weight sum of 1.
        float widthWeight = 1f / (float) (nTabs * 2);

        Resources res = getResources();
        Context context = getContext();
        final int tabSpaceWidth = res.getDimensionPixelSize(R.dimen.filters_tab_space_min_width);
        // A negative half-width margin makes each fixed spacer overlap its neighbour. A 20px
        // spacer gets -10px; because integer division truncates, a 21px spacer also gets -10px.
        final int tabEdgeMargin = -tabSpaceWidth / 2;
        final int tabDividerMargin = res.getDimensionPixelSize(R.dimen.filters_tab_margin);
        final int tabDividerWidth = res.getDimensionPixelSize(R.dimen.tab_divider_width);


        // Dividing view
        if (nTabs != 1) {
            // Dividers go only before the second and later tabs, so n tabs get n - 1 dividers,
            // each inset top and bottom by the tab margin.
            LayoutParams dividerParams = new LayoutParams(tabDividerWidth, LayoutParams.MATCH_PARENT);
            dividerParams.topMargin = dividerParams.bottomMargin = tabDividerMargin;
            View divider = new View(context);
            divider.setBackgroundColor(res.getColor(R.color.shadow));
            divider.setLayoutParams(dividerParams);
            addView(divider);
        }

        // Left tab spacer
        LayoutParams spaceL1Params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        spaceL1Params.weight = widthWeight;
        View spaceL1 = new View(context);
        spaceL1.setLayoutParams(spaceL1Params);
        spaceL1.setBackgroundResource(R.drawable.tab_unselected);
        spaceL1.setMinimumWidth(0);
        addView(spaceL1);

        // Left tab spacer
        LayoutParams spaceL2Params = new LayoutParams(tabSpaceWidth, LayoutParams.MATCH_PARENT);
        spaceL2Params.rightMargin = tabEdgeMargin;
        View spaceL2 = new View(context);
        spaceL2.setLayoutParams(spaceL2Params);
        spaceL2.setBackgroundResource(R.drawable.tab_unselected);
        addView(spaceL2);

        // Center tab label
        LayoutParams tabLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        CustomTextView tabLabel = new CustomTextView(context);
        FontUtils.applyFont(tabLabel, res.getString(R.string.tabs_font), context);
        tabLabel.setText(label);
        tabLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.tab_standard_text_size));
        tabLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tabLabel.setAllCaps(true);
        tabLabel.setLayoutParams(tabLabelParams);
        tabLabel.setBackgroundResource(R.drawable.tab_unselected);
        addView(tabLabel);

        // Right tab spacer
        LayoutParams spaceR1Params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        spaceR1Params.weight = widthWeight;
        View spaceR1 = new View(context);
        spaceR1.setLayoutParams(spaceR1Params);
        spaceR1.setBackgroundResource(R.drawable.tab_unselected);
        spaceR1.setMinimumWidth(0);
        addView(spaceR1);

        // Right tab spacer
        LayoutParams spaceR2Params = new LayoutParams(tabSpaceWidth, LayoutParams.MATCH_PARENT);
        // Unlike the left fixed spacer, this one is also pushed down by the divider margin, and it
        // is an ImageView that draws its content with FIT_START.
        spaceR2Params.topMargin = tabDividerMargin;
        spaceR2Params.leftMargin = tabEdgeMargin;
        ImageView spaceR2 = new ImageView(context);
        spaceR2.setLayoutParams(spaceR2Params);
        spaceR2.setScaleType(ImageView.ScaleType.FIT_START);
        spaceR2.setBackgroundResource(R.drawable.tab_unselected);
        addView(spaceR2);


        // Store the fields and apply the current selected/unselected style
        FilterTab tab = new FilterTab(this, spaceL1, spaceL2, tabLabel, spaceR1, spaceR2);
        tabs.add(tab);
        tab.applySelectionStyle(res, false);

        // Setup layout parameters for all spacers
        for (FilterTab t : tabs) {
            // Earlier tabs were built with a larger weight, so each tab's leftSpace and rightSpace
            // weights are reset to the new value. Without this they would keep their old
            // 1/(2(n-1)) share.
            LayoutParams spL2LayoutParams = (LayoutParams) t.leftSpace.getLayoutParams();
            spL2LayoutParams.weight = widthWeight;
            LayoutParams spR1LayoutParams = (LayoutParams) t.rightSpace.getLayoutParams();
            spR1LayoutParams.weight = widthWeight;
        }

        this.invalidate();
    }

    public void selectTab(int index) {
        Resources res = getResources();
        // On the first call there is no previous tab to unstyle.
        if (selectedIndex != -1) {
            // Remove the selection style from the last selected tab;
            tabs.get(selectedIndex).applySelectionStyle(res, false);
        }
        // Set the new selected tab
        selectedIndex = index;
        // The index must belong to an added tab, or tabs.get throws; if no tab has been added,
        // tabs is still null.
        tabs.get(selectedIndex).applySelectionStyle(res, true);
    }

    public void setTabHighlighted(int index, boolean highlighted) {
        FilterTab tab = tabs.get(index);
        // Along with the flag, the tab is told whether its index is the currently selected one.
        tab.setHighlighted(highlighted, index == selectedIndex);
    }

    public void setTabClickListener(int index, OnClickListener listener) {
        FilterTab tab = tabs.get(index);
        // Listeners are set per tab; indexes follow the order of addTab calls.
        tab.setClickListener(listener);
    }

}
