package com.pelratra.android.profile.payments

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.payments.adapter.PaymentCardItem
import com.pelratra.android.R
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.profile.payments.edit.AccountPaymentsAddEditCardActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/**
 * The profile's payment methods screen as the profile opens it (PaymentMethodsActivity), signed in, with the app's Koin
 * modules and its travel services pointed at the stand-in: a card the account saved on the card host is listed with
 * its brand, last four digits, name and primary badge; deleting it, confirmed in the screen's dialog, empties the list
 * and the account's saved cards. Cards added in the form (AccountPaymentsAddEditCardActivity: the empty state's button,
 * then, with a card listed, the action bar's add item) are saved on the card host and listed; a wrong number is marked.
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

    @Test
    fun cardsAddedInTheFormAreSavedAndListed() {
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))
        val activity = screens.open(PaymentMethodsActivity::class.java, Intent(screens.app, PaymentMethodsActivity::class.java))
        val add = activity.findViewById<View>(R.id.btnEmptyStateAddPaymentMethod)!!
        assertTrue(screens.idleUntil { add.isShown })
        add.performClick()
        addCard(activity, "Ada Lovelace", "4111 1111 1111 1112", "4111 1111 1111 1111")
        val list = activity.findViewById<RecyclerView>(R.id.rvPaymentMethods)!!
        assertTrue(screens.idleUntil { list.isShown && list.childCount == 1 })

        // With a card listed, the action bar's add item adds another.
        activity.window.decorView.findViewById<View>(R.id.add)!!.performClick()
        addCard(activity, "Charles Babbage", "5555 5555 5555 4444")
        assertTrue(screens.idleUntil { list.childCount == 2 })
        assertEquals(listOf(true, true), listOf("Ada Lovelace", "Charles Babbage").map { name ->
            (0 until list.childCount).any { texts(list.getChildAt(it)).contains(name) } })
    }

    @Test
    fun theCardFormAsksBeforeDroppingTypedInput() {
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))
        val blank = openForm(Intent(screens.app, AccountPaymentsAddEditCardActivity::class.java))
        blank.onBackPressedDispatcher.onBackPressed()
        assertTrue(blank.isFinishing)

        val typed = openForm(Intent(screens.app, AccountPaymentsAddEditCardActivity::class.java))
        typed.findViewById<KayakTextInputLayout>(R.id.name)!!.setText("Ada Lovelace")
        typed.onBackPressedDispatcher.onBackPressed()
        assertTrue(screens.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        assertTrue(!typed.isFinishing)
    }

    private fun openForm(intent: Intent): AccountPaymentsAddEditCardActivity {
        val form = screens.open(AccountPaymentsAddEditCardActivity::class.java, intent)
        val country = form.findViewById<Spinner>(R.id.country)!!
        assertTrue(screens.idleUntil { (country.adapter?.count ?: 0) > 0 })
        return form
    }

    /** Fills the form [list] opened and saves it with each of [numbers]: all but the last are wrong, and marked so. */
    private fun addCard(list: PaymentMethodsActivity, name: String, vararg numbers: String) {
        val opened = shadowOf(list).nextStartedActivityForResult
        val form = screens.open(AccountPaymentsAddEditCardActivity::class.java, opened.intent)
        val country = form.findViewById<Spinner>(R.id.country)!!
        assertTrue(screens.idleUntil { (country.adapter?.count ?: 0) > 0 })
        assertEquals("${LocalDate.now().year}", form.findViewById<Spinner>(R.id.expirationYear)!!.selectedItem)
        fun field(id: Int) = form.findViewById<KayakTextInputLayout>(id)!!
        field(R.id.name).setText(name)
        field(R.id.street1).setText("1 Analytical Way")
        field(R.id.city).setText("London")
        field(R.id.postalCode).setText("N1 9GU")
        for (number in numbers) {
            val checks = screens.standIn.log.readText().split("getcarddata").size
            field(R.id.number).setText(number)
            // The card host's answer on the number's first digits, then its way to the form.
            assertTrue(screens.idleUntil { screens.standIn.log.readText().split("getcarddata").size > checks })
            val then = System.currentTimeMillis() + 500
            screens.idleUntil { System.currentTimeMillis() > then }
            form.findViewById<View>(R.id.save)!!.performClick()
            if (number != numbers.last()) {
                assertEquals(form.getString(R.string.WHISKY_CC_UI_INVALID_CARD_NUMBER), field(R.id.number).textInputLayout.error?.toString())
            }
        }
        assertTrue(screens.idleUntil { form.isFinishing })
        shadowOf(list).receiveResult(opened.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
    }
}
