/*
 * Manages a user's sign-in, sign-up, account linking and logout, and publishes the result as
 * in-memory user state, persisted user data and observable login states. Each login path builds an
 * RxJava chain that calls the remote service, checks the response through the shared static
 * validators and the session handler, records the user through LoginResultConsumer and onLogin,
 * refreshes session data, and ends in a success callback or standardErrorHandling. All state
 * changes end in loginStateUpdateFlow, which writes the state LiveData on the main scheduler. The
 * currentUser field is shared by every path, and the early-return and logout checks read it.
 */
package com.pelratra.android.core.user.login;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import app.functions.Action1;
import app.functions.VoidAction;

import schedulers.SchedulersProvider;

import app.user2.CurrentUser;
import app.user2.CurrentUserViewModel;
import app.user2.FlagLiveDataCompat;
import app.user2.UserProfileClearer;
import app.user2.UserProfileService;

import com.pelratra.android.core.analytics.DataCollectionHelper;
import com.pelratra.android.core.session.SessionManager2;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker;
import com.pelratra.android.preferences.BasePreferences;
import com.pelratra.android.preferences.ReadablePreferences;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

/**
 * Implements LoginController. Network and storage work runs on the io scheduler, while login-state
 * LiveData writes are moved to the main scheduler.
 */
public class DefaultLoginManager implements LoginController {

    /**
     * Upper bound, in seconds, for the polling in triggerLoginSessionRenewLiveData; polls run
     * every 500 ms, so about 20 polls are made before it gives up.
     */
    private static final int MAXIMUM_LOGIN_SESSION_RENEW_WAIT_TIME_SECONDS = 10;
    private final UpgradeBadge loginRetrofitService;
    private final LoginSession userStorage;
    private final MutableLiveData<CurrentUser> userLiveData;
    private final DistinctStateLiveData loginStateLiveData;
    private final FlagLiveDataCompat logoutNotificationRequiredLiveData;
    private final ReadablePreferences coreSettings;
    private final SchedulersProvider schedulersProvider;
    private final DistinctStringLiveData loginSessionRenewLiveData;
    private final UserProfileClearer userProfileExtrasController;
    private final BasePreferences coreSettingsRepository;
    private final UserProfileService userProfileController;
    private final PublishSubject<Long> loginScreensClosedSubject;
    private final AuthMetricRecorder authMetricRecorder;
    private final Lazy<DataCollectionHelper> dataCollectionHelper;
    private final Lazy<SessionManager2> sessionManager;
    /**
     * Notified of logout at the end of clearUserState; like the other Lazy fields, it is resolved
     * on its first getValue call.
     */
    private final Lazy<LoginStateListener> moEngageUserChangeListener;
    /**
     * In-memory user that the signed-in checks read; it is null until a login, a logout or a
     * relogin preparation sets it.
     */
    private CurrentUser currentUser;

    public DefaultLoginManager(
            UpgradeBadge loginRetrofitService,
            LoginSession userStorage,
            CurrentUserViewModel currentUserViewModel,
            DistinctStateLiveData loginStateLiveData,
            FlagLiveDataCompat logoutNotificationRequiredLiveData,
            ReadablePreferences coreSettings,
            SchedulersProvider schedulersProvider,
            DistinctStringLiveData loginSessionRenewLiveData,
            UserProfileClearer userProfileExtrasController,
            BasePreferences coreSettingsRepository,
            UserProfileService userProfileController,
            AuthMetricRecorder authMetricRecorder,
            Lazy<DataCollectionHelper> dataCollectionHelper,
            Lazy<SessionManager2> sessionManager,
            Lazy<LoginStateListener> moEngageUserChangeListener) {
        this.loginRetrofitService = loginRetrofitService;
        this.userStorage = userStorage;
        // The view model is stored as a MutableLiveData, so every user change is pushed to
        // observers through postValue.
        this.userLiveData = currentUserViewModel;
        this.loginStateLiveData = loginStateLiveData;
        this.logoutNotificationRequiredLiveData = logoutNotificationRequiredLiveData;
        this.coreSettings = coreSettings;
        this.schedulersProvider = schedulersProvider;
        this.loginSessionRenewLiveData = loginSessionRenewLiveData;
        this.userProfileExtrasController = userProfileExtrasController;
        this.coreSettingsRepository = coreSettingsRepository;
        this.userProfileController = userProfileController;

        currentUser = null;
        // Created here rather than injected, so only this instance emits the login-screens-closed
        // events.
        loginScreensClosedSubject = PublishSubject.create();

        this.authMetricRecorder = authMetricRecorder;
        this.dataCollectionHelper = dataCollectionHelper;
        this.sessionManager = sessionManager;
        this.moEngageUserChangeListener = moEngageUserChangeListener;
    }

