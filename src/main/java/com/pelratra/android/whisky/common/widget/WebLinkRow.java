/*
 * Row with a text label that opens a URL in WebViewActivity when tapped, optionally recording
 * tracking events. The text and URL can come from the WebLinkRow styleable attributes or from the
 * setters. setUrl and setClickListener each add a handler on the label's event chain. All handler
 * subscriptions are kept in one container that onDetachedFromWindow passes to its a() call.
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
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.tracking.Tracker;
import com.pelratra.android.web.WebViewActivity;

import java.util.concurrent.TimeUnit;

public class WebLinkRow extends LinearLayout {

	private TextView label;
	private String webviewTitle;
	private String trackAction;
	private String trackScreen;
	private String trackLabel;

	private io.c.b.a_2 subscriptions = new io.c.b.a_2();

	public WebLinkRow(Context context) {
		super(context);
		init(null);
	}

	public WebLinkRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	@TargetApi(11)
	public WebLinkRow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.whisky_weblink_row, this, true);
		setOrientation(LinearLayout.VERTICAL);
		setClickable(true);

		label = (TextView) findViewById(R.id.label);
		parseAttributes(attrs);
	}

	public void setText(String text) {
		// Null is ignored; other text is trimmed before display.
		if (text != null) {
			label.setText(text.trim());
		}
	}

	public void setWebViewTitle(String webViewTitle) {
		webviewTitle = webViewTitle;
	}

	public void setTrackEventInfo(String trackScreen, String trackAction, String trackLabel) {
		this.trackScreen = trackScreen;
		this.trackAction = trackAction;
		this.trackLabel = trackLabel;
	}

	public void setUrl(final String url) {
		// A null URL adds no handler; each non-null call adds another one.
		if (url != null) {
			addSubscription(com.a.a.b.a_2.a(label).f(300, TimeUnit.MILLISECONDS).a((io.c.d.f<Object>) o -> {
				// webviewTitle and the tracking fields are read when the handler runs, so setting
				// them after setUrl still takes effect; a null trackAction or trackScreen skips
				// that call.
				if (trackAction != null) {
					Tracker.trackEvent(trackAction, trackLabel);
				}
				getContext().startActivity(WebViewActivity.getIntent(getContext(), webviewTitle, url, false));
				if (trackScreen != null) {
					Tracker.trackScreen(trackScreen);
				}
			}, ErrorHandlers.logExceptions()));
		}
	}

	private void parseAttributes(AttributeSet attrs) {
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, ResourceIds.Styleables.WebLinkRow, 0, 0);
		try {
			// Index 1 holds the text and index 0 the URL; a missing attribute gives null, which
			// both setters ignore. The array is recycled even if a setter throws.
			setText(a.getString(1));
			setUrl(a.getString(0));
		}
		finally {
			a.recycle();
		}
	}

	public void setClickListener(final Action clickAction) {
		// Runs clickAction alongside any URL handler rather than replacing it.
		addSubscription(com.a.a.b.a_2.a(label).f(300, TimeUnit.MILLISECONDS).a((io.c.d.f<Object>) o -> {
			clickAction.call();
		}, ErrorHandlers.logExceptions()));
	}

	// Lifecycle methods

	@Override
	protected void onDetachedFromWindow() {
		subscriptions.a();
		super.onDetachedFromWindow();
	}

	public void addSubscription(io.c.b.b_2 subscription) {
		subscriptions.a(subscription);
	}

}
