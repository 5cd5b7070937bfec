/*
 * Forwards a view click to a shared callback together with a fixed index, so one callback can tell
 * many views apart.
 */
package app.listeners;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final ClickCallback callback;
    /**
     * Set at construction and passed unchanged on every click.
     */
    final int index;

    public interface ClickCallback {
        void _internalCallbackOnClick(int index, View view);
    }

    public IndexedClickListener(ClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.callback._internalCallbackOnClick(this.index, view);
    }
}
