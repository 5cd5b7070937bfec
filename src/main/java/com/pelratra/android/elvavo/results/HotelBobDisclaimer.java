/*
 * A tappable disclaimer row whose icon and text sizes come from layout attributes, with dimen
 * resources as fallbacks. Both constructors run init, which inflates the icon and text into this
 * layout and reads four dimensions. It replaces any zero with its default, applies the values, and
 * sets a click listener that opens an explanatory dialog. The title and the dialog message both
 * embed the BRAND_NAME string.
 */
package com.pelratra.android.elvavo.results;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.ResourceIds;

public final class HotelBobDisclaimer extends ConstraintLayout {

    public HotelBobDisclaimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public HotelBobDisclaimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View rootView = inflate(context, R.layout.elvavo_hotels_bob_disclaimer, this);

        ImageView iconView = rootView.findViewById(R.id.disclaimerIcon);
        TextView textView = rootView.findViewById(R.id.disclaimerText);

        TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleables.HotelBobDisclaimer);
        // The styleable indices used here are 3 for vertical margin, 0 for icon padding, 1 for
        // icon size and 2 for text size, and they must follow the order of the ResourceIds array.
        int verticalMargin = a.getDimensionPixelOffset(3, 0);
        int iconPadding = a.getDimensionPixelOffset(0, 0);
        int iconSize = a.getDimensionPixelOffset(1, 0);
        int textSize = a.getDimensionPixelOffset(2, 0);
        a.recycle();

        // A zero takes the default whether the attribute is absent or set to 0, so XML cannot set
        // any of these four to zero.
        verticalMargin = verticalMargin == 0 ? context.getResources().getDimensionPixelSize(R.dimen.hotelSearchBobDisclaimerDefaultVerticalMargin) : verticalMargin;
        iconPadding = iconPadding == 0 ? context.getResources().getDimensionPixelSize(R.dimen.hotelSearchBobDisclaimerDefaultIconPadding) : iconPadding;
        iconSize = iconSize == 0 ? context.getResources().getDimensionPixelSize(R.dimen.hotelSearchBobDisclaimerDefaultIconSize) : iconSize;
        textSize = textSize == 0 ? context.getResources().getDimensionPixelSize(R.dimen.hotelSearchBobDisclaimerDefaultTextSize) : textSize;

        // textSize is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a second
        // time as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        LayoutParams textLayoutParams = (LayoutParams) textView.getLayoutParams();
        textLayoutParams.setMarginStart(iconPadding);

        LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
        // Using iconSize for both width and height keeps the icon square, and its top and bottom
        // margins give the whole row its vertical spacing.
        layoutParams.setMargins(0, verticalMargin, 0, verticalMargin);
        layoutParams.width = iconSize;
        layoutParams.height = iconSize;
        iconView.setLayoutParams(layoutParams);

        textView.setText(context.getString(R.string.HOTEL_BOB_DISCLAIMER_TITLE, context.getString(R.string.BRAND_NAME)));
        // The dialog is built from the clicked view's context, and its only button, OK, just
        // dismisses it.
        setOnClickListener(v -> new AlertDialog.Builder(v.getContext())
                .setMessage(context.getString(R.string.HOTEL_BOB_DISCLAIMER_POPUP_TEXT, context.getString(R.string.BRAND_NAME)))
                .setPositiveButton(R.string.OK, null)
                .show());
    }
}
