/*
 * Drives the provider details view model, taken from a global Koin context, inside a Robolectric
 * test. The test starts collecting the view model's action flow on the main thread before any
 * call. It then clicks the deal button with no provider, feeds a provider at position 2, reads the
 * first non-null UI state and clicks again. Actions are checked only after the main looper is
 * idled, because collection runs on the main dispatcher. The Koin context started in setUp is
 * stopped after each test, so each test gets fresh singletons.
 */
package app.cars

import action.Action
import alerts.AlertsComponent
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.carSearchModule
import app.di2.module
import com.pelratra.android.R
import com.pelratra.android.common.car.search.model.business.CarExtraFeeType
import com.pelratra.android.common.car.search.model.business.CarFee
import com.pelratra.android.common.car.search.model.business.CarRentalFuelPolicy
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.I18NUtilsImpl
import com.pelratra.android.preferences.currency.PriceFormatter
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The car provider details sheet's view model as the price alerts module binds it, with the state
 * factory the car search module binds: a provider's sheet offers its deal and lists its four
 * feature sections; the deal button hands the provider and its position on, once there is one.
 */
@RunWith(RobolectricTestRunner::class)
class CarProviderDetailViewModelTest {

    /**
     * The Robolectric application context: Koin's androidContext and the expected strings are both
     * read from it, so the labels compare in the same resources.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The fee list holds one security deposit of zero, and the fuel policy carries a name. The
     * assertions below expect the security section to say no deposit is required and the fuel
     * section to show the same-to-same policy text, so changing these values changes which labels
     * are expected.
     */
    private val provider = CarResultProvider(
        basePrice = BigDecimal("120"), totalPrice = BigDecimal("150"), universalLinkUrl = null,
        code = "AVIS", name = "Avis", bookingPath = "/book/avis-1", currencyCode = "EUR", bookingId = "avis-1",
        rateTypeKey = null, logoUrl = "https://example.com/avis.png", isWhiskyProvider = false,
        travelPolicy = null, companyRestriction = null, companyPreference = null, dayPrice = BigDecimal("30"),
        knownFees = listOf(CarFee(CarExtraFeeType.SECURITY_DEPOSIT, null, BigDecimal.ZERO)), isMobileRate = false,
        fuelPolicy = CarRentalFuelPolicy("Full to full", null), bobDebugInfo = null, carScore = null,
        isFreeCancellation = false, isTotalPriceFinal = true,
    )

    @Before
    fun setUp() {
        startKoin {
            androidContext(app)
            // Beside the two feature modules, the inline module supplies I18N utilities built on
            // the Koin-provided context, and a price formatter.
            modules(AlertsComponent().module(), carSearchModule, module {
                single<I18NUtils> { I18NUtilsImpl(get<Context>()) }
                // The sheet formats a price only for a deposit that is due; none is here.
                single<PriceFormatter> {
                    // The formatter is a dynamic proxy that throws from every method. Any price
                    // formatting during the test therefore fails it with an AssertionError instead
                    // of returning some text.
                    Proxy.newProxyInstance(PriceFormatter::class.java.classLoader, arrayOf(PriceFormatter::class.java)) { _, _, _ ->
                        throw AssertionError("no price to format")
                    } as PriceFormatter
                }
            })
        }
    }

    @After
    fun tearDown() {
        // Stopping Koin lets the next test's startKoin run; starting again while a global context
        // exists throws.
        stopKoin()
    }

    @Test
    fun providerSheetShowsTheDealAndHandsTheProviderOn() {
        val viewModel = GlobalContext.get().get<CarProviderDetailViewModel>()
        val actions = mutableListOf<Action>()
        // Starting undispatched on Main.immediate subscribes the collector before the first click.
        // An action emitted by that click lands in the list instead of being missed.
        val collecting = CoroutineScope(Dispatchers.Main.immediate).launch(start = CoroutineStart.UNDISPATCHED) {
            viewModel.action.collect { actions += it }
        }

        viewModel.onViewDealButtonClick()
        // Idling the main looper runs any work the click queued on the main thread before the list
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("no provider yet, nothing to book", actions.isEmpty())

        viewModel.updateCarProviderDetails(provider, 2)
        // The state flow may hold null until provider details are set; first waits for the first
        // non-null value, and the !! relies on that filter.
        val state = runBlocking { viewModel.uiState.first { it != null } }!!
        assertEquals(app.getString(R.string.CAR_PROVIDER_HIGHLIGHTED_DEAL_VIEW_DEAL_BUTTON_LABEL), state.buttonLabel)
        assertEquals("https://example.com/avis.png", state.providerLogo)
        assertEquals("/book/avis-1", state.bookingUrl)
        // The headings must come in this order. The indices 0 and 3 below refer to the fuel
        // section and the security section.
        assertEquals(
            listOf(R.string.FUEL_AND_MILEAGE_HEADING, R.string.CAR_INSURANCE_HEADING, R.string.CAR_CANCELLATION_HEADING,
                R.string.CAR_PROVIDER_SECURITY_HEADING).map { app.getString(it) },
            state.featureList.map { it.heading },
        )
        assertEquals(listOf(app.getString(R.string.SAME_TO_SAME_POLICY_FEATURE_TEXT)),
            state.featureList[0].featureDetailList?.map { it.label })
        assertEquals(listOf(app.getString(R.string.SECURITY_DEPOSIT_NOT_REQUIRED)),
            state.featureList[3].featureDetailList?.map { it.label })

        viewModel.onViewDealButtonClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The collector is cancelled before asserting, so no later action is added. The expected
        // list holds exactly one booking action with position 2, so the earlier click with no
        // provider must have emitted nothing.
        collecting.cancel()
        assertEquals(listOf<Action>(CarBookingOrViewAction(provider, 2)), actions)
    }
}
