/*
 * Shows a list whose selected range can be changed by dragging handles drawn over its first and
 * last cells, and scrolls the list while the finger stays near the top or bottom edge. Once item
 * handles are set, dispatchTouchEvent passes each event through three steps in turn.
 * handleAutoScroll starts or stops the timed AutoScrollRunnable, getNextOffset nudges the target
 * one position near the left or right edge, and handleDrag enters drag mode on an end cell and
 * asks the adapter to select from the fixed opposite end to the finger. Drag start and release go
 * to every registered DragCallback, the adapter and the CalendarHandleDecoration among them.
 */
package com.pelratra.android.common.calendar.legacy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.common.calendar.legacy.CalendarStringIds;
import com.pelratra.android.common.calendar.legacy.ui.adapter.DragSelectListener;
import com.pelratra.android.core.ui.tooling.view.ViewDimensions;

import locator.ServiceLocator;
import app.settings.RightToLeftSettings;

import java.util.ArrayList;
import java.util.List;

public class DragSelectRecyclerView extends RecyclerView {
    /**
     * Delay in milliseconds between auto-scroll steps; at 25 ms the list moves by
     * autoScrollVelocity pixels about 40 times a second.
     */
    public static final int AUTO_SCROLL_DELAY_MILLIS = 25;
    private Handler autoScrollHandler;
    private AutoScrollRunnable autoScrollRunnable;
    private int lastSelectedPosition;
    private int initialSelectedPosition;
    private int autoScrollAreaHeight;
    private int autoScrollTopAreaBound;
    private int autoScrollBottomAreaBound;
    /**
     * Pixels per auto-scroll step: half the distance the finger has moved past the nearest top or
     * bottom bound.
     */
    private int autoScrollVelocity;
    private int selectNextAreaWidth;
    private int selectNextLeftAreaBound;
    private int selectNextRightAreaBound;
    private boolean isInDragMode;
    private boolean inAutoScrollTopArea;
    private boolean inAutoScrollBottomArea;
    private CalendarSide currentPressedCalendarHandle = CalendarSide.NONE;
    private CalendarHandleDecoration itemHandles;
    private List<DragCallback> dragCallbacks;

    public DragSelectRecyclerView(Context context) {
        super(context);
        // init() overwrites these -1 values right away; elsewhere an autoScrollAreaHeight of -1
        // turns auto-scroll off.
        lastSelectedPosition = -1;
        initialSelectedPosition = -1;
        autoScrollAreaHeight = -1;
        selectNextAreaWidth = -1;
        init();
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastSelectedPosition = -1;
        initialSelectedPosition = -1;
        autoScrollAreaHeight = -1;
        selectNextAreaWidth = -1;
        init();
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lastSelectedPosition = -1;
        initialSelectedPosition = -1;
        autoScrollAreaHeight = -1;
        selectNextAreaWidth = -1;
        init();
    }

    private int getChildAdapterPosition(MotionEvent event) {
        View view = findChildViewUnder(event.getX(), event.getY());
        if (view != null) {
            return getChildAdapterPosition(view);
        }
        return -1;
    }

    /**
     * Null when the position has no laid-out view holder, e.g. when it is scrolled off screen; the
     * touch test then fails and the handle is not drawn.
     */
    private static Rect getItemHitRect(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            Rect rect = new Rect();
            viewHolder.itemView.getHitRect(rect);
            return rect;
        }

