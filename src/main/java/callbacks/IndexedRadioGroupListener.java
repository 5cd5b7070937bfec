/*
 * Forwards RadioGroup checked changes to a RadioGroupCallback together with the index fixed at
 * construction.
 */
package callbacks;

import android.widget.RadioGroup;

/**
 * @see IndexedClickListener See class documentation for further notes
 */
public final class IndexedRadioGroupListener implements RadioGroup.OnCheckedChangeListener {

    final RadioGroupCallback callback;
    final int index;

    public IndexedRadioGroupListener(RadioGroupCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId ) {
        // The position passed is always the construction index, not one derived from the group or
        // checkedId.
        callback._internalCallbackOnCheckedChanged1(index, group, checkedId);
    }

    public static interface RadioGroupCallback {
        void _internalCallbackOnCheckedChanged1(int position, RadioGroup group, int checkedId);
    }

}
