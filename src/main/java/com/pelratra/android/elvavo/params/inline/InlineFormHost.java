package com.pelratra.android.elvavo.params.inline;

/**
 * An activity that hosts the inline flight search form: it hands the form view its delegate.
 */
public interface InlineFormHost extends InlineFormHost2 {
    InlineFlightSearchFormDelegate getInlineFlightSearchFormDelegate();
}
