package com.pelratra.android.core.ui.tooling;

import com.pelratra.android.R;

/**
 * The tooling module's resource ids, read from the app's R.
 */
public final class ToolingIds {

    private ToolingIds() {
    }

    /**
     * View tag keys of the data-binding view holders.
     */
    public static final class BindingIds {

        private BindingIds() {
        }

        public static final int binding_viewholder_layout_id = R.id.binding_viewholder_layout_id;

        public static final int binding_viewholder_content_model = R.id.binding_viewholder_content_model;
    }
}
