package callbacks;

import android.widget.CompoundButton;

/**
 * An OnCheckedChangeListener which keeps track of an index, so that the callback receives the bound position
 * together with each event.
 */
public final class IndexedCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Both fields are final, so the index stays the one given at construction. A recycled row
     * needs a new listener on rebind, or its events report the old position.
     */
    final CheckedChangeCallback callback;
    final int index;

    /**
     * Constructs OnCheckedChangeListener which keeps track of an index.
     * @param callback Callback receiving event calls together with the index.
     * @param index The current index this class instance is currently bound to
     */
    public IndexedCheckedChangeListener(CheckedChangeCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards the event unchanged, with the stored index prepended as the position.
        callback._internalCallbackOnCheckedChanged(index, buttonView, isChecked);
    }

    /** Interface for the callback being notified of events with a position */
    public static interface CheckedChangeCallback {
        /** See: {@link CompoundButton.OnCheckedChangeListener#onCheckedChanged(CompoundButton, boolean)} */
        void _internalCallbackOnCheckedChanged(int position, CompoundButton buttonView, boolean isChecked);
    }
}
