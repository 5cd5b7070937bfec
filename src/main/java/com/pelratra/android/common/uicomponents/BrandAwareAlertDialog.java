/*
 * Provides an AlertDialog subclass and a builder whose two setTitle overloads check the
 * AppConfiguration obtained from ServiceLocator on every call. When the check returns true, the
 * title text goes into a new TextView set in a 15sp bold main font with gap_large padding on all
 * sides, and that view is installed as the custom title. Otherwise the title is passed unchanged
 * to the stock AlertDialog.Builder.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.appbase.AppBaseResources;

import locator.ServiceLocator;

public class BrandAwareAlertDialog extends AlertDialog {
    protected BrandAwareAlertDialog(Context context) {
        super(context);
    }

    protected BrandAwareAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BrandAwareAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Both setTitle overloads return the builder itself in either branch, so calls can still be
     * chained as usual.
     */
    public static class BrandAwareAlertDialogBuilder extends AlertDialog.Builder {
        public BrandAwareAlertDialogBuilder(Context context) {
            super(context);
        }

        public BrandAwareAlertDialogBuilder(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public AlertDialog.Builder setTitle(int titleId) {
            if (((AppConfiguration) ServiceLocator.get(AppConfiguration.class)).isMomondo()) {
                // The TextView is created from the builder's context, so it shares the theme the
                // builder was created with. Its text must be set before formatTitle, because
                // formatTitle is what hands the view to the dialog.
                final TextView titleView = new TextView(getContext());
                titleView.setText(titleId);
                formatTitle(titleView);
                return this;
            } else {
                super.setTitle(titleId);
                return this;
            }
        }

        @Override
        public AlertDialog.Builder setTitle(CharSequence title) {
            if (((AppConfiguration) ServiceLocator.get(AppConfiguration.class)).isMomondo()) {
                final TextView titleView = new TextView(getContext());
                titleView.setText(title);
                formatTitle(titleView);
                return this;
            } else {
                super.setTitle(title);
                return this;
            }
        }

        /**
         * Styles the view and installs it with setCustomTitle. The padding is read as a pixel size
         * from a dimension resource, so it scales with screen density.
         */
        private void formatTitle(TextView titleView) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            titleView.setTypeface(ResourcesCompat.getFont(getContext(), AppBaseResources.AppBaseFont.main_font), Typeface.BOLD);

            final int pad = getContext().getResources().getDimensionPixelSize(AppBaseResources.AppBaseDimen.gap_large);
            titleView.setPadding(pad, pad, pad, pad);

            setCustomTitle(titleView);
        }
    }
}