    /**
     * Each step starts only after the previous one completes, and a failure skips all later steps.
     * setUser installs the empty user before the profile download, and the session and logging
     * fields are cleared only after that download succeeds.
     */
    private Completable clearUserState() {
        return userProfileExtrasController
                .clearUserProfile()
                .andThen(coreSettingsRepository.clearBusinessModeSettings())
                .andThen(Completable.fromAction(() -> setUser(new CurrentUser())))
                .andThen(userProfileController.downloadUserProfile())
                .andThen(Completable.fromAction(() -> {
                    coreSettingsRepository.setSessionId(null);
                    coreSettingsRepository.setSessionToken(null);
                    Logger.setRemoteUserId(null);
                    userStorage.setUser(currentUser);
                    userLiveData.postValue(currentUser);
                    moEngageUserChangeListener.getValue().onUserLogout();
                }));
    }

    /**
     * The confirm-password flag takes precedence over the error: with confirmPassword true the
     * result is CONFIRM_PASSWORD even for a locked account. With it false, a LoginException that
     * reports a locked account gives USER_ACCOUNT_LOCKED, and every other error gives NONE.
     */
    private RedirectAction getRedirectAction(boolean confirmPassword, Throwable error) {
        RedirectAction redirectAction;
        if (confirmPassword) {
            redirectAction = RedirectAction.CONFIRM_PASSWORD;
        } else if (error instanceof LoginException && ((LoginException) error).isUserAccountLocked()) {
            redirectAction = RedirectAction.USER_ACCOUNT_LOCKED;
        } else {
            redirectAction = RedirectAction.NONE;
        }
        return redirectAction;
    }

    /**
     * First check on each server response: only status ERROR is turned into a failure. Any
     * exception thrown by the response getters is returned as an error Single rather than thrown,
     * so it reaches the chain's error callback.
     */
    private static final Function<LoginResponse, Single<LoginResponse>> STANDARD_LOGIN_RESPONSE_ERROR_HANDLING = response -> {
        try {
            LoginStatus status = response.getStatus();
            if (status == LoginStatus.ERROR) {
                String formattedMessage = response.getFormattedMessage();
                // A null formatted message becomes "Unknown error", so the LoginException and the
                // message later posted in LoginState always carry text.
                return Single.error(new LoginException(formattedMessage == null ? "Unknown error" : formattedMessage, response, true));
            }

            return Single.just(response);
        } catch (Exception e) {
            return Single.error(e);
        }
    };

    /**
     * Used by the social-network paths: any status other than SUCCESS or REDIRECT fails with
     * InvalidLoginResponseException, and the other two pass through unchanged.
     */
    private static final Function<LoginResponse, Single<LoginResponse>> SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING = response -> {
        if (response.getStatus() != LoginStatus.SUCCESS && response.getStatus() != LoginStatus.REDIRECT) {
            return Single.error(new InvalidLoginResponseException(response));
        } else {
            if (response.getStatus() == LoginStatus.REDIRECT) {
                try {
                    // Called only to bring a failure of getRedirectMessage into the chain here.
                    // onSocialLoginSuccess calls it again in the success callback, where a throw
                    // would skip standardErrorHandling.
                    response.getRedirectMessage();
                } catch (Exception e) {
                    return Single.error(e);
                }
            }
            return Single.just(response);
        }
    };

    @SuppressLint("CheckResult")
    private void internalKayakLogin(String email, String password, String eventInvoker, Action1<String> onRecoverableError) {
        Single<LoginResponse> loginResult = this.loginRetrofitService.doKayakLogin(email, password, true)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(new SessionLoginResponseHandler(coreSettings))
                .doOnSuccess(new LoginResultConsumer(LoginMethod.KAYAK, email));

        // doAfterSuccess runs the callback only after LoginResultConsumer has already called
        // onLogin for this response.
        Single<LoginResponse> loginFinalStep = onRecoverableError != null ?
                loginResult.doAfterSuccess(loginResponse -> onRecoverableError.call(loginResponse.getBusinessRedirectUrl())) : loginResult;

        loginFinalStep.flatMapCompletable(loginResponse -> loadSessionDataAfterLogin())
                .subscribeOn(schedulersProvider.io())
                .subscribe(() -> onLoginSuccess(email, eventInvoker),
                        error -> standardErrorHandling(LoginMethod.KAYAK, LoginState.State.LOGIN_ERROR, null, null, eventInvoker, null,
                                null, error));
    }

