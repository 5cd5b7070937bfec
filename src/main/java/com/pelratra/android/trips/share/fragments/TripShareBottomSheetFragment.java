/*
 * Shows a bottom sheet for one trip's sharing: who it is shared with, suggested recipients,
 * per-user edit permission, removal, auto-sharing and a system share-sheet link. State lives in
 * tripDetails, sharesListExpanded and sharingRecipients. It is saved in onSaveInstanceState and
 * restored in onCreate, and updateSharesList rebuilds the adapter items from it after every
 * change. Each server action runs inside autoLoginGate, on the io scheduler, with results handled
 * on the main scheduler. Its Disposable goes into subscriptions, which onStop clears. Dismissal
 * reports the current tripDetails to a ShareDialogListener, found first on the parent fragment and
 * then on the activity.
 */
package com.pelratra.android.trips.share.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.trips.sharing.TripShareItemsBuilder;
import app.user2.CurrentUser;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import adapters.TripShareListAdapter;
import tripshare.TripShareListener;
import locator.ServiceLocator;
import schedulers.SchedulersProvider;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelratra.android.AppResources.DimenResources;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.data.user.autologin.AutoLoginGateJavaFragmentAdapter;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.user.login.LoginController;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.common.TripsReactiveUtils;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripShare;
import com.pelratra.android.trips.models.share.TripSharingRecipient;
import com.pelratra.android.trips.preferences.PreferencesApi;
import com.pelratra.android.trips.share.controllers.TripShareController;
import com.pelratra.android.trips.share.controllers.TripShareIntents;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own TripShareListener: adapter rows call back into the on* methods below, and most
 * of them end in updateSharesList or dismiss.
 */
public class TripShareBottomSheetFragment extends BottomSheetDialogFragment implements TripShareListener {

    private static final String TAG = "com.pelratra.android.trips.share.fragments.TripShareBottomSheetFragment";

    /**
     * On first creation, the shares list starts expanded only for up to this many shares. With 4
     * shares it starts expanded, and with 5 it starts collapsed.
     */
    private static final int MAX_INITIAL_EXPANDED_SHARES_COUNT = 4;

    /**
     * This key is used both for the creation arguments and for the saved instance state.
     */
    private static final String KEY_TRIP_DETAILS = "com.pelratra.android.trips.share.fragments.TripShareBottomSheetFragment.KEY_TRIP_DETAILS";
    private static final String KEY_SHARES_LIST_EXPANDED = "com.pelratra.android.trips.share.fragments.TripShareBottomSheetFragment.KEY_SHARES_LIST_EXPANDED";
    private static final String KEY_SHARES_RECIPIENTS = "com.pelratra.android.trips.share.fragments.TripShareBottomSheetFragment.KEY_SHARES_RECIPIENTS";

    /**
     * These collaborators are fetched from ServiceLocator when the fragment is constructed. They
     * must therefore be registered before the system instantiates or recreates this fragment.
     */
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final TripShareController controller = ServiceLocator.get(TripShareController.class);
    private final PreferencesApi tripsPreferencesController = ServiceLocator.get(PreferencesApi.class);
    private final TripShareItemsBuilder tripShareListUiDelegate = ServiceLocator.get(TripShareItemsBuilder.class);

    private final AutoLoginGateJavaFragmentAdapter autoLoginGate = new AutoLoginGateJavaFragmentAdapter(this);

    /**
     * Replaced by server responses in some actions and edited in place in others. Every later
     * rebuild and the dismissal callback read this one field.
     */
    private TripDetails tripDetails;
    private boolean sharesListExpanded;

    private TripShareListAdapter adapter;
    private CompositeDisposable subscriptions;
    /**
     * Null until the recipients request succeeds or a saved state restores it. It is passed to the
     * item builder as is.
     */
    private ArrayList<TripSharingRecipient> sharingRecipients;

