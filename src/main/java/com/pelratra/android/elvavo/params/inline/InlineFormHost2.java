package com.pelratra.android.elvavo.params.inline;

/**
 * An activity that hosts an inline search form; told when the form opens and closes.
 */
public interface InlineFormHost2 {
    void logFormOpening();

    void logFormClosing();
}
