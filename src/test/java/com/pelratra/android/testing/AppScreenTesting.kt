package com.pelratra.android.testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.elvavo.service.flight.FlightSearchController
import com.pelratra.android.elvavo.service.flight.StreamingFlightSearchBackgroundJob
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.di.AppModules
import app.network2.NetworkInfoProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.DistinctStateLiveData
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginResponse
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.trips.database.room.TripsRoomDatabase
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import java.util.concurrent.Executors
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app as a screen test runs it, started as a phone starts it: the image library's provider, Firebase (with local
 * settings: the build has no Firebase project), with [workManager] WorkManager (running no work), and Koin with the app's
 * modules, online, its travel services pointed at a new stand-in ([standIn]), on a client holding the anonymous
 * session of the device [session] when one is given, and [overrides]. [close] ends the screens [open] opened, closes
 * the app's databases and stops what it started, so that nothing of theirs goes on into a later test of the JVM.
 */
class AppScreens(session: String? = null, private val workManager: Boolean = false, vararg overrides: Module) : AutoCloseable {

    val app: Application = ApplicationProvider.getApplicationContext()
    val standIn = TravelServiceStandIn()
    val client: OkHttpClient = session?.let { standIn.deviceSessionClient(it) } ?: OkHttpClient()
    private val workTasks = Executors.newSingleThreadExecutor()
    private val screens = mutableListOf<ActivityController<*>>()

    init {
        System.setProperty("isUnitTest", "true")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        if (workManager) {
            WorkManagerImpl.setDelegate(null) // a test before may have left its own
            WorkManager.initialize(app, Configuration.Builder().setExecutor { }.setTaskExecutor(workTasks).build())
        }
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        startKoin {
            androidContext(app)
            modules(
                AppModules.modules + module {
                    single<ApiServicesFactory> { standIn.services(client.newBuilder().addInterceptor(::keepLoginToken).build()) }
                    single<NetworkInfoProvider> { proxy { name, _ -> name == "isDeviceOnline" } }
                } + overrides,
            )
        }
    }

    /** Keeps the login token that an answer sets in the app's cookie store, as the app's own client does. */
    private fun keepLoginToken(chain: Interceptor.Chain): Response = chain.proceed(chain.request()).also { answer ->
        val url = chain.request().url
        getKoin().get<CookieJar>().saveFromResponse(url, Cookie.parseAll(url, answer.headers).filter { it.name == "token" })
    }

    /** Opens the screen [type] with [intent], as far as it shows. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()

    /** Runs the main looper until [condition] holds, for at most 20 seconds; tells whether it holds. */
    fun idleUntil(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return condition()
    }

    /**
     * Signs [email] in through the stand-in: it registers the account with [password], which signs the session in, and
     * the app's login takes the answer (the account's email and uid) as its registration takes one, its login token
     * cookie kept in the app's cookie jar; tells whether the app holds the user as signed in once the sign-in is
     * told to its screens.
     */
    fun signIn(email: String, password: String): Boolean {
        val answer = post("k/run/auth/signup", "email" to email, "password" to password, "optin" to "false")
        val url = standIn.url.toHttpUrl()
        getKoin().get<CookieJar>().saveFromResponse(url, client.cookieJar.loadForRequest(url).filter { it.name == "token" })
        val login = getKoin().get<LoginController>()
        login.loginFromUserInfoResponse(Gson().fromJson(answer, LoginResponse::class.java), true, null, null)
        val state = getKoin().get<DistinctStateLiveData>()
        return idleUntil { state.value?.state == LoginState.State.LOGGED_IN } && login.isUserSignedIn
    }

    /** Posts the form [fields] to the stand-in's [path] from [from], and gives back its answer. */
    fun post(path: String, vararg fields: Pair<String, String>, from: OkHttpClient = client): JsonObject {
        val body = FormBody.Builder().apply { fields.forEach { (name, value) -> add(name, value) } }.build()
        return from.newCall(Request.Builder().url(standIn.url + path).post(body).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    override fun close() {
        endScreens(screens)
        getKoin().getOrNull<TripsRoomDatabase>()?.close()
        getKoin().getOrNull<MainDatabase>()?.close()
        // The flight search jobs keep the controller they took from this Koin: its search is released, so that no late
        // answer of it is broadcast to a later test's screens, and the next test's Koin gives its own.
        StreamingFlightSearchBackgroundJob::class.java.getDeclaredField("searchController").apply { isAccessible = true }.run {
            (get(null) as FlightSearchController?)?.let { FlightSearchController::class.java.getDeclaredMethod("releaseReferences").apply { isAccessible = true }.invoke(it) }
            set(null, null)
        }
        stopKoin()
        if (workManager) {
            WorkManagerImpl.getInstance(app).workDatabase.close()
            WorkManagerImpl.setDelegate(null)
        }
        workTasks.shutdown()
        FirebaseApp.clearInstancesForTest()
        standIn.close()
    }
}

/**
 * Ends [screens], the last opened first, and runs the main looper past the next frame. Compose's UI dispatcher is one
 * for the main thread of the whole JVM and notes the dispatch it has posted; Robolectric drops the main looper's
 * messages after each test, and a dispatch dropped so stays noted for good: no later test's composition would recompose
 * or run its effects.
 */
fun endScreens(screens: List<ActivityController<*>>) {
    screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

/** The texts shown in [view] and the views in it. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
