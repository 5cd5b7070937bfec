/*
 * Inflates a fixed child layout into this ConstraintLayout, sets the label's text and color from
 * XML attributes, and animates the progress child when it is an ImageView. Both constructors run
 * the same setup, so the label and progress fields are filled before any public method can run.
 * The animation stops when the view leaves its window, and setLabel and setLabelColor change the
 * label afterwards.
 */
package com.pelratra.android.appbase.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewDimensions;

/**
 * A loading layout with a progress view and a text label.
 */
public class LoadingLayout extends ConstraintLayout {

    private TextView label;

    private View progressView;

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The children must be inflated into this layout first, because the label and progress
        // view are looked up by id just after.
        inflate(context, AppResources.LayoutIds.loading_layout, this);

        final TypedArray a = context.obtainStyledAttributes(attrs, AppResources.ImageSpanTextViewStyleable.LoadingLayout);
        final String labelAttr = a.getString(AppResources.ImageSpanTextViewStyleable.LoadingLayout_text);
        // When the color attribute is missing, the default color resource is used; recycle then
        // releases the TypedArray once both values are read.
        final int labelColor = a.getColor(AppResources.ImageSpanTextViewStyleable.LoadingLayout_textColorLabel,
                ContextCompat.getColor(context, AppResources.ColorRes.loadingLayoutDefaultTextColor));
        a.recycle();

        label = findViewById(AppResources.ViewIds.loading_layout_label);
        label.setText(labelAttr);
        label.setTextColor(labelColor);

        initLoadingLayout();
    }

    @SuppressLint("WrongViewCast")
    private void initLoadingLayout() {
        progressView = findViewById(AppResources.ViewIds.loading_layout_progress);
        // The instanceof check lets the progress child be any View, and only an ImageView gets
        // animated; the same check is why the cast lint warning is suppressed.
        if (progressView instanceof ImageView) {
            ViewDimensions.startImageViewAnimation((ImageView) progressView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (progressView instanceof ImageView) {
            ViewDimensions.stopImageViewAnimation((ImageView) progressView);
        }
        super.onDetachedFromWindow();
    }

    public void setLabel(@StringRes int resId) {
        // A zero id means no resource, so the call is ignored and the current label stays.
        if (resId == 0) {
            return;
        }

        label.setText(resId);
    }

    public void setLabelColor(@ColorRes int colorResId) {
        if (colorResId == 0) {
            return;
        }

        label.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }
}