    /**
     * Showing is queued through addPendingAction rather than done here, and the trip travels in
     * the arguments so that onCreate can read it.
     */
    public static void showWithPendingAction(@NonNull BaseActivity activity, @NonNull TripDetails tripDetails) {
        final TripShareBottomSheetFragment dialog = new TripShareBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_TRIP_DETAILS, tripDetails);
        dialog.setArguments(bundle);
        activity.addPendingAction(() -> dialog.show(activity.getSupportFragmentManager(), TAG));
    }

    /**
     * Uses the child fragment manager, so in onDismiss getParentFragment returns baseFragment and
     * that fragment receives the listener call.
     */
    public static void showWithPendingAction(@NonNull BaseFragment baseFragment, @NonNull TripDetails tripDetails) {
        final TripShareBottomSheetFragment dialog = new TripShareBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_TRIP_DETAILS, tripDetails);
        dialog.setArguments(bundle);
        baseFragment.addPendingAction(() -> dialog.show(baseFragment.getChildFragmentManager(), TAG));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment restores all three fields from its saved state. A fresh one reads
        // the trip from its arguments, which therefore must have been set as showWithPendingAction
        // does.
        if (savedInstanceState != null) {
            tripDetails = savedInstanceState.getParcelable(KEY_TRIP_DETAILS);
            sharesListExpanded = savedInstanceState.getBoolean(KEY_SHARES_LIST_EXPANDED);
            sharingRecipients = savedInstanceState.getParcelableArrayList(KEY_SHARES_RECIPIENTS);
        } else {
            tripDetails = getArguments().getParcelable(KEY_TRIP_DETAILS);
            // sharingRecipients stays null on this path until setupDialog's request returns.
            sharesListExpanded = tripDetails.getTripShares().size() <= MAX_INITIAL_EXPANDED_SHARES_COUNT;
        }
        // A new adapter and a new disposable container are made on every creation, including after
        // recreation.
        adapter = new TripShareListAdapter();
        subscriptions = new CompositeDisposable();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        // setupDialog is a restricted-API hook, hence the lint suppression. The content view is
        // built here rather than in onCreateView.
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), LayoutIds.trip_share_bottom_sheet_fragment_layout, null);

        dialog.setContentView(contentView);

        TextView shareTitle = contentView.findViewById(ViewIds.shareTitle);
        shareTitle.setText(getString(StringResources.TRIP_SHARE_TITLE, tripDetails.getTripName()));

        // design_bottom_sheet is the Material container around the content. Its behaviour gets a
        // fixed peek height, and the container gets a fixed width.
        View parent = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        behavior.setPeekHeight(getResources().getDimensionPixelSize(DimenResources.tripsCollaboratorBottomSheetPeakHeight));
        parent.getLayoutParams().width = getResources().getDimensionPixelSize(DimenResources.tripsCollaboratorBottomSheetWidth);
        RecyclerView recyclerView = contentView.findViewById(ViewIds.tripSharedInfoRecyclerView);
        recyclerView.setAdapter(adapter);

        contentView.findViewById(ViewIds.closeBtn).setOnClickListener(v -> dismiss());

        // The first build runs before any recipients are known, so suggestions appear only after
        // the request below completes.
        updateSharesList();

        CurrentUser currentUser = ServiceLocator.get(LoginController.class).getCurrentUser();

        // Recipients are requested only for a signed-in user. Otherwise the list is never rebuilt
        // with suggestions from here.
        if (currentUser != null && currentUser.isSignedIn()) {
            subscriptions.add(controller.getSharingRecipients()
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(tripSharingRecipients -> {
                        // The result is copied into an ArrayList because putParcelableArrayList in
                        // onSaveInstanceState needs that type.
                        sharingRecipients = new ArrayList<>(tripSharingRecipients);
                        updateSharesList();
                    }, RxErrorHandlers.rx3LogExceptions()));
        }
    }

    @Override
    public void onAutoShareTripsButtonPressed(String emailAddress, boolean editable) {
        // Adds an auto-share rule for the address with the chosen edit flag. On success it toasts
        // and closes the sheet.
        autoLoginGate.gateOperation(() -> {
            Disposable disposable = tripsPreferencesController.addNewTripShare(emailAddress, editable)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            __ -> showSuccessToast(StringResources.TRIP_SHARE_AUTOMATICALLY_SHARING_NEW_TRIPS_WITH, emailAddress, true),
                            throwable -> handleUnexpectedError(throwable)
                    );
            subscriptions.add(disposable);
        });
    }

    private void showSuccessToast(@StringRes int stringRes, String argument, boolean shouldDismiss) {
        // shouldDismiss lets an action either close the sheet after the toast or leave it open for
        // more sharing.
        Toast.makeText(getContext(), getString(stringRes, argument), Toast.LENGTH_SHORT).show();
        if (shouldDismiss) {
            dismiss();
        }
    }

    @Override
    public void onAutoShareTripsPressed() {
        // Replaces the adapter's items with the auto-share form without touching
        // sharesListExpanded. Any later updateSharesList brings back the normal list.
        adapter.update(tripShareListUiDelegate.createAutoShareTripsAdapterItems(this));
    }

    @Override
    public void onDeleteUserFromSharedList(String encodedUserId) {
        autoLoginGate.gateOperation(() -> {
            // After the server confirms removal, the local list drops every share whose encodedUid
            // matches. Objects.equals tolerates null ids.
            Disposable disposable = controller.deleteUserFromSharedList(tripDetails, encodedUserId)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            () -> {
                                final List<TripShare> tripShares = tripDetails.getTripShares();
                                boolean isUserRemoved = tripShares.removeIf(tripShare -> Objects.equals(tripShare.getEncodedUid(), encodedUserId));
                                // The list is written back and rebuilt only if something was
                                // actually removed.
                                if (isUserRemoved) {
                                    tripDetails.setTripShares(tripShares);
                                    updateSharesList();
                                }
                            },
                            throwable -> handleUnexpectedError(throwable)
                    );
            subscriptions.add(disposable);
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final Fragment parentFragment = getParentFragment();
        // A parent fragment that implements the listener takes precedence, so an activity listener
        // is told only when the parent is not one.
        if (parentFragment instanceof ShareDialogListener) {
            ((ShareDialogListener) parentFragment).onShareDialogDismissed(tripDetails);
        } else if (getActivity() instanceof ShareDialogListener) {
            ((ShareDialogListener) getActivity()).onShareDialogDismissed(tripDetails);
        }
    }

    @Override
    public void onLetSomeoneEditPressed() {
        // Like the auto-share form, this swaps the list for the edit-invite items until the next
        // updateSharesList.
        adapter.update(tripShareListUiDelegate.createLetSomeoneEditAdapterItems(this));
    }

    @Override
    public void onLetSomeoneViewPressed() {
        // Read-only sharing hands the trip link to the system share sheet and closes this sheet.
        // The host activity must be a BaseActivity.
        TripShareIntents.shareTrip((BaseActivity) getActivity(), tripDetails.getTripName(), tripDetails.getShareUrl(), tripDetails.isBusiness());
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // sharingRecipients may be null here, in which case restoration yields null as well.
        outState.putParcelable(KEY_TRIP_DETAILS, tripDetails);
        outState.putBoolean(KEY_SHARES_LIST_EXPANDED, sharesListExpanded);
        outState.putParcelableArrayList(KEY_SHARES_RECIPIENTS, sharingRecipients);
    }

    @Override
    public void onShareButtonPressed(String emailAddress) {
        autoLoginGate.gateOperation(() -> {
            // The invited address gets editor permission (true). The server's updated trip
            // replaces tripDetails before the sheet closes, so the dismissal listener sees the new
            // shares.
            Disposable disposable = controller.shareTripWithEditorPermission(tripDetails.getEncodedTripId(), emailAddress, true, requireContext())
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            updatePermissionResponse -> {
                                tripDetails = updatePermissionResponse.getUpdatedTrip();
                                showSuccessToast(StringResources.TRIP_SHARE_TRIP_SHARED_WITH, emailAddress, true);
                            },
                            throwable -> handleUnexpectedError(throwable)
                    );
            subscriptions.add(disposable);
        });
    }

    @Override
    public void onShareSuggestionPressed(@NonNull TripSharingRecipient recipient) {
        autoLoginGate.gateOperation(() -> {
            Disposable disposable = controller.shareTripByUserId(tripDetails.getEncodedTripId(), recipient.getEncodedUid(), requireContext())
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(updatePermissionResponse -> {
                                // Unlike onShareButtonPressed, this keeps the sheet open and
                                // rebuilds it from the updated trip, so more suggestions can be
                                // picked.
                                showSuccessToast(StringResources.TRIP_SHARE_TRIP_SHARED_WITH, recipient.getDisplayName(), false);
                                tripDetails = updatePermissionResponse.getUpdatedTrip();
                                updateSharesList();
                            },
                            this::handleUnexpectedError
                    );
            subscriptions.add(disposable);
        });
    }

    @Override
    public void onSharedWithTextViewPressed() {
        // Only the expanded flag flips. The items themselves come from the builder on rebuild.
        sharesListExpanded = !sharesListExpanded;
        updateSharesList();
    }

    @Override
    public void onStop() {
        if (subscriptions != null) {
            // clear() disposes pending requests but leaves the container usable for actions
            // started after the fragment returns.
            subscriptions.clear();
        }
        super.onStop();
    }

    @Override
    public void onTripEditPermissionChanged(boolean isEditor, String encodedUid) {
        autoLoginGate.gateOperation(() -> {
            // The sheet cannot be cancelled while a permission change is in flight. doFinally
            // turns this back on whether the request succeeds or fails, and the two further
            // callbacks given to gateOperation also set it off and on.
            setCancelable(false);

            Disposable disposable = controller.updateTripEditPermission(tripDetails.getEncodedTripId(), encodedUid, isEditor, requireContext())
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .doFinally(() -> setCancelable(true))
                    .subscribe(updatePermissionResponse -> {
                                // Only the share list is copied from the response. The rest of
                                // tripDetails keeps its current values.
                                tripDetails.setTripShares(updatePermissionResponse.getUpdatedTrip().getTripShares());
                                updateSharesList();
                            },
                            throwable -> handleUnexpectedError(throwable)
                    );
            subscriptions.add(disposable);
        }, () -> setCancelable(false), () -> setCancelable(true));
    }

    private void handleUnexpectedError(Throwable throwable) {
        // Restores cancelability first, because some failing paths reach here with it turned off.
        setCancelable(true);
        TripsReactiveUtils.checkApiRetrofitErrorOrThrow((BaseActivity) getActivity(), throwable);
    }

    private void updateSharesList() {
        boolean isOwner = tripDetails.isOwner();
        boolean isEditable = tripDetails.isEditable();
        // The label and the expandability come from TripShareIntents, using the same share list
        // that is passed to the item builder.
        String sharedWithText = TripShareIntents.generateSharedWithText(getContext(), isOwner, tripDetails.getTripShares());
        boolean isExpandable = TripShareIntents.isSharedWithExpandable(isEditable, tripDetails.getTripShares());
        adapter.update(tripShareListUiDelegate.createTripShareViewListWithUserEmails(requireContext(), tripDetails.getTripName(), sharedWithText, isEditable, isExpandable,
                sharesListExpanded, tripDetails.getTripShares(), sharingRecipients, this));
    }

    /**
     * Implemented by the parent fragment or the host activity to receive the trip as it stands
     * when the sheet closes.
     */
    public interface ShareDialogListener {

        void onShareDialogDismissed(TripDetails tripDetails);

    }

}
