/*
 * Runs the add and edit card network calls for AccountPaymentsAddEditCardActivity inside a
 * retained fragment and reports each result back through handler methods on that activity. Each
 * resume fetches payment management info, and its success builds the PCI service. addCreditCard,
 * editCreditCard and fetchBinCheck all need that PCI service, so they depend on a fetch having
 * succeeded first. Every callback checks the activity reference, so a result that arrives while
 * the fragment is detached is dropped rather than delivered. The bin check is held apart from the
 * other subscriptions so that a newer check can cancel an older one.
 */
package com.pelratra.android.profile.payments.edit;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.common.data.profile.model.AccountPaymentsCreditCard;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.profile.models.PaymentManagementInfo;
import com.pelratra.android.whisky.common.model.api.WhiskyBinCheckResponse;

import io.reactivex.rxjava3.core.Single;

import locator.ServiceLocator;

import pcibubble.PciBubbleServiceFactory;

import schedulers.SchedulersProvider;

import io.reactivex.rxjava3.disposables.Disposable;

public class AccountPaymentsAddEditNetworkFragment extends BaseFragment {
    public static final String TAG = "AccountPaymentsAddEditNetworkFragment.TAG";

    /**
     * Looked up once when the fragment is constructed and used to run every call on the io
     * scheduler and deliver on the main one.
     */
    private final SchedulersProvider schedulersProvider = (SchedulersProvider) ServiceLocator.get(SchedulersProvider.class);

    /**
     * Null until fetchPaymentManagementInfo succeeds; afterwards it supplies the encoded user id
     * sent with add and edit calls.
     */
    private PaymentManagementInfo paymentManagementInfo;
    /**
     * Built from paymentManagementInfo on each successful fetch; calls made through it before then
     * would hit a null field.
     */
    private CreditCardApi pciService;
    /**
     * Non-null only between onAttach and onDetach, which is why every result handler checks it
     * before calling back.
     */
    private AccountPaymentsAddEditCardActivity activity;

    /**
     * Kept out of addSubscription so that fetchBinCheck can dispose the previous check, and
     * onDestroy disposes it separately.
     */
    private Disposable binCheckSubscription;

    private CreditCardApi getAddEditPaymentMethodPciBubbleService(PaymentManagementInfo paymentManagementInfo) {
        // Hands the locator a factory that builds the PCI service from the given info through
        // PciBubbleServiceFactory.
        return (CreditCardApi) ServiceLocator.get(CreditCardApi.class, null, () -> PciBubbleServiceFactory.create(paymentManagementInfo));
    }

