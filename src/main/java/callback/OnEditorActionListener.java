package callback;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * A TextView.OnEditorActionListener which keeps track of a source id, so that the binding receiving
 * the editor action knows which bound view it came from.
 */
public final class OnEditorActionListener implements TextView.OnEditorActionListener {

    final Listener mListener;
    final int mSourceId;

    public OnEditorActionListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onEditorAction(TextView callbackArg_0, int callbackArg_1, KeyEvent callbackArg_2) {
        return mListener._internalCallbackOnEditorAction(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2);
    }

    /** Receives the editor action together with the source id it was registered under. */
    public interface Listener {
        boolean _internalCallbackOnEditorAction(int sourceId, TextView callbackArg_0, int callbackArg_1, KeyEvent callbackArg_2);
    }
}
