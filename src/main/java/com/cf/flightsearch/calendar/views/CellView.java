/*
 * One calendar day cell, a text view that meets the CalendarCell contract the adapter uses. The
 * adapter passes in text, a description resource and a colour. Highlighting is accepted but does
 * not change the view.
 */
package com.cf.flightsearch.calendar.views;

import android.content.Context;
import android.util.AttributeSet;

import com.cf.flightsearch.calendar.adapter.CalendarCell;
import com.cf.flightsearch.utilites.FontUtils;
import com.cf.flightsearch.views.CustomTextView;

public class CellView extends CustomTextView implements CalendarCell {

    public CellView(Context context) {
        this(context, null);
    }

    public CellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTextAndDescription(int description, String text) {
        setText(text);
        // The description is given as a string resource id and is resolved here before it is
        // handed on.
        FontUtils.setDescription(this, getResources().getString(description), getContext());
    }

    @Override
    public void setTextColour(int colour) {
        setTextColor(colour);
    }

    @Override
    public void setHighlighted(boolean highlighted) {}
}
