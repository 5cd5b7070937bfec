/*
 * Base class for fragments that takes its services from ServiceLocator as fields and collects Rx
 * subscriptions, disposing them in onDestroy. It forwards dialogs and pending actions to the
 * hosting BaseActivity. It also passes results over the Navigation component:
 * navigateToFragmentForResult stores a request code in the current back stack entry's
 * SavedStateHandle, and the destination's setNavigationResult writes the result and a given-flag
 * into its previous entry. handleNavigationFragmentResult, run from onStart, then reads and clears
 * these keys and calls onNavigationFragmentResult. Every navigation helper does nothing unless a
 * subclass makes isNavigable return true.
 */
package com.pelratra.android.common.view.tab;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.functions.VoidAction;
import app.network2.NetworkInfoProvider;
import app.settings.ApplicationSettings;
import app.user2.BooleanLiveData;
import app.user2.CurrentUser;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.appbase.ui.component.SubscriptionHolder;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.user.login.LoginController;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.errors.ExpectedErrorDialog;
import com.pelratra.android.errors.UnexpectedErrorDialog;

import androidx.navigation.NavDirections;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import locator.ServiceLocator;

public abstract class BaseFragment extends Fragment implements SubscriptionHolder {
    private static final String FRAGMENT_FOR_RESULT_CODE = "BaseFragment.FRAGMENT_FOR_RESULT_CODE";
    private static final String FRAGMENT_FOR_RESULT_RESULT = "BaseFragment.FRAGMENT_FOR_RESULT_RESULT";
    private static final String FRAGMENT_FOR_RESULT_RESULT_GIVEN = "BaseFragment.FRAGMENT_FOR_RESULT_RESULT_GIVEN";
    /**
     * Preferred over getView() by getRootView, so a subclass that sets it controls what
     * findViewById searches.
     */
    protected View mRootView = null;
    /**
     * Disposed in onDestroy. After that, RxJava's CompositeDisposable disposes any disposable
     * added to it straight away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * These fields are initialised when the fragment is constructed, so ServiceLocator must
     * already hold every one of these services before any subclass is instantiated.
     */
    protected ApplicationSettings applicationSettings = (ApplicationSettings) ServiceLocator.get(ApplicationSettings.class);
    protected LoginController loginController = (LoginController) ServiceLocator.get(LoginController.class);
    protected LocationProvider locationController = (LocationProvider) ServiceLocator.get(LocationProvider.class);
    protected BooleanLiveData featuresUpdateLiveData = (BooleanLiveData) ServiceLocator.get(BooleanLiveData.class);
    protected AppConfiguration buildConfigHelper = (AppConfiguration) ServiceLocator.get(AppConfiguration.class);
    protected I18NUtils i18NUtils = (I18NUtils) ServiceLocator.get(I18NUtils.class);
    protected final NetworkInfoProvider networkStateManager = (NetworkInfoProvider) ServiceLocator.get(NetworkInfoProvider.class);

    /**
     * All three keys are removed before the check, so a result is delivered at most once and a
     * later onStart finds nothing. For example, code 5 stored and result "x" set with the flag
     * true leads to onNavigationFragmentResult(5, "x"). If the destination returned without
     * setting a result, the flag is null and the stored code is discarded silently.
     */
    private void handleNavigationFragmentResult() {
        if (isNavigable()) {
            NavController findNavController = NavHostFragment.findNavController(this);
            NavBackStackEntry backStackEntry = findNavController.getCurrentBackStackEntry();
            if (backStackEntry != null) {
                SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                Integer requestCode = (Integer) savedStateHandle.get(FRAGMENT_FOR_RESULT_CODE);
                Boolean resultGiven = (Boolean) savedStateHandle.get(FRAGMENT_FOR_RESULT_RESULT_GIVEN);
                Object result = savedStateHandle.get(FRAGMENT_FOR_RESULT_RESULT);
                savedStateHandle.remove(FRAGMENT_FOR_RESULT_CODE);
                savedStateHandle.remove(FRAGMENT_FOR_RESULT_RESULT);
                savedStateHandle.remove(FRAGMENT_FOR_RESULT_RESULT_GIVEN);
                // The separate given-flag lets a legitimately null result still be delivered,
                // while an absent result is skipped.
                if (requestCode == null || resultGiven == null || !resultGiven) {
                    return;
                }
                onNavigationFragmentResult(requestCode, result);
            }
        }
    }

