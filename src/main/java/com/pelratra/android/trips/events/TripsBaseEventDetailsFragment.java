/*
 * Abstract base fragment for the detail screen of one trip event: subclasses supply the event
 * layout through the view stub, the event details, the edit action and view setup, while this
 * class handles the shared screen parts. Arguments are read in onCreate, the layout is built in
 * onCreateView, and booking receipt emails load in onViewCreated. Callers pass trip data through
 * retrieveEventDetails and then setEvent, and the tripEventDetails field those fill drives the
 * options menu, deletion, moving and the report-inaccuracy prompt. Delete and move requests are
 * built as Singles and handed to the TripsEventEditNetworkFragment that onActivityCreated adds.
 * Location lookups and receipt file opening run on the io scheduler and deliver to the main one.
 */
package com.pelratra.android.trips.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.PermissionsDelegate;
import com.pelratra.android.common.uicomponents.ProgressDialog;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.errors.LocationDisabledDialog;
import com.pelratra.android.errors.NoInternetDialog;
import com.pelratra.android.errors.UnexpectedErrorDialog;
import com.pelratra.android.inaccuracy.ReportInaccuracyActivity;
import com.pelratra.android.inaccuracy.TripInaccuracyReporter;
import com.pelratra.android.trips.WebViewActivity;
import com.pelratra.android.trips.common.LocationFinder;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.common.TripsBaseListener;
import com.pelratra.android.trips.controllers.BookingReceiptController;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.dialogs.TripsBaseDialogFragment;
import com.pelratra.android.trips.dialogs.TripsConfirmationDialog;
import com.pelratra.android.trips.events.editing.TripEventEditService;
import com.pelratra.android.trips.events.editing.TripsEventEditNetworkFragment;
import com.pelratra.android.trips.model.CashBackInfo;
import com.pelratra.android.trips.model.responses.TripEventMoveResponse;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptAttachment;
import com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptEmail;
import com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptMetadata;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.summaries.TripSummariesController;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;
import com.pelratra.android.trips.views.TripsEventBookingEmailsView;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

public abstract class TripsBaseEventDetailsFragment extends BaseFragment implements TripsBaseListener, TripsBaseDialogFragment.DialogOkListener, LocationFinder {

    public static final String TAG = "BaseEventDetailsFragment.TAG";

    protected View progressContainer;
    protected View eventDetailViewContainer;
    protected String tripId;
    /**
     * Read from the arguments; keys the booking receipt, receipt file and inaccuracy calls, while
     * deletion uses the id inside tripEventDetails instead.
     */
    protected int tripEventId;
    protected String eventTitle;
    protected String eventSubtitle;
    /**
     * Index into a flight's legs list; starts from the arguments and is later replaced by the
     * previous details' leg number in retrieveEventDetails.
     */
    protected int eventLegNum;
    protected int segNum;
    protected TripsEventBookingEmailsView bookingEmailsContainer;
    /**
     * Null until retrieveEventDetails finds the event in the trip, and set back to null when the
     * event is no longer there; while null, onPrepareOptionsMenu adds no event items.
     */
    protected TripEventDetails tripEventDetails;

    private final TripSummariesController summariesController = ServiceLocator.get(TripSummariesController.class);

    /**
     * Starts empty and is replaced only when getEditableTrips succeeds, so a move dialog opened
     * before that load finishes receives the empty list.
     */
    private List<TripSummary> editableTrips = new ArrayList<>();

    private final TripInaccuracyReporter reportInaccuracyController = ServiceLocator.get(TripInaccuracyReporter.class);

    protected final BookingReceiptController bookingReceiptsController = ServiceLocator.get(BookingReceiptController.class);

    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    /**
     * Assigned in onActivityCreated; onRequestLocation dereferences it, so location requests must
     * come after that callback.
     */
    private PermissionsDelegate permissionsDelegate;

    /**
     * Receives the eventViewStub of the freshly inflated root before findViews runs, so views the
     * subclass inflates exist when lookups start.
     */
    public abstract void inflateViewStub(ViewStub viewStub);

    /**
     * Used by changeReservation to reach the booking detail.
     */
    public abstract EventDetails getEventDetails();

    /**
     * Called when the edit menu item is selected while online.
     */
    public abstract void editEvent();

    /**
     * Called last in onCreateView, after the shared containers are found and the optional scroll
     * listener is registered.
     */
    public abstract void initView(Bundle savedInstanceState);

