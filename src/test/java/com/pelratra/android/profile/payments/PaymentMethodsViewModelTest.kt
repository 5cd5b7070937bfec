package com.pelratra.android.profile.payments

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.payments.adapter.PaymentCardItem
import app.payments.cards.CreditCardApi as SavedCardsApi
import com.pelratra.android.R
import com.pelratra.android.core.session.SessionService
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.profile.payments.edit.CreditCardApi
import com.pelratra.android.profile.payments.edit.PaymentInfoApi
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.mainLooperSchedulers
import com.pelratra.android.testing.proxy
import com.pelratra.android.whisky.CardBrand
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile's payment methods for a signed-in user, against the travel service stand-in: a card
 * saved on the card host (with the account's encoded id from the payment info) is listed by the
 * view model with its brand, last four digits and primary badge; deleting it empties the list and
 * the account's saved cards.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsViewModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val standIn = TravelServiceStandIn()

    @Before
    fun signIn() {
        runBlocking { standIn.service(SessionService::class).anonymousLogin(mapOf("udid" to "payments-test")) }
        standIn.service(UpgradeBadge::class).doKayakSignup("ada@example.com", "analytical-engine", false).blockingGet()
    }

    @After
    fun stop() = standIn.close()

    private fun <T> awaitValue(read: () -> T, until: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (until(value) || System.currentTimeMillis() > deadline) return value
            Thread.sleep(20)
        }
    }

    @Test
    fun aSavedCardIsListedAndDeleted() {
        val info = standIn.service(PaymentInfoApi::class).fetchPaymentManagementInfo().blockingGet()
        val saved = standIn.service(CreditCardApi::class).addCreditCard(
            info.encodedUserId, "VISA", "Ada Lovelace", "4111111111111111", "12/2031", "12", "2031",
            "1 Analytical Way", null, "London", null, "N1 9GU", "GB", false
        ).blockingGet()
        assertTrue(saved.isSuccess)

        val savedCards = standIn.service(SavedCardsApi::class)
        val model = PaymentMethodsViewModel(app, mainLooperSchedulers(), savedCards, proxy { _, _ -> null }, proxy { _, _ -> null })
        var emptyState: Boolean? = null
        model.emptyStateViewsVisible.observeForever { emptyState = it }

        val item: PaymentCardItem = awaitValue({ model.adapterItems.value.orEmpty() }) { it.isNotEmpty() }.single()
        assertEquals(app.getString(R.string.PAYMENT_METHODS_CARD_DISPLAY, CardBrand.VISA, "1111"), item.cardNumber)
        assertEquals("Ada Lovelace", item.nameOnCard)
        assertEquals(saved.pciId, item.creditCard.pciId)
        // The account's only card is its preferred one.
        assertTrue(item.primaryBadgeVisible)

        model.deleteCard(item.creditCard)
        awaitValue({ model.adapterItems.value.orEmpty() }) { it.isEmpty() }
        assertEquals(true, emptyState)
        assertEquals(emptyList<Any>(), savedCards.fetchCardsList().blockingGet())
    }
}
