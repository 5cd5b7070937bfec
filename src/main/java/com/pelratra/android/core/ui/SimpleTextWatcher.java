package com.pelratra.android.core.ui;

/**
 * The same do-nothing text watcher as
 * {@link com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher}, under this package's name.
 */
public abstract class SimpleTextWatcher extends com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher {
}
