/*
 * Shows a form value as a labelled field: a TextInputLayout wrapping an EditText, with the label
 * taken from android:hint and the value from android:text. labelText and contentText hold the
 * current label and value, and initViews re-applies them on construction, setLabel, setText and
 * state restore. Touches are intercepted, so the whole view acts as one click target for listeners
 * set by its owner. Its state is saved through its own SavedState instead of by its children.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.R;

public class TripsEventLabelTextView extends VerticalLinearLayout {

    private TextInputLayout label;
    private EditText editText;
    private String labelText;
    private CharSequence contentText;

    public TripsEventLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void findViews() {
        label = findViewById(R.id.label);
        editText = findViewById(R.id.edit_text);
    }

    /**
     * The layout must be inflated before findViews, and the attributes read before initViews
     * applies them.
     */
    private void init(Context context, AttributeSet attrs) {
        inflateView(context);
        initAttributes(attrs);
        findViews();
        initViews();
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TripsEventLabelTextView);
        labelText = typedArray.getString(R.styleable.TripsEventLabelTextView_android_hint);
        contentText = typedArray.getString(R.styleable.TripsEventLabelTextView_android_text);
        typedArray.recycle();
    }

    /**
     * With a value, the label goes on the TextInputLayout so it floats above the text; without
     * one, it becomes the EditText's own placeholder hint. contentText may be null here.
     */
    private void initViews() {
        if (!TextUtils.isEmpty(contentText)) {
            label.setHint(labelText);
            editText.setText(contentText);
        } else {
            editText.setText(contentText);
            editText.setHint(labelText);
        }
    }

    // Children's state is not saved separately; this view restores it from its own SavedState
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * Only this view's own state is frozen, so several instances in one layout, whose inner fields
     * share the same ids, do not overwrite each other's saved children state.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    public EditText getEditText() {
        return editText;
    }

    public TextInputLayout getLabel() {
        return label;
    }

    /**
     * Reads the EditText itself, which matches contentText after initViews has run.
     */
    public String getText() {
        return editText.getText().toString();
    }

    protected void inflateView(Context context) {
        inflate(context, R.layout.trips_text_input_layout_edit_text, this);
    }

    // Keeps touches away from the inner field so the whole view acts as one clickable label
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * The state must be the SavedState made by onSaveInstanceState, or the cast fails. Label and
     * value are re-applied through initViews.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.labelText = SavedState.getLabel(ss);
        this.contentText = SavedState.getText(ss);
        initViews();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superData = super.onSaveInstanceState();
        SavedState ss = new SavedState(superData, labelText, contentText);
        return ss;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Also passes the flag to the inner field so it shows as disabled along with this view.
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    public void setLabel(String labelText) {
        this.labelText = labelText;
        initViews();
    }

    /**
     * The value also becomes the content description, so accessibility services read the value of
     * this clickable view.
     */
    public void setText(CharSequence text) {
        if (!TextUtils.isEmpty(labelText)) {
            label.setHint(labelText);
        }
        contentText = text;
        setContentDescription(text);
        initViews();
    }

    static class SavedState extends BaseSavedState {

        private String label;
        private CharSequence text;

        /**
         * Reads in the same order writeToParcel writes: the super state, then the label, then the
         * text.
         */
        public SavedState(Parcel source) {
            super(source);
            label = source.readString();
            text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        }

        public SavedState(Parcelable superState, String label, CharSequence text) {
            super(superState);
            this.label = label;
            this.text = text;
        }

        static String getLabel(SavedState ss) {
            return ss.label;
        }

        static CharSequence getText(SavedState ss) {
            return ss.text;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeString(label);
            // TextUtils writes the CharSequence with its spans, which CHAR_SEQUENCE_CREATOR reads
            // back.
            TextUtils.writeToParcel(text, out, flags);
        }

        /**
         * The framework uses CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
