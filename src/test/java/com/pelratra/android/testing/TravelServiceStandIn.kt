package com.pelratra.android.testing

import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.BaseUrlStrategy
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.core.net.client.HttpClientStrategy
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import javax.tools.ToolProvider
import kotlin.reflect.KClass
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The travel service stand-in (stubs/backend), compiled once and started on a free port of this machine for one test.
 * With [https] it serves https with a throwaway key for localhost, kept in [keyStore] (password [KEY_PASSWORD]),
 * which a client of the app's own server setting (an https host) trusts as its trust store.
 */
class TravelServiceStandIn(https: Boolean = false) : AutoCloseable {

    val port: Int = ServerSocket(0).use { it.localPort }
    val url = if (https) "https://localhost:$port/" else "http://127.0.0.1:$port/"

    val keyStore: File? = if (!https) null else File(classes, "key-$port.p12").also {
        check(ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "service",
            "-keyalg", "RSA", "-validity", "2", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
            "-keystore", it.path, "-storepass", KEY_PASSWORD, "-keypass", KEY_PASSWORD).start().waitFor() == 0)
    }

    /** What the stand-in prints: the codes it would mail or text are read from here. */
    val log = File(classes, "service-$port.log")
    private val process: Process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "-cp", classes.path,
        "backend.TravelService", port.toString(), "stubs/backend/data").redirectErrorStream(true).redirectOutput(log)
        .apply { keyStore?.let { environment() += mapOf("TRAVEL_SERVICE_KEYSTORE" to it.path, "TRAVEL_SERVICE_KEYSTORE_PASSWORD" to KEY_PASSWORD) } }
        // The mail sync's sign-in page sends the browser back to the app on the app's own link scheme.
        .apply { environment()["TRAVEL_SERVICE_APP_SCHEME"] = DefaultAppConfig().externalAuthScheme }
        .start()

    init {
        val deadline = System.currentTimeMillis() + 30_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(System.currentTimeMillis() < deadline && process.isAlive) { "stand-in did not start" }
            Thread.sleep(100)
        }
    }

    /** The app's service factory with every service pointed at the stand-in. */
    fun services(client: OkHttpClient = OkHttpClient()): ApiServicesFactory = object : ApiServicesFactory {
        override fun <T : Any> newService(
            serviceClass: KClass<T>,
            converterFactoryStrategy: ConverterFactoryStrategy,
            baseUrlStrategy: BaseUrlStrategy,
            okHttpClientStrategy: HttpClientStrategy,
        ): T = BasicServiceStrategyImpl().newService(serviceClass, converterFactoryStrategy.factory, url, client)
    }

    /** A client that keeps cookies and holds the device's anonymous session, which the account-bound calls ask for. */
    fun deviceSessionClient(udid: String): OkHttpClient {
        val jar = mutableListOf<Cookie>()
        val client = OkHttpClient.Builder().cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { jar.addAll(cookies) }
            override fun loadForRequest(url: HttpUrl): List<Cookie> = jar
        }).build()
        client.newCall(Request.Builder().url("${url}a/api/device/session")
            .post(FormBody.Builder().add("udid", udid).build()).build()).execute().close()
        return client
    }

    /** The cookies the stand-in set, by name, as the app's cookie store keeps them. */
    val cookies = mutableMapOf<String, String>()

    private val cookieClient: OkHttpClient by lazy {
        OkHttpClient.Builder().cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                cookies.forEach { if (it.expiresAt < System.currentTimeMillis()) this@TravelServiceStandIn.cookies.remove(it.name) else this@TravelServiceStandIn.cookies[it.name] = it.value }
            }

            override fun loadForRequest(url: HttpUrl): List<Cookie> =
                cookies.map { (name, value) -> Cookie.Builder().name(name).value(value).domain(url.host).build() }
        }).build()
    }

    /** One of the app's Gson services, on a client that keeps [cookies]. */
    fun <T : Any> service(type: KClass<T>): T = BasicServiceStrategyImpl().newService(type, GsonConverterFactory.create(), url, cookieClient)

    /** Stops the service and waits for it to end, so that no later call still reaches it. */
    override fun close() {
        process.destroy()
        process.waitFor()
    }

    companion object {
        const val KEY_PASSWORD = "stand-in"

        private val classes: File by lazy {
            val classes = Files.createTempDirectory("travel-service").toFile()
            val sources = File("stubs/backend/src/backend").listFiles { f -> f.name.endsWith(".java") }!!.map { it.path }
            check(ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d", classes.path, *sources.toTypedArray()) == 0)
            classes
        }
    }
}