        return null;
    }

    private void fireHandleDragged(CalendarSide pressedCalendarHandle) {
        for (DragCallback callback : dragCallbacks) {
            callback.handleDragged(pressedCalendarHandle);
        }
    }

    private void fireHandleReleased(CalendarSide pressedCalendarHandle) {
        for (DragCallback callback : dragCallbacks) {
            callback.handleReleased(pressedCalendarHandle);
        }
    }

    /**
     * Gives -1 or 1 only for a drag-mode ACTION_MOVE beyond the side bounds: with width 1080 and
     * area width 48 the bounds are 48 and 1032, so x 30 gives -1, x 1050 gives 1 and x 500 gives
     * 0.
     */
    private int getNextOffset(MotionEvent event) {
        if (isInDragMode && event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getX() < selectNextLeftAreaBound) {
                return -1;
            } else if (event.getX() > selectNextRightAreaBound) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Acts only while dragging with a set area height; UP or CANCEL stops scrolling, as does a
     * move back between the bounds after an edge zone.
     */
    private void handleAutoScroll(MotionEvent event) {
        if (autoScrollAreaHeight != -1 && isInDragMode) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                autoScrollHandler.removeCallbacks(autoScrollRunnable);
                inAutoScrollTopArea = false;
                inAutoScrollBottomArea = false;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (event.getY() < autoScrollTopAreaBound) {
                    inAutoScrollBottomArea = false;
                    if (!inAutoScrollTopArea) {
                        // the flag keeps the runnable from being posted again on every move event
                        autoScrollHandler.removeCallbacks(autoScrollRunnable);
                        inAutoScrollTopArea = true;
                        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY_MILLIS);
                    }
                    // The cast binds before the division: a top bound of 96 and y 40 give (int) 56
                    // / 2 = 28 pixels per step, growing as the finger nears the edge.
                    autoScrollVelocity = (int) (autoScrollTopAreaBound - event.getY()) / 2;
                } else if (event.getY() > autoScrollBottomAreaBound) {
                    inAutoScrollTopArea = false;
                    if (!inAutoScrollBottomArea) {
                        // the flag keeps the runnable from being posted again on every move event
                        autoScrollHandler.removeCallbacks(autoScrollRunnable);
                        inAutoScrollBottomArea = true;
                        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY_MILLIS);
                    }
                    // Same rule at the bottom: height 1600 and area 96 put the bound at 1504, so y
                    // 1560 gives 28 pixels per step.
                    autoScrollVelocity = (int) (event.getY() - autoScrollBottomAreaBound) / 2;
                } else if (inAutoScrollBottomArea || inAutoScrollTopArea) {
                    autoScrollHandler.removeCallbacks(autoScrollRunnable);
                    inAutoScrollBottomArea = false;
                    inAutoScrollTopArea = false;
                }
            }
        }
    }

    /**
     * Returns true to consume the event while dragging. Touching the first range cell starts a
     * LEFT drag (RIGHT in right-to-left) anchored at the last cell; touching the last cell does
     * the reverse.
     */
    private boolean handleDrag(MotionEvent event, int nextOffset) {
        DragSelectListener listener = (DragSelectListener) getAdapter();

        if (itemHandles.isVisible()) {
            // The end-cell check runs for every event type, not only ACTION_DOWN, and each hit
            // calls onHandleDragged again, firing handleDragged to all callbacks once more.
            final boolean isRTL = ServiceLocator.get(RightToLeftSettings.class).isRTL();
            // The first range cell's hit rect is the touch area; when that cell is off screen the
            // rect is null and the test fails.
            Rect leftHandleTouchArea = DragSelectRecyclerView.getItemHitRect(this, listener.getFirstRangePosition());
            if (itemHandles.isLeftHandleTouched(leftHandleTouchArea, event)) {
                onHandleDragged(isRTL ? CalendarSide.RIGHT : CalendarSide.LEFT, listener.getLastRangePosition());
            } else {
                Rect rightHandleTouchArea = DragSelectRecyclerView.getItemHitRect(this, listener.getLastRangePosition());
                if (itemHandles.isRightHandleTouched(rightHandleTouchArea, event)) {
                    onHandleDragged(isRTL ? CalendarSide.LEFT : CalendarSide.RIGHT, listener.getFirstRangePosition());
                }
            }
        }

        // A handle hit on ACTION_DOWN sets drag mode above, so that same event is handled here as
        // the drag's first selection.
        if (isInDragMode) {
            // handle if the right/left handle should be moved
            if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                // Adds the edge nudge; with no child under the finger the base is -1, and -1 plus
                // -1 is clamped back to -1 so it is ignored.
                int selectedPosition = getChildAdapterPosition(event) + nextOffset;
                selectedPosition = Math.max(selectedPosition, -1);

                // check if we need to redraw our selection, i.e,. the last position has changed
                if (selectedPosition != lastSelectedPosition && selectedPosition != -1) {
                    // Orders the pair so selectRange gets the lower position first: with anchor
                    // 20, a finger on 14 selects 14..20 and a finger on 25 selects 20..25.
                    if (selectedPosition < initialSelectedPosition) {
                        listener.selectRange(selectedPosition, initialSelectedPosition);
                    } else {
                        listener.selectRange(initialSelectedPosition, selectedPosition);
                    }

                    lastSelectedPosition = selectedPosition;
                }

                // Returning true makes dispatchTouchEvent skip RecyclerView's own touch handling,
                // so the list does not scroll by finger while a handle moves.
                return true;
            } else {
                // Any other action, such as UP or CANCEL, ends the drag, and the event is then
                // passed on to RecyclerView.
                onHandleReleased();
                listener.onDraggingReleased();

                return false;
            }
        }

        return false;
    }

    private void init() {
        dragCallbacks = new ArrayList<DragCallback>();
        // Handler() binds to the Looper of the constructing thread, so auto-scroll steps run on
        // that thread.
        autoScrollHandler = new Handler();
        autoScrollRunnable = new AutoScrollRunnable();
        autoScrollAreaHeight = getResources().getDimensionPixelSize(CalendarStringIds.dimen.drag_select_recyclerview_auto_scroll_area_height);
        selectNextAreaWidth = getResources().getDimensionPixelSize(CalendarStringIds.dimen.drag_select_recyclerview_select_next_area_width);
    }

    private void toggleHandlesVisibility(DragSelectListener listener, CalendarHandleDecoration itemHandles) {
        if ((listener != null) && (itemHandles != null)) {
            // Handles show only when both ends exist; a null adapter or decoration leaves
            // visibility unchanged, which lets setAdapter and setItemHandles be called in either
            // order.
            itemHandles.setVisible((listener.getFirstRangePosition() != -1) && (listener.getLastRangePosition() != -1));
        }
    }

    public void addHandleDragCallback(DragCallback cb) {
        dragCallbacks.add(cb);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (itemHandles != null) {
            // Auto-scroll runs before handleDrag so that an UP event still sees drag mode and
            // stops scrolling; handleDrag then clears drag mode.
            handleAutoScroll(event);

            int nextOffset = getNextOffset(event);
            if (handleDrag(event, nextOffset)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    protected void onHandleDragged(CalendarSide calendarSide, int initialSelectedPosition) {
        this.initialSelectedPosition = initialSelectedPosition;
        isInDragMode = true;

        currentPressedCalendarHandle = calendarSide;
        fireHandleDragged(currentPressedCalendarHandle);
    }

    protected void onHandleReleased() {
        isInDragMode = false;

        // Callbacks get the released side before it is reset to NONE; invalidate then redraws so
        // the decoration can draw both handles unpressed.
        fireHandleReleased(currentPressedCalendarHandle);
        currentPressedCalendarHandle = CalendarSide.NONE;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Bounds are recomputed on each measure, so setAutoScrollAreaHeightDp takes effect only
        // after the next measure.
        if (autoScrollAreaHeight != -1) {
            autoScrollTopAreaBound = autoScrollAreaHeight;
            autoScrollBottomAreaBound = getMeasuredHeight() - autoScrollAreaHeight;
        }

        selectNextLeftAreaBound = selectNextAreaWidth;
        selectNextRightAreaBound = getMeasuredWidth() - selectNextAreaWidth;
    }

    public void removeHandleDragCallback(DragCallback cb) {
        dragCallbacks.remove(cb);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter also fails this test and is rejected; the adapter is also cast to
        // DragCallback, so it must implement both types.
        if (adapter instanceof DragSelectListener) {
            addHandleDragCallback((DragCallback) adapter);
            DragSelectListener listener = (DragSelectListener) adapter;
            listener.setRecyclerView(this);

            toggleHandlesVisibility(listener, itemHandles);
            super.setAdapter(adapter);
        } else {
            throw new IllegalArgumentException("Adapter must extend DraggableRecyclerViewAdapter");
        }
    }

    public void setAutoScrollAreaHeightDp(int autoScrollAreaHeight) {
        this.autoScrollAreaHeight = ViewDimensions.getDpToPx(autoScrollAreaHeight);
    }

    public void setItemHandles(CalendarHandleDecoration itemHandles) {
        this.itemHandles = itemHandles;
        // The decoration both draws over items and listens for drag start and release to track
        // which handle is pressed.
        addItemDecoration(itemHandles);
        addHandleDragCallback(itemHandles);

        toggleHandlesVisibility((DragSelectListener) getAdapter(), itemHandles);
    }

    public void showHandles(boolean show) {
        if (itemHandles != null) {
            itemHandles.setVisible(show);
        }
    }

    /**
     * Draws handles over the first and last range cells and tracks which one is pressed;
     * drawLeftHandle and drawRightHandle are empty here, so nothing is drawn unless a subclass
     * overrides them.
     */
    public static class CalendarHandleDecoration extends RecyclerView.ItemDecoration implements DragCallback {
        private boolean visible;
        private CalendarSide currentPressedCalendarHandle = CalendarSide.NONE;

        private boolean isEventInsideRect(MotionEvent event, Rect rect) {
            return rect != null && rect.contains((int) event.getX(), (int) event.getY());
        }

        protected void drawLeftHandle(Canvas c, Rect handleRect, boolean pressed) {
        }

        protected void drawRightHandle(Canvas c, Rect handleRect, boolean pressed) {
        }

        @Override
        public void handleDragged(CalendarSide pressedCalendarHandle) {
            currentPressedCalendarHandle = pressedCalendarHandle;
        }

        @Override
        public void handleReleased(CalendarSide pressedCalendarHandle) {
            currentPressedCalendarHandle = CalendarSide.NONE;
        }

        public boolean isLeftHandleTouched(Rect leftHandleTouchArea, MotionEvent event) {
            return isEventInsideRect(event, leftHandleTouchArea);
        }

        public boolean isRightHandleTouched(Rect rightHandleTouchArea, MotionEvent event) {
            return isEventInsideRect(event, rightHandleTouchArea);
        }

        public boolean isVisible() {
            return visible;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            if (visible) {

                DragSelectListener listener = (DragSelectListener) parent.getAdapter();

                final boolean isRTL = ServiceLocator.get(RightToLeftSettings.class).isRTL();
                // in right-to-left languages the right handle is at the start, vice versa
                final int leftHandlePos = isRTL ? listener.getLastRangePosition() : listener.getFirstRangePosition();
                final int rightHandlePos = isRTL ? listener.getFirstRangePosition() : listener.getLastRangePosition();

                // Each handle is drawn only when its cell has a laid-out view; pressed is true for
                // the side held in the current drag.
                Rect leftHandleRect = DragSelectRecyclerView.getItemHitRect(parent, leftHandlePos);
                if (leftHandleRect != null) {
                    drawLeftHandle(c, leftHandleRect, currentPressedCalendarHandle == CalendarSide.LEFT);
                }
                Rect rightHandleRect = DragSelectRecyclerView.getItemHitRect(parent, rightHandlePos);
                if (rightHandleRect != null) {
                    drawRightHandle(c, rightHandleRect, currentPressedCalendarHandle == CalendarSide.RIGHT);
                }
            }
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Notified with the held side when a drag starts and when it ends; both the adapter and the
     * decoration register as callbacks.
     */
    public static interface DragCallback {
        public void handleDragged(CalendarSide pressedCalendarHandle);

        public void handleReleased(CalendarSide pressedCalendarHandle);
    }

    /**
     * Inner class, so it reads the view's scroll flags and velocity as they change; each run
     * scrolls one step and reposts itself, and stops reposting once both flags are cleared.
     */
    public class AutoScrollRunnable implements Runnable {
        @Override
        public void run() {
            if (autoScrollHandler != null) {
                if (inAutoScrollTopArea) {
                    // Scrolling alone never calls selectRange; the selection catches up on the
                    // next touch event.
                    scrollBy(0, -autoScrollVelocity);
                    autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY_MILLIS);
                } else if (inAutoScrollBottomArea) {
                    scrollBy(0, autoScrollVelocity);
                    autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY_MILLIS);
                }
            }
        }
    }
}
