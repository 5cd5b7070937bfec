/*
 * Wraps a date header view. The constructor finds the date label and prepares a rectangle
 * drawable. showDate sets the text and fills the label's background with the app surface color.
 */
package com.pelratra.android.trips.details.viewholders;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.AppResources;

public class TripDateHeader {

    private final View itemView;

    private final TextView date;

    private final Paint paint;
    private final GradientDrawable shape;

    public TripDateHeader(View itemView) {
        this.itemView = itemView;
        this.date = (TextView) itemView.findViewById(AppResources.ViewIds.date);
        this.paint = new Paint();
        paint.setStrokeWidth(2.0f);
        // One drawable is kept per header and reused by every showDate call, so each call recolors
        // the same instance.
        shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
    }

    public View getItemView() {
        return itemView;
    }

    public void showDate(String dateString){
        date.setText(dateString);
        // The color is resolved from the item view's context on each call rather than once in the
        // constructor.
        int color = ContextCompat.getColor(itemView.getContext(), AppResources.ColorResources.elevation_app_surface);
        paint.setColor(color);
        shape.setColor(color);
        date.setBackground(shape);
    }
}
