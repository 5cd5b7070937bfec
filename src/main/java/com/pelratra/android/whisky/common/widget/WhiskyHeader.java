/*
 * Section header that inflates a vertical layout and shows a title, read from the WhiskyHeader
 * styleable attribute or set later through setText.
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

public class WhiskyHeader extends LinearLayout {

	private TextView titleView;

	public WhiskyHeader(Context context) {
		super(context);
		init(null);
	}

	public WhiskyHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	@TargetApi(11)
	public WhiskyHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.whisky_section_header, this, true);

		setOrientation(LinearLayout.VERTICAL);

		titleView = (TextView) findViewById(R.id.whisky_header_title);

		// Headers built in code pass null and skip attribute parsing; index 0 is the title, and
		// the typed array is recycled before the value is used.
		if (attrs != null) {
			TypedArray a = getContext()
					.getTheme()
					.obtainStyledAttributes(attrs, ResourceIds.Styleables.WhiskyHeader, 0, 0);
			String title;
			try {
				title = a.getString(0);
			}
			finally {
				a.recycle();
			}

			// A missing attribute leaves the layout's own title text unchanged.
			if (title != null) {
				setText(title);
			}
		}
	}

	public void setText(String text) {
		titleView.setText(text);
	}

	/**
	 * Returns whatever the title view currently shows, including text set in the layout.
	 */
	public String getText() {
		return titleView.getText().toString();
	}
}
