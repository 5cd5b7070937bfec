/*
 * Vertical RecyclerView divider that replaces the default divider drawable with the inset list
 * divider from app resources, as used by the booking receipt senders list.
 */
package com.pelratra.android.account.trips;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.pelratra.android.AppResources.DrawableResources;

public class InsetDividerItemDecoration extends DividerItemDecoration {

    public InsetDividerItemDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
        setDrawable(ContextCompat.getDrawable(context, DrawableResources.redesign_list_divider_responsive_inset));
    }
}
