/*
 * All views are built in code: a vertical title and selection pair that takes the spare width, and
 * a reset text at the end. After construction only updateUi changes them, and it takes a whole
 * FilterNavigationState each time.
 */
package com.pelratra.android.elvavo.results.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;

/**
 * A row of the filters navigation screen that opens one filter's screen: its title (when the state
 * gives one), the current selection, and a reset button while the filter is active. A missing or
 * invisible state hides the row.
 */
public class FilterNavigationLayout extends LinearLayout {

    private final TextView title;
    private final TextView selection;
    private final TextView reset;

    public FilterNavigationLayout(Context context) {
        this(context, null);
    }

    public FilterNavigationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterNavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        // The row's title, where the layout gives one (android:text).
        int text = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
        // An android:text that is not a resource reference reads as 0, so a literal string there
        // leaves the title empty.
        if (text != 0) {
            title.setText(text);
        }
        selection = new TextView(context);
        texts.addView(title);
        texts.addView(selection);
        // A width of 0 with weight 1 lets the texts take all the width the reset text leaves.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        reset = new TextView(context);
        reset.setText(R.string.FILTER_RESET_BUTTON);
        addView(reset, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void updateUi(FilterNavigationState state) {
        if (state == null || !state.isVisible()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // A null title keeps the text set earlier, from the attribute or from a previous state;
        // the title is hidden only when that text is empty.
        if (state.getTitle() != null) {
            title.setText(state.getTitle());
        }
        title.setVisibility(title.getText().length() > 0 ? View.VISIBLE : View.GONE);
        selection.setText(state.getSelectedCountText());
        selection.setVisibility(state.getSelectedCountText() == null || state.getSelectedCountText().isEmpty() ? View.GONE : View.VISIBLE);
        // Reset needs an active filter and an action. Otherwise the listener is cleared, so an
        // earlier state's action cannot fire.
        final boolean canReset = state.isActive() && state.getResetAction() != null;
        reset.setVisibility(canReset ? View.VISIBLE : View.GONE);
        reset.setOnClickListener(canReset ? v -> state.getResetAction().call() : null);
    }
}