    protected View.OnClickListener onTopBookingReceiptViewClickListener;

    /**
     * The scroll view is looked up when the click happens, and the scroll to the bottom waits 200
     * ms after the click.
     */
    public TripsBaseEventDetailsFragment() {
        onTopBookingReceiptViewClickListener = view -> {
            final ScrollView scrollView = findViewById(AppResources.ViewIds.contentScrollView);
            scrollView.postDelayed(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN), 200);
        };
    }

    /**
     * Arguments are read here, before any view exists, so onCreateView and setToolbarTitle can use
     * the title and ids; setHasOptionsMenu makes the menu callbacks below run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retrieveTitleEventId();
        setHasOptionsMenu(true);
    }

    /**
     * Order matters: the root must exist before the stub is found, the stub must be inflated
     * before findViews, and initView runs only after the shared fields are set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(AppResources.LayoutIds.trips_event_details_fragment, container, false);

        final ViewStub stubView = findViewById(AppResources.ViewIds.eventViewStub);
        inflateViewStub(stubView);
        findViews();
        scrollToTheBookingEmailsViewIfNeeded();
        initView(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, also where a subclass replaces it, so the result handlers use
        // the bookingEmailsContainer of this view.
        setupBookingEmailsView();
    }

    /**
     * The third callback runs on completion and hides the container; the container is shown only
     * from showBookingReceipts, and an error is only logged.
     */
    private void setupBookingEmailsView() {
        addSubscription(
                bookingReceiptsController.getBookingReceiptsMetadata(tripEventId)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                                this::showBookingReceipts,
                                RxErrorHandlers.rx3LogExceptions(),
                                () -> bookingEmailsContainer.setVisibility(View.GONE)
                        )
        );
    }

    /**
     * Builds the receipt list: for each email a title row with sender and formatted date, a
     * subject row that opens the email's main file, then one row per sorted attachment. The last
     * flag marks only the final row of the whole list. With two emails where the second has one
     * attachment, the first subject row and the first email's attachments get false because more
     * emails follow, the second subject row gets false because it has an attachment, and that
     * attachment gets true. An empty email list adds no rows but still shows the container.
     */
    private void showBookingReceipts(BookingReceiptMetadata bookingReceiptMetadata) {
        final List<BookingReceiptEmail> emails = bookingReceiptMetadata.getEmails();
        final Iterator<BookingReceiptEmail> emailsIterator = emails.iterator();
        while (emailsIterator.hasNext()) {
            final BookingReceiptEmail email = emailsIterator.next();
            // A subject row is last only when no email follows and this email has no attachments
            // to list under it.
            final boolean lastEmail = !emailsIterator.hasNext() && email.getAttachments().isEmpty();

            bookingEmailsContainer.addEmailTitleRow(email.getFrom(), TripDateFormatter.monthDayYear(email.getReceivedTimestamp()));
            bookingEmailsContainer.addEmailRow(email.getSubject(), lastEmail,
                    attachmentView -> openBookingReceiptAttachmentActivity(bookingReceiptsController.getEmailMainFileName(email), email.getSubject()));

            final List<BookingReceiptAttachment> attachments = email.getSortedAttachments();
            final Iterator<BookingReceiptAttachment> attachmentsIterator = attachments.iterator();
            while (attachmentsIterator.hasNext()) {
                final BookingReceiptAttachment attachment = attachmentsIterator.next();
                // Depends on the outer iterator too, so attachments of any email but the last are
                // never marked last.
                final boolean lastAttachment = !emailsIterator.hasNext() && !attachmentsIterator.hasNext();
                bookingEmailsContainer.addAttachmentRow(attachment.getDisplayName(), lastAttachment, attachmentView -> {
                    // PDFs open in an external viewer through a content URI; any other attachment
                    // opens in the in-app offline receipt activity.
                    if (attachment.isPdf()) {
                        openPdfBookingReceiptAttachment(attachment.getFileName());
                    } else {
                        openBookingReceiptAttachmentActivity(attachment.getFileName(), attachment.getDisplayName());
                    }
                });
            }
        }
        bookingEmailsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Checks that some activity resolves the intent before starting it, since startActivity with
     * no match throws ActivityNotFoundException; with no match the unexpected error dialog is
     * shown instead.
     */
    private void openBookingReceiptAttachmentActivity(String bookingReceiptFileName, String displayName) {
        final Context context = getActivity();
        final Intent intent = TripsEventOfflineBookingReceiptActivity.Companion.newIntent(tripEventId, bookingReceiptFileName, displayName, context);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ((BaseActivity) getActivity()).showUnexpectedErrorDialog();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Loads the receipt file off the main thread, then wraps it in a FileProvider content URI so
     * another app can open it. The authority is the application id plus ".FileProvider" and has to
     * match a provider declared in the manifest, or getUriForFile throws.
     */
    private void openPdfBookingReceiptAttachment(String bookingReceiptFileName) {
        addSubscription(
                bookingReceiptsController.getBookingReceiptsFile(tripEventId, bookingReceiptFileName)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                                file -> {
                                    final Uri uri = FileProvider.getUriForFile(getContext(), buildConfigHelper.getApplicationId() + ".FileProvider", file);
                                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(uri, "application/pdf");
                                    // Lets the receiving viewer read the content URI granted by
                                    // this intent.
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(intent);
                                },
                                RxErrorHandlers.rx3LogExceptions(
                                        throwable -> {
                                            // The fragment may be detached by the time the load
                                            // fails, so the dialog is shown only while an activity
                                            // is still attached.
                                            if (getActivity() != null) {
                                                ((BaseActivity) getActivity()).showUnexpectedErrorDialog();
                                            }
                                        }
                                )
                        )
        );
    }

    /**
     * Public so it can be run again; finds the three shared containers from the current root view.
     */
    public void findViews() {
        progressContainer = findViewById(AppResources.ViewIds.progress_container);
        eventDetailViewContainer = findViewById(AppResources.ViewIds.trips_event_details_container);
        bookingEmailsContainer = findViewById(AppResources.ViewIds.tripsBookingEmailsContainer);
    }

    /**
     * Adds nothing itself; event items are added in onPrepareOptionsMenu, once details are known.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Before retrieveEventDetails has found the event there is nothing to build the items
        // from.
        if (tripEventDetails == null) {
            return;
        }
        setMenuItems(menu);
    }

    /**
     * The group is removed first so repeated prepare calls do not add items twice; the landscape
     * submenu is in the same group, so it is removed and rebuilt too. Edit, move and delete appear
     * only for editable events, change reservation also needs a whisky event that came from a
     * receipt, and report inaccuracy depends only on the event. CashBackInfo.valueOf needs a
     * constant with the same name as the event type, because valueOf throws
     * IllegalArgumentException for an unknown name.
     */
    private void setMenuItems(Menu menu) {
        menu.removeGroup(AppResources.ViewIds.tripEventDetailsGroup);
        if (isAdded()) {
            final EventDetails eventDetails = tripEventDetails.getEventDetails();
            if (tripEventDetails.isEditable()) {
                CashBackInfo eventType = CashBackInfo.valueOf(eventDetails.getType().name());
                addMenuItem(menu, AppResources.ViewIds.editEvent, eventType.getEditLabel());
                addMenuItem(menu, AppResources.ViewIds.moveEvent, AppResources.StringResources.TRIPS_MOVE_EVENT_MENU_OPTION);
                final boolean isFromReceipt = eventDetails.isFromReceipt();
                if (eventDetails.isWhisky() && isFromReceipt) {
                    addMenuItem(menu, AppResources.ViewIds.changeReservation, AppResources.StringResources.TRIPS_MENU_OPTION_CHANGE_RESERVATION);
                }
                addMenuItem(menu, AppResources.ViewIds.deleteEvent, eventType.getDeleteLabel());
            }
            if (eventDetails.canShowReportInaccuracy()) {
                addMenuItem(menu, AppResources.ViewIds.reportInaccuracy, AppResources.StringResources.REPORT_INACCURACY_MENU_OPTION_REPORT_INACCURACY);
            }
        }
    }

    /**
     * Every item gets the same order value from resources, so their relative position follows the
     * order in which setMenuItems adds them.
     */
    private void addMenuItem(Menu menu, int item, int title) {
        final int order = getResources().getInteger(AppResources.IntegerIds.tripEventDetailsGroupOrder);
        // Landscape on a device that is not portrait-only puts the items in a submenu; otherwise
        // they go directly in the menu, except when hosted by TripDetailsActivity, where portrait
        // adds none.
        if (!getResources().getBoolean(AppResources.BoolIds.portrait_only) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SubMenu submenu = getSubmenu(menu, order);
            submenu.add(AppResources.ViewIds.tripEventDetailsGroup, item, order, title);
        } else {
            if (!(getActivity() instanceof TripDetailsActivity)) {
                menu.add(AppResources.ViewIds.tripEventDetailsGroup, item, order, title);
            }
        }
    }

    /**
     * Reuses the submenu added earlier in the same pass, so all landscape items share a single
     * event actions submenu.
     */
    private SubMenu getSubmenu(Menu menu, int order) {
        final MenuItem submenuItem = menu.findItem(AppResources.ViewIds.tripEventDetailsSubmenu);
        if (submenuItem != null && submenuItem.hasSubMenu()) {
            return submenuItem.getSubMenu();
        } else {
            return menu.addSubMenu(AppResources.ViewIds.tripEventDetailsGroup, AppResources.ViewIds.tripEventDetailsSubmenu, order, AppResources.StringResources.TRIPS_MENU_OPTION_EVENT_ACTIONS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When offline, only the no-internet dialog is shown and the item goes to super without
        // any event action running.
        if (getActivity() != null && networkStateManager.isDeviceOffline()) {
            NoInternetDialog.showWith(getChildFragmentManager());
        } else {
            int itemId = item.getItemId();
            if (itemId == AppResources.ViewIds.editEvent) {
                editEvent();
                return true;
            } else if (itemId == AppResources.ViewIds.moveEvent) {
                ((BaseActivity) getActivity()).addPendingAction(() -> showMoveEventDialog());
                return true;
            } else if (itemId == AppResources.ViewIds.changeReservation) {
                changeReservation();
                return true;
            } else if (itemId == AppResources.ViewIds.deleteEvent) {
                onDeleteEventPressed();
                return true;
            } else if (itemId == AppResources.ViewIds.reportInaccuracy) {
                launchReportInaccuracyActivity();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null savedInstanceState means a restore, where the fragment manager brings back
        // fragments added before, so the edit network fragment is added only on first creation.
        if (savedInstanceState == null) {
            TripsEventEditNetworkFragment.addFragment(getActivity());
        }

        permissionsDelegate = ServiceLocator.get(PermissionsDelegate.class);
    }

    /**
     * Needs non-null arguments; a missing int key reads as 0 and a missing string key as null,
     * since those are Bundle's defaults.
     */
    protected void retrieveTitleEventId() {
        tripId = getArguments().getString("TripsEventDetailsActivity.KEY_TRIP_ID");
        tripEventId = getArguments().getInt("TripsEventDetailsActivity.KEY_TRIP_EVENT_ID");
        eventTitle = getArguments().getString("TripsEventDetailsActivity.KEY_TRIP_EVENT_TITLE");
        eventLegNum = getArguments().getInt("TripsEventDetailsActivity.KEY_EVENT_LEG_NUM");
        segNum = getArguments().getInt("TripsEventDetailsActivity.KEY_TRANSIT_EVENT_SEG_NUM");
    }

    /**
     * The passed details are not stored here; retrieveEventDetails sets the field. When a move
     * dialog is already showing, a multi-leg flight rebinds it to the leg at eventLegNum, which
     * assumes flight details are TransitDetails and that eventLegNum is within the legs list.
     */
    public void setEvent(TripEventDetails tripEventDetails) {
        setToolbarTitle();
        getEditableTrips();
        if (getMoveToTripDialogFragment() != null) {
            if (tripEventDetails.getEventDetails().getType().isFlight()) {
                if (((TransitDetails) tripEventDetails.getEventDetails()).getLegs().size() > 1) {
                    getMoveToTripDialogFragment().bindLeg((TransitLeg) ((TransitDetails) tripEventDetails.getEventDetails()).getLegs().get(eventLegNum), eventLegNum);
                }
            }
        }
    }

    /**
     * Skipped when hosted by TripDetailsActivity or when the layout has no toolbar; otherwise the
     * toolbar becomes the action bar with the up arrow. An empty subtitle leaves the toolbar's
     * subtitle as it was.
     */
    protected void setToolbarTitle() {
        final Toolbar toolbar = findViewById(AppResources.ViewIds.toolbar);
        if (toolbar != null && !(getActivity() instanceof TripDetailsActivity)) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitle(eventTitle);
            if (!TextUtils.isEmpty(eventSubtitle)) {
                toolbar.setSubtitle(eventSubtitle);
            }
        }
    }

    /**
     * Registers this fragment as the layout's LocationFinder so its location requests come back to
     * onRequestLocation.
     */
    protected void setupLocationFinder() {
        ((TripsEventDetailsLayout) findViewById(AppResources.ViewIds.event_details_layout)).setLocationFinder(this);
    }

    /**
     * Without location permission, the request goes through the delegate with a rationale
     * formatted around the brand name and continues in onLocationPermissionGranted; with
     * permission it continues directly.
     */
    @Override
    public void onRequestLocation() {
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if (!permissionsDelegate.hasLocationPermission(baseActivity)) {
            String rationaleMessage = getString(AppResources.StringResources.LOCATION_EXPLANATION_STAY_DETAIL_DIRECTION, getString(AppResources.StringResources.BRAND_NAME));
            permissionsDelegate.doWithLocationPermission(baseActivity,
                    this::onLocationPermissionGranted,
                    rationaleMessage);
        } else {
            onLocationPermissionGranted();
        }
    }

    /**
     * The loading indicator shows before the request. A fetched location goes to the layout; an
     * error or a completion without a location hides the indicator and queues the
     * location-disabled dialog, so both cases end the same way.
     */
    private void onLocationPermissionGranted() {
        TripsEventDetailsLayout detailsLayout = (TripsEventDetailsLayout) findViewById(AppResources.ViewIds.event_details_layout);
        detailsLayout.showLoadingLocation();
        addSubscription(locationController.
                getFastLocation()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(detailsLayout::onLocationFetched,
                        RxErrorHandlers.rx3LogExceptions(
                                throwable -> {
                                    detailsLayout.hideLoadingLocation();
                                    ((BaseActivity) getActivity()).addPendingAction(() -> LocationDisabledDialog.showWith(getActivity().getSupportFragmentManager()));
                                }),
                        () -> {
                            detailsLayout.hideLoadingLocation();
                            ((BaseActivity) getActivity()).addPendingAction(() -> LocationDisabledDialog.showWith(getActivity().getSupportFragmentManager()));
                        }
                ));
    }

    /**
     * Also dismisses a deleting or moving progress dialog that may still be showing.
     */
    @Override
    public void showContent() {
        progressContainer.setVisibility(View.GONE);
        eventDetailViewContainer.setVisibility(View.VISIBLE);
        hideProgressDialog();
    }

    @Override
    public void showLoading() {
        progressContainer.setVisibility(View.VISIBLE);
        eventDetailViewContainer.setVisibility(View.GONE);
    }

    /**
     * Runs only when the arguments ask for it; on layout it scrolls the content to the bottom
     * after 200 ms.
     */
    protected void scrollToTheBookingEmailsViewIfNeeded() {
        if (getArguments() != null && getArguments().getBoolean("TripsEventDetailsActivity.KEY_SCROLL_TO_BOOKINGS_RECEIPTS_VIEW")) {
            final ScrollView scrollView = findViewById(AppResources.ViewIds.contentScrollView);
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new OnLayoutCallback<View>(scrollView) {
                        @Override
                        protected void onLayout() {
                            scrollView.postDelayed(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN), 200);
                        }
                    }
            );
        }
    }

    /**
     * Receipt files unzipped while viewing are deleted when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        bookingReceiptsController.deleteUnzippedBookingReceipts();
        super.onDestroy();
    }

    /**
     * Finds the event's details and its day fragment by tripEventId; the event counts as present
     * only when the fragment is found. Leg and segment numbers come from the arguments on the
     * first call and from the previous details afterwards, so a refresh keeps the same leg: with
     * arguments giving leg 1, the first call uses 1 and later calls use
     * tripEventDetails.getLegNumber(). Flights keep the title from the arguments, while other
     * events take it from the details; a missing event clears both the details and the title and
     * returns null.
     */
    public TripEventDetails retrieveEventDetails(TripDetailsWrapper tripDetailsWrapper) {
        final TripDetails tripDetails = tripDetailsWrapper.getTripDetails();
        EventDetails newEventDetails = TripEventUtils.getEventDetails(tripEventId, tripDetails.getEventDetails());
        EventFragment newEventFragment = TripEventUtils.getEventFragment(tripDetails.getDays(), tripEventId);
        Permissions permissions = tripDetails.getPermissions();
        if (newEventFragment != null) {
            eventLegNum = tripEventDetails == null ? eventLegNum : tripEventDetails.getLegNumber();
            segNum = tripEventDetails == null ? segNum : tripEventDetails.getSegmentNumber();
            tripEventDetails = new TripEventDetails(newEventDetails, permissions, tripDetails.getEncodedTripId(), eventLegNum, segNum);
            showReportInaccuracyLayoutIfPossible();
            if (!tripEventDetails.getEventDetails().getType().isFlight()) {
                eventTitle = tripEventDetails.getEventDetails().getTitle(eventLegNum, segNum);
            }
        } else {
            tripEventDetails = null;
            eventTitle = null;
        }
        return tripEventDetails;
    }

    protected void onDeleteEventPressed() {
        // Both dialogs are shown only through doIfOnline; whisky booked events get a message
        // naming the event type and the merchant.
        doIfOnline(() -> {
            if (tripEventDetails.getEventDetails().isWhisky()) {
                showConfirmWhiskyEventDeletionDialog();
            } else {
                showConfirmEventDeletionDialog();
            }
        });
    }

    private void showConfirmWhiskyEventDeletionDialog() {
        // Lower-cased with the default locale so the type reads naturally inside the message;
        // needs the event to have a booking detail for the merchant name.
        final String eventTypeName = getString(CashBackInfo.valueOf(tripEventDetails.getEventType().name()).getLabel()).toLowerCase(Locale.getDefault());
        final String reservationMerchantName = tripEventDetails.getEventDetails().getBookingDetail().getMerchantName();

        final String message = getString(AppResources.StringResources.TRIPS_DELETE_WHISKY_BOOKED_EVENT_DIALOG_MESSAGE, eventTypeName, reservationMerchantName);
        final TripsConfirmationDialog fragment = TripsConfirmationDialog.newInstance(
                getString(AppResources.StringResources.TRIPS_DELETE_WHISKY_BOOKED_EVENT_DIALOG_TITLE),
                message,
                getString(AppResources.StringResources.TRIPS_EDITING_BUTTON_DELETE));
        // The target fragment lets the dialog report OK back to onDialogOK; the tag given to show
        // is the one onDialogOK matches.
        fragment.setTargetFragment(this, 0);
        fragment.show(getActivity().getSupportFragmentManager(), "TripsConfirmationDialog");
    }

    private void showConfirmEventDeletionDialog() {
        final TripsConfirmationDialog fragment = TripsConfirmationDialog.newInstance(
                getString(AppResources.StringResources.TRIPS_DELETE_EVENT_WARNING_TITLE),
                getString(AppResources.StringResources.TRIPS_DELETE_EVENT_WARNING),
                getString(AppResources.StringResources.TRIPS_EDITING_BUTTON_DELETE));
        fragment.setTargetFragment(this, 0);
        fragment.show(getActivity().getSupportFragmentManager(), "TripsConfirmationDialog");
    }

    @Override
    public void onDialogOK(String tag) {
        // Only the confirmation dialog's tag leads to deletion; any other tag is ignored.
        if (tag.equals("TripsConfirmationDialog")) {
            deleteEvent();
        }
    }

    /**
     * The progress dialog is queued first; the Single is not subscribed here but handed to the
     * edit network fragment added in onActivityCreated.
     */
    private void deleteEvent() {
        showDeletingEventProgressDialog();
        final Single<TripDetailsResponse> deleteEventSingle = getEventDeleteSingle();
        TripsEventEditNetworkFragment.getFragment(getActivity()).sendDeleteRequest(deleteEventSingle);
    }

    private Single<TripDetailsResponse> getEventDeleteSingle() {
        return ServiceLocator.get(TripEventEditService.class).deleteEvent(tripEventDetails.getTripEventId());
    }

    /**
     * Opens the booking's receipt action in WebViewActivity, titled with the merchant name.
     */
    private void changeReservation() {
        BookingDetail bookingDetail = getEventDetails().getBookingDetail();
        WebViewActivity.openURL(getActivity(), bookingDetail.getReceiptAction(), bookingDetail.getMerchantName());
    }

    protected void showDeletingEventProgressDialog() {
        ((BaseActivity) getActivity()).addPendingAction(() -> ProgressDialog.show(getString(AppResources.StringResources.TRIPS_DELETING_EVENT_MESSAGE), getFragmentManager()));
    }

    /**
     * Finds the dialog by ProgressDialog's simple class name as tag and queues its dismissal; when
     * none is showing it does nothing.
     */
    private void hideProgressDialog() {
        ProgressDialog progressDialogFragment = (ProgressDialog) getFragmentManager().findFragmentByTag(ProgressDialog.class.getSimpleName());
        if (progressDialogFragment != null) {
            addPendingAction(progressDialogFragment::dismiss);
        }
    }

    /**
     * A null newTripId means a new trip named by newTripTitle, and a null legNumber means the
     * whole event; the four public move methods cover these combinations. For example
     * moveSingleLegToNewTrip(cur, 7, "Rome", 1) sends (cur, 7, null, "Rome", 1).
     */
    private Single<TripEventMoveResponse> getMoveEventSingle(String currentTripId, int tripEventId, String newTripId, String newTripTitle, Integer legNumber) {
        return ServiceLocator.get(TripEventEditService.class)
                .moveTripEvent(
                        currentTripId, tripEventId, newTripId, newTripTitle, legNumber
                );
    }

    /**
     * Each move method queues the progress dialog before handing its Single to the edit network
     * fragment, as deleteEvent does.
     */
    public void moveEventToExistingTrip(String currentTripId, int tripEventId, String newTripId) {
        showMovingEventProgressDialog();
        final Single<TripEventMoveResponse> moveEventSingle = getMoveEventSingle(currentTripId, tripEventId, newTripId, null, null);
        TripsEventEditNetworkFragment.getFragment(getActivity()).sendMoveEventRequest(moveEventSingle);
    }

    public void moveEventToNewTrip(String currentTripId, int tripEventId, String newTripTitle) {
        showMovingEventProgressDialog();
        final Single<TripEventMoveResponse> moveEventSingle = getMoveEventSingle(currentTripId, tripEventId, null, newTripTitle, null);
        TripsEventEditNetworkFragment.getFragment(getActivity()).sendMoveEventRequest(moveEventSingle);
    }

    public void moveSingleLegToNewTrip(String currentTripId, int tripEventId, String newTripTitle, int legNumber) {
        showMovingEventProgressDialog();
        final Single<TripEventMoveResponse> moveEventSingle = getMoveEventSingle(currentTripId, tripEventId, null, newTripTitle, legNumber);
        TripsEventEditNetworkFragment.getFragment(getActivity()).sendMoveEventRequest(moveEventSingle);
    }

    public void moveSingleLegToExistingTrip(String currentTripId, int tripEventId, String newTripId, int legNumber) {
        showMovingEventProgressDialog();
        final Single<TripEventMoveResponse> moveEventSingle = getMoveEventSingle(currentTripId, tripEventId, newTripId, null, legNumber);
        TripsEventEditNetworkFragment.getFragment(getActivity()).sendMoveEventRequest(moveEventSingle);
    }

    private void showMovingEventProgressDialog() {
        ((BaseActivity) getActivity()).addPendingAction(() -> ProgressDialog.show(getString(AppResources.StringResources.TRIPS_MOVING_EVENT_MESSAGE), getFragmentManager()));
    }

    /**
     * Loads the editable trips other than the current one for the move dialog; on error it only
     * logs, so editableTrips keeps its previous value.
     */
    public void getEditableTrips() {
        addSubscription(
                summariesController.getEditableSummariesExceptTripWith(tripId)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(summaries -> editableTrips = summaries, RxErrorHandlers.rx3LogExceptions()));
    }

    /**
     * A multi-leg flight gets the leg-specific dialog bound to the leg at eventLegNum; every other
     * event gets the general dialog with its type's move label.
     */
    private void showMoveEventDialog() {
        if (tripEventDetails != null && tripEventDetails.getEventType().isFlight()
                && ((TransitDetails) tripEventDetails.getEventDetails()).getLegs().size() > 1) {
            TripsMoveEventToTripDialogFragment
                    .showWith(getChildFragmentManager(), editableTrips,
                            ((TransitDetails) tripEventDetails.getEventDetails()).getLegs().get(eventLegNum), eventLegNum,
                            getString(AppResources.StringResources.TRIPS_MENU_OPTION_MOVE_FLIGHT_WITH_MULTIPLE_LEGS),
                            tripEventDetails.getEventType().getTrackingLabel());
            return;
        }
        final CashBackInfo eventType = CashBackInfo.valueOf(tripEventDetails.getEventType().name());
        TripsMoveEventToTripDialogFragment.showWith(getChildFragmentManager(), editableTrips,
                getString(eventType.getMoveEventLabel()), tripEventDetails.getEventType().getTrackingLabel());
    }

    /**
     * Hook for subclasses; the base class ignores the leg and segment.
     */
    public void updateSegment(int legNum, int evtSegNum) {
        // no-op by default
    }

    /**
     * Started from the parent activity, so the result with this request code goes to the
     * activity's onActivityResult, not to this fragment.
     */
    private void launchReportInaccuracyActivity() {
        final int requestCode = getIntResource(AppResources.IntegerIds.REQUEST_REPORT_INACCURACY);
        final Activity parentActivity = getActivity();
        final Intent intent = ReportInaccuracyActivity.newIntent(parentActivity, tripId, tripEventId);
        parentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Because && binds tighter than ||, the prompt is considered when the event allows reporting,
     * or when it is a forwarded email event in debug mode. The stored shown-before flag is checked
     * only through doIfOnlineOrIgnore.
     */
    protected void showReportInaccuracyLayoutIfPossible() {
        final EventDetails eventDetails = tripEventDetails != null ? tripEventDetails.getEventDetails() : null;
        if (eventDetails != null && eventDetails.canShowReportInaccuracy() || eventDetails != null && eventDetails.isForwardedEmailEvent() && applicationSettings.isDebugMode()) {
            doIfOnlineOrIgnore(() -> addSubscription(
                    reportInaccuracyController.isReportInaccuracyLayoutShownBefore(tripEventId)
                            .subscribeOn(schedulersProvider.io())
                            .observeOn(schedulersProvider.main())
                            .subscribe(this::showReportInaccuracyViewIfPossible, RxErrorHandlers.rx3LogExceptions())));
        }
    }

    /**
     * Shows the prompt only when it has not been shown for this event, or always in debug mode.
     * The layout is inflated without a parent, so addView gives it the container's default params;
     * the cast then assumes that container is a LinearLayout. Storing the shown flag afterwards
     * keeps the prompt from showing again outside debug mode.
     */
    private void showReportInaccuracyViewIfPossible(Boolean isShown) {
        if (!isShown || applicationSettings.isDebugMode()) {
            final View reportInaccuracyIsEventAccurateLayout = LayoutInflater.from(getContext()).inflate(AppResources.LayoutIds.report_inaccuracy_is_event_accurate_layout, null);
            final ViewGroup container = findViewById(AppResources.ViewIds.event_details_content_container);
            container.addView(reportInaccuracyIsEventAccurateLayout);

            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) reportInaccuracyIsEventAccurateLayout.getLayoutParams();
            int margin = getResources().getDimensionPixelSize(AppResources.DimenResources.isEventAccurateLayoutMargin);
            lp.setMargins(margin, margin, margin, margin);

            findViewById(AppResources.ViewIds.answerYes).setOnClickListener((v) -> {
                onEventIsAccuratePressed();
            });

            findViewById(AppResources.ViewIds.answerNo).setOnClickListener((v) -> {
                launchReportInaccuracyActivity();
            });

            addSubscription(
                    reportInaccuracyController.storeInaccuracyLayoutHasShown(tripEventId)
                            .subscribeOn(schedulersProvider.io())
                            .observeOn(schedulersProvider.main())
                            .subscribe(
                                    ignore -> {
                                    },
                                    RxErrorHandlers.rx3LogExceptions()
                            )
            );
        }
    }

    /**
     * The prompt is hidden at once; a response that is not a success and a failed request both
     * show the unexpected error dialog.
     */
    private void onEventIsAccuratePressed() {
        findViewById(AppResources.ViewIds.inaccuracyLayout).setVisibility(View.GONE);
        addSubscription(
                reportInaccuracyController.reportTripIsAccurate(tripId, tripEventId, requireContext())
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                                response -> {
                                    if (!response.isSuccess()) {
                                        new UnexpectedErrorDialog.Builder((BaseActivity) getActivity())
                                                .showWithPendingAction();
                                    }
                                },
                                RxErrorHandlers.rx3LogExceptions(
                                        e -> new UnexpectedErrorDialog.Builder((BaseActivity) getActivity())
                                                .showWithPendingAction())));
    }

    /**
     * The inaccuracy layout exists only after the prompt has been added, so the lookup can return
     * null.
     */
    public void hideReportInaccuracyLayout() {
        if (findViewById(AppResources.ViewIds.inaccuracyLayout) != null) {
            findViewById(AppResources.ViewIds.inaccuracyLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when no move dialog is in the child fragment manager; setEvent relies on that
     * check.
     */
    public TripsMoveEventToTripDialogFragment getMoveToTripDialogFragment() {
        return TripsMoveEventToTripDialogFragment.findWith(getChildFragmentManager());
    }

    public TripEventDetails getTripEventDetails(){
        return tripEventDetails;
    }
}
