/*
 * Configures a HeaderItemDecoration with the list header text size, padding and black text colour,
 * and supplies each row's header text from the adapter's item.
 */
package com.pelratra.android.directory;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import headers.HeaderItemDecoration;

public class SectionHeaderItemDecoration extends HeaderItemDecoration {

    public SectionHeaderItemDecoration(final Context context) {
        super(context, AppResources.DimenResources.tripsSummariesListHeaderTextSize, AppResources.DimenResources.tripsSummariesListHeaderVerticalPadding,
                AppResources.DimenResources.tripsSummariesListHeaderPaddingLeft, AppResources.ColorResources.text_black);
    }

    public interface SectionHeaderAdapter {
        SectionHeaderItem getItem(int position);
    }

    public interface SectionHeaderItem {
        String getSectionHeader();
    }

    @Override
    public String getItemHeader(final RecyclerView parent, final int position) {
        // Any adapter on a list using this decoration must implement SectionHeaderAdapter, or this
        // cast throws ClassCastException.
        SectionHeaderAdapter adapter = (SectionHeaderAdapter) parent.getAdapter();
        return adapter.getItem(position).getSectionHeader();
    }

}
