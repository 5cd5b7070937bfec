package com.pelratra.android.core.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Adapters for spinners that show items as text, with the platform's spinner item layouts.
 */
public final class SpinnerAdapters {

    private SpinnerAdapters() {
    }

    /** An adapter showing the items' strings. */
    @NonNull
    public static <T> ArrayAdapter<T> createAdapter(@NonNull Context context, @NonNull List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Like {@link #createAdapter(Context, List)}, but the selected item shows with no start
     * padding, so its text lines up with the form fields around the spinner.
     */
    @NonNull
    public static <T> ArrayAdapter<T> createNoLeftPaddingAdapter(@NonNull Context context, @NonNull List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(context, android.R.layout.simple_spinner_item, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                view.setPaddingRelative(0, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}
