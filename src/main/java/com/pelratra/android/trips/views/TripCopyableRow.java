package com.pelratra.android.trips.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fullstory.FS;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheetFragment;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.ContextUtils;

/**
 * A label and content row that stays hidden until initRow gets a non-empty title and text. Tapping
 * it opens the copy-to-clipboard sheet for the current content.
 */
public class TripCopyableRow extends LinearLayout {

    protected TextView textView;

    private String title;
    private CopyToClipboardBottomSheetFragment.LinkType linkType = CopyToClipboardBottomSheetFragment.LinkType.NONE;
    private TextView titleView;
    private ImageView iconView;
    private String url;
    private boolean isCopyable = true;

    public TripCopyableRow(Context context) {
        super(context);
        init();
    }

    public void initRow(int titleResId, String text) {
        initRow(getContext().getString(titleResId), text);
    }

    /**
     * Inits this row with the given values. If either of the values is empty then this row will be hidden
     * @param title the title
     * @param text the text
     */
    public void initRow(String title, String text) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            titleView.setText(title);
            textView.setText(text);
            setVisibility(VISIBLE);
        }
    }

    public TripCopyableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void hideDivider() {
        findViewById(ViewIds.divider).setVisibility(View.GONE);
    }

    protected void init() {
        inflate(getContext(), LayoutIds.trips_label_text_view_selectable, this);
        setOrientation(VERTICAL);
        // The row starts GONE, so a row that is never initialized stays hidden.
        setVisibility(GONE);
        titleView = findViewById(ViewIds.label);
        textView = findViewById(ViewIds.content);
        iconView = findViewById(ViewIds.actionIcon);
        findViewById(ViewIds.trips_label_text_container).setOnClickListener((v) -> {
            if (isCopyable) {
                // This assumes the context resolves to a BaseActivity. The sheet is queued as a
                // pending action on that activity, and the text is read when the action runs.
                BaseActivity activity = ContextUtils.castContextTo(getContext(), BaseActivity.class);
                activity.addPendingAction(() -> CopyToClipboardBottomSheetFragment.
                        show(activity.getSupportFragmentManager(), linkType, textView.getText().toString(), title, url));
            }
        });
    }

    public void setCopyable(boolean isCopyable) {
        this.isCopyable = isCopyable;
    }

    /**
     * Replaces the drawable resId for the icon View
     */
    public void setIcon(int drawableResId) {
        FS.Resources_setImageResource(iconView, drawableResId);
    }

    /**
     * Sets the color filtering on the icon used
     * @param color int color filtering to be used on the icon
     */
    public void setIconTint(int color) {
        iconView.setColorFilter(color);
    }

    /**
     * Sets the link type with the title and data used.
     * @param linkType the type of the link we want to open
     * @param title the title for the link
     * @param url the content used for the link
     */
    public void setLinkInfo(CopyToClipboardBottomSheetFragment.LinkType linkType, String title, String url) {
        this.linkType = linkType;
        // These values only feed the copy sheet and are separate from the visible label. Phone
        // rows pass null for both.
        this.title = title;
        this.url = url;
    }

    public void updateTitle(int title) {
        titleView.setText(title);
    }

}
