/*
 * Shows a month calendar for picking one date or a date range, and returns the picked range as the
 * activity result. State comes from the saved bundle or, on first start, from the intent. The
 * range rules themselves are delegated to RangeBehavior. Taps and drags on day cells call back
 * into the public update methods: drags only change draggingDateRange, while committed changes
 * replace dateRange, notify the listener and refresh the start and end labels. An optional buzz
 * request is fetched once through NetworkFragment, and the response drives a calendar refresh and
 * a one-time hint. Subclasses hook in through the initializers, inflateFooterStub, findViews,
 * assignListeners, createItemDecoration and buildResultIntent.
 */
package com.pelratra.android.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.calendar.adapter.DayViewHolder;
import com.pelratra.android.calendar.adapter.MonthAdapter;
import com.pelratra.android.calendar.adapter.MonthSpanSizeLookup;
import com.pelratra.android.calendar.view.DateRangeDragCallback;
import com.pelratra.android.calendar.view.DateRangeDragHelper;
import com.pelratra.android.calendar.view.ExactDatesItemDecoration;
import com.pelratra.android.calendar.model.DateRange;
import com.pelratra.android.calendar.net.BuzzRequest;
import com.pelratra.android.calendar.net.BuzzResponse;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.animation.ViewAnimations;
import com.pelratra.android.core.network.NetworkUtils;
import com.pelratra.android.core.util.OnLayoutListener;
import com.pelratra.android.elvavo.TransitionsDelegate;

public class DatePickerActivity extends BaseActivity {

    private static final String KEY_BUZZ_REQUEST = "DatePickerActivity.KEY_BUZZ_REQUEST";
    private static final String KEY_BUZZ_RESPONSE = "DatePickerActivity.KEY_BUZZ_RESPONSE";
    private static final String KEY_SHOULD_FETCH_BUZZ = "DatePickerActivity.KEY_SHOULD_FETCH_BUZZ";
    private static final String KEY_SHOULD_ANIMATE_BUZZ = "DatePickerActivity.KEY_SHOULD_ANIMATE_BUZZ";
    private static final String KEY_BUZZ_HINT_CURRENTLY_SHOWING = "DatePickerActivity.KEY_BUZZ_HINT_CURRENTLY_SHOWING";
    private static final String KEY_BUZZ_HINT_ALREADY_SHOWN = "DatePickerActivity.KEY_BUZZ_HINT_ALREADY_SHOWN";

    private static final String KEY_RANGE_BEHAVIOR = "DatePickerActivity.KEY_RANGE_BEHAVIOR";
    private static final String KEY_DATE_RANGE = "DatePickerActivity.KEY_DATE_RANGE";
    private static final String KEY_VALID_RANGE = "DatePickerActivity.KEY_VALID_RANGE";

    private DateRangeDragCallback callback;
    private DateRangeDragHelper helper;

    private View buzzHint;
    private RecyclerView recycler;
    private View applyButton;
    private TextView startDate;
    private TextView endDate;

    protected RangeBehavior rangeBehavior;
    protected DateRange validRange;
    protected DateRange dateRange;
    /**
     * This is a preview of the range during a drag, always derived from dateRange. It isn't
     * written to the bundle, and resetDraggingDateRange sets it back to dateRange after each
     * committed change and in onCreate.
     */
    protected transient DateRange draggingDateRange;

    private BuzzRequest buzzRequest;
    private BuzzResponse buzzResponse;

    /**
     * shouldFetchBuzz stays true until a fetch is actually started. shouldAnimateBuzz marks the
     * buzz data as new until one second after a response arrives.
     */
    private boolean shouldFetchBuzz;
    private boolean shouldAnimateBuzz;

    /**
     * buzzHintAlreadyShown becomes true once the hint is hidden, and it blocks showBuzzHint from
     * then on. Both flags are saved, so this rule survives recreation.
     */
    private boolean buzzHintCurrentlyShowing;
    private boolean buzzHintAlreadyShown;

    private RangeChangeListener rangeChangeListener;

    private org.b.a.b.b_2 formatter;

    private TransitionsDelegate transitionsDelegate;

    private String rangeEndPlaceholder;

