/*
 * Builds a TripShareViewModel whose controller, schedulers and feature config are JDK dynamic
 * proxies. It sets one traveller e-mail, presses invite, and records the edit flag passed to the
 * constructor's trailing callback. invite() does this once for each value of the view-only
 * feature.
 */
package com.pelratra.android.trips.share.viewmodels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.InputValidator
import com.pelratra.android.trips.share.controllers.TripShareController
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedulers.SchedulersProvider

/**
 * Inviting travellers by e-mail from the share sheet: the invite goes out with the access chosen
 * in the access dropdown.
 */
@RunWith(RobolectricTestRunner::class)
class TripShareViewModelTest {

    /**
     * Every proxied method returns null, except Feature_Trip_Sharing_View_Only, which returns the
     * given flag. Any other method returning a primitive boolean gets false, since null cannot be
     * unboxed to a primitive.
     */
    private inline fun <reified T> stub(viewOnlyFeature: Boolean = false): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when {
                method.name == "Feature_Trip_Sharing_View_Only" -> viewOnlyFeature
                method.returnType == Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        } as T

    /**
     * Returns null if the invite never reached the callback, so neither assertion below can pass
     * by default.
     */
    private fun invite(viewOnlyFeature: Boolean): Boolean? {
        var editAccess: Boolean? = null
        val viewModel = TripShareViewModel(
            ApplicationProvider.getApplicationContext<Application>(),
            InputValidator(),
            stub<TripShareController>(),
            stub<SchedulersProvider>(),
            stub<AppFeatureConfig>(viewOnlyFeature),
        ) { _, edit, _, _ -> editAccess = edit }
        viewModel.travellerEmails.value = listOf("ana@example.com")
        viewModel.onInviteButtonClicked.onClick(null)
        return editAccess
    }

    @Test
    fun invitesGetEditAccessOnlyWhenTheViewOnlyFeatureIsOff() {
        // With view-only off, the invite carries edit access.
        assertEquals(true, invite(viewOnlyFeature = false))
        assertEquals(false, invite(viewOnlyFeature = true))
    }
}