    @SuppressLint("CheckResult")
    private void internalLogin(Maybe<CurrentUser> userMaybe) {
        userMaybe.subscribeOn(schedulersProvider.io())
                .doOnSuccess(user -> onLogin(LoginMethod.STORED, user.getEmail(), user.getUserId(), user.isSignedIn(), user.getUserInitial(), user.getObfuscatedUserId()))
                .flatMapCompletable(user -> loginStateUpdateFlow(new LoginState(LoginMethod.STORED, user.isSignedIn() ? LoginState.State.LOGGED_IN : LoginState.State.NOT_LOGGED_IN, userStorage.getEventInvoker())))
                .observeOn(schedulersProvider.io())
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING,
                        error -> standardErrorHandling(LoginMethod.STORED, LoginState.State.LOGIN_ERROR, null, null, userStorage.getEventInvoker(), null,
                                null, error));
    }

    /**
     * Called after each successful login or sign-up so that session info is refreshed before the
     * success state is posted. A failure here is sent to the chain's error callback as a login
     * error.
     */
    private Completable loadSessionDataAfterLogin() {
        return sessionManager.getValue()
                .refreshSessionInfo()
                .subscribeOn(schedulersProvider.io());
    }

    /**
     * Emits the given state first, then for terminal states a follow-up state. For example,
     * LOGIN_SUCCESS by KAYAK emits LOGIN_SUCCESS and then LOGGED_IN with the same method and
     * invoker, while LOGIN_ERROR clears the stored invoker and emits NOT_LOGGED_IN with a null
     * invoker. Other states are emitted once only.
     */
    private Completable loginStateUpdateFlow(LoginState loginState) {
        return Completable.fromAction(() -> {
            loginStateLiveData.setValue(loginState);
            switch (loginState.getState()) {
                case LOGIN_SUCCESS:
                case SIGNUP_SUCCESS:
                    loginStateLiveData.setValue(new LoginState(loginState.getLoginMethod(), LoginState.State.LOGGED_IN, loginState.getEventInvoker()));
                    break;
                case LOGOUT_SUCCESS:
                case LINK_ERROR:
                case LOGIN_ERROR:
                case SIGNUP_ERROR:
                    userStorage.setEventInvoker(null);
                    loginStateLiveData.setValue(new LoginState(loginState.getLoginMethod(), LoginState.State.NOT_LOGGED_IN, null));
                    break;
            }
        }).subscribeOn(schedulersProvider.main()).onErrorComplete(error -> {
            Logger.error(null, "Failure to update login state", error);
            return true;
        });
    }

    /**
     * Called with the user data from stored, session or server-login sources.
     */
    private void onLogin(LoginMethod loginMethod, String email, String uid, boolean authenticated, String userInitial, String obfuscatedUserId) {
        // Only fresh logins start session-renew polling; STORED and TOKEN logins reuse an existing
        // session.
        if (!loginMethod.equals(LoginMethod.STORED) && !loginMethod.equals(LoginMethod.TOKEN)) {
            triggerLoginSessionRenewLiveData();
        }
        Logger.remoteLogNavigation("UserLogin, loginMethod: " + loginMethod);
        // When a user is already signed in and auth is disabled in settings, the new login data is
        // dropped and the existing user is logged out without a notification.
        if (currentUser != null && currentUser.isSignedIn() && coreSettings.isAuthDisabled()) {
            logout(false);
        } else {
            // The user is set, persisted and then posted, so storage and observers see the same
            // object.
            setUser(new CurrentUser(email, uid, authenticated, userInitial, obfuscatedUserId));
            userStorage.setUser(currentUser);
            userLiveData.postValue(currentUser);
            attachUserIdToLogContext();
        }
    }

    /**
     * Always records KAYAK as the method in the last-login info, whatever entry path led here.
     */
    private void onLoginSuccess(String email, String eventInvoker) {
        LoginMethod loginMethod = LoginMethod.KAYAK;
        userStorage.setLastLoginInfo(new LastLoginInfo(email, loginMethod));
        postLoginState(new LoginState(loginMethod, LoginState.State.LOGIN_SUCCESS, eventInvoker));
    }

    /**
     * Posts LOGOUT_SUCCESS, which loginStateUpdateFlow follows with NOT_LOGGED_IN, then posts
     * whether a logout notification should be shown.
     */
    private void onLogout(boolean shouldShowLogoutNotification) {
        postLoginState(new LoginState(LoginMethod.STORED, LoginState.State.LOGOUT_SUCCESS, userStorage.getEventInvoker()));
        logoutNotificationRequiredLiveData.postValue(shouldShowLogoutNotification);
    }

    /**
     * Passes a callback that runs onLogout to rx3LogExceptions, so a failed logout flow still
     * reaches onLogout and posts LOGOUT_SUCCESS.
     */
    private Consumer<Throwable> onLogoutError(boolean shouldShowLogoutNotification) {
        return RxErrorHandlers.rx3LogExceptions(error -> onLogout(shouldShowLogoutNotification));
    }

    private void onSignupSuccess(String email, String eventInvoker) {
        LoginMethod loginMethod = LoginMethod.KAYAK;
        userStorage.setLastLoginInfo(new LastLoginInfo(email, loginMethod));
        postLoginState(new LoginState(loginMethod, LoginState.State.SIGNUP_SUCCESS, eventInvoker));
    }

    /**
     * After SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING only SUCCESS and REDIRECT arrive here;
     * any other status does nothing.
     */
    private void onSocialLoginSuccess(LoginResponse response, String firstName, String email, String eventInvoker,
                                      String formToken, LoginMethod loginMethod) {
        switch (response.getStatus()) {
            case SUCCESS:
                // The first name is preferred for the last-login label and the email is the
                // fallback. loginUsingNaver passes a null name and an empty email, so its label
                // becomes "".
                userStorage.setLastLoginInfo(new LastLoginInfo(StringUtils.isEmpty(firstName) ? email : firstName, loginMethod));
                postLoginState(new LoginState(loginMethod, LoginState.State.LOGIN_SUCCESS, eventInvoker));
                break;
            case REDIRECT:
                postLoginState(new LoginState(loginMethod, firstName, email,
                        response.getFormToken() != null ? response.getFormToken() : formToken,
                        response.getRedirectMessage().getLoginStateRedirectAction(),
                        eventInvoker));
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void postLoginState(LoginState loginState) {
        loginStateUpdateFlow(loginState).subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());
    }

    private void setUser(CurrentUser user) {
        currentUser = user;
    }

    /**
     * Final handler for every failed login chain: it decides whether to log the error, then posts
     * the given error state built from the error and caller data.
     */
    private void standardErrorHandling(LoginMethod loginMethod, LoginState.State loginState, String firstName,
                                       String email, String eventInvoker, String formToken,
                                       RedirectAction redirectAction, Throwable error) {
        boolean knownAuthError;

        // Only expected LoginExceptions are offered to the metric recorder, whose boolean result
        // decides whether the remote error log is skipped; all other errors are always logged.
        if (error instanceof LoginException && ((LoginException) error).isExpectedError()) {
            knownAuthError = authMetricRecorder.recordExpectedLoginError(
                    ((LoginException) error).getErrorCode(),
                    "standardErrorHandling", loginMethod, loginState);
        } else {
            knownAuthError = false;
        }

        if (!knownAuthError) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, null, error, tracer -> {
                // UID and form-token extras are attached only when logging personally identifiable
                // data is allowed.
                if (error instanceof LoginException && dataCollectionHelper.getValue().isPersonIdentifiableInformationRemoteLoggingAllowed()) {
                    LoginException loginException = (LoginException) error;
                    tracer.addExtra("UID", loginException.getUid());
                    tracer.addExtra("FORMTOKEN", loginException.getFormToken());
                }
                return Unit.INSTANCE;
            });
        }

        // Only a LoginException gives the posted state a message and error code; the code is its
        // encoded uid. Any other error posts both as null.
        String errorMessage = error instanceof LoginException ? error.getMessage() : null;
        String errorCode = error instanceof LoginException ? ((LoginException) error).getEncodedUid() : null;
        postLoginState(new LoginState(loginMethod, loginState, errorMessage, firstName, email,
                formToken, redirectAction, errorCode, eventInvoker));
    }

    /**
     * Polls the stored session id every 500 ms until it is non-empty or 10 seconds have passed
     * since this call. For example, if the id appears on the third poll, about 1 second in,
     * takeUntil passes it and completes, and the completion handler posts it.
     */
    @SuppressLint("CheckResult")
    private void triggerLoginSessionRenewLiveData() {
        LocalDateTime currentDateTime = LocalDateTime.now();
        Observable.fromCallable(() -> {
            String sessionId = coreSettings.getSessionId();
            // Null is mapped to an empty string because RxJava does not allow null values from
            // fromCallable.
            return sessionId == null ? "" : sessionId;
        })
                .repeatWhen(completed -> completed.flatMap(o -> Observable.timer(500, TimeUnit.MILLISECONDS)))
                .takeUntil(sessionId -> {
                    boolean hasSessionId = !StringUtils.isEmpty(sessionId);
                    // The start time is captured before subscription, so the 10-second limit
                    // counts from the call, not from the first poll.
                    boolean tooLong = currentDateTime.until(LocalDateTime.now(), ChronoUnit.SECONDS) >= MAXIMUM_LOGIN_SESSION_RENEW_WAIT_TIME_SECONDS;
                    return hasSessionId || tooLong;
                })
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe(RxErrorHandlers::doNothingWith,
                        RxErrorHandlers.rx3LogExceptions(),
                        () -> {
                            // The id is read again on completion; after a timeout it is still
                            // empty, so nothing is posted.
                            String sessionToken = coreSettings.getSessionId();
                            if (!StringUtils.isEmpty(sessionToken)) {
                                loginSessionRenewLiveData.setValue(sessionToken);
                            }
                        });
    }

    @Override
    public void attachUserIdToLogContext() {
        // When personal data logging is not allowed, any remote user id already set stays as it
        // is.
        if (dataCollectionHelper.getValue().isPersonIdentifiableInformationRemoteLoggingAllowed()) {
            Logger.setRemoteUserId(currentUser != null ? currentUser.getUserId() : null);
        }
    }

    @Override
    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    @Override
    public Observable<Long> getLoginScreensClosedObservable() {
        // Backed by a PublishSubject, so subscribers only get closing timestamps emitted after
        // they subscribe.
        return loginScreensClosedSubject;
    }

    @Override
    public boolean isUserSignedIn() {
        CurrentUser currentUser = getCurrentUser();
        return currentUser != null && currentUser.isSignedIn();
    }

    /**
     * Runs the link request and then a Google login with the same token. Each response passes both
     * validators, and the second is recorded as the user. Failures post LINK_ERROR with
     * LINK_EXISTING_ACCOUNT.
     */
    @SuppressLint("CheckResult")
    @Override
    public void linkGoogleAccount(String socialToken, String email, String firstName, String eventInvoker, String formToken, VoidAction onRecoverableError) {
        // The relogin method is saved before the request, so it stays set even if linking fails.
        coreSettingsRepository.setLoginMethodForReLogin(LoginMethod2.GOOGLE);

        Single<LoginResponse> loginResult = loginRetrofitService
                .linkGoogleAccount("login", "default", firstName, formToken, socialToken, null)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(loginResponse -> loginRetrofitService.doGoogleLogin(1, socialToken, true))
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING)
                .doOnSuccess(new LoginResultConsumer(LoginMethod.GOOGLE, email));

        Single<LoginResponse> loginFinalStep = onRecoverableError != null ?
                loginResult.doAfterSuccess(loginResponse -> onRecoverableError.call()) : loginResult;

        // Session data is refreshed before the response is passed to onSocialLoginSuccess, so the
        // success state is posted only after the refresh completes.
        loginFinalStep
                .flatMap(loginResponse -> loadSessionDataAfterLogin().andThen(Single.just(loginResponse)))
                .subscribeOn(schedulersProvider.io())
                .subscribe(loginResponse -> onSocialLoginSuccess(
                        loginResponse,
                        firstName,
                        email,
                        eventInvoker,
                        socialToken,
                        LoginMethod.GOOGLE),
                        error -> {
                            standardErrorHandling(LoginMethod.GOOGLE, LoginState.State.LINK_ERROR, firstName, email,
                                    eventInvoker, socialToken, RedirectAction.LINK_EXISTING_ACCOUNT, error);
                        });
    }

    @Override
    public void loginAborted() {
        // Setting the state to null leaves observers with no current login state rather than an
        // error.
        loginStateLiveData.postValue(null);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginFromMagicLink(boolean isSignupEvent, String email, String eventInvoker, LoginResponse loginResponse, VoidAction onRecoverableError) {
        coreSettingsRepository.setLoginMethodForReLogin(LoginMethod2.EMAIL);

        Single.just(loginResponse)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(new SessionLoginResponseHandler(coreSettings))
                .doOnSuccess(resultResponse -> new LoginResultConsumer(LoginMethod.KAYAK, email).accept(resultResponse))
                .doAfterSuccess(
                        resultResponse -> {
                            if (onRecoverableError != null) {
                                onRecoverableError.call();
                            }
                        })
                .flatMapCompletable(extractedLoginResponse -> loadSessionDataAfterLogin())
                .subscribeOn(schedulersProvider.io())
                .subscribe(() -> {
                            if (isSignupEvent) {
                                onSignupSuccess(email, eventInvoker);
                            } else {
                                onLoginSuccess(email, eventInvoker);
                            }
                        },
                        error -> {
                            standardErrorHandling(LoginMethod.KAYAK, LoginState.State.LOGIN_ERROR, null, null,
                                    eventInvoker, null, null, error);
                        });
    }

    @Override
    public void loginFromStorage() {
        internalLogin(Maybe.fromCallable(userStorage::getUser));
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginFromUserInfoResponse(
            LoginResponse userInfoResponse,
            boolean isSignupEvent,
            String eventInvoker,
            VoidAction onRecoverableError) {
        coreSettingsRepository.setLoginMethodForReLogin(LoginMethod2.EMAIL);

        Single.just(userInfoResponse)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(new SessionLoginResponseHandler(coreSettings))
                .flatMap(loginResponse1 -> {
                    // SessionLoginResponseHandler has already required SUCCESS here, so ERROR
                    // cannot arrive at this point.
                    if (loginResponse1.getStatus() == LoginStatus.ERROR) {
                        return Single.error(new MissingUserInfoException(loginResponse1));
                    } else {
                        LoginResponseUserInfo loginResponseUserInfo = loginResponse1.getUserInfo();
                        String email = loginResponseUserInfo != null ? loginResponseUserInfo.getUserEmail() : null;
                        return Single.just(new Pair<>(loginResponse1, email));
                    }
                })
                .doOnSuccess(pair -> new LoginResultConsumer(LoginMethod.KAYAK, pair.getSecond()).accept(pair.getFirst()))
                .doAfterSuccess(
                        pair -> {
                            if (onRecoverableError != null) {
                                onRecoverableError.call();
                            }
                        })
                .flatMap(loginResponse -> loadSessionDataAfterLogin().andThen(Single.just(new Pair<>(loginResponse.getSecond(), eventInvoker))))
                .subscribeOn(schedulersProvider.io())
                .subscribe(pair -> {
                            if (isSignupEvent) {
                                onSignupSuccess(pair.getFirst(), pair.getSecond());
                            } else {
                                onLoginSuccess(pair.getFirst(), pair.getSecond());
                            }
                        },
                        error -> {
                            standardErrorHandling(LoginMethod.KAYAK, LoginState.State.LOGIN_ERROR, null, null,
                                    eventInvoker, null, null, error);
                        });
    }

    @Override
    public void loginScreensClosed() {
        // Emits the current time in milliseconds as the closing event.
        loginScreensClosedSubject.onNext(System.currentTimeMillis());
    }

    @Override
    public void loginUsingDataFromSession(String email, String uid, boolean authenticated, String userInitial, String obfuscatedUserId) {
        // The user data is used as given; nothing is fetched from the network.
        internalLogin(Maybe.just(new CurrentUser(email, uid, authenticated, userInitial, obfuscatedUserId)));
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginUsingGoogle(String socialToken, String eventInvoker, boolean confirmPassword,
                                 VoidAction onRecoverableError, Action1<Throwable> onBeforeHandlingError) {
        coreSettingsRepository.setLoginMethodForReLogin(LoginMethod2.GOOGLE);

        Single<Pair<LoginResponse, String>> loginResult = loginRetrofitService.doGoogleLogin(confirmPassword ? 1 : 0, socialToken, true)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(loginResponse -> {
                    if (loginResponse.getStatus() == LoginStatus.ERROR) {
                        return Single.error(new MissingUserInfoException(loginResponse));
                    } else {
                        LoginResponseUserInfo loginResponseUserInfo = loginResponse.getUserInfo();
                        String email = loginResponseUserInfo != null ? loginResponseUserInfo.getUserEmail() : null;
                        return Single.just(new Pair<>(loginResponse, email));
                    }
                })
                .doOnSuccess(pair -> new LoginResultConsumer(LoginMethod.GOOGLE, pair.getSecond()).accept(pair.getFirst()));

        Single<Pair<LoginResponse, String>> loginFinalStep = onRecoverableError != null ?
                loginResult.doAfterSuccess(pair -> {
                    // A REDIRECT still needs the user to act, so the recoverable-error callback
                    // runs only for a completed login.
                    if (pair.getFirst().getStatus() != LoginStatus.REDIRECT)
                        onRecoverableError.call();
                }) : loginResult;
        // doOnError is placed before the session-refresh flatMap, so onBeforeHandlingError sees
        // login failures but not session-refresh failures.
        Single<Pair<LoginResponse, String>> loginErrorHandler = onBeforeHandlingError != null ?
                loginFinalStep.doOnError(rxCompose -> onBeforeHandlingError.call(rxCompose)) : loginFinalStep;

        loginErrorHandler
                .flatMap(pair -> loadSessionDataAfterLogin().andThen(Single.just(pair)))
                .subscribeOn(schedulersProvider.io())
                .subscribe(pair -> onSocialLoginSuccess(pair.getFirst(), null, pair.getSecond(), eventInvoker, socialToken, LoginMethod.GOOGLE),
                        error -> {
                            RedirectAction redirectAction = getRedirectAction(confirmPassword, error);
                            standardErrorHandling(LoginMethod.GOOGLE, LoginState.State.LOGIN_ERROR, null, null, eventInvoker, socialToken, redirectAction, error);
                        });
    }

    @Override
    public void loginUsingKayak(String email, String password, String eventInvoker, Action1<String> onRecoverableError) {
        // A signed-in user makes the call return at once, with no state posted and no callback
        // run.
        if (currentUser != null && currentUser.isSignedIn()) {
            // user already logged in, nothing to do
            return;
        }

        coreSettingsRepository.setLoginMethodForReLogin(LoginMethod2.EMAIL);

        internalKayakLogin(email, password, eventInvoker, onRecoverableError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginUsingNaver(String socialToken, String eventInvoker, boolean confirmPassword,
                                VoidAction onRecoverableError, Action1<Throwable> onBeforeHandlingError) {
        coreSettingsRepository.setLoginMethodForReLogin(LoginMethod2.NAVER);

        Single<LoginResponse> loginResult = loginRetrofitService.doNaverLogin(confirmPassword ? 1 : 0, socialToken, true)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING)
                .doOnSuccess(new LoginResultConsumer(LoginMethod.NAVER, null));

        Single<LoginResponse> loginFinalStep = onRecoverableError != null ?
                loginResult.doAfterSuccess(loginResponse -> {
                    if (loginResponse.getStatus() != LoginStatus.REDIRECT) {
                        onRecoverableError.call();
                    }
                }) : loginResult;
        // Placed before the session-refresh step, as in loginUsingGoogle, so refresh errors bypass
        // onBeforeHandlingError.
        loginFinalStep = onBeforeHandlingError != null ?
                loginFinalStep.doOnError(rxCompose -> onBeforeHandlingError.call(rxCompose)) : loginFinalStep;

        loginFinalStep.flatMap(loginResponse -> loadSessionDataAfterLogin().andThen(Single.just(loginResponse)))
                .subscribeOn(schedulersProvider.io())
                .subscribe(response ->
                                onSocialLoginSuccess(response, null, "", eventInvoker, socialToken, LoginMethod.NAVER),
                        error -> {
                            RedirectAction redirectAction = confirmPassword ? RedirectAction.CONFIRM_PASSWORD : RedirectAction.NONE;
                            standardErrorHandling(LoginMethod.NAVER, LoginState.State.LOGIN_ERROR, null, null, eventInvoker, socialToken, redirectAction, error);
                        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void logout(boolean shouldShowLogoutNotification) {
        // The subscription has no scheduler, so the signed-in check and the start of the logout
        // chain run on the caller's thread.
        logoutFlow(shouldShowLogoutNotification)
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());
    }

    @Override
    public Completable logoutFlow(boolean shouldShowLogoutNotification) {
        // The signed-in check runs at subscription, not when the Completable is built, so a reused
        // instance sees the current user.
        return Single.fromCallable(() -> currentUser != null && currentUser.isSignedIn())
                .flatMapCompletable(signedIn -> {
                    // A server logout is sent only for a signed-in user; local state is cleared in
                    // either case.
                    if (signedIn) {
                        return loginRetrofitService.doLogout();
                    } else {
                        return Completable.complete();
                    }
                })
                .andThen(clearUserState())
                .doOnComplete(() -> onLogout(shouldShowLogoutNotification))
                .doOnError(onLogoutError(shouldShowLogoutNotification));
    }

    @Override
    public void logoutNotificationPerformed() {
        // Clears the notification flag once the notification has been shown.
        logoutNotificationRequiredLiveData.postValue(false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onServerChange() {
        // Same rule as onServerChangeFlow, but fire-and-forget, and logout here asks for a
        // notification.
        if (currentUser != null && currentUser.isSignedIn() && coreSettings.isAuthDisabled()) {
            // if the server environment changes and auth is disabled, clear signed in user
            logout(true);
        } else {
            userProfileController
                    .downloadUserProfile()
                    .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());
        }
    }

    @Override
    public Completable onServerChangeFlow() {
        // defer delays the signed-in and auth checks until subscription.
        return Completable.defer(() -> {
            if (currentUser != null && currentUser.isSignedIn() && coreSettings.isAuthDisabled()) {
                // if the server environment changes and auth is disabled, clear signed in user
                return logoutFlow(true);
            } else {
                return userProfileController
                        .downloadUserProfile();
            }
        });
    }

    @Override
    public Completable prepareForLoginTypeDisabledRelogin() {
        // Clears the session token but keeps the session id, installs an empty user and marks
        // login-type-disabled recovery as active. The state is reset to null so observers start a
        // new login.
        return Completable.fromAction(
                () -> {
                    coreSettingsRepository.setSessionToken(null);
                    // Assigned directly rather than through setUser, with the same effect.
                    currentUser = new CurrentUser();
                    userStorage.setUser(currentUser);
                    userStorage.setLoginTypeDisabledRecoveryActive(true);
                    userLiveData.postValue(currentUser);
                    loginStateLiveData.postValue(null);
                }
        ).subscribeOn(schedulersProvider.io());
    }

    @Override
    public void reloginAfterPasswordChange(String email, String password, VoidAction onFinalStep) {
        // Unlike loginUsingKayak, there is no signed-in check and the relogin method is not
        // updated. The business redirect URL given to the callback is ignored.
        internalKayakLogin(email, password, LannenexLoginPayloadEventInvoker.PROFILE.name(),
                eventInvoker -> {
                    if (onFinalStep != null) {
                        onFinalStep.call();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public Completable sendForgotPasswordInstructions(String email) {
        // Only an ERROR status fails the Completable; the response itself is then dropped.
        return loginRetrofitService.sendForgotPasswordInstructions(email, true)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .ignoreElement();
    }

    @SuppressLint("CheckResult")
    @Override
    public void signupOnKayak(String email, String password, String eventInvoker, boolean hasMarketingOptIn,
                              VoidAction onRecoverableError) {
        // A signed-in user makes the call return at once, with no state posted and no callback
        // run.
        if (currentUser != null && currentUser.isSignedIn()) {
            // user already logged in, nothing to do
            return;
        }

        coreSettingsRepository.setLoginMethodForReLogin(LoginMethod2.EMAIL);

        Single<LoginResponse> loginResult = loginRetrofitService.doKayakSignup(email, password, hasMarketingOptIn)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(new SessionLoginResponseHandler(coreSettings))
                .doOnSuccess(new LoginResultConsumer(LoginMethod.KAYAK, email));

        // doOnSuccess here runs the callback before the response moves downstream, not after as in
        // internalKayakLogin.
        Single<LoginResponse> loginFinalStep = onRecoverableError != null ?
                loginResult.doOnSuccess(loginResponse -> onRecoverableError.call()) : loginResult;

        loginFinalStep.flatMapCompletable(loginResponse -> loadSessionDataAfterLogin())
                .subscribeOn(schedulersProvider.io())
                .subscribe(() -> onSignupSuccess(email, eventInvoker),
                        error -> standardErrorHandling(LoginMethod.KAYAK, LoginState.State.SIGNUP_ERROR, null, null,
                                eventInvoker, null, null, error));
    }

    /**
     * Checks a server response for a usable session: status SUCCESS, a non-blank session token
     * already in settings, and a non-null user id, in that order. The first failing check decides
     * which exception is raised.
     */
    private record SessionLoginResponseHandler(ReadablePreferences coreSettings) implements Function<LoginResponse, Single<LoginResponse>> {
        @Override
        public Single<LoginResponse> apply(LoginResponse response) {
            if (response.getStatus() != LoginStatus.SUCCESS) {
                return Single.error(new InvalidLoginResponseException(response));
            } else if (!StringUtils.hasText(coreSettings.getSessionToken())) {
                return Single.error(new EmptyTokenLoginException(response));
            } else if (response.getUserId() == null) {
                return Single.error(new EmptyUidLoginException(response));
            }

            return Single.just(response);
        }
    }

    /**
     * Records the user from a validated response through onLogin, always marked as authenticated.
     */
    private class LoginResultConsumer implements Consumer<LoginResponse> {
        private final LoginMethod loginMethod;
        private final String email;

        private LoginResultConsumer(LoginMethod loginMethod, String email) {
            this.loginMethod = loginMethod;
            this.email = email;
        }

        @Override
        public void accept(LoginResponse loginResponse) {
            // REDIRECT responses carry no completed login, so no user is recorded for them.
            if (loginResponse.getStatus() != LoginStatus.REDIRECT) {
                // The account initial from the response takes precedence; without user info, it is
                // derived from the email, which may be null.
                String userInitial = loginResponse.getUserInfo() != null ? loginResponse.getUserInfo().getAccountInitial() :
                        CurrentUser.initialFromEmail(email);
                onLogin(loginMethod, email, loginResponse.getUserId(), true, userInitial, loginResponse.getObfuscatedUserId());
            }
        }
    }
}
