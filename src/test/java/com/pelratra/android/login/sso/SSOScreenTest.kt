package com.pelratra.android.login.sso

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.LoginModule
import com.pelratra.android.R
import com.pelratra.android.core.toolkit.web.CustomTabOpener
import com.pelratra.android.core.user.login.ExternalAuthChallenge
import com.pelratra.android.login.email.SecurityCodeGenerator
import com.pelratra.android.login.magiccode.model.AuthMetadataLoginType
import com.pelratra.android.login.magiccode.model.AuthMetadataLoginTypesResponse
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.web.WebViewLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The single sign-on screen as the sign-in flow opens it and the login module joins it: it lists
 * the company's login methods, and picking one opens that method's login page (in the web view, as
 * custom tabs are off) and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class SSOScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var challenge: ExternalAuthChallenge? = null

    @Before
    fun start() {
        startKoin {
            modules(screenTestModule(preferences = proxy { name, args ->
                if (name == "setExternalAuthChallenge") challenge = args!![0] as ExternalAuthChallenge
                null
            }), LoginModule.module, module {
                single<CustomTabOpener> { proxy { _, _ -> null } }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun pickingALoginMethodOpensItsPage() {
        val methods = AuthMetadataLoginTypesResponse(listOf(
            AuthMetadataLoginType("SAML", "Company sign-in", "https://sso.example.com/saml"),
            AuthMetadataLoginType("OIDC", "Partner sign-in", "https://sso.example.com/oidc"),
        ))
        // The verifier as the sign-in flow makes it: 32 random bytes, encoded.
        val verifier = SecurityCodeGenerator().generate().verifier
        assertEquals(43, verifier.length)
        val intent = SSOActivityIntentFactory().create(app, OpenSSOCommand("ada@example.com", null, verifier, methods), null)
        val activity = Robolectric.buildActivity(SSOActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.ssoLoginMethods)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebViewLoginActivity::class.java.name, opened.component?.className)
        assertEquals("https://sso.example.com/oidc", opened.getStringExtra(WebViewLoginActivity.EXTRA_LOGIN_URL))
        assertTrue(activity.isFinishing)
        // The verifier is kept, whole, for the login page's callback.
        assertEquals(verifier, challenge?.codeVerifier)
    }
}
