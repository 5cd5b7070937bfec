/*
 * Declares the sign-in and sign-out operations: password login and signup, Google and Naver login
 * and account linking, logins rebuilt from a magic link, a login response, a session or storage,
 * and logout. Most login calls return nothing and report a recoverable failure through a callback,
 * while logout, server change and the forgot-password mail also come as Completables to subscribe
 * to.
 */
package com.pelratra.android.core.user.login;

import app.functions.Action1;
import app.functions.VoidAction;
import app.user2.CurrentUser;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

/**
 * Logs the user in and out by every login method, and tells who is signed in.
 */
public interface LoginController {

    void attachUserIdToLogContext();

    CurrentUser getCurrentUser();

    /**
     * Emits the time, in epoch milliseconds, at which the login screens were closed.
     */
    Observable<Long> getLoginScreensClosedObservable();

    boolean isUserSignedIn();

    /**
     * Takes the first name, email and form token that a REDIRECT LoginState carries.
     */
    void linkGoogleAccount(String socialToken, String email, String firstName, String eventInvoker, String formToken, VoidAction onRecoverableError);

    void loginAborted();

    void loginFromMagicLink(boolean isSignupEvent, String email, String eventInvoker, LoginResponse loginResponse, VoidAction onRecoverableError);

    void loginFromStorage();

    void loginFromUserInfoResponse(LoginResponse userInfoResponse, boolean isSignupEvent, String eventInvoker, VoidAction onRecoverableError);

    void loginScreensClosed();

    void loginUsingDataFromSession(String email, String uid, boolean authenticated, String userInitial, String obfuscatedUserId);

    /**
     * onBeforeHandlingError receives the Throwable, while onRecoverableError takes no argument;
     * Naver login has the same pair.
     */
    void loginUsingGoogle(String socialToken, String eventInvoker, boolean confirmPassword, VoidAction onRecoverableError, Action1<Throwable> onBeforeHandlingError);

    /**
     * Only this login passes a String to its recoverable-error callback.
     */
    void loginUsingKayak(String email, String password, String eventInvoker, Action1<String> onRecoverableError);

    void loginUsingNaver(String socialToken, String eventInvoker, boolean confirmPassword, VoidAction onRecoverableError, Action1<Throwable> onBeforeHandlingError);

    void logout(boolean shouldShowLogoutNotification);

    /**
     * The Completable twin of logout; onServerChange and onServerChangeFlow form the same pair.
     */
    Completable logoutFlow(boolean shouldShowLogoutNotification);

    void logoutNotificationPerformed();

    void onServerChange();

    Completable onServerChangeFlow();

    Completable prepareForLoginTypeDisabledRelogin();

    void reloginAfterPasswordChange(String email, String password, VoidAction onFinalStep);

    Completable sendForgotPasswordInstructions(String email);

    void signupOnKayak(String email, String password, String eventInvoker, boolean hasMarketingOptIn, VoidAction onRecoverableError);
}
