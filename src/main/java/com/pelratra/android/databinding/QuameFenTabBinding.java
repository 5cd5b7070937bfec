/*
 * Wraps a layout whose root is a single TextView. inflate builds the view and optionally adds it
 * to a parent, bind checks and casts the view, and getRoot hands it back.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.pelratra.android.AppResources;

/** View binding for one year tab of the travel stats screen: a single text view. */
public final class QuameFenTabBinding implements ViewBinding {
    private final TextView rootView;

    private QuameFenTabBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static QuameFenTabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with the parent but false lets the parent supply layout parameters. The view
        // is then added by hand only when z is true, and in that case viewGroup must not be null.
        View root = layoutInflater.inflate(AppResources.LayoutIds.quame_fen_tab, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static QuameFenTabBinding bind(View view) {
        // A null view is rejected with an explicit message. A root that is not a TextView fails in
        // the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new QuameFenTabBinding((TextView) view);
    }
}
