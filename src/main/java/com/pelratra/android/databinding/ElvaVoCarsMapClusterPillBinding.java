/*
 * Wraps an inflated cluster-pill layout. The inflate overloads create the view from the layout
 * resource, attach it if asked, and pass it to bind. bind finds the one required TextView and
 * pairs it with the root LinearLayout.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class ElvaVoCarsMapClusterPillBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView text;

    public static ElvaVoCarsMapClusterPillBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies layout params, then adds the
     * view by hand when z is true; z true therefore needs a non-null viewGroup.
     */
    public static ElvaVoCarsMapClusterPillBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResources.LayoutIds.elvavo_cars_map_redux_cluster_pill_regular, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ElvaVoCarsMapClusterPillBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.text = textView;
    }

    /**
     * Throws NullPointerException carrying the resource name of the text id when that child is
     * absent; the root is cast to LinearLayout, so a root of any other type fails the cast.
     */
    public static ElvaVoCarsMapClusterPillBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.text);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(AppResources.ViewIds.text)));
        }
        return new ElvaVoCarsMapClusterPillBinding((LinearLayout) view, textView);
    }
}
