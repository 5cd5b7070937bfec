package com.pelratra.android.inaccuracy;

/**
 * The screen that holds which row of its trips list is picked; the rows ask it when they are
 * bound and tell it when they are clicked.
 */
public interface TripListSelectionListener {

    boolean isAdapterItemSelected(int position);

    void onAdapterItemSelected(int selectedItemPosition);
}
