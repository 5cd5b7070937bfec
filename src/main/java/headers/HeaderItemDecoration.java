/*
 * Subclasses give a header string for each adapter position. getItemOffsets and onDraw both ask
 * startsSection whether a position opens a section, so the gap left and the text drawn match. The
 * constructor fixes the paint, padding and header height once from resources. onDraw then writes
 * each header into the gap above its section's first visible item.
 */
package headers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Section headers for a vertical list: above the first item of each section (where
 * {@link #getItemHeader} changes from the item before) it leaves room for a line of text and
 * draws the section's header there.
 */
public abstract class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int verticalPadding;
    private final int paddingLeft;
    private final int headerHeight;

    protected HeaderItemDecoration(Context context, @DimenRes int textSizeRes, @DimenRes int verticalPaddingRes,
                                   @DimenRes int paddingLeftRes, @ColorRes int textColorRes) {
        paint.setTextSize(context.getResources().getDimension(textSizeRes));
        paint.setColor(ContextCompat.getColor(context, textColorRes));
        verticalPadding = context.getResources().getDimensionPixelSize(verticalPaddingRes);
        paddingLeft = context.getResources().getDimensionPixelSize(paddingLeftRes);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // One line of text (descent minus the negative ascent) plus padding above and below; e.g.
        // ascent -30, descent 8 and padding 6 give 38 + 12 = 50 px.
        headerHeight = metrics.descent - metrics.ascent + 2 * verticalPadding;
    }

    /** The header of the section the item at the position belongs to. */
    @Nullable
    public abstract String getItemHeader(RecyclerView parent, int position);

    private boolean startsSection(RecyclerView parent, int position) {
        // A view with no adapter position, such as one being removed, gets no gap and no header.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        String header = getItemHeader(parent, position);
        // A null header puts the item in no section, so nothing is reserved or drawn for it.
        if (header == null) {
            return false;
        }
        // A header equal to the previous item's continues that section; e.g. headers A, A, B start
        // sections at positions 0 and 2 only.
        return position == 0 || !header.equals(getItemHeader(parent, position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, startsSection(parent, position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(parent, position)) {
                // The child's top already lies below the reserved gap; subtracting the descent
                // makes the text's lowest point end verticalPadding above the child.
                float baseline = child.getTop() - verticalPadding - metrics.descent;
                canvas.drawText(getItemHeader(parent, position), parent.getPaddingLeft() + paddingLeft, baseline, paint);
            }
        }
    }
}
