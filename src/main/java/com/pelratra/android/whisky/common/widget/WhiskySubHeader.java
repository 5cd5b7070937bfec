/*
 * Shows a single title inflated from whisky_subsection_header in a vertical layout, taking its
 * initial text from styleable index 0 when attributes are given, with setText and getText reading
 * and writing that TextView directly.
 */
package com.pelratra.android.whisky.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.ResourceIds;

public class WhiskySubHeader extends LinearLayout {

    private TextView titleView;

    public WhiskySubHeader(Context context) {
        super(context);
        init(null);
    }

    public WhiskySubHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(11)
    public WhiskySubHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.whisky_subsection_header, this, true);
        setOrientation(VERTICAL);

        titleView = (TextView) findViewById(R.id.whisky_header_title);

        // The one-argument constructor passes null, which leaves the title text the layout
        // defines.
        if (attrs != null) {
            TypedArray styleables = getContext().getTheme().obtainStyledAttributes(attrs, ResourceIds.Styleables.WhiskySubHeader, 0, 0);
            try {
                String txt = styleables.getString(0);
                if (txt != null) {
                    setText(txt);
                }
            } finally {
                // Recycled in finally so the TypedArray goes back even when getString throws.
                styleables.recycle();
            }
        }
    }

    public void setText(String text) {
        this.titleView.setText(text);
    }

    public String getText() {
        return titleView.getText().toString();
    }
}
