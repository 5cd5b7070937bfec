/*
 * Shows a bottom sheet that displays a piece of text and offers to copy it to the clipboard.
 * show() packs the values into the fragment arguments, onCreate reads them back into fields, and
 * setupDialog builds the sheet from those fields. Depending on the link type, the sheet adds one
 * extra action: open a URL in WebViewActivity or dial the displayed text. Every action dismisses
 * the sheet after it runs.
 */
package com.pelratra.android.common.uicomponents;

import clipboard.ClipboardHelper;
import phone.PhoneDialer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelratra.android.AppResources;
import com.pelratra.android.trips.WebViewActivity;

public class CopyToClipboardBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String TAG = "CopyToClipboardBottomSheetFragment.TAG";

    private static final String KEY_TEXT = "CopyToClipboardBottomSheetFragment.KEY_TEXT";

    private static final String KEY_TITLE = "CopyToClipboardBottomSheetFragment.KEY_TITLE";

    private static final String KEY_URL = "CopyToClipboardBottomSheetFragment.KEY_URL";

    private static final String KEY_LINK_TYPE = "CopyToClipboardBottomSheetFragment.KEY_LINK_TYPE";

    public enum LinkType {
        URL,
        PHONE,
        NONE
    }

    private String text;
    private String title;
    private String url;
    private LinkType linkType;

    /**
     * Stores every value in the arguments Bundle rather than in fields, so onCreate can read them
     * again when the system recreates the fragment. The sheet is added under the fixed TAG.
     */
    public static void show(FragmentManager fragmentManager,
                            LinkType linkType,
                            String text,
                            String title,
                            String url) {
        CopyToClipboardBottomSheetFragment bottomSheet = new CopyToClipboardBottomSheetFragment();

        Bundle args = new Bundle();
        args.putSerializable(KEY_LINK_TYPE, linkType);
        args.putString(KEY_TEXT, text);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_URL, url);
        bottomSheet.setArguments(args);

        bottomSheet.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments written by show(). A missing key reads as null, and a null
        // linkType later takes the branch that hides the extra action.
        text = getArguments().getString(KEY_TEXT);
        title = getArguments().getString(KEY_TITLE);
        url = getArguments().getString(KEY_URL);
        linkType = (LinkType) getArguments().getSerializable(KEY_LINK_TYPE);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        final View view = View.inflate(getContext(), AppResources.LayoutIds.copy_to_clipboard_bottom_sheet, null);
        dialog.setContentView(view);

        // The inflated view's parent is the sheet container supplied by the bottom sheet dialog.
        // The peek height is overridden only when that container's CoordinatorLayout params carry
        // a BottomSheetBehavior; otherwise the default peek height stays.
        View parentView = (View) view.getParent();
        if (parentView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams &&
                ((CoordinatorLayout.LayoutParams) parentView.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parentView);
            behavior.setPeekHeight(getResources().getDimensionPixelSize(AppResources.DimenResources.copyToClipboardBottomSheetPeekHeight));
        }

        ((TextView) view.findViewById(AppResources.ViewIds.text)).setText(text);

        final TextView extraAction = (TextView) view.findViewById(AppResources.ViewIds.extraAction);
        // For URL, url and title go to WebViewActivity. For PHONE, the displayed text itself is
        // passed to the dialer, not url. For NONE or null, both the extra action and its divider
        // are hidden, so no empty row remains.
        if (linkType == LinkType.URL) {
            extraAction.setText(AppResources.StringResources.TRIPS_OPEN_IN_EXTERNAL_BROWSER);
            extraAction.setOnClickListener(v -> {
                WebViewActivity.openURL(getContext(), url, title);
                dismiss();
            });
        } else if (linkType == LinkType.PHONE) {
            extraAction.setText(AppResources.StringResources.TRIPS_EVENT_DETAILS_CALL);
            extraAction.setOnClickListener(v -> {

                PhoneDialer.startDialer(getContext(), text);

                dismiss();
            });
        } else {
            extraAction.setVisibility(View.GONE);
            view.findViewById(AppResources.ViewIds.extraActionDivider).setVisibility(View.GONE);
        }

        // Copying always pushes the displayed text, never url, whatever the link type.
        view.findViewById(AppResources.ViewIds.copyToClipboard).setOnClickListener(v -> {
            ClipboardHelper.pushToClipboard(view.getContext(), text);
            dismiss();
        });
    }
}