    private PaymentInfoApi getAddEditPaymentMethodService() {
        return (PaymentInfoApi) ServiceLocator.get(PaymentInfoApi.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps running subscriptions and the fetched info across activity
        // recreation; onAttach then points the callbacks at the new activity.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be AccountPaymentsAddEditCardActivity, otherwise this cast throws.
        this.activity = (AccountPaymentsAddEditCardActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onDestroy() {
        // The bin check is not tracked through addSubscription, so it has to be disposed here
        // explicitly.
        if (binCheckSubscription != null) {
            binCheckSubscription.dispose();
            binCheckSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so pciService and paymentManagementInfo are replaced each
        // time a fetch succeeds.
        fetchPaymentManagementInfo();
    }

    public void addCreditCard(AccountPaymentsAddEditCardActivity.CardFormState cardFormState, WhiskyBinCheckResponse binCheckResponse) {
        // The card type comes from the bin check. Expiry is sent both as month and year joined
        // with a slash and as the two separate values.
        addSubscription(pciService.addCreditCard(paymentManagementInfo.getEncodedUserId(),
                binCheckResponse.getCardType(),
                cardFormState.cardName,
                cardFormState.cardNumber,
                cardFormState.expirationMonth + "/" + cardFormState.expirationYear,
                cardFormState.expirationMonth,
                cardFormState.expirationYear,
                cardFormState.street1,
                cardFormState.street2,
                cardFormState.city,
                cardFormState.regionCode,
                cardFormState.postalCode,
                cardFormState.countryCode,
                cardFormState.preferred)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(pciResponse -> {
                    if (activity != null) {
                        activity.handleAddEditCreditCard(pciResponse);
                    }
                }, RxErrorHandlers.rx3LogExceptions((t) -> {
                    if (activity != null) {
                        activity.handleAddEditCreditCardError();
                    }
                })));
    }

    public void editCreditCard(AccountPaymentsAddEditCardActivity.CardFormState cardFormState, AccountPaymentsCreditCard creditCard) {
        // Unlike add, no card number is sent, the card type comes from the stored card rather than
        // a bin check, and the stored PCI id fills two argument positions.
        addSubscription(pciService.editCreditCard(paymentManagementInfo.getEncodedUserId(), creditCard.getPciId(), creditCard.getPciId(),
                creditCard.getCardType(), cardFormState.cardName,
                cardFormState.expirationMonth + "/" + cardFormState.expirationYear,
                cardFormState.expirationMonth, cardFormState.expirationYear, cardFormState.street1, cardFormState.street2,
                cardFormState.city, cardFormState.regionCode, cardFormState.postalCode, cardFormState.countryCode)
                .flatMap((pciResponse) -> {
                    // the preferred flag is stored separately, so update it only when it changed
                    if (pciResponse.isSuccess() && (creditCard.isPreferred() != cardFormState.preferred.booleanValue())) {
                        // preferred is unboxed in the check above, so it must be non-null at that
                        // point. The setCardPreferred result is mapped back to the PCI response so
                        // the activity always receives the same type.
                        return getAddEditPaymentMethodService().setCardPreferred(pciResponse.getPciId())
                                .map((b) -> pciResponse);
                    } else {
                        // A failed edit, or one where the preferred flag did not change, skips the
                        // second call.
                        return Single.just(pciResponse);
                    }
                })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe((pciResponse) -> {
                    if (activity != null) {
                        activity.handleAddEditCreditCard(pciResponse);
                    }
                }, RxErrorHandlers.rx3LogExceptions((t) -> {
                    if (activity != null) {
                        activity.handleAddEditCreditCardError();
                    }
                })));
    }

    public void fetchBinCheck(String bin, int signature) {
        // Disposing the earlier check first means only the most recent BIN's result reaches the
        // activity.
        if (binCheckSubscription != null) {
            binCheckSubscription.dispose();
            binCheckSubscription = null;
        }
        binCheckSubscription = pciService.fetchBinCheck(bin, signature)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe((binCheckResponse) -> {
                    if (activity != null) {
                        activity.handleBinCheck(binCheckResponse);
                    }
                }, RxErrorHandlers.rx3LogExceptions((t) -> {
                    if (activity != null) {
                        activity.handleBinCheckError();
                    }
                }));
    }

    public void fetchCountriesList() {
        // The activity receives only the countries list taken from the response.
        addSubscription(getAddEditPaymentMethodService().fetchCountriesList()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe((countriesListResponse) -> {
                    if (activity != null) {
                        activity.handleCountriesList(countriesListResponse.getCountries());
                    }
                }, RxErrorHandlers.rx3LogExceptions((t) -> {
                    if (activity != null) {
                        activity.handleCountriesListError();
                    }
                })));
    }

    public void fetchPaymentManagementInfo() {
        addSubscription(getAddEditPaymentMethodService().fetchPaymentManagementInfo()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe((paymentManagementInfo) -> {
                    // Success updates only state and does not notify the activity; the info is
                    // stored after the service built from it.
                    pciService = getAddEditPaymentMethodPciBubbleService(paymentManagementInfo);
                    this.paymentManagementInfo = paymentManagementInfo;
                }, RxErrorHandlers.rx3LogExceptions((t) -> {
                    // A failed fetch leaves any earlier info and service in place.
                    if (activity != null) {
                        activity.handleFetchPaymentInfoError();
                    }
                })));
    }

}
