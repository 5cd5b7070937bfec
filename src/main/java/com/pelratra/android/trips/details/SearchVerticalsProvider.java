/*
 * Draws a date header over the top of the trip timeline list, after the rows are drawn. onDrawOver
 * takes the first child on screen and asks TripDetailsStickyHeaders for its header id. It then
 * gets that header's view from getHeaderView, which creates, binds, measures and lays it out by
 * hand, because the view is never added to the list. Next, it looks for the next child whose real
 * header id differs and shifts the header up by as much as that child overlaps it. The cache maps
 * header ids to views, so a header keeps the content it was first bound with.
 */
package com.pelratra.android.trips.details;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.trips.details.viewholders.TripDateHeader;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the trip timeline's sticky date headers: the header of the first row on screen stays at
 * the top of the list until the next day's first row pushes it up. Headers are built once per
 * header id and kept until {@link #clearHeadersCache()} (the rows were rebuilt).
 */
public class SearchVerticalsProvider extends RecyclerView.ItemDecoration {

    /**
     * A header id of -1 from TripDetailsStickyHeaders means the row has no header. Such rows
     * neither draw a header nor push one.
     */
    private static final long NO_HEADER = -1L;

    private final TripDetailsStickyHeaders headers;
    private final Map<Long, TripDateHeader> headersCache = new HashMap<>();

    public SearchVerticalsProvider(Context context, TripDetailsStickyHeaders headers) {
        this.headers = headers;
    }

    public void clearHeadersCache() {
        headersCache.clear();
    }

    private View getHeaderView(RecyclerView parent, int position, long headerId) {
        TripDateHeader header = headersCache.get(headerId);
        if (header == null) {
            // The header is bound with the position of the first row that asked for it, and it is
            // not rebound while it stays cached.
            header = headers.onCreateHeaderViewHolder(parent);
            headers.onBindHeaderViewHolder(header, position);
            View view = header.getItemView();
            // The width is fixed to the list's width. The height is left open so the header takes
            // its own content height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The list's padding is subtracted, and missing layout params default to full width
            // and wrapped height.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                    params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                    params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height);
            view.measure(childWidth, childHeight);
            // The view is laid out at the origin here because a view that is never attached gets
            // no layout pass of its own; it would draw with zero size without this.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headersCache.put(headerId, header);
        }
        return header.getItemView();
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        // A row being removed or animated can report no adapter position; in that case no header
        // is drawn this frame.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        long headerId = headers.getHeaderId(position);
        if (headerId == NO_HEADER) {
            return;
        }
        View header = getHeaderView(parent, position, headerId);
        int top = 0;
        // The first row of the next day pushes the stuck header up.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && headers.getHeaderId(childPosition) != headerId
                    && headers.getHeaderId(childPosition) != NO_HEADER) {
                // With a 40-pixel header and the next day's row at top 25, top is -15, so the
                // header is drawn 15 pixels above the list edge. With the row at 60, top stays 0.
                top = Math.min(0, child.getTop() - header.getHeight());
                break;
            }
        }
        // Saving and restoring the canvas keeps the translation from shifting anything drawn after
        // the header.
        canvas.save();
        // The left padding shift lines the header up with the rows, matching the width that was
        // measured without padding.
        canvas.translate(parent.getPaddingLeft(), top);
        header.draw(canvas);
        canvas.restore();
    }
}
