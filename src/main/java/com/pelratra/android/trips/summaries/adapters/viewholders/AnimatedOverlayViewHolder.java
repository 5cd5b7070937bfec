/*
 * Base for list rows that show a content view with share and remove overlays; subclasses supply
 * the three views. Callers set the animation flag while an animation runs, so they can check it
 * before starting another.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimatedOverlayViewHolder extends RecyclerView.ViewHolder {

    private boolean animationRunning = false;
    /**
     * Fixed at construction; no setter exists.
     */
    private boolean demoAnimationAllowed;

    protected AnimatedOverlayViewHolder(View itemView, boolean demoAnimationAllowed) {
        super(itemView);

        this.demoAnimationAllowed = demoAnimationAllowed;
    }

    public abstract View getContentView();

    public abstract View getShareOverlayView();

    public abstract View getRemoveOverlayView();

    public final boolean isAnimationRunning() {
        return animationRunning;
    }

    public final void setAnimationRunning(boolean animationRunning) {
        this.animationRunning = animationRunning;
    }

    public final boolean isDemoAnimationAllowed() {
        return demoAnimationAllowed;
    }
}
