/*
 * Draws an aircraft seat map as a scrollable, zoomable grid on a custom View, and lets the user
 * tap a seat to give it to, or take it from, the current traveler. initialize stores the seat map,
 * the traveler list and the segment seat-to-traveler map. When the seat map object changes,
 * computeStaticData runs under floorPlanLock inside a subscription that ends by invalidating the
 * view; it builds a FloorPlan grid of cells that share one RenderState. The first onDraw after
 * each rebuild fits the plan to the view width. Each draw then paints the cells offset by the
 * scroll origin at the current scale, or a centered no-seats message. Scroll, tap and pinch events
 * change the origin, the scale, and the seat assignments.
 */
package com.pelratra.android.whisky.flight.widget.seatmap.seatmapview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.cf.flightsearch.R;
import com.google.gson.Gson;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.flight.WhiskyPaymentWidget;
import com.pelratra.android.whisky.flight.model.api.seatmap.SeatMapRow;
import com.pelratra.android.whisky.flight.model.api.seatmap.SeatMapSeat;
import com.pelratra.android.whisky.flight.model.api.seatmap.SeatMapSeatStatus;
import com.pelratra.android.whisky.flight.model.api.seatmap.SeatType;
import com.pelratra.android.whisky.flight.model.api.seatmap.WhiskySeatMap;