    @Override
    public void onBackPressed() {
        // This finishes without calling setResult, so the caller sees Android's default canceled
        // result. It also skips the transitionsDelegate exit used by the apply button.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_RANGE_BEHAVIOR, rangeBehavior);
        outState.putParcelable(KEY_VALID_RANGE, validRange);
        outState.putParcelable(KEY_DATE_RANGE, dateRange);

        outState.putParcelable(KEY_BUZZ_REQUEST, buzzRequest);
        outState.putParcelable(KEY_BUZZ_RESPONSE, buzzResponse);
        outState.putBoolean(KEY_SHOULD_FETCH_BUZZ, shouldFetchBuzz);
        outState.putBoolean(KEY_SHOULD_ANIMATE_BUZZ, shouldAnimateBuzz);
        outState.putBoolean(KEY_BUZZ_HINT_CURRENTLY_SHOWING, buzzHintCurrentlyShowing);
        outState.putBoolean(KEY_BUZZ_HINT_ALREADY_SHOWN, buzzHintAlreadyShown);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment under this tag is created only on a fresh start. On recreation the fragment
        // manager restores it, and getNetworkFragment finds it by the same tag.
        if (savedInstanceState != null) {
            initializeStateFromBundle(savedInstanceState);
        } else {
            initializeStateFromIntent(getIntent());

            getSupportFragmentManager().a().a(new NetworkFragment(), "DatePickerNetworkFragment.TAG").c();
        }
        // The preview must start equal to the loaded range before any view reads it.
        resetDraggingDateRange();

        setContentView(R.layout.date_picker_activity);
        // Order matters here. The stub is inflated before findViews so a subclass can find its
        // footer views, and findViews runs before assignListeners because the listeners use the
        // fields it assigns.
        inflateFooterStub();
        findViews();
        assignListeners();

        getSupportActionBar().b(getActivityTitleId());
        populateDaysOfWeek();

        // This restores the hint's saved visibility directly, without the fade animation.
        buzzHint.setVisibility(buzzHintCurrentlyShowing ? View.VISIBLE : View.GONE);

        final MonthAdapter recyclerAdapter = new MonthAdapter(validRange);
        // The grid has one column per weekday. Span sizes per position come from
        // MonthSpanSizeLookup, which is backed by the same adapter.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, CalendarHelper.DAYS_PER_WEEK);
        layoutManager.setSpanSizeLookup(new MonthSpanSizeLookup(recyclerAdapter));

        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(recyclerAdapter);
        recycler.addItemDecoration(createItemDecoration());
        recycler.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnLayoutListener<RecyclerView>(recycler) {
                    @Override
                    protected void onLayout() {
                        // On layout, the list scrolls so the month header that holds the range
                        // start sits at the top, with an offset of 1.
                        final int positionOfMonthHeader = recyclerAdapter.getPositionOfMonthHeaderFor(dateRange.getStart());
                        layoutManager.scrollToPositionWithOffset(positionOfMonthHeader, 1);
                    }
                });

        callback = new DateRangeDragCallback(this);
        helper = new DateRangeDragHelper(callback);
        helper.attachToRecyclerView(recycler);

        String caller = CalendarIntentExtras.getCaller(getIntent());
        transitionsDelegate = new TransitionsDelegate(this);
        transitionsDelegate.handleTransitionAnimations(savedInstanceState, caller);

