/*
 * Drives TravelersRewardsProgramViewModel over a real TravelerDataSourceImpl, whose three services
 * come from TravelServiceStandIn. openForm builds the model with an empty TravelerLoyaltyProgram,
 * observes the program options and calls loadData, then runs the main looper until the expected
 * program is listed. Both tests need that list, because saving checks the typed name against it.
 * Each test feeds the two text watchers directly, calls onSavedClick, and reads the outcome from
 * rewardProgramChoiceCommand.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import android.os.Looper
import android.text.SpannableStringBuilder
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerCachedService
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerDataSourceImpl
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerPreferencesService
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerService
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import com.pelratra.android.testing.TravelServiceStandIn
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider

/**
 * Adding a loyalty program to a traveler: the form loads the programs from the travel service
 * stand-in (stubs/backend) through the app's traveler repository, takes the program name and
 * member number as typed, and hands the program back on save.
 */
@RunWith(RobolectricTestRunner::class)
class TravelersRewardsProgramTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var model: TravelersRewardsProgramViewModel
    /**
     * main() is the Android main-thread scheduler, whose work Robolectric runs only when the main
     * looper is idled, as await() does. The other three are RxJava's own thread pools.
     */
    private val schedulers = object : SchedulersProvider {
        override fun main() = AndroidSchedulers.mainThread()
        override fun io() = Schedulers.io()
        override fun computation() = Schedulers.computation()
        override fun newThread() = Schedulers.newThread()
    }

    @Before
    fun openForm() {
        standIn = TravelServiceStandIn()
        val repository = TravelerDataSourceImpl(
            schedulers,
            standIn.service(TravelerService::class),
            standIn.service(TravelerCachedService::class),
            standIn.service(TravelerPreferencesService::class),
        )
        val app = ApplicationProvider.getApplicationContext<Application>()
        model = TravelersRewardsProgramViewModel(SavedStateHandle(), app, schedulers, repository, TravelerLoyaltyProgram())
        var programNames = emptyList<String>()
        // observeForever has no lifecycle, so the observer stays for the whole test; the local
        // keeps the latest list of names.
        model.loyaltyProgramViewModel.options.observeForever { programNames = it }
        model.loadData()
        // Without this wait the save in each test could be validated against an empty list.
        await { "Union Air" in programNames }
    }

    @After
    fun stopStandIn() = standIn.close()

    @Test
    fun aTypedProgramAndNumberAreSaved() {
        var saved: Pair<String, TravelerLoyaltyProgram>? = null
        model.rewardProgramChoiceCommand.observeForever { saved = it }

        // afterTextChanged is called directly with an editable, as the field would call it after
        // typing.
        model.loyaltyProgramViewModel.textWatcher.afterTextChanged(SpannableStringBuilder("Union Air"))
        model.loyaltyProgramNumberViewModel.textWatcher.afterTextChanged(SpannableStringBuilder("UA 1234-5#"))
        model.onSavedClick()

        // The program code "UA" appears in the saved program although only the name and number
        // were typed. The number is kept exactly as entered, with its space, hyphen and '#'. The
        // first element of the pair is an empty string.
        assertEquals("" to TravelerLoyaltyProgram(name = "Union Air", number = "UA 1234-5#", code = "UA"), saved)
    }

    @Test
    fun aProgramNotInTheListIsRefused() {
        var saved: Pair<String, TravelerLoyaltyProgram>? = null
        model.rewardProgramChoiceCommand.observeForever { saved = it }

        model.loyaltyProgramViewModel.textWatcher.afterTextChanged(SpannableStringBuilder("Nowhere Airways"))
        model.loyaltyProgramNumberViewModel.textWatcher.afterTextChanged(SpannableStringBuilder("12345"))
        model.onSavedClick()

        // A name missing from the loaded options saves nothing. It also sets the validation-failed
        // dialog string and an error message on the program field.
        assertNull(saved)
        assertEquals(R.string.ACCOUNT_TRAVELERS_REWARDS_PROGRAM_VALIDATION_FAILED, model.showExpectedErrorDialogCommand.value)
        assertEquals(
            model.context.getString(R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAM_VALIDATION_ISSUE),
            model.loyaltyProgramViewModel.errorMessage.value
        )
    }

    /** Runs the main looper until [done] holds. */
    private fun await(done: () -> Boolean) {
        // Ten-second limit, checked before each idle. On timeout, check throws
        // IllegalStateException("timed out").
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
