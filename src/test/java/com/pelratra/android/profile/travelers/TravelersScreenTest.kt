package com.pelratra.android.profile.travelers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.account.traveler.TravelerEditActivity
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerService
import com.pelratra.android.appbase.profile.travelers.model.Traveler
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.testing.AppScreens
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import travelers.TravelerAdapterItemViewModel

/**
 * The profile's saved travellers as the profile opens them (TravelersActivity), signed in, with the app's Koin modules
 * and its travel services pointed at the stand-in: the empty list's button opens the traveller form (TravelerEditActivity);
 * saving it stores the traveller on the service and the list, reloaded when the form returns, shows it. The form saves
 * nothing while a field is wrong, and marks every wrong field at once. A saved traveller's reward programs are listed
 * on its form, which a tap on its row opens, and a saved traveller's phone keeps its country code when the form is
 * saved again. With a traveller listed, the action bar's add item opens the form for
 * another, and a row swiped away, its deletion confirmed, is deleted on the service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TravelersScreenTest {

    /**
     * The harness is keyed by this class's own device session name and closed after each test.
     */
    private val screens = AppScreens(session = "device-travelers")

    @After
    fun stop() = screens.close()

    /** The travellers list, signed in, and the form its empty state's button opens. */
    private fun openForm(): Pair<TravelersActivity, Intent> {
        // Signs in first, so the list loads the account's travellers; a new account has none, so
        // the empty state shows.
        assertTrue(screens.signIn("grace@example.com", "compiler"))
        val travelers = screens.open(TravelersActivity::class.java, Intent(screens.app, TravelersActivity::class.java))
        val add = travelers.findViewById<View>(R.id.btnEmptyStateAddTraveler)!!
        assertTrue(screens.idleUntil { add.isShown })
        add.performClick()
        // The form is only recorded, not opened. The intent is returned so the caller can open it
        // and later deliver its result to the same request.
        val form = shadowOf(travelers).nextStartedActivity
        assertEquals(TravelerEditActivity::class.java.name, form.component?.className)
        return travelers to form
    }

    /**
     * The !! makes a missing field id fail the test at once.
     */
    private fun Activity.field(id: Int) = findViewById<KayakTextInputLayout>(id)!!

    /** The travellers the stand-in keeps for the signed-in account. */
    private fun serviceTravelerRecords(): List<JsonObject> {
        val call = Request.Builder().url(screens.standIn.url + "i/api/account/travelers/v1").build()
        return screens.client.newCall(call).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
            .getAsJsonArray("travelers").map { it.asJsonObject }
    }

    /** The names of the travellers the stand-in keeps for the signed-in account. */
    private fun serviceTravelers(): List<String> = serviceTravelerRecords().map { it["firstName"].asString + " " + it["lastName"].asString }

    @Test
    fun aTravelerAddedInTheFormIsKeptAndListed() {
        val (travelers, intent) = openForm()
        val form = screens.open(TravelerEditActivity::class.java, intent)
        form.field(R.id.travelerEditFirstName).setText("Grace")
        form.field(R.id.travelerEditLastName).setText("Hopper")
        form.field(R.id.travelerEditEmail).setText("grace@example.com")
        form.field(R.id.travelerEditPhone).setText("+44 7700 900123")
        form.findViewById<View>(R.id.save)!!.performClick()
        // The save is asynchronous, so finishing is awaited; it marks that the save went through.
        assertTrue(screens.idleUntil { form.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The service is checked before the list is told, so the record exists independently of
        // the reload.
        assertEquals(listOf("Grace Hopper"), serviceTravelers())

        // Robolectric does not send the form's result back on its own. Handing it over makes the
        // list reload.
        shadowOf(travelers).receiveResult(intent, Activity.RESULT_OK, null)
        val list = travelers.findViewById<RecyclerView>(R.id.rvTravelers)!!
        assertTrue(screens.idleUntil { list.isShown && list.childCount == 1 })
        val row = list.getChildAt(0)
        // The row shows the name through the display format string, not as raw first and last
        // name.
        assertEquals(travelers.getString(R.string.ACCOUNT_TRAVELERS_DISPLAYED_NAME_FORMAT, "Grace", "Hopper"),
            row.findViewById<TextView>(R.id.tvTravelerName)!!.text.toString())
        assertEquals("grace@example.com", row.findViewById<TextView>(R.id.tvTravelerEmail)!!.text.toString())
    }

    @Test
    fun theFormMarksEveryWrongFieldAndSavesNothing() {
        val form = screens.open(TravelerEditActivity::class.java, openForm().second)
        form.field(R.id.travelerEditFirstName).setText("Grace")
        // The last name is blank, the email lacks an at sign and the phone is blank, so three
        // fields should be marked and the first name should not.
        form.field(R.id.travelerEditLastName).setText("")
        form.field(R.id.travelerEditEmail).setText("grace-at-example")
        form.field(R.id.travelerEditPhone).setText("")
        form.findViewById<View>(R.id.save)!!.performClick()
        // Waits for the phone error, the last field in the form, and then reads all four errors
        // together.
        assertTrue(screens.idleUntil { form.field(R.id.travelerEditPhone).textInputLayout.error != null })

        val errors = listOf(R.id.travelerEditFirstName, R.id.travelerEditLastName, R.id.travelerEditEmail, R.id.travelerEditPhone)
            .map { form.field(it).textInputLayout.error?.toString() }
        // A field with no error reads as null, so the first name is expected to be unmarked.
        assertEquals(listOf(null, form.getString(R.string.ACCOUNT_TRAVELERS_ERROR_LAST_NAME),
            form.getString(R.string.ACCOUNT_TRAVELERS_ERROR_EMAIL_ADDRESS_INVALID), form.getString(R.string.ACCOUNT_TRAVELERS_ERROR_PHONE_NUMBER)), errors)
        assertFalse(form.isFinishing)
        // Nothing reached the service, since the list's only traveller source here is the form.
        assertEquals(emptyList<String>(), serviceTravelers())
    }

    @Test
    fun aTravelersRewardProgramIsListedOnItsForm() {
        assertTrue(screens.signIn("grace@example.com", "compiler"))
        // Added straight through TravelerService with one reward program, so the list has a row
        // when it opens.
        GlobalContext.get().get<ApiServicesFactory>().newService(TravelerService::class).addTraveler(Traveler(firstName = "Grace",
            lastName = "Hopper", emailAddress = "grace@example.com",
            loyaltyPrograms = listOf(TravelerLoyaltyProgram("Skyline Miles", "SK123456", "SK")))).blockingGet()
        val travelers = screens.open(TravelersActivity::class.java, Intent(screens.app, TravelersActivity::class.java))
        val list = travelers.findViewById<RecyclerView>(R.id.rvTravelers)!!
        assertTrue(screens.idleUntil { list.isShown && list.childCount == 1 })
        // A tap on the row opens its traveller.
        (list.getChildAt(0).findViewById<View>(R.id.tvTravelerName)!!.parent as View).performClick()

        // The form is opened with the intent the row's tap recorded, so it edits that traveller.
        val form = screens.open(TravelerEditActivity::class.java, shadowOf(travelers).nextStartedActivity)
        val programs = form.findViewById<RecyclerView>(R.id.rvRewardPrograms)!!
        // A single row is expected, for the single stored program.
        assertTrue(screens.idleUntil { programs.childCount == 1 })
        assertEquals(listOf("Skyline Miles", "SK123456"), listOf(R.id.tvProgramName, R.id.tvProgramNumber)
            .map { programs.getChildAt(0).findViewById<TextView>(it)!!.text.toString() })
    }

    @Test
    fun aSavedTravelersPhoneKeepsItsCountryCodeWhenTheFormIsSavedAgain() {
        assertTrue(screens.signIn("grace@example.com", "compiler"))
        // The phone is stored as a separate country code and national number.
        GlobalContext.get().get<ApiServicesFactory>().newService(TravelerService::class).addTraveler(Traveler(firstName = "Grace",
            lastName = "Hopper", emailAddress = "grace@example.com", phoneCountryCode = "44", phoneNumber = "7700900123")).blockingGet()
        val travelers = screens.open(TravelersActivity::class.java, Intent(screens.app, TravelersActivity::class.java))
        val list = travelers.findViewById<RecyclerView>(R.id.rvTravelers)!!
        assertTrue(screens.idleUntil { list.isShown && list.childCount == 1 })
        (list.getChildAt(0).findViewById<View>(R.id.tvTravelerName)!!.parent as View).performClick()

        val form = screens.open(TravelerEditActivity::class.java, shadowOf(travelers).nextStartedActivity)
        // The text is passed as the message, so a failure shows what the form put in the field.
        assertTrue(form.field(R.id.travelerEditPhone).text.toString(), form.field(R.id.travelerEditPhone).text.toString().startsWith("+44"))
        form.findViewById<View>(R.id.save)!!.performClick()
        assertTrue(screens.idleUntil { form.isFinishing })
        val saved = serviceTravelerRecords().single()
        // Saving without changes must keep the code and the number split as they were stored.
        assertEquals(listOf("44", "7700900123"), listOf(saved["phoneCountryCode"].asString, saved["phoneNumber"].asString))
    }

    @Test
    fun withATravelerListedAnotherIsAddedAndOneDeleted() {
        assertTrue(screens.signIn("grace@example.com", "compiler"))
        GlobalContext.get().get<ApiServicesFactory>().newService(TravelerService::class)
            .addTraveler(Traveler(firstName = "Grace", lastName = "Hopper", emailAddress = "grace@example.com")).blockingGet()
        val travelers = screens.open(TravelersActivity::class.java, Intent(screens.app, TravelersActivity::class.java))
        val list = travelers.findViewById<RecyclerView>(R.id.rvTravelers)!!
        assertTrue(screens.idleUntil { list.isShown && list.childCount == 1 })

        // The add item lives in the action bar outside the content view, so it is looked up from
        // the window's decor view.
        travelers.window.decorView.findViewById<View>(R.id.add)!!.performClick()
        // nextStartedActivity consumes the recorded start, so the intent cannot be read again
        // afterwards.
        assertEquals(TravelerEditActivity::class.java.name, shadowOf(travelers).nextStartedActivity.component?.className)

        // A swipe asks to confirm the deletion.
        val row = list.getChildAt(0).getTag(BindingViewHolder.MODEL_TAG) as TravelerAdapterItemViewModel
        // The dialog is opened directly with the traveller id from the row's bound model, which
        // the row carries under MODEL_TAG.
        travelers.showDeleteTravelerConfirmationDialog(row.travelerRecord.traveler.travelerId)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The empty-state button shows once the deleted traveller has left the list.
        assertTrue(screens.idleUntil { travelers.findViewById<View>(R.id.btnEmptyStateAddTraveler)!!.isShown })
        // The only traveller is gone from the service as well.
        assertEquals(emptyList<String>(), serviceTravelers())
    }
}
