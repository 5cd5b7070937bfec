/*
 * Makes an activity's content a shared toolbar layout and inflates the caller's layout into that
 * layout's ViewStub. It then sets up the toolbar, optionally gives the root the alternate surface
 * colour, and pads the inflated content by the system bar and display cutout insets.
 */
package com.pelratra.android.common.view;

import android.view.View;
import android.view.ViewStub;

import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.pelratra.android.AppResources;

import androidx.core.graphics.Insets;

public class ToolbarContentHelper {
    public static void setContentView(BaseActivity baseActivity, int layoutResId, boolean useAltBackground) {
        baseActivity.setContentView(AppResources.LayoutIds.base_phoenix_toolbar_search_results_activity);
        ViewStub viewStub = (ViewStub) baseActivity.findViewById(AppResources.ViewIds.base_phoenix_toolbar_activity_view_stub);
        viewStub.setLayoutResource(layoutResId);
        // inflate() replaces the stub with the caller's layout and returns that layout's root. The
        // insets listener below is attached to this view, not to the activity root.
        View contentView = viewStub.inflate();
        // Toolbar setup runs only after setContentView and inflation, so the views it needs
        // already exist in the hierarchy.
        baseActivity.setUpToolbar();
        View rootView = baseActivity.findViewById(AppResources.ViewIds.phonenixRoot);
        if (useAltBackground) {
            rootView.setBackgroundColor(ContextCompat.getColor(baseActivity, AppResources.ColorResources.elevation_app_surface_alt));
        }
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new OnApplyWindowInsetsListener() {
            @Override // androidx.core.view.OnApplyWindowInsetsListener
            public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
                // apply the selected insets as padding and consume them
                Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                // setPadding overwrites all four sides, so any padding the caller's layout
                // declared on its root is lost. Returning CONSUMED stops the same insets from
                // reaching the content's children, which would otherwise pad a second time.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
        });
    }
}
