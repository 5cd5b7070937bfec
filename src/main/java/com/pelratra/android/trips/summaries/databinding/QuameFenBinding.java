/*
 * Binds the travel stats card in two levels: the outer bind finds the two included sections by id
 * and hands each to its nested binding, which resolves its own children. Every view is required.
 * The first missing one throws with its resource name, and a view of another class fails its cast,
 * so no partly bound object is returned.
 */
package com.pelratra.android.trips.summaries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.AppResources;

/**
 * View binding for the travel stats card (travel_stats_summary_view): the compact and the full
 * view, each an included layout with its own binding.
 */
public final class QuameFenBinding implements ViewBinding {
    /**
     * Bound from the child with id compactView, which becomes the nested binding's FrameLayout
     * root.
     */
    public final CompactView compactView;
    public final FullView fullView;
    private final LinearLayout rootView;

    /**
     * The constructor is private, so instances come only from bind.
     */
    private QuameFenBinding(LinearLayout rootView, CompactView compactView, FullView fullView) {
        this.rootView = rootView;
        this.compactView = compactView;
        this.fullView = fullView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * z is the attach flag. The layout is inflated detached so it takes viewGroup's layout params,
     * then added only when z is true, in which case viewGroup must not be null.
     */
    public static QuameFenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.travel_stats_summary_view, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The compact section is looked up first, so when both are missing the message names
     * compactView. The root must be a LinearLayout.
     */
    public static QuameFenBinding bind(View view) {
        View compact = findRequired(view, AppResources.ViewIds.compactView);
        View full = findRequired(view, AppResources.ViewIds.fullView);
        return new QuameFenBinding((LinearLayout) view, CompactView.bind(compact), FullView.bind(full));
    }

    /**
     * T is inferred from the caller's expected type, so a view of another class throws
     * ClassCastException in the calling bind, not here.
     */
    private static <T extends View> T findRequired(View view, int id) {
        // Searches the children of view and their descendants, not view itself.
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            // Throwing instead of returning null keeps every field of these bindings non-null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }

    /** The compact view: days on the road and the forward-your-emails hint. */
    public static final class CompactView implements ViewBinding {
        private final FrameLayout rootView;
        public final LinearLayout cardCompact;
        public final TextView compactViewValue;
        public final TextView compactViewLabel;
        public final TextView statsDetails;
        public final TextView seeAllCompact;

        private CompactView(FrameLayout rootView, LinearLayout cardCompact, TextView compactViewValue,
                            TextView compactViewLabel, TextView statsDetails, TextView seeAllCompact) {
            this.rootView = rootView;
            this.cardCompact = cardCompact;
            this.compactViewValue = compactViewValue;
            this.compactViewLabel = compactViewLabel;
            this.statsDetails = statsDetails;
            this.seeAllCompact = seeAllCompact;
        }

        @Override
        public FrameLayout getRoot() {
            return rootView;
        }

        /**
         * Arguments are evaluated left to right, so when several children are missing, the one
         * named is the first in this order, starting with cardCompact.
         */
        public static CompactView bind(View view) {
            return new CompactView((FrameLayout) view,
                    findRequired(view, AppResources.ViewIds.cardCompact),
                    findRequired(view, AppResources.ViewIds.compactViewValue),
                    findRequired(view, AppResources.ViewIds.compactViewLabel),
                    findRequired(view, AppResources.ViewIds.statsDetails),
                    findRequired(view, AppResources.ViewIds.seeAllCompact));
        }
    }

    /** The full view: three stats, each a value and its label. */
    public static final class FullView implements ViewBinding {
        private final FrameLayout rootView;
        public final LinearLayout card;
        /**
         * value1 to value3 pair by number with label1 to label3. Nothing here sets text, so which
         * stat fills which pair is up to the caller.
         */
        public final TextView value1;
        public final TextView label1;
        public final TextView value2;
        public final TextView label2;
        public final TextView value3;
        public final TextView label3;
        /**
         * Each section has its own see-all view: seeAll here and seeAllCompact in the compact one.
         */
        public final TextView seeAll;

        private FullView(FrameLayout rootView, LinearLayout card, TextView value1, TextView label1, TextView value2,
                         TextView label2, TextView value3, TextView label3, TextView seeAll) {
            this.rootView = rootView;
            this.card = card;
            this.value1 = value1;
            this.label1 = label1;
            this.value2 = value2;
            this.label2 = label2;
            this.value3 = value3;
            this.label3 = label3;
            this.seeAll = seeAll;
        }

        @Override
        public FrameLayout getRoot() {
            return rootView;
        }

        /**
         * The view must be a FrameLayout, and its nine children are resolved in parameter order,
         * card first.
         */
        public static FullView bind(View view) {
            return new FullView((FrameLayout) view,
                    findRequired(view, AppResources.ViewIds.card),
                    findRequired(view, AppResources.ViewIds.value1),
                    findRequired(view, AppResources.ViewIds.label1),
                    findRequired(view, AppResources.ViewIds.value2),
                    findRequired(view, AppResources.ViewIds.label2),
                    findRequired(view, AppResources.ViewIds.value3),
                    findRequired(view, AppResources.ViewIds.label3),
                    findRequired(view, AppResources.ViewIds.seeAll));
        }
    }
}
