package com.pelratra.android.profile.payments

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.payments.adapter.PaymentCardItem
import com.pelratra.android.R
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.profile.payments.edit.CreditCardApi
import com.pelratra.android.profile.payments.edit.PaymentInfoApi
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import com.pelratra.android.whisky.CardBrand
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The profile's payment methods screen as the profile opens it (PaymentMethodsActivity), signed in, with the app's Koin
 * modules and its travel services pointed at the stand-in: a card the account saved on the card host is listed with
 * its brand, last four digits, name and primary badge; deleting it, confirmed in the screen's dialog, empties the list
 * and the account's saved cards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class PaymentMethodsScreenTest {

    private val screens = AppScreens(session = "device-payments")

    @After
    fun stop() = screens.close()

    @Test
    fun aSavedCardIsListedAndDeleted() {
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))
        val services = getKoin().get<ApiServicesFactory>()
        val info = services.newService(PaymentInfoApi::class).fetchPaymentManagementInfo().blockingGet()
        assertTrue(services.newService(CreditCardApi::class).addCreditCard(
            info.encodedUserId, "VISA", "Ada Lovelace", "4111111111111111", "12/2031", "12", "2031",
            "1 Analytical Way", null, "London", null, "N1 9GU", "GB", false,
        ).blockingGet().isSuccess)

        val activity = screens.open(PaymentMethodsActivity::class.java, Intent(screens.app, PaymentMethodsActivity::class.java))
        val list = activity.findViewById<RecyclerView>(R.id.rvPaymentMethods)!!
        assertTrue(screens.idleUntil { list.isShown && list.childCount == 1 })
        val row = list.getChildAt(0)
        val shown = texts(row)
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.PAYMENT_METHODS_CARD_DISPLAY, CardBrand.VISA, "1111")))
        assertTrue(shown.toString(), shown.contains("Ada Lovelace"))
        // The account's only card is its preferred one.
        assertTrue((row.getTag(BindingViewHolder.MODEL_TAG) as PaymentCardItem).primaryBadgeVisible)

        // A swipe asks to confirm the deletion.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<PaymentMethodsFragment>().single()
        screen.showDeleteCardConfirmationDialog((row.getTag(BindingViewHolder.MODEL_TAG) as PaymentCardItem).creditCard)
        assertTrue(screens.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The list is hidden (a hidden list lays out no more, so it keeps its last row) and the empty state shows.
        val add = activity.findViewById<View>(R.id.btnEmptyStateAddPaymentMethod)!!
        assertTrue(screens.idleUntil { list.adapter?.itemCount == 0 && !list.isShown && add.isShown })

        val cards = Request.Builder().url(screens.standIn.url + "api/whisky/V1/cc/list").build()
        assertEquals("[]", screens.client.newCall(cards).execute().use { it.body!!.string() })
    }
}
