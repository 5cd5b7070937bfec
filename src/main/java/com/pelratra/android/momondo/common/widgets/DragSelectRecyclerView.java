/*
 * RecyclerView in which a selected range of items can be resized by dragging handles drawn at its
 * ends. While an ItemHandles is set, dispatchTouchEvent runs three steps per event.
 * handleAutoScroll scrolls vertically near the top or bottom edge, getNextOffset nudges the target
 * by one item near the left or right edge, and handleDrag starts, extends or ends the drag and
 * pushes the range to the adapter. The adapter must be a DragSelectRecyclerViewAdapter that also
 * implements DragCallback. Every registered DragCallback hears when a handle is grabbed and
 * released.
 */
package com.pelratra.android.momondo.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DragSelectRecyclerView extends RecyclerView {

    /**
     * Delay before the first auto-scroll step and between later steps.
     */
    public static final int AUTO_SCROLL_DELAY_MILLIS = 25;

    public enum PressedHandle {
        NONE,
        LEFT,
        RIGHT
    }

    /**
     * Scrolls by autoScrollVelocity and reposts itself while the top or bottom flag is set. Once
     * both flags are cleared, it stops by not reposting.
     */
    public class AutoScrollRunnable implements Runnable {
        @Override
        public void run() {
            if (autoScrollHandler == null) {
                return;
            }
            if (inAutoScrollTopArea) {
                scrollBy(0, -autoScrollVelocity);
                autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY_MILLIS);
            } else if (inAutoScrollBottomArea) {
                scrollBy(0, autoScrollVelocity);
                autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY_MILLIS);
            }
        }
    }

    public interface DragCallback {

        void handleDragged(PressedHandle pressedHandle);

        void handleReleased(PressedHandle pressedHandle);

    }

    /**
     * Decoration that draws the two handles over the first and last range items and hit-tests
     * touches against those items' rectangles. The drawing hooks do nothing here; the pressed flag
     * tells an override which handle is grabbed.
     */
    public static class ItemHandles extends ItemDecoration implements DragCallback {

        private PressedHandle currentPressedHandle = PressedHandle.NONE;
        private boolean visible;

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            super.onDrawOver(c, parent, state);

            if (visible) {
                DragSelectRecyclerViewAdapter adapter = (DragSelectRecyclerViewAdapter) parent.getAdapter();

                // A null rectangle means that range end has no view on screen, so its handle is
                // skipped.
                Rect leftHandleItemHitRect = getItemHitRect(parent, adapter.getFirstRangePosition());
                if (leftHandleItemHitRect != null) {
                    drawLeftHandle(c, leftHandleItemHitRect, currentPressedHandle == PressedHandle.LEFT);
                }

                Rect rightHandleItemHitRect = getItemHitRect(parent, adapter.getLastRangePosition());
                if (rightHandleItemHitRect != null) {
                    drawRightHandle(c, rightHandleItemHitRect, currentPressedHandle == PressedHandle.RIGHT);
                }
            }
        }

        @Override
        public void handleDragged(PressedHandle pressedHandle) {
            currentPressedHandle = pressedHandle;
        }

        @Override
        public void handleReleased(PressedHandle pressedHandle) {
            currentPressedHandle = PressedHandle.NONE;
        }

        public boolean isLeftHandleTouched(Rect leftHandleItemHitRect, MotionEvent event) {
            return isEventInsideRect(event, leftHandleItemHitRect);
        }

        public boolean isRightHandleTouched(Rect rightHandleItemHitRect, MotionEvent event) {
            return isEventInsideRect(event, rightHandleItemHitRect);
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        protected void drawLeftHandle(Canvas c, Rect itemRect, boolean isPressed) {
        }

        protected void drawRightHandle(Canvas c, Rect itemRect, boolean isPressed) {
        }

        /**
         * A null rectangle never counts as touched; touch coordinates are truncated to int before
         * the check.
         */
        private boolean isEventInsideRect(MotionEvent event, Rect hitRect) {
            return hitRect != null && hitRect.contains((int) event.getX(), (int) event.getY());
        }
    }

    private ItemHandles itemHandles;

    private List<DragCallback> dragCallbacks;

    /**
     * The handle being dragged; NONE outside drag mode.
     */
    private PressedHandle currentPressedHandle = PressedHandle.NONE;

    private boolean isInDragMode;

    /**
     * During a drag, initialSelectedPosition is the fixed end of the range. lastSelectedPosition
     * is the last end pushed to the adapter and is used to skip repeated updates.
     */
    private int lastSelectedPosition = NO_POSITION;
    private int initialSelectedPosition = NO_POSITION;

    /**
     * -1 disables auto-scroll; init overwrites it from a dimension resource.
     */
    private int autoScrollAreaHeight = -1;
    private int autoScrollTopAreaBound;
    private int autoScrollBottomAreaBound;

    private int selectNextAreaWidth = -1;
    private int selectNextLeftAreaBound;
    private int selectNextRightAreaBound;

    private Handler autoScrollHandler;

    private AutoScrollRunnable autoScrollRunnable;

    private boolean inAutoScrollTopArea;
    private boolean inAutoScrollBottomArea;
    private int autoScrollVelocity;

    public DragSelectRecyclerView(Context context) {
        super(context);
        init();
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Without ItemHandles, the list behaves like a plain RecyclerView. A drag event that
     * handleDrag consumes never reaches the superclass, so the list does not scroll or click under
     * the finger while dragging.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (itemHandles != null) {
            handleAutoScroll(e);

            int offset = getNextOffset(e);

            if (handleDrag(e, offset)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean handleDrag(MotionEvent e, int offset) {
        DragSelectRecyclerViewAdapter adapter = (DragSelectRecyclerViewAdapter) getAdapter();
        if (itemHandles.isVisible()) {
            // Grabbing the left handle anchors the range at its last position, and grabbing the
            // right handle anchors it at its first, so only the dragged end moves. The right
            // handle is tested only when the left one was missed.
            Rect leftHandleItemHitRect = getItemHitRect(this, adapter.getFirstRangePosition());
            if (itemHandles.isLeftHandleTouched(leftHandleItemHitRect, e)) {
                onHandleDragged(PressedHandle.LEFT, adapter.getLastRangePosition());
            } else {
                Rect rightHandleItemHitRect = getItemHitRect(this, adapter.getLastRangePosition());
                if (itemHandles.isRightHandleTouched(rightHandleItemHitRect, e)) {
                    onHandleDragged(PressedHandle.RIGHT, adapter.getFirstRangePosition());
                }
            }
        }

        if (isInDragMode) {

            // Example: with anchor 10, a finger over item 7 gives range 7..10; a finger over item
            // 12 inside the right edge band adds offset 1, giving 13 and range 10..13. Math.max
            // keeps the sum at NO_POSITION or above, so item 0 with offset -1 yields NO_POSITION
            // and is ignored.
            if (e.getAction() == MotionEvent.ACTION_MOVE || e.getAction() == MotionEvent.ACTION_DOWN) {
                int childPosition = getChildAdapterPosition(e);
                int newSelectedPosition = childPosition == NO_POSITION
                        ? NO_POSITION : Math.max(childPosition + offset, NO_POSITION);
                if (newSelectedPosition != lastSelectedPosition && newSelectedPosition != NO_POSITION) {
                    int firstRangePosition;
                    int lastRangePosition;

                    if (newSelectedPosition < initialSelectedPosition) {
                        firstRangePosition = newSelectedPosition;
                        lastRangePosition = initialSelectedPosition;
                    } else {
                        firstRangePosition = initialSelectedPosition;
                        lastRangePosition = newSelectedPosition;
                    }

                    adapter.selectRange(firstRangePosition, lastRangePosition);

                    lastSelectedPosition = newSelectedPosition;
                }
                // DOWN and MOVE are consumed while dragging, even when the position did not
                // change.
                return true;
            } else {
                // Any other action, such as UP or CANCEL, ends the drag and refreshes all items;
                // the event then falls through to the superclass.
                onHandleReleased();
                adapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    /**
     * Example: with width 1000 and a 50 px band, a drag move returns -1 for x < 50 and +1 for x >
     * 950; in every other case the result is 0.
     */
    private int getNextOffset(MotionEvent e) {
        if (isInDragMode && e.getAction() == MotionEvent.ACTION_MOVE) {
            if (e.getX() < selectNextLeftAreaBound) {
                return -1;
            } else if (e.getX() > selectNextRightAreaBound) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * Acts only during a drag. Entering a band cancels any pending runnable before posting one, so
     * at most one scroll loop runs; moving within the same band only updates the speed.
     */
    private void handleAutoScroll(MotionEvent e) {
        if (autoScrollAreaHeight != -1 && isInDragMode) {
            if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                autoScrollHandler.removeCallbacks(autoScrollRunnable);
                inAutoScrollBottomArea = false;
                inAutoScrollTopArea = false;
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                if (e.getY() < autoScrollTopAreaBound) {

                    inAutoScrollBottomArea = false;
                    if (!inAutoScrollTopArea) {
                        autoScrollHandler.removeCallbacks(autoScrollRunnable);
                        inAutoScrollTopArea = true;
                        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY_MILLIS);
                    }

                    // Speed grows with depth into the band, using integer division: bound 100 and
                    // y 40 give (100 - 40) / 2 = 30 px per step.
                    autoScrollVelocity = (int) (autoScrollTopAreaBound - e.getY()) / 2;

                } else if (e.getY() > autoScrollBottomAreaBound) {

                    inAutoScrollTopArea = false;
                    if (!inAutoScrollBottomArea) {
                        autoScrollHandler.removeCallbacks(autoScrollRunnable);
                        inAutoScrollBottomArea = true;
                        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY_MILLIS);
                    }

                    autoScrollVelocity = (int) (e.getY() - autoScrollBottomAreaBound) / 2;

                } else if (inAutoScrollBottomArea || inAutoScrollTopArea) {
                    autoScrollHandler.removeCallbacks(autoScrollRunnable);
                    inAutoScrollBottomArea = false;
                    inAutoScrollTopArea = false;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // The bounds are recomputed on every measure, so a height set by setAutoScrollAreaHeightDp
        // takes effect at the next measure pass.
        if (autoScrollAreaHeight != -1) {
            autoScrollTopAreaBound = autoScrollAreaHeight;
            autoScrollBottomAreaBound = getMeasuredHeight() - autoScrollAreaHeight;
        }

        selectNextLeftAreaBound = selectNextAreaWidth;
        selectNextRightAreaBound = getMeasuredWidth() - selectNextAreaWidth;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Other adapters are rejected here. The cast to DragCallback below throws if the adapter
        // does not implement that interface.
        if (!(adapter instanceof DragSelectRecyclerViewAdapter)) {
            throw new IllegalArgumentException("Adapter must extend DragSelectRecyclerViewAdapter");
        }

        addHandleDragCallback((DragCallback) adapter);

        DragSelectRecyclerViewAdapter dragSelectRecyclerViewAdapter = (DragSelectRecyclerViewAdapter) adapter;
        dragSelectRecyclerViewAdapter.setRecyclerView(this);

        // Handles are shown only when the adapter reports both range ends, with -1 meaning none.
        toggleHandlesVisibility(dragSelectRecyclerViewAdapter, itemHandles);

        super.setAdapter(adapter);
    }

    /**
     * Works with or without an adapter already set; when one is set, handle visibility follows its
     * range.
     */
    public void setItemHandles(ItemHandles itemHandles) {
        this.itemHandles = itemHandles;
        addItemDecoration(this.itemHandles);
        addHandleDragCallback(this.itemHandles);

        toggleHandlesVisibility((DragSelectRecyclerViewAdapter) getAdapter(), itemHandles);
    }

    public void addHandleDragCallback(DragCallback dragCallback) {
        dragCallbacks.add(dragCallback);
    }

    public void removeHandleDragCallback(DragCallback dragCallback) {
        dragCallbacks.remove(dragCallback);
    }

    /**
     * Only sets a flag; the next draw pass picks it up.
     */
    public void showHandles(boolean visible) {
        if (itemHandles != null) {
            itemHandles.setVisible(visible);
        }
    }

    public void setAutoScrollAreaHeightDp(int autoScrollAreaHeightDp) {
        this.autoScrollAreaHeight = (int) ViewUtils.dpToPx(autoScrollAreaHeightDp);
    }

    /**
     * selectedPosition is the range end that stays fixed while the other end is dragged.
     */
    protected void onHandleDragged(PressedHandle pressedHandle, int selectedPosition) {
        initialSelectedPosition = selectedPosition;

        isInDragMode = true;
        currentPressedHandle = pressedHandle;

        fireHandleDragged(currentPressedHandle);
    }

    /**
     * Listeners receive the dragged handle before it resets to NONE; invalidate redraws so the
     * handles lose their pressed look.
     */
    protected void onHandleReleased() {
        isInDragMode = false;

        fireHandleReleased(currentPressedHandle);

        currentPressedHandle = PressedHandle.NONE;

        invalidate();
    }

    private void init() {
        dragCallbacks = new ArrayList<>();

        autoScrollHandler = new Handler();
        autoScrollRunnable = new AutoScrollRunnable();

        autoScrollAreaHeight = getResources().getDimensionPixelSize(R.dimen.drag_select_recyclerview_auto_scroll_area_height);
        selectNextAreaWidth = getResources().getDimensionPixelSize(R.dimen.drag_select_recyclerview_select_next_area_width);
    }

    private void toggleHandlesVisibility(DragSelectRecyclerViewAdapter adapter, ItemHandles itemHandles) {
        if (adapter != null && itemHandles != null) {
            itemHandles.setVisible(adapter.getFirstRangePosition() != -1 && adapter.getLastRangePosition() != -1);
        }
    }

    /**
     * Returns NO_POSITION when no child lies under the touch point.
     */
    private int getChildAdapterPosition(MotionEvent e) {
        View itemUderEvent = findChildViewUnder(e.getX(), e.getY());
        if (itemUderEvent != null) {
            return getChildAdapterPosition(itemUderEvent);
        }
        return NO_POSITION;
    }

    private void fireHandleDragged(PressedHandle pressedHandle) {
        for (DragCallback callback : dragCallbacks) {
            callback.handleDragged(pressedHandle);
        }
    }

    private void fireHandleReleased(PressedHandle pressedHandle) {
        for (DragCallback callback : dragCallbacks) {
            callback.handleReleased(pressedHandle);
        }
    }

    /**
     * Returns null when the item has no view holder, for example when it is scrolled off screen.
     * The rectangle is in the list's coordinates, the same space as the touch coordinates it is
     * compared with.
     */
    private static Rect getItemHitRect(RecyclerView recyclerView, int position) {
        ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);

        Rect result = null;
        if (viewHolder != null) {
            result = new Rect();
            viewHolder.itemView.getHitRect(result);
        }

        return result;
    }
}
