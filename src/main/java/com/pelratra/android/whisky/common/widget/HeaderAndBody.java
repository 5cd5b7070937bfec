/*
 * Vertical, clickable block made of a header line, a body text view and a divider, configured from
 * XML attributes or through setters. Body text can be plain text, a single styled span, or a list
 * of styled bullets. For a list, the first bullet fills the body view and each further bullet
 * becomes an extra TextView appended to this layout.
 */
package com.pelratra.android.whisky.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.ResourceIds;
import com.pelratra.android.common.view.spannable.SpannableMovementMethod;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.whisky.common.WhiskyFormHelper;

import java.util.List;

public class HeaderAndBody extends LinearLayout {
    private TextView header;
    private TextView body;
    private View divider;

    public HeaderAndBody(Context context) {
        super(context);
        init(null);
    }

    public HeaderAndBody(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(11)
    public HeaderAndBody(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Shared by every constructor, and attrs is null for the code-only one. In that case
     * parseAttributes falls back to the defaults: no header text, which hides the header, and a
     * visible divider.
     */
    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.header_and_body, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);

        header = (TextView)findViewById(R.id.header);
        body = (TextView)findViewById(R.id.body);
        divider = findViewById(R.id.divider);

        // Installs the span-aware movement method on the body, so spans set through the HTML
        // setters can respond to touch.
        body.setMovementMethod(SpannableMovementMethod.getInstance());
        parseAttributes(attrs);
    }

    /**
     * Null hides the header; any other text is shown trimmed.
     */
    public void setHeaderText(String text) {
        if (text != null) {
            header.setText(text.trim());
        } else {
            header.setVisibility(GONE);
        }
    }

    public void setBodyText(String text) {
        // Expects non-null text, because it is trimmed directly.
        body.setText(text.trim());
    }

    public void setBodyText(Spanned text) {
        WhiskyFormHelper.configureHtmlTextView(body, StringUtils.trimTrailingWhitespace(text));
    }

    /**
     * Requires at least one bullet. The first goes into the body view with trailing whitespace
     * trimmed, and each later bullet is added as its own TextView after the existing children.
     * Calling this again adds more views instead of replacing the earlier ones.
     */
    public void setBodyText(List<Spanned> bullets) {
        WhiskyFormHelper.configureHtmlTextView(body, StringUtils.trimTrailingWhitespace(bullets.get(0)));
        // Margins are given in dp and converted to pixels; for example, 16dp becomes 32px at a
        // density of 2.0.
        final int sideMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        final int bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        for (int i = 1; i < bullets.size(); i++) {
            final TextView textView = new TextView(getContext());
            textView.setLineSpacing(0, 1);
            // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
            // second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.redesignSmallTextSize));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_darkgray));

            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = sideMargin;
            layoutParams.rightMargin = sideMargin;
            layoutParams.bottomMargin = bottomMargin;
            textView.setLayoutParams(layoutParams);

            WhiskyFormHelper.configureHtmlTextView(textView, bullets.get(i));
            addView(textView);
        }
    }

    public void setDividerVisibility(boolean isVisible) {
        divider.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private void parseAttributes(AttributeSet attrs) {
        // Index 0 holds the header string and index 1 the divider flag, which defaults to visible.
        // The finally block recycles the array even if a setter throws.
        TypedArray a = getContext().getTheme()
                .obtainStyledAttributes(attrs, ResourceIds.Styleables.HeaderAndBody, 0, 0);

        try {
            setHeaderText(a.getString(0));
            setDividerVisibility(a.getBoolean(1, true));
        } finally {
            a.recycle();
        }
    }
}
