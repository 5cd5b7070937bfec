/*
 * Draws up to six remote images as a diagonal stack of framed cards, or a single image filling the
 * view. setImages starts one Picasso load per URL into a BitmapTarget tied to the current bitmaps
 * array. Each target writes its slot and invalidates the view, and onDraw aspect-fits every loaded
 * slot through drawBitmap. The view hides itself when the list is empty.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelratra.android.common.ui.UiResources.UiColor;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;
import java.util.function.Supplier;

public class StackImageView extends View {

    /**
     * Cap on how many URLs setImages loads; later entries are ignored.
     */
    private int maxImages;

    private Paint fillPaint;

    private Paint strokePaint;

    private Rect destRect;

    /**
     * Each slot stays null until its image arrives, and drawing skips null slots. setImages
     * replaces the whole array, which is how targets from an earlier call recognise they are
     * stale.
     */
    private Bitmap[] bitmaps;

    /**
     * Picasso keeps targets only through weak references, so this array holds each pending target
     * strongly until its bitmap is stored.
     */
    private BitmapTarget[] picassoTarget;

    public StackImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public StackImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StackImageView(Context context) {
        super(context);
        init();
    }

    /**
     * Aspect-fits the bitmap into the box and centres it. For example, a 400x100 bitmap has ratio
     * 4, which exceeds the 2 of a 200x100 box, so it is drawn 200x50 with a 25px top offset. Any
     * zero size returns early, which also prevents a division by zero.
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, int availableWidth, int availableHeight, int startX, int startY, boolean drawArea) {
        if (availableWidth == 0 || availableHeight == 0 || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }

        float scaleFactor = ((float) bitmap.getWidth()) / bitmap.getHeight();

        int bitmapDrawWidth;
        int bitmapDrawHeight;
        // Bitmaps relatively wider than the box fit the width; the others fit the height.
        if (scaleFactor > ((float) availableWidth) / availableHeight) {
            bitmapDrawWidth = availableWidth;
            bitmapDrawHeight = (int) (availableWidth / scaleFactor);
        } else {
            bitmapDrawHeight = availableHeight;
            bitmapDrawWidth = (int) (availableHeight * scaleFactor);
        }

        int bitmapDrawX = (availableWidth - bitmapDrawWidth) / 2 + startX;
        int bitmapDrawY = (availableHeight - bitmapDrawHeight) / 2 + startY;

        // destRect is shared scratch space, so the frame has to be drawn before destRect is reset
        // for the bitmap.
        if (drawArea) {
            destRect.set(startX, startY, availableWidth + startX, availableHeight + startY);
            canvas.drawRect(destRect, fillPaint);
            canvas.drawRect(destRect, strokePaint);
        }

        destRect.set(bitmapDrawX, bitmapDrawY, bitmapDrawX + bitmapDrawWidth, bitmapDrawY + bitmapDrawHeight);
        canvas.drawBitmap(bitmap, null, destRect, fillPaint);
    }

    private void init() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(ContextCompat.getColor(getContext(), UiColor.brand_gray_dark));
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        fillPaint.setColor(ContextCompat.getColor(getContext(), UiColor.brand_white));
        fillPaint.setStyle(Paint.Style.FILL);

        destRect = new Rect();
        maxImages = 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // null means setImages has not been called yet; an empty array means there is nothing to
        // show, so the view hides.
        if (bitmaps == null) {
            return;
        }

        if (bitmaps.length == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        int drawHeight = getHeight() - (getPaddingTop() + getPaddingBottom());
        int drawWidth = getWidth() - (getPaddingStart() + getPaddingEnd());

        // Each card takes two thirds of each dimension, and the remaining space is split into
        // equal steps. With a 300x150 area and three images, cards are 200x100 and steps are
        // 99/2=49 and 49/2=24. The origins are (0,0), (49,24) and (98,48), so the last card ends
        // at 298, inside the width. The loop runs from the last list entry to the first, so the
        // first image lands bottom-right and on top.
        if (bitmaps.length > 1) {
            int imageWidth = drawWidth * 2 / 3;
            int imageHeight = drawHeight * 2 / 3;

            int occupiedSpaceX = drawWidth - imageWidth - 1;
            int occupiedSpaceY = drawHeight - imageHeight - 1;

            int maxStepX = occupiedSpaceX / (bitmaps.length - 1);
            int maxStepY = occupiedSpaceY / (bitmaps.length - 1);

            for (int i = 0; i < bitmaps.length; i++) {
                Bitmap b = bitmaps[bitmaps.length - 1 - i];
                if (b != null) {
                    drawBitmap(canvas, b, imageWidth, imageHeight, maxStepX * i + getPaddingStart(), maxStepY * i + getPaddingTop(), true);
                }
            }
        } else {
            Bitmap b = bitmaps[0];
            if (b != null) {
                drawBitmap(canvas, b, drawWidth, drawHeight, getPaddingStart(), getPaddingTop(), false);
            }
        }
    }

    public void setImages(List<String> images, Supplier<ImageLoadCallback> callback) {
        // Every call starts fresh arrays, so loads still running from a previous list are
        // discarded when they arrive. The supplier is asked once per image, and a non-null
        // callback gets onLoadStarted before its load begins.
        int n = Math.min(images.size(), maxImages);
        bitmaps = new Bitmap[n];
        picassoTarget = new BitmapTarget[n];
        setVisibility(n == 0 ? GONE : VISIBLE);
        for (int i = 0; i < n; i++) {
            ImageLoadCallback imageLoadCallback = null;
            if (callback != null) {
                imageLoadCallback = callback.get();
            }

            if (imageLoadCallback != null) {
                imageLoadCallback.onLoadStarted();
            }

            picassoTarget[i] = new BitmapTarget(bitmaps, i, imageLoadCallback);
            Picasso.get().load(images.get(i))
                    .into(picassoTarget[i]);
        }
    }

    private class BitmapTarget implements Target {

        private final ImageLoadCallback callback;
        private int index;
        private Bitmap[] myBitmaps;

        public BitmapTarget(Bitmap[] myBitmaps, int index, ImageLoadCallback callback) {
            this.callback = callback;
            this.index = index;
            this.myBitmaps = myBitmaps;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The bitmap is stored only if this target's array is still the current one; the
            // callback is told either way. A failed load leaves its slot null and does not notify
            // the callback.
            if (StackImageView.this.bitmaps == myBitmaps) {
                myBitmaps[index] = bitmap;
                StackImageView.this.invalidate();
                StackImageView.this.picassoTarget[index] = null;
            }

            if (callback != null) {
                callback.onLoaded(from);
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) { }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) { }
    }
}
