package com.pelratra.android.core.ui.tooling.widget.recyclerview;

/**
 * An interface used to bind a data object to a view holder.
 */
public interface Bindable<T> {

    /**
     * Bind the data to the view.
     *
     * @param dataObject the data to bind to the view
     */
    void bindTo(T dataObject);

}