import io.c.q;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FlightWhiskySeatMapView extends View {
    /**
     * Tag for every debug and crash log line written by this view.
     */
    private static final String TAG = FlightWhiskySeatMapView.class.getName();
    /**
     * Identity canvas scale; used when the plan already fits the view and when drawing the
     * no-seats message.
     */
    private static final float NO_SCALING = 1.0f;
    /**
     * Largest zoom allowed once the plan is wider than the view; onDraw lowers maxScale to
     * NO_SCALING when the plan fits.
     */
    private static final float MAX_SCALE = 2.0f;
    private GestureDetectorCompat gesture;
    private ScaleGestureDetector scaleGesture;

    /**
     * Canvas scale factor, kept between minScale and maxScale by scaleBounded; dividing a screen
     * coordinate by it gives a plan coordinate.
     */
    private float scale = 1.0f;
    /**
     * Scroll offset in unscaled plan pixels; drawFloorPlan subtracts it from each cell's position.
     */
    private float originX;
    private float originY;
    /**
     * Largest vertical offset, set so the last grid row can reach the bottom of the view; never
     * negative.
     */
    private int maxOriginY;
    private FloorPlan floorPlan;
    private float maxScale = MAX_SCALE;
    /**
     * Scale at which the whole plan width fits the view; onScroll pans horizontally only above it.
     */
    private float minScale;
    /**
     * Horizontal origin used at minScale: negative, to center a narrow plan, or 0 for a wide one.
     */
    private int minScaleXOffset;
    /**
     * Set once computeStaticData has finished, even when it found no rows; drawViewport draws
     * nothing until then.
     */
    private boolean isInitialized = false;
    /**
     * Makes initResources run once for the life of the view.
     */
    private boolean isInitializedFromResources = false;
    /**
     * Sizes, paints, texts and filter flags, handed to every cell when it is created.
     */
    private RenderState repaintState;
    /**
     * Maps each traveler to the block that shows their label. computeStaticData rebuilds it from
     * segmentSeatTravelerMap, and handleClick updates it.
     */
    private Map<WhiskyTraveler, SeatBlock> seatedTravelers = new HashMap<>();
    /**
     * Every block built for an available seat, in row order, including blocks later marked not
     * selectable; handleClick hit-tests them in this order.
     */
    private List<SeatBlock> selectableSeatBlocks = new ArrayList<>();
    /**
     * Guards the floorPlan swap and the walks over it in drawFloorPlan and handleClick.
     */
    private final Object floorPlanLock = new Object();
    private io.c.k.d_2<SeatSelection> seatSelectedSubject = io.c.k.b_2.a();
    private io.c.b.a_2 subscriptions;

    // flight-specific fields
    private String currentSegmentId;
    /**
     * Compared by reference in initialize to decide whether to rebuild.
     */
    private WhiskySeatMap currentSeatMap;
    /**
     * Shared with the caller and changed in place by handleClick; keys come from
     * WhiskyPaymentWidget.getSeatmapKey(segmentId, seatId).
     */
    private Map<String, WhiskyTraveler> segmentSeatTravelerMap;
    private List<WhiskyTraveler> travelers;
    /**
     * Cleared on each rebuild so that the next onDraw fits the scale again.
     */
    private boolean isScaleInitialized;
    /**
     * Index into travelers, and, as a decimal string, the key into each seat's price info map.
     */
    private int currentTravelerIndex;

    /**
     * Every constructor ends in init, so the detectors and render state exist whichever inflation
     * path is used.
     */
    public FlightWhiskySeatMapView(Context context) {
        super(context);
        init(context);
    }

    public FlightWhiskySeatMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlightWhiskySeatMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public FlightWhiskySeatMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Creates the subscription container and render state and resets the transform. In the layout
     * editor it returns before the gesture detectors are created.
     */
    private void init(Context context) {
        subscriptions = new io.c.b.a_2();
        repaintState = new RenderState();

        scale = NO_SCALING;
        originX = 0.0f;
        originY = 0.0f;

        if (isInEditMode()) {
            return;
        }

        gesture = new GestureDetectorCompat(context, new GestureListener());
        scaleGesture = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Stores all inputs on every call, but rebuilds the grid only when seatMap is a different
     * object. With the same map, a new traveler index or traveler map only updates the fields, and
     * the cells keep the prices and labels from the last build. The rebuild runs computeStaticData
     * while holding floorPlanLock, and its subscription is kept so it ends with the view.
     */
    public void initialize(WhiskySeatMap seatMap, int travelerIndex, String segmentId, Map<String, WhiskyTraveler> segmentSeatTravelerMap, List<WhiskyTraveler> travelersList) {
        boolean seatMapHasChanged = (currentSeatMap != seatMap);

        currentSeatMap = seatMap;
        currentTravelerIndex = travelerIndex;
        currentSegmentId = segmentId;
        this.segmentSeatTravelerMap = segmentSeatTravelerMap;
        travelers = travelersList;

        if (seatMapHasChanged) {
            addSubscription(q.c(() -> {
                        synchronized (floorPlanLock) {
                            return computeStaticData();
                        }
                    })
                    .b(io.c.j.a_2.a())
                    .a(io.c.a.b.a_2.a())
                    .a(result -> {
                        invalidate();
                    }, ErrorHandlers.logExceptions()));
        }
    }

    /**
     * Both flags live in repaintState, which every cell receives. With availableOnly set,
     * drawViewport shows the no-seats message when floorPlan.availableCount is 0.
     */
    public void setFilters(boolean availableOnly, boolean groupSeatsOnly) {
        repaintState.availableOnly = availableOnly;
        repaintState.groupSeatsOnly = groupSeatsOnly;
        invalidate();
    }

    /**
     * Reads every dimension, string and Paint the cells use; computeStaticData calls it first, so
     * resources are ready before any cell is built.
     */
    private void initResources() {
        if (isInitializedFromResources) {
            return;
        }

        Resources res = getResources();
        repaintState.bodyCellHeight = res.getDimensionPixelSize(R.dimen.whisky_seat_bodycell_height);
        repaintState.seatHeight = res.getDimensionPixelSize(R.dimen.whisky_seat_height);
        repaintState.seatWidth = res.getDimensionPixelSize(R.dimen.whisky_seat_width);
        repaintState.seatMargin = res.getDimensionPixelSize(R.dimen.whisky_seat_margin);
        repaintState.textPadding = res.getDimensionPixelSize(R.dimen.whisky_seat_textPadding);
        repaintState.planeBodyWidth = res.getDimensionPixelSize(R.dimen.whisky_seat_plane_body_width);
        repaintState.planeBodyPadding = res.getDimensionPixelSize(R.dimen.whisky_seat_plane_body_padding);
        repaintState.wingFrontStartYOffset = res.getDimensionPixelSize(R.dimen.whisky_seat_plane_body_wing_front_start_yoffset);
        repaintState.wingFrontEndYOffset = res.getDimensionPixelSize(R.dimen.whisky_seat_plane_body_wing_front_end_yoffset);
        repaintState.wingBackYOffset = res.getDimensionPixelSize(R.dimen.whisky_seat_plane_body_wing_back_yoffset);
        repaintState.dividerMargin = res.getDimensionPixelSize(R.dimen.whisky_seat_divider_margin);
        repaintState.nonseatFontSize = res.getDimensionPixelSize(R.dimen.whisky_seat_nonseat_font_size);
        repaintState.fontSize = res.getDimensionPixelSize(R.dimen.whisky_seat_font_size);
        repaintState.exitRowText = res.getString(R.string.FLIGHT_WHISKY_SEAT_EXITROW);
        repaintState.noSeatsText = res.getString(R.string.FLIGHT_WHISKY_NOSEATS);

        repaintState.backgroundWhitePaint = new Paint();
        repaintState.backgroundWhitePaint.setStyle(Paint.Style.FILL);
        repaintState.backgroundWhitePaint.setColor(ContextCompat.getColor(getContext(), R.color.background_white));

        repaintState.backgroundBlackPaint = new Paint();
        repaintState.backgroundBlackPaint.setStyle(Paint.Style.FILL);
        repaintState.backgroundBlackPaint.setColor(ContextCompat.getColor(getContext(), R.color.background_black));

        repaintState.brandPrimaryDarkPaint = new Paint();
        repaintState.brandPrimaryDarkPaint.setStyle(Paint.Style.FILL);
        repaintState.brandPrimaryDarkPaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_primary_dark));

        repaintState.brandPrimaryPaint = new Paint();
        repaintState.brandPrimaryPaint.setStyle(Paint.Style.FILL);
        repaintState.brandPrimaryPaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_primary));

        repaintState.brandGrayLightPaint = new Paint();
        repaintState.brandGrayLightPaint.setStyle(Paint.Style.FILL);
        repaintState.brandGrayLightPaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_gray_light));

        repaintState.textWhitePaint = new Paint();
        repaintState.textWhitePaint.setAntiAlias(true);
        repaintState.textWhitePaint.setStyle(Paint.Style.FILL);
        repaintState.textWhitePaint.setColor(ContextCompat.getColor(getContext(), R.color.text_white));

        repaintState.textWhiteStrokePaint = new Paint();
        repaintState.textWhiteStrokePaint.setAntiAlias(true);
        repaintState.textWhiteStrokePaint.setStyle(Paint.Style.FILL);
        repaintState.textWhiteStrokePaint.setColor(ContextCompat.getColor(getContext(), R.color.text_white));
        // The stroke width of this fill paint equals the seat margin.
        repaintState.textWhiteStrokePaint.setStrokeWidth(repaintState.seatMargin);

        repaintState.textDarkGrayPaint = new Paint();
        repaintState.textDarkGrayPaint.setAntiAlias(true);
        repaintState.textDarkGrayPaint.setStyle(Paint.Style.FILL);
        repaintState.textDarkGrayPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_darkgray));

        repaintState.bodyLinePaint = new Paint();
        repaintState.bodyLinePaint.setStyle(Paint.Style.STROKE);
        repaintState.bodyLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_gray_light));
        repaintState.bodyLinePaint.setStrokeWidth(res.getDimensionPixelSize(R.dimen.whisky_seat_plane_body_line_stroke));

        repaintState.dividerLinePaint = new Paint();
        repaintState.dividerLinePaint.setStyle(Paint.Style.STROKE);
        repaintState.dividerLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_gray_light));
        repaintState.dividerLinePaint.setStrokeWidth(res.getDimensionPixelSize(R.dimen.whisky_seat_divider_line_stroke));

        repaintState.noSeatsPaint = new Paint();
        repaintState.noSeatsPaint.setAntiAlias(true);
        repaintState.noSeatsPaint.setStyle(Paint.Style.FILL);
        repaintState.noSeatsPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_darkgray));
        repaintState.noSeatsPaint.setTextSize(res.getDimensionPixelSize(R.dimen.whisky_seat_none_available_font_size));

        isInitializedFromResources = true;
    }

    /**
     * Returns false and clears floorPlan when there are no rows, and true once a grid is built.
     * The first row sets the column count. For example, 6 seats, 2 aisle indices, 30 rows and 2
     * exit rows give floorPlanX = 6 + 2 + 2 = 10 columns, floorPlanY = 1 + 30 + 2 = 33 rows, and
     * totalWidth = 2 * planeBodyWidth + 8 * (seatWidth + seatMargin).
     */
    private Boolean computeStaticData() {
        initResources();

        if (currentSeatMap == null || CollectionUtils.isEmpty(currentSeatMap.getRows())) {
            floorPlan = null;
            isInitialized = true;
            return false;
        }
        // Both lists are refilled by getSeatBlock during this build, so entries from the previous
        // map must go first.
        seatedTravelers.clear();
        selectableSeatBlocks.clear();

        int numAisles = (currentSeatMap.getAisleIndices() == null) ? 0 : currentSeatMap.getAisleIndices().size();
        repaintState.totalWidth = 2 * repaintState.planeBodyWidth
                + (currentSeatMap.getRows().get(0).getSeats().size() + numAisles) * (repaintState.seatWidth + repaintState.seatMargin);

        // seat and aisle columns plus two body columns
        int floorPlanX = currentSeatMap.getRows().get(0).getSeats().size() + numAisles + 2;

        // rows + cabin row + number of exit rows
        int numExitRows = 0;
        for (SeatMapRow row : currentSeatMap.getRows()) {
            if (row.getRowCharacteristics() != null && row.getRowCharacteristics().contains(SeatMapRow.RowCharacteristic.EXIT_ROW)) {
                ++numExitRows;
            }
        }

        // The extra 1 is grid row 0, the cabin header filled by addCabinColumns.
        int floorPlanY = 1 + currentSeatMap.getRows().size() + numExitRows;


        FloorPlan fp = new FloorPlan(floorPlanY, floorPlanX);
        addCabinColumns(fp.cells[0]);
        // The next grid row to fill; it runs ahead of the row loop by one plus the number of exit
        // rows seen so far.
        int index = 1;
        boolean overWing = false; // true while rows are over the wing
        boolean onFrontWing = false;
        boolean hasLoggedYDimLength = false; // set after logging so the error is reported only once

        for (int row = 0; row < currentSeatMap.getRows().size(); ++row) {
            SeatMapRow seatMapRow = currentSeatMap.getRows().get(row);

            boolean exitRow = (seatMapRow.getRowCharacteristics() != null && seatMapRow.getRowCharacteristics().contains(SeatMapRow.RowCharacteristic.EXIT_ROW));
            // An exit row gets its own grid row before the seats: body edges at both ends and a
            // spacer at column 1. The columns between stay null, and drawFloorPlan skips null
            // cells without advancing x.
            if (exitRow) {
                BodyPart functionallyOverWing = overWing ? BodyPart.BODY_OVER : BodyPart.BODY_LEFT;
                fp.cells[index][0] = new BodyCell(repaintState, functionallyOverWing);
                fp.cells[index][1] = new SpacerCell(repaintState);
                functionallyOverWing = overWing ? BodyPart.BODY_OVER : BodyPart.BODY_RIGHT;
                fp.cells[index][floorPlanX - 1] = new BodyCell(repaintState, functionallyOverWing);
                ++index;
            }

            // True for the first row whose OVER_WING flag differs from the current state. Trace
            // rows A(no) B(over) C(over) D(no): A gives BODY_LEFT; B is an edge, gets
            // LEFT_WING_FRONT and sets overWing; C gives BODY_OVER; D is an edge, gets
            // LEFT_WING_BACK, clears overWing and sets onFrontWing. From then on edges neither
            // pick wing parts nor toggle, so a later over-wing run draws as plain body.
            boolean overWingEdge = overWing != (seatMapRow.getRowCharacteristics() != null && seatMapRow.getRowCharacteristics().contains(SeatMapRow.RowCharacteristic.OVER_WING));
            fp.cells[index][0] = getRowLeftBody(overWing, onFrontWing, overWingEdge);

            int seatRowIndex = 1;
            for (int seatIndex = 0; seatIndex < seatMapRow.getSeats().size(); ++seatIndex) {
                // The last column is kept for the right body edge, so seat placement stops when it
                // is reached. The Gson dump of the row is sent to Crashlytics at most once per
                // build.
                if (seatRowIndex >= floorPlanX - 1) {
                    if (!hasLoggedYDimLength) {
                        int expected = floorPlanX;
                        String error = "Invalid number of seat columns.  Expected " + expected + " but got " + new Gson().toJson(seatMapRow.getSeats());
                        Logger.crashlytics(new IllegalStateException(error));
                        hasLoggedYDimLength = true;
                    }
                    break;
                }

                SeatCell seat = getSeatBlock(seatMapRow.getSeats().get(seatIndex), seatMapRow);
                fp.cells[index][seatRowIndex++] = seat;
                // availableCount counts only non-group blocks that stayed selectable, that is,
                // seats with a price above zero.
                if (seat instanceof SeatBlock) {
                    SeatBlock seatblock = (SeatBlock) seat;
                    if (!seatblock.groupSeat && seatblock.selectable) {
                        ++fp.availableCount;
                    }
                }
                // Logged for every seat of every row while aisleIndices is null.
                if (currentSeatMap.getAisleIndices() == null) {
                    Logger.crashlyticsLogExtra(TAG, "Missing aisleIndices!");
                }
                // An aisle follows the seat with that index. With aisleIndices [2] and seats
                // ABCDEF, row 12 becomes: body, A, B, C, aisle "12", D, E, F, body.
                if (currentSeatMap.getAisleIndices() != null && currentSeatMap.getAisleIndices().contains(seatIndex)) {
                    fp.cells[index][seatRowIndex++] = new AisleLabelCell(repaintState, Integer.toString(seatMapRow.getRowNumber()));
                }
            }

            // Records a diagnostic when the column or row index is past the last slot, before the
            // right edge is written.
            if (seatRowIndex > floorPlanX - 1 || index > floorPlanY - 1) {
                Logger.crashlyticsLogExtra(TAG, "Overshot array!  floorPlanX:" + seatRowIndex + " numCols: " + floorPlanX + " floorPlanY: " + index + " numRows: " + floorPlanY);
            }

            // The right edge sits right after the last seat or aisle, so a short row leaves null
            // cells after it.
            fp.cells[index][seatRowIndex] = getRowRightBody(overWing, onFrontWing, overWingEdge);

            // Toggle over wing flags if we're at the edge
            if (overWingEdge && !onFrontWing) {
                overWing = !overWing;
                if (!overWing) {
                    // back over wing edge
                    onFrontWing = true;
                }
            }

            ++index;
        }

        // Published under the lock so that drawing and tap handling see either the old grid or the
        // complete new one.
        synchronized (floorPlanLock) {
            floorPlan = fp;
            isScaleInitialized = false;
            isInitialized = true;
        }

        return true;
    }

    /**
     * An available seat with a status gets a block priced for the current traveler's key, for
     * example row 12, column 'C' gives id "12C". The seat is added to selectableSeatBlocks, and
     * its label is filled in if segmentSeatTravelerMap already holds a traveler for it. Its
     * selectable flag ends true only for a price above zero, so free or unpriced seats stay listed
     * but do nothing when tapped. Any other seat becomes an inert block that is not listed.
     */
    private SeatCell getSeatBlock(SeatMapSeat seat, SeatMapRow row) {
        SeatMapSeatStatus status = seat.getSeatStatus();
        if (WhiskyPaymentWidget.isSeatAvailable(seat) && status != null) {
            SeatType seatType = seat.getSeatStatus().getSeatPriceInfoMap().get(Integer.toString(currentTravelerIndex));
            WhiskyPrice seatPrice = seatType != null ? status.getSeatPriceInfoMap().get(Integer.toString(currentTravelerIndex)).getPrice() : null;
            String seatId = String.format(Locale.getDefault(), "%d%c", row.getRowNumber(), seat.getColumn());
            // With no price, the price text is empty rather than null.
            String priceString = seatPrice == null ? "" : WhiskyPaymentWidget.getFormattedSeatPrice(getContext(), seatPrice);
            boolean priceIsNonZero = seatPrice != null && seatPrice.getTotalAmount().compareTo(BigDecimal.ZERO) > 0;
            SeatBlock block = new SeatBlock(repaintState, priceString, true, priceIsNonZero, seatId, seatType);
            selectableSeatBlocks.add(block);

            WhiskyTraveler traveler = segmentSeatTravelerMap.get(WhiskyPaymentWidget.getSeatmapKey(currentSegmentId, seatId));
            if (traveler != null) {
                block.setTravelerText(WhiskyPaymentWidget.formatSeatTravelerText(traveler));
                seatedTravelers.put(traveler, block);
            }

            block.setSelectable(seatPrice != null && seatPrice.getTotalAmount().compareTo(BigDecimal.ZERO) > 0);
            block.setGroupSeat(seat.isGroupSeat());

            return block;
        } else {
            return new SeatBlock(repaintState, null, false);
        }
    }

    /**
     * Right-hand counterpart of getRowLeftBody, with the same choice table.
     */
    private SeatCell getRowRightBody(boolean overWing, boolean onFrontWing, boolean overWingEdge) {
        BodyPart result;

        if (overWingEdge && !onFrontWing) {
            result = overWing ? BodyPart.BODY_RIGHT_WING_BACK : BodyPart.BODY_RIGHT_WING_FRONT;
        } else {
            result = !overWing ? BodyPart.BODY_RIGHT : BodyPart.BODY_OVER;
        }

        return new BodyCell(repaintState, result);
    }

    /**
     * Picks the left edge shape. On a wing edge that is not after the wing, it is front wing when
     * entering and back wing when leaving. Otherwise it is plain body outside the wing and
     * BODY_OVER over it.
     */
    private BodyCell getRowLeftBody(boolean overWing, boolean onFrontWing, boolean overWingEdge) {
        BodyPart result;

        if (overWingEdge && !onFrontWing) {
            result = overWing ? BodyPart.BODY_LEFT_WING_BACK : BodyPart.BODY_LEFT_WING_FRONT;
        } else {
            result = !overWing ? BodyPart.BODY_LEFT : BodyPart.BODY_OVER;
        }

        return new BodyCell(repaintState, result);
    }

    /**
     * Builds grid row 0: a body cell, one cabin cell per seat column holding its letter, a blank
     * cabin cell after each aisle index, and a closing body cell. The layout matches the seat rows
     * column for column.
     */
    private void addCabinColumns(SeatCell[] row) {
        if (CollectionUtils.isEmpty(currentSeatMap.getRows())) {
            return;
        }

        int index = 0;
        SeatCell body = new BodyCell(repaintState, BodyPart.BODY_OVER);
        row[index++] = body;
        SeatMapRow seatMapRow = currentSeatMap.getRows().get(0);
        for (int column = 0; column < seatMapRow.getSeats().size(); ++column) {
            String ident = Character.toString(seatMapRow.getSeats().get(column).getColumn());
            row[index++] = new CabinCell(repaintState, ident);
            if (currentSeatMap.getAisleIndices() != null && currentSeatMap.getAisleIndices().contains(column)) {
                row[index++] = new CabinCell(repaintState, null);
            }
        }
        body = new BodyCell(repaintState, BodyPart.BODY_OVER);
        row[index] = body;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector is fed first and always; gesture.onTouchEvent is the left operand of
        // ||, so it also runs on every event.
        boolean scaleEvent = scaleGesture.onTouchEvent(event);
        return gesture.onTouchEvent(event) || scaleEvent;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Accepts only the Bundle written by onSaveInstanceState; any other state restores the
        // parent from EMPTY_STATE. A rebuild after restoring clears isScaleInitialized, and the
        // next onDraw fit then replaces these values.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable("superState");
            super.onRestoreInstanceState(superState);
            scale = bundle.getFloat("scale");
            originX = bundle.getFloat("originX");
            originY = bundle.getFloat("originY");
        } else {
            super.onRestoreInstanceState(BaseSavedState.EMPTY_STATE);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent's state is nested under "superState" so that onRestoreInstanceState can hand
        // it back to super.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putFloat("scale", scale);
        bundle.putFloat("originX", originX);
        bundle.putFloat("originY", originY);
        return bundle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();

        // Fits once per rebuild. A plan narrower than the view keeps scale 1 and is centered: w
        // 1080, totalWidth 900 gives originX = -(180)/2 = -90. A wider plan is shrunk to fit: w
        // 1080, totalWidth 1600 gives scale 0.675, which is also minScale. When w is still 0, the
        // fit is skipped but the flag is still set.
        if (!isScaleInitialized && floorPlan != null) {
            if (w > 0) {
                if (repaintState.totalWidth <= w) {
                    maxScale = minScale = scale = NO_SCALING;
                    minScaleXOffset = -(w - repaintState.totalWidth) / 2;
                    originX = minScaleXOffset;
                    originY = 0.0f;
                } else {
                    maxScale = MAX_SCALE;
                    minScale = scale = w / (float) repaintState.totalWidth;
                    minScaleXOffset = 0;
                    originX = 0.0f;
                    originY = 0.0f;
                }
            }

            // The plan height in plan pixels minus the view height converted to plan pixels.
            maxOriginY = floorPlan.rowCount * repaintState.bodyCellHeight - (int) (h / scale);
            if (maxOriginY < 0) {
                maxOriginY = 0;
            }

            isScaleInitialized = true;
        }
        drawViewport(canvas, originX, originY);
    }

    /**
     * With no plan, or with the availableOnly filter leaving no seats, it draws the message at
     * scale 1. Otherwise it scales, paints white, draws the cells, then scales by 1/scale to undo
     * the transform.
     */
    private void drawViewport(Canvas canvas, float originX, float originY) {
        if (!isInitialized) {
            return;
        }

        if (floorPlan == null || (repaintState.availableOnly && floorPlan.availableCount == 0)) {
            canvas.scale(NO_SCALING, NO_SCALING);
            drawNoSeats(canvas);
        } else {
            canvas.scale(scale, scale);
            fillCanvasWhite(canvas);
            drawFloorPlan(canvas, (int) originX, (int) originY);
            canvas.scale(NO_SCALING / scale, NO_SCALING / scale);
        }
    }

    /**
     * Painted before the cells so that gaps between them show white.
     */
    private void fillCanvasWhite(Canvas canvas) {
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), repaintState.backgroundWhitePaint);
    }

    /**
     * The first null check skips the lock when there is nothing to draw; the second covers a swap
     * that happens while waiting for it. Cells are placed left to right, each adding its width to
     * x, and each grid row adds bodyCellHeight to y.
     */
    private void drawFloorPlan(Canvas canvas, int originX, int originY) {
        if (floorPlan == null) {
            return;
        }

        synchronized (floorPlanLock) {
            if (floorPlan == null) {
                return;
            }
            int x;
            int y = 0;
            for (int j = 0; j < floorPlan.cells.length; ++j) {
                x = 0;
                for (SeatCell sb : floorPlan.cells[j]) {
                    if (sb != null) {
                        sb.draw(canvas, x - originX, y - originY);
                        x += sb.width();
                    }
                }
                y += repaintState.bodyCellHeight;
            }
        }
    }

    /**
     * Repeats drawViewport's condition, so the message appears only in the no-plan or
     * filtered-empty case. The text bounds are relative to the baseline; subtracting left and top
     * puts the box's corner at the centered spot. With width 1000, text width 400 and left 2, this
     * gives startX = -2 + 300 = 298.
     */
    private void drawNoSeats(Canvas canvas) {
        if (!isInitialized) {
            return;
        } else if (floorPlan != null && (!repaintState.availableOnly || floorPlan.availableCount != 0)) {
            return;
        }

        Rect bounds = new Rect();
        repaintState.noSeatsPaint.getTextBounds(repaintState.noSeatsText, 0, repaintState.noSeatsText.length(), bounds);
        int textWidth = bounds.right - bounds.left;
        int textHeight = bounds.bottom - bounds.top;

        int startX = -bounds.left + (getWidth() - textWidth) / 2;
        int startY = -bounds.top + (getHeight() - textHeight) / 2;
        canvas.drawText(repaintState.noSeatsText, startX, startY, repaintState.noSeatsPaint);
    }

    /**
     * handleClick passes a SeatSelection to this subject after each assign or unassign; an
     * unassign carries a null seat id and a null price.
     */
    public q<SeatSelection> getSeatSelections() {
        return seatSelectedSubject;
    }

    @Override
    protected void onDetachedFromWindow() {
        subscriptions.a();
        super.onDetachedFromWindow();
    }

    public void addSubscription(io.c.b.b_2 subscription) {
        subscriptions.a(subscription);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // At minScale the plan already fits the width, so only vertical panning is allowed.
            // Screen distances are divided by scale: a 100 px drag at scale 0.5 moves 200 plan
            // pixels.
            if (scale > minScale) {
                originX += distanceX / scale;
            }
            originY += distanceY / scale;

            // Vertical offset is clamped to [0, maxOriginY] so the view can't scroll past the
            // first or last row.
            if (originY > maxOriginY) {
                originY = maxOriginY;
            } else if (originY < 0.0f) {
                originY = 0.0f;
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Dividing by scale turns the touch point into the coordinates cells are drawn at,
            // which already have the origin subtracted.
            final int x = (int) (event.getX() / scale);
            final int y = (int) (event.getY() / scale);
            synchronized (floorPlanLock) {
                handleClick(x, y);
            }
            return true;
        }

        /**
         * Takes the first listed block that contains the point. A tap on the current traveler's
         * own seat unassigns it, a tap on a seat held by someone else does nothing, and a tap on a
         * free selectable seat moves the traveler there. Every branch redraws.
         */
        private void handleClick(int x, int y) {
            SeatBlock clickedSeat = null;
            for (SeatBlock seat : selectableSeatBlocks) {
                if (seat.contains(x, y)) {
                    clickedSeat = seat;
                    break;
                }
            }

            Logger.debug(TAG, String.format(Locale.getDefault(), "Clicked (%d,%d)", x, y));

            if (clickedSeat != null) {
                String seatId = clickedSeat.getSeatId();
                SeatType seatType = clickedSeat.getSeatType();
                if (clickedSeat.selectable) {
                    WhiskyPrice seatPrice = seatType == null ? null : seatType.getPrice();
                    Logger.debug(TAG, "Clicked seat " + seatId + " for " + WhiskyPaymentWidget.getFormattedSeatPrice(getContext(), seatPrice));

                    String seatMapKey = WhiskyPaymentWidget.getSeatmapKey(currentSegmentId, seatId);
                    WhiskyTraveler existingTraveler = segmentSeatTravelerMap.get(seatMapKey);
                    WhiskyTraveler currentTraveler = travelers.get(currentTravelerIndex);
                    // The segment map, seatedTravelers, the block label and the traveler's seat
                    // assignments are all changed together, so they stay consistent.
                    if (existingTraveler != null) {
                        if (existingTraveler.equals(currentTraveler)) {
                            segmentSeatTravelerMap.remove(seatMapKey);
                            seatedTravelers.remove(currentTraveler);
                            clickedSeat.setTravelerText(null);
                            currentTraveler.getSeatAssignments().remove(currentSegmentId);
                            seatSelectedSubject.onNext(new SeatSelection(null, null));
                        }
                    } else {
                        if (currentTraveler != null) {
                            // remove the traveler's previous seat on this segment
                            for (Map.Entry<String, WhiskyTraveler> entry : segmentSeatTravelerMap.entrySet()) {
                                if (entry.getKey().startsWith(currentSegmentId) && entry.getValue().equals(currentTraveler)) {
                                    segmentSeatTravelerMap.remove(entry.getKey());
                                    SeatBlock oldSeatBlock = seatedTravelers.get(currentTraveler);
                                    if (oldSeatBlock != null) {
                                        oldSeatBlock.setTravelerText(null);
                                        seatedTravelers.remove(currentTraveler);
                                    }
                                    break;
                                }
                            }

                            segmentSeatTravelerMap.put(seatMapKey, currentTraveler);
                            seatedTravelers.put(currentTraveler, clickedSeat);
                            clickedSeat.setTravelerText(WhiskyPaymentWidget.formatSeatTravelerText(currentTraveler));
                            currentTraveler.getSeatAssignments().put(currentSegmentId, new WhiskyTraveler.SeatInfo(seatId));

                            seatSelectedSubject.onNext(new SeatSelection(seatId, seatPrice));
                        }
                    }
                }
            }

            // Runs even when nothing was hit, so any label change is redrawn.
            invalidate();
        }

        /**
         * Double taps are consumed and do nothing. GestureDetector fires onSingleTapConfirmed only
         * for taps not followed by a second tap, so a quick double tap selects nothing.
         */
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
        }

        @Override
        public void onLongPress(MotionEvent event) {
        }

        /**
         * Returning false gives no momentum scrolling after a fling.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scale factors below 0.01 are ignored.
            if (detector.getScaleFactor() < 0.01) {
                return false;
            }

            // Zooms around the focus point: the plan point under the finger stays put. At scale 1,
            // origin 0, focus x 200 and factor 2, originX goes to 200, then to 200 - 100 = 100.
            // Plan point 200 then lands at (200 - 100) * 2 = 200 on screen.
            float xScale = detector.getFocusX();
            float yScale = detector.getFocusY();
            originX += xScale / scale;
            originY += yScale / scale;
            float oldScale = scale;
            scale = scaleBounded(detector);
            originX -= xScale / scale;
            originY -= yScale / scale;

            // Zooming out to exactly minScale snaps the x origin back to the centered or zero
            // offset.
            if (Float.compare(scale, minScale) == 0 && oldScale > scale) {
                originX = minScaleXOffset;
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Applies scaleBounded once more with the detector's last factor, within the same
            // bounds, then redraws.
            scale = scaleBounded(detector);
            invalidate();
        }

        /**
         * Clamps scale times factor to [minScale, maxScale]. For example, 0.675 * 0.5 = 0.3375 is
         * raised to a minScale of 0.675. When the plan fits, both bounds are 1, so pinching cannot
         * zoom.
         */
        private float scaleBounded(ScaleGestureDetector detector) {
            return Math.min(Math.max(scale * detector.getScaleFactor(), minScale), maxScale);
        }
    }
}
