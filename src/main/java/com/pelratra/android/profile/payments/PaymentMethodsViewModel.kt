/*
 * Loads the user's saved cards through apiService, turns each into a PaymentCardItem for the list
 * adapter, and exposes LiveData that switch the screen between the loading, empty-state and list
 * views. Requests run on the io scheduler and their results are applied on main, so the LiveData
 * writes happen on the main thread. After the server confirms a delete, the card is removed from
 * the local copy. A RESULT_OK return from the add/edit screen triggers a full refetch.
 */
package com.pelratra.android.profile.payments

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.payments.adapter.PaymentCardItem
import app.payments.cards.CreditCardApi as SavedCardsApi
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.data.profile.model.AccountPaymentsCreditCard
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.profile.payments.edit.AccountPaymentsAddEditCardActivity
import com.pelratra.android.whisky.CardBrand
import schedulers.SchedulersProvider
import java.util.Locale

/**
 * apiService is the aliased app.payments.cards.CreditCardApi, not the CreditCardApi interface in
 * the edit package.
 */
class PaymentMethodsViewModel(
    val app: Application,
    private val schedulersProvider: SchedulersProvider,
    val apiService: SavedCardsApi,
    val buildConfigHelper: AppConfiguration,
    val applicationSettings: ApplicationSettings,
) : BaseViewModel(app) {

    val adapterItems = MutableLiveData<List<PaymentCardItem>>(emptyList())
    /**
     * Holds the last card list that was shown, so deleteCard can filter it instead of refetching.
     */
    private val cardList = mutableListOf<AccountPaymentsCreditCard>()
    val loadingViewVisible = MutableLiveData<Boolean>(true)
    /**
     * This recomputes only when loadingViewVisible changes and reads adapterItems at that moment.
     * For example, after a load that returns zero cards, loading turns false and the empty state
     * shows.
     */
    val emptyStateViewsVisible: LiveData<Boolean> = loadingViewVisible.map {
        !it && adapterItems.value.isNullOrEmpty()
    }
    val paymentMethodsListVisible: LiveData<Boolean> = adapterItems.map {
        !it.isNullOrEmpty()
    }

    val paymentMethodsDescription: LiveData<CharSequence> = MutableLiveData<CharSequence>(app.getString(R.string.PAYMENT_METHOD_PAGE_DESCRIPTION))
    val emptyStateImage = if (buildConfigHelper.isKayak) R.drawable.ic_light_payment else R.drawable.ic_brivelio_credit_card

    val emptyStateImageVerticalBias = if (buildConfigHelper.isKayak) VERTICAL_BIAS_KAYAK else VERTICAL_BIAS_WHITELABEL

    val emptyStateImageMarginEnd = getDimensionPixelSize(
        if (buildConfigHelper.isKayak)
            R.dimen.gap_xxx_large
        else R.dimen.gap_zero
    )

    /**
     * Runs after every property initializer above, so all the LiveData exist before the first
     * fetch writes to them.
     */
    init {
        fetchCardList()
    }

    private fun fetchCardList() {
        // The loading view is shown only when nothing is displayed yet, so a refetch after adding
        // a card keeps the current list visible.
        val disposable = apiService.fetchCardsList()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .doOnSubscribe { loadingViewVisible.value = adapterItems.value.isNullOrEmpty() }
            .subscribe(
                { handlePaymentMethodsResponse(it) },
                handleError()
            )
        addSubscription(disposable)
    }

    private fun handlePaymentMethodsResponse(updateCardList: List<AccountPaymentsCreditCard>) {
        cardList.clear()

        cardList.addAll(updateCardList)

        // This must be set before loadingViewVisible goes false below, because
        // emptyStateViewsVisible reads this value only when loading changes.
        adapterItems.value =
            cardList.map {
                // Uppercasing with Locale.US keeps brand ids stable in any device locale, so
                // "visa" always becomes "VISA".
                val cardBrand = CardBrand.fromBrandId(it.cardType.uppercase(Locale.US))
                // The label takes the last four characters of displayCardNumber. For example,
                // "************1111" has length 16, and substring(12) gives "1111".
                PaymentCardItem(
                    getString(
                        R.string.PAYMENT_METHODS_CARD_DISPLAY,
                        cardBrand,
                        it.displayCardNumber.substring(it.displayCardNumber.length - 4)
                    ),
                    it.name,
                    it.isPreferred,
                    cardBrand.drawableId,
                    it
                )
            }.toList()
        // After a successful load, the description becomes PAYMENT_METHOD_PAGE_DESCRIPTION_PWC
        // when isPwCProfileEnabled is set. The cast works because the property is created as a
        // MutableLiveData.
        loadingViewVisible.value = false
        (paymentMethodsDescription as MutableLiveData<CharSequence>).value = app.getString(
            if (applicationSettings.isPwCProfileEnabled) R.string.PAYMENT_METHOD_PAGE_DESCRIPTION_PWC
            else R.string.PAYMENT_METHOD_PAGE_DESCRIPTION
        )
    }

    fun addPaymentMethodClick(v: View) {
        AccountPaymentsAddEditCardActivity.launchAddMode(
            ContextUtils.castContextTo(v.context, BaseActivity::class.java)
        )
    }

    fun deleteCard(card: AccountPaymentsCreditCard) {
        val disposable = apiService.deleteCard(card.pciId)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                {
                    // A new list is built because handlePaymentMethodsResponse clears cardList
                    // before copying from its argument. Every entry with the deleted pciId is
                    // dropped.
                    val resultList = mutableListOf<AccountPaymentsCreditCard>()
                    for (existedCard in cardList) {
                        if (card.pciId == existedCard.pciId) continue
                        resultList.add(existedCard)
                    }
                    handlePaymentMethodsResponse(resultList)
                },
                handleError()
            )
        addSubscription(disposable)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reload the cards when the launched screen returns RESULT_OK
        if (requestCode == 24723 && resultCode == Activity.RESULT_OK) {
            fetchCardList()
        }
    }

    companion object {
        const val VERTICAL_BIAS_KAYAK = 0.2f
        const val VERTICAL_BIAS_WHITELABEL = 0.4f
    }
}
