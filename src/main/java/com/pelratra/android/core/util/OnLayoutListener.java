package com.pelratra.android.core.util;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

/**
 * A one-shot global layout listener: on the first layout after it is added to the view's tree
 * observer it removes itself and calls {@link #onLayout()}, when the view's size and position are
 * known.
 */
public abstract class OnLayoutListener<T extends View> implements ViewTreeObserver.OnGlobalLayoutListener {

    @NonNull
    protected final T view;

    public OnLayoutListener(@NonNull T view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        onLayout();
    }

    /** Called once, after the view has been laid out. */
    protected abstract void onLayout();
}