    /**
     * Dropped silently when the fragment has no activity.
     */
    public void addPendingAction(VoidAction action) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.addPendingAction(action);
        }
    }

    @Override // com.pelratra.android.appbase.ui.component.SubscriptionHolder
    public void addSubscription(Disposable disposable) {
        this.disposables.add(disposable);
    }

    /**
     * When offline, the no-internet dialog is shown. When there is no activity or it is finishing,
     * nothing runs because no inactive action is passed.
     */
    protected void doIfOnline(VoidAction action) {
        performActionBasedOnConnectivity(action, new VoidAction() {
            @Override
            public final void call() {
                BaseFragment.this.showNoInternetDialog();
            }
        });
    }

    protected void doIfOnlineOrIgnore(VoidAction action) {
        performActionBasedOnConnectivity(action, null, null);
    }

    /**
     * Searches getRootView(), and throws when neither mRootView nor the fragment's view exists,
     * for example before onCreateView or after the view is destroyed.
     */
    public <T extends View> T findViewById(int id) {
        View rootView = getRootView();
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        throw new NullPointerException("no view provided by this fragment");
    }

    @Deprecated
    public Context getApplicationContext() {
        if (getActivity() != null) {
            return getActivity().getApplicationContext();
        }
        return null;
    }

    protected int getDimensionPixels(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    protected int getIntResource(int resId) {
        return getResources().getInteger(resId);
    }

    public View getRootView() {
        View view = this.mRootView;
        return view != null ? view : getView();
    }

    protected ActionBar getSupportActionBar() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            return appCompatActivity.getSupportActionBar();
        }
        return null;
    }

    protected final String getUserEmail() {
        CurrentUser currentUser = this.loginController.getCurrentUser();
        // Never returns null: it gives "" both when there is no current user and when the user's
        // email is null.
        return currentUser == null ? "" : StringUtils.emptyIfNull(currentUser.getEmail());
    }

    protected boolean isGoogleMapsReady() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        return baseActivity != null && baseActivity.isGoogleMapsReady();
    }

    protected boolean isGoogleMapsRecoverable() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        return baseActivity != null && baseActivity.isGoogleMapsRecoverable();
    }

    /**
     * Defaults to false, which turns navigateToFragment, navigateToFragmentForResult, navigateUp,
     * setNavigationResult and result handling into no-ops.
     */
    protected boolean isNavigable() {
        return false;
    }

    protected final boolean isUserLoggedIn() {
        CurrentUser currentUser = this.loginController.getCurrentUser();
        return currentUser != null && currentUser.isSignedIn();
    }

    protected final void navigateToFragment(NavDirections navDirections) {
        if (isNavigable()) {
            NavHostFragment.findNavController(this).navigate(navDirections);
        }
    }

    /**
     * The code is written into this fragment's own entry before navigating. That entry becomes the
     * destination's previous entry, which is exactly where setNavigationResult writes the result.
     */
    protected final void navigateToFragmentForResult(NavDirections navDirections, int requestCode) {
        if (isNavigable()) {
            NavController findNavController = NavHostFragment.findNavController(this);
            NavBackStackEntry backStackEntry = findNavController.getCurrentBackStackEntry();
            if (backStackEntry != null) {
                backStackEntry.getSavedStateHandle().set(FRAGMENT_FOR_RESULT_CODE, requestCode);
            }
            findNavController.navigate(navDirections);
        }
    }

    protected final void navigateUp() {
        if (isNavigable()) {
            NavHostFragment.findNavController(this).navigateUp();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Enables the options menu so that onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true);
        // The observer is bound to this fragment's lifecycle and ignores the value, calling
        // onFeaturesChanged on every update that reaches it.
        this.featuresUpdateLiveData.observe(this, new Observer<Boolean>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Boolean value) {
                BaseFragment.this.onFeaturesChanged();
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // Subscriptions are disposed before super.onDestroy so that none outlive the fragment.
        this.disposables.dispose();
        super.onDestroy();
    }

    protected void onFeaturesChanged() {
    }

    protected void onNavigationFragmentResult(int requestCode, Object result) {
    }

    @Override // androidx.fragment.app.Fragment
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home/up finishes the whole activity rather than calling navigateUp, even for navigable
        // fragments.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        getActivity().finish();
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Results are checked in onStart, which runs again when this fragment becomes visible
        // after its destination is popped.
        handleNavigationFragmentResult();
    }

    protected void performActionBasedOnConnectivity(VoidAction onlineAction, VoidAction offlineAction) {
        performActionBasedOnConnectivity(onlineAction, offlineAction, null);
    }

    /**
     * Writes into the previous entry, which is the fragment that navigated here. When there is no
     * previous entry, the result is dropped.
     */
    protected final void setNavigationResult(Object result) {
        if (isNavigable()) {
            NavController findNavController = NavHostFragment.findNavController(this);
            NavBackStackEntry backStackEntry = findNavController.getPreviousBackStackEntry();
            if (backStackEntry != null) {
                SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                savedStateHandle.set(FRAGMENT_FOR_RESULT_RESULT, result);
                savedStateHandle.set(FRAGMENT_FOR_RESULT_RESULT_GIVEN, Boolean.TRUE);
            }
        }
    }

    protected void showExpectedErrorDialog(int messageResId) {
        // The dialog is deferred through the activity's pending actions and shown with this
        // fragment's child fragment manager.
        addPendingAction(new VoidAction() {
            @Override
            public final void call() {
                ExpectedErrorDialog.withMessage(messageResId).show(getChildFragmentManager(), "ExpectedErrorDialog.TAG");
            }
        });
    }

    protected void showNoInternetDialog() {
        showNoInternetDialog(false);
    }

    protected void showUnexpectedErrorDialog(boolean finishActivityOnClose) {
        new UnexpectedErrorDialog.Builder((BaseActivity) getActivity()).setFinishActivityOnClose(finishActivityOnClose).showWithPendingAction();
    }

    protected void showNoInternetDialog(boolean finishActivity) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.showNoInternetDialog(finishActivity);
        }
    }

    /**
     * A missing or finishing activity takes the inactive branch. Otherwise the online state picks
     * the online or offline action, and each may be null. For example, doIfOnlineOrIgnore while
     * offline reaches the offline branch with a null action, and nothing happens.
     */
    protected void performActionBasedOnConnectivity(VoidAction onlineAction, VoidAction offlineAction, VoidAction inactiveAction) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (this.networkStateManager.isDeviceOnline()) {
                if (onlineAction != null) {
                    onlineAction.call();
                    return;
                }
                return;
            } else if (offlineAction != null) {
                offlineAction.call();
                return;
            } else {
                return;
            }
        }
        if (inactiveAction != null) {
            inactiveAction.call();
        }
    }
}
