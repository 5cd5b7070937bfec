/*
 * Sends the password update request off the main thread and reports the result to the hosting
 * ChangePasswordActivity. The fragment keeps its instance across configuration changes, so a
 * request that is still running survives activity recreation. onAttach and onDetach rebind the
 * activity reference, and every callback checks it for null, so results that arrive while detached
 * are dropped.
 */
package com.pelratra.android.preferences.password;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.RxErrorHandlers;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

public class ChangePasswordNetworkFragment extends BaseFragment {

    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

    private ChangePasswordActivity activity;

    void submitPasswordChange(String oldPassword, String newPassword, String confirmNewPassword) {
        PasswordUpdateService service = ServiceLocator.get(PasswordUpdateService.class);
        // The request runs on the io scheduler, and its callbacks run on the main scheduler
        // because they touch views.
        addSubscription(service.updatePassword(oldPassword, newPassword, confirmNewPassword)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(result -> {
                    // Null and false are both treated as a rejected change; only true leads to the
                    // relogin with the same new password.
                    if (result == null || !result) {
                        if (activity != null) {
                            activity.showPasswordChangeError();
                        }
                    } else {
                        if (activity != null) {
                            activity.reloginWithNewPassword(newPassword);
                        }
                    }
                }, RxErrorHandlers.rx3LogExceptions(ex -> {
                    if (activity != null) {
                        activity.showUnexpectedError();
                    }
                })));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host is always ChangePasswordActivity.
        activity = (ChangePasswordActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

}
