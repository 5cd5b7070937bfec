/*
 * Draws the handles of a calendar selection as one drawable centred on the left or right edge of
 * the selected range's rectangle, and moves the touch rectangles before the base decoration's hit
 * tests. The handle type picks the drawable and its pixel size once, at construction. Each draw
 * call sets the shared drawable's bounds and then draws it. Touch checks shift the rectangle by
 * half its width, and the shift is reversed when the right-to-left setting is on.
 */
package com.pelratra.android.common.calendar.legacy.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.pelratra.android.common.calendar.legacy.CalendarStringIds
import com.pelratra.android.common.calendar.legacy.ui.DragSelectRecyclerView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.settings.RightToLeftSettings

/**
 * Represents the handles of the calendar selection
 */
public class CalendarHandleView public constructor(
    context: Context,
    handleType: HandleType = HandleType.LEGACY
) : DragSelectRecyclerView.CalendarHandleDecoration(), KoinComponent {

    /**
     * Each entry holds resource ids for the drawable, its width and its height; the constructor
     * turns the width and height into pixels.
     */
    public enum class HandleType(
        val drawable: Int,
        val width: Int,
        val height: Int,
    ) {
        LEGACY(
            CalendarStringIds.drawable.shape_calendar_handle,
            CalendarStringIds.dimen.calendar_handle_drawable_width,
            CalendarStringIds.dimen.calendar_handle_drawable_height
        ),
        REVAMP(
            CalendarStringIds.drawable.shape_calendar_handle_revamp,
            CalendarStringIds.dimen.calendar_handle_drawable_width_revamp,
            CalendarStringIds.dimen.calendar_handle_drawable_height_revamp
        ),
        A11Y(
            CalendarStringIds.drawable.shape_calendar_handle_a11y,
            CalendarStringIds.dimen.calendar_handle_drawable_width_a11y,
            CalendarStringIds.dimen.calendar_handle_drawable_height_a11y
        )
    }

    private val configurationSettings: RightToLeftSettings by inject()

    /**
     * When this is null, both draw methods draw nothing.
     */
    private val handleDrawable: Drawable? = ContextCompat.getDrawable(context, handleType.drawable)

    private val handleWidthPixels = context.resources.getDimensionPixelSize(handleType.width)

    private val handleHeightPixels = context.resources.getDimensionPixelSize(handleType.height)

    /**
     * Get rect for the position of the handle
     * @param top top of rectangle
     * @param left left position of rectangle
     * @param height height of the rectangle
     * @return **rect** for the handle drawable relative to the coordinates of the rect parameter
     */
    private fun getPositionedRect(
        top: Int,
        left: Int,
        height: Int,
    ): Rect {
        // The handle is centred on the given x and on the vertical middle of the rectangle: width
        // 20, height 30, top 100, rect height 40, x 50 gives (40, 105, 60, 135).
        val left2: Int = left - handleWidthPixels / 2
        val top2: Int =
            top + height / 2 - handleHeightPixels / 2
        return Rect(
            left2,
            top2,
            handleWidthPixels + left2,
            handleHeightPixels + top2
        )
    }

    /**
     * Both handles share one drawable, so its bounds must be set again before each draw.
     */
    override fun drawLeftHandle(canvas: Canvas, rect: Rect, isPressed: Boolean) {
        handleDrawable?.bounds = getPositionedRect(
            rect.top,
            rect.left,
            rect.height()
        )
        handleDrawable?.draw(canvas)
    }

    override fun drawRightHandle(canvas: Canvas, rect: Rect, isPressed: Boolean) {
        handleDrawable?.bounds = getPositionedRect(
            rect.top,
            rect.right,
            rect.height()
        )
        handleDrawable?.draw(canvas)
    }

    override fun isLeftHandleTouched(rect: Rect?, event: MotionEvent): Boolean {
        rect?.apply {
            // The passed rectangle is changed in place: width 40 from 0 to 40 becomes -10 to 20
            // left-to-right, and 10 to 60 right-to-left.
            val direction = if (configurationSettings.isRTL()) -1 else 1
            val offset = this.width() / 2 * direction
            this.right -= offset
            this.left -= offset / 2
        }

        return super.isLeftHandleTouched(rect, event)
    }

    override fun isRightHandleTouched(rect: Rect?, event: MotionEvent): Boolean {
        rect?.apply {

            // Width 40 from 0 to 40 becomes 20 to 50 left-to-right, and -20 to 30 right-to-left.
            val direction = if (configurationSettings.isRTL()) -1 else 1
            val offset = this.width() / 2 * direction
            this.left += offset
            this.right += offset / 2
        }
        return super.isRightHandleTouched(rect, event)
    }
}