        // updateDisplayDates reads formatter, so it is assigned just before the first call.
        formatter = org.b.a.b.b_2.a(getString(R.string.CALENDAR_SELECTED_DATE_FORMAT));
        updateDisplayDates();
    }

    protected void initializeStateFromBundle(Bundle savedInstanceState) {
        rangeBehavior = (RangeBehavior) savedInstanceState.getSerializable(KEY_RANGE_BEHAVIOR);
        validRange = savedInstanceState.getParcelable(KEY_VALID_RANGE);
        dateRange = savedInstanceState.getParcelable(KEY_DATE_RANGE);
        // The placeholder isn't in the bundle, so it is read again from the activity's intent,
        // which Android keeps across recreation.
        rangeEndPlaceholder = CalendarIntentExtras.getRangeEndPlaceholder(getIntent());

        buzzRequest = savedInstanceState.getParcelable(KEY_BUZZ_REQUEST);
        buzzResponse = savedInstanceState.getParcelable(KEY_BUZZ_RESPONSE);
        shouldFetchBuzz = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_BUZZ);
        shouldAnimateBuzz = savedInstanceState.getBoolean(KEY_SHOULD_ANIMATE_BUZZ);
        buzzHintCurrentlyShowing = savedInstanceState.getBoolean(KEY_BUZZ_HINT_CURRENTLY_SHOWING);
        buzzHintAlreadyShown = savedInstanceState.getBoolean(KEY_BUZZ_HINT_ALREADY_SHOWN);
    }

    protected void initializeStateFromIntent(Intent intent) {
        rangeBehavior = CalendarIntentExtras.getRangeBehavior(intent);
        validRange = CalendarIntentExtras.getValidRange(intent);
        dateRange = CalendarIntentExtras.getDateRange(intent);
        rangeEndPlaceholder = CalendarIntentExtras.getRangeEndPlaceholder(intent);

        buzzRequest = CalendarIntentExtras.getBuzzRequest(intent);
        buzzResponse = null;
        // Fetching and animating are both enabled only when the intent carries a request.
        shouldFetchBuzz = buzzRequest != null;
        shouldAnimateBuzz = buzzRequest != null;
        buzzHintCurrentlyShowing = false;
        buzzHintAlreadyShown = false;
    }

    private int getActivityTitleId() {
        return (rangeBehavior == RangeBehavior.SINGLE_DATE) ? R.string.DATE_PICKER_SINGLE_DATE_TITLE : R.string.DATE_PICKER_DATE_RANGE_TITLE;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // The flag is cleared before the fetch, so later resumes don't fetch again. When the
        // device is offline the flag stays true and the next resume retries.
        if (buzzRequest != null && shouldFetchBuzz && NetworkUtils.deviceIsOnline(this)) {
            shouldFetchBuzz = false;
            getNetworkFragment().fetchBuzz(buzzRequest);
        }
    }

    /**
     * Stores the response, then refreshes every cell so they can read it through getBuzzResponse.
     * shouldAnimateBuzz stays true for 1000 ms after that and is then cleared.
     */
    void handleBuzzResponse(BuzzResponse response) {
        this.buzzResponse = response;
        refreshCalendar();

        // mark the buzz data as no longer new after the current animations are triggered
        new Handler().postDelayed(() -> shouldAnimateBuzz = false, 1000);
    }

    protected void inflateFooterStub() {
        ViewStub footerStub = ((ViewStub) findViewById(R.id.footerStub));
        footerStub.setLayoutResource(R.layout.date_picker_footer);
        footerStub.inflate();
    }

    protected void findViews() {
        buzzHint = findViewById(R.id.buzzHint);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        applyButton = findViewById(R.id.applyButton);
        startDate = (TextView) findViewById(R.id.startDate);
        endDate = (TextView) findViewById(R.id.endDate);
    }

    protected void assignListeners() {
        buzzHint.setOnClickListener(view -> hideBuzzHint());

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                hideBuzzHintIfShowing();
            }
        });

        applyButton.setOnClickListener(v -> {
            // The range is finalized before buildResultIntent, so subclass results see the same
            // finalized range.
            dateRange = rangeBehavior.finalizeRange(dateRange);
            setResult(Activity.RESULT_OK, buildResultIntent());
            transitionsDelegate.finishActivity();
        });
    }

    protected Intent buildResultIntent() {
        return CalendarResults.createDateRangeResult(dateRange);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ExactDatesItemDecoration<>(this);
    }

    protected void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        // This assumes a decoration at index 0, which onCreate adds through createItemDecoration.
        // Call it only after onCreate; the new decoration takes index 0 again.
        recycler.removeItemDecoration(recycler.getItemDecorationAt(0));
        recycler.addItemDecoration(decoration, 0);
    }

    private void populateDaysOfWeek() {
        final LinearLayout daysOfWeekLayout = (LinearLayout) findViewById(R.id.daysOfWeek);
        final String[] daysOfWeek = CalendarHelper.getWeekHeaders(this);

        // Each header goes into the child at the same index. The daysOfWeek layout must have at
        // least as many TextView children as there are headers.
        for (int i = 0; i < daysOfWeek.length; ++i) {
            final TextView dayItem = (TextView) daysOfWeekLayout.getChildAt(i);
            dayItem.setText(daysOfWeek[i]);
        }
    }

    private void showBuzzHint() {
        ViewAnimations.fadeIn(buzzHint);
        buzzHint.setVisibility(View.VISIBLE);
        buzzHintCurrentlyShowing = true;
    }

    private void hideBuzzHint() {
        ViewAnimations.fadeOut(buzzHint);
        buzzHintCurrentlyShowing = false;
        // Hiding marks the hint as shown, so the hint appears at most once per picker session.
        buzzHintAlreadyShown = true;
    }

    public void hideBuzzHintIfShowing() {
        if (buzzHintCurrentlyShowing) {
            hideBuzzHint();
        }
    }

    public void refreshCalendar() {
        if (recycler.isComputingLayout()) {
            // the adapter can't be notified during a layout pass, so defer it
            new Handler().post(() -> recycler.getAdapter().notifyDataSetChanged());
        } else {
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    public void beginRangeStartDrag(DayViewHolder currentDay, MotionEvent event) {
        // The callback is told which end is moving, and it gets the pointer offsets from the
        // event, before startDrag hands it the drag.
        callback.notifyDraggingRangeStart();
        callback.setPointerOffsets(event);

        helper.startDrag(currentDay);
    }

    public void beginRangeEndDrag(DayViewHolder currentDay, MotionEvent event) {
        callback.notifyDraggingRangeEnd();
        callback.setPointerOffsets(event);

        helper.startDrag(currentDay);
    }

    public DateRange getDateRange() {
        return dateRange;
    }

    public DateRange getDraggingDateRange() {
        return draggingDateRange;
    }

    protected void setDateRangeChangeListener(RangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    /**
     * The listener gets only committed ranges from the tap and update methods. Drag previews are
     * never passed to it.
     */
    private void notifyDateRangeChanged() {
        if (rangeChangeListener != null) {
            rangeChangeListener.onDateRangeChanged(dateRange);
        }

        updateDisplayDates();
    }

    private void updateDisplayDates() {
        if (startDate != null) {
            // The text comes from dateRange.getStart() and the formatter built in onCreate.
            startDate.setText(dateRange.getStart().a(formatter));
        }

        if (rangeBehavior == RangeBehavior.SINGLE_DATE) {
            endDate.setVisibility(View.GONE);
        } else if (endDate != null) {
            // An incomplete range, such as a start picked but no end yet, disables the end label
            // and shows the placeholder from the intent.
            if (dateRange.isComplete()) {
                endDate.setEnabled(true);
                endDate.setText(dateRange.getEnd().a(formatter));
            } else {
                endDate.setEnabled(false);
                endDate.setText(rangeEndPlaceholder);
            }
        }
    }

    public void updateDateRangeStart(org.b.a.f date) {
        // The order is commit, notify, then reset the preview, so listeners and labels see the new
        // range before the drag state is cleared.
        dateRange = rangeBehavior.updateRangeStart(dateRange, date);
        notifyDateRangeChanged();
        resetDraggingDateRange();

        // The hint shows only if it was never dismissed, a response has arrived, and the response
        // reports the new start date as low.
        if (!buzzHintAlreadyShown && buzzResponse != null && buzzResponse.isLow(date)) {
            showBuzzHint();
        }
    }

    public void updateDateRangeEnd(org.b.a.f date) {
        dateRange = rangeBehavior.updateRangeEnd(dateRange, date);
        notifyDateRangeChanged();
        resetDraggingDateRange();
    }

    public void updateDraggingDateRangeStart(org.b.a.f date) {
        // Both drag previews are computed from the committed dateRange, not from the previous
        // preview. Each drag step therefore replaces the preview instead of building on it.
        draggingDateRange = rangeBehavior.updateRangeStart(dateRange, date);
    }

    public void updateDraggingDateRangeEnd(org.b.a.f date) {
        draggingDateRange = rangeBehavior.updateRangeEnd(dateRange, date);
    }

    public void resetDraggingDateRange() {
        draggingDateRange = dateRange;
    }

    public RangeBehavior getRangeBehavior() {
        return rangeBehavior;
    }

    public DateRange getValidRange() {
        return validRange;
    }

    public BuzzResponse getBuzzResponse() {
        return buzzResponse;
    }

    public boolean shouldAnimateBuzz() {
        return shouldAnimateBuzz;
    }

    public void onDateTapped(org.b.a.f tappedDay, boolean canDisplayBuzzHint) {
        // The tap rule comes from rangeBehavior, and the whole calendar is refreshed so every cell
        // redraws against the new range.
        dateRange = rangeBehavior.applyTappedDate(dateRange, tappedDay);
        notifyDateRangeChanged();
        resetDraggingDateRange();
        refreshCalendar();

        // Any tap dismisses a visible hint. Otherwise the hint appears only if the caller allows
        // it, it was never shown, and the new range starts on the tapped day.
        if (buzzHintCurrentlyShowing) {
            hideBuzzHint();
        } else if (canDisplayBuzzHint && !buzzHintAlreadyShown && dateRange.startsWith(tappedDay)) {
            showBuzzHint();
        }
    }

    private NetworkFragment getNetworkFragment() {
        // The lookup uses the tag the fragment was registered under in onCreate.
        return (NetworkFragment) getSupportFragmentManager().a("DatePickerNetworkFragment.TAG");
    }

    /**
     * Receives the committed range after each start, end or tap update.
     */
    interface RangeChangeListener {
        void onDateRangeChanged(DateRange range);
    }
}
