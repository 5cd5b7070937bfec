/*
 * Wraps the lannenex_fab layout, whose root must be an ExtendedFloatingActionButton, and returns
 * that button as the binding's root.
 */
package com.pelratra.android.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.pelratra.android.appbase.R;

/**
 * Binding for the debug events button that the base activity lays over its content.
 */
public final class LannenexFabBinding implements ViewBinding {

    @NonNull
    private final ExtendedFloatingActionButton rootView;

    private LannenexFabBinding(@NonNull ExtendedFloatingActionButton rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LannenexFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies layout parameters, then adds
        // the view itself when asked. A null parent with attachToParent true throws a
        // NullPointerException, and a different root type fails the cast below.
        View root = inflater.inflate(R.layout.lannenex_fab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LannenexFabBinding((ExtendedFloatingActionButton) root);
    }

    @Override
    @NonNull
    public ExtendedFloatingActionButton getRoot() {
        return rootView;
    }
}
