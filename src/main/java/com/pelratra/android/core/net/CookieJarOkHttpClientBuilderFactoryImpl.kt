/*
 * Builds OkHttp client builders that share one cookie jar, one DNS resolver and one TLS setup, on
 * top of a base builder supplied by the injected default factory. At construction an IO-dispatched
 * job reads the platform's trusted issuers, adds three bundled PEM certificates, and turns them
 * into an SSL socket factory and trust manager. The constructor blocks until that job finishes,
 * and every builder reuses the resulting pair. createBuilder can also attach an HTTP cache whose
 * Cache-Control policy is forced onto both outgoing requests and stored responses. Interceptor
 * registration is forwarded to the default factory.
 */
package com.pelratra.android.core.net

import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import network.DefaultOkHttpClientBuilderFactory
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.OkHostnameVerifier
import server.ServerConfigProvider
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509KeyManager
import javax.net.ssl.X509TrustManager

/**
 * This class is responsible for generating the base [OkHttpClient.Builder] instance with which to
 * perform our api calls.
 *
 * It is missing several configurations that may or may not be needed for a given call at runtime, e.g.
 * logging, auth headers, etc.
 */
internal class CookieJarOkHttpClientBuilderFactoryImpl(
    private val defaultFactory: DefaultOkHttpClientBuilderFactory,
    private val cookieJar: CookieJar,
    private val dns: Dns,
    private val serverMonitor: ServerConfigProvider,
    coroutineScope: CoroutineScope,
    dispatchers: CoroutineDispatchers,
) : NetworkClient {

    /**
     * Key-store and trust-store helpers live here so they run without instance state while the TLS
     * job builds its managers.
     */
    companion object {
        private const val HTTP_CACHE_CONTROL_HEADER = "Cache-Control"
        private const val X509_FACTORY = "X.509"

        /**
         * Used both to load and to unlock the empty in-memory key store; the store is never
         * written to disk.
         */
        private val PASSWORD: CharArray = "password".toCharArray()

        /**
         * The PEM constants are parsed only after trimIndent strips their shared indentation, so
         * each BEGIN, END and base64 line starts at column zero as CertificateFactory expects.
         */
        private val LETS_ENCRYPT_ROOT_CA_X1: String = """
            -----BEGIN CERTIFICATE-----
            MIIFazCCA1OgAwIBAgIRAIIQz7DSQONZRGPgu2OCiwAwDQYJKoZIhvcNAQELBQAw
            TzELMAkGA1UEBhMCVVMxKTAnBgNVBAoTIEludGVybmV0IFNlY3VyaXR5IFJlc2Vh
            cmNoIEdyb3VwMRUwEwYDVQQDEwxJU1JHIFJvb3QgWDEwHhcNMTUwNjA0MTEwNDM4
            WhcNMzUwNjA0MTEwNDM4WjBPMQswCQYDVQQGEwJVUzEpMCcGA1UEChMgSW50ZXJu
            ZXQgU2VjdXJpdHkgUmVzZWFyY2ggR3JvdXAxFTATBgNVBAMTDElTUkcgUm9vdCBY
            MTCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCCAgoCggIBAK3oJHP0FDfzm54rVygc
            h77ct984kIxuPOZXoHj3dcKi/vVqbvYATyjb3miGbESTtrFj/RQSa78f0uoxmyF+
            0TM8ukj13Xnfs7j/EvEhmkvBioZxaUpmZmyPfjxwv60pIgbz5MDmgK7iS4+3mX6U
            A5/TR5d8mUgjU+g4rk8Kb4Mu0UlXjIB0ttov0DiNewNwIRt18jA8+o+u3dpjq+sW
            T8KOEUt+zwvo/7V3LvSye0rgTBIlDHCNAymg4VMk7BPZ7hm/ELNKjD+Jo2FR3qyH
            B5T0Y3HsLuJvW5iB4YlcNHlsdu87kGJ55tukmi8mxdAQ4Q7e2RCOFvu396j3x+UC
            B5iPNgiV5+I3lg02dZ77DnKxHZu8A/lJBdiB3QW0KtZB6awBdpUKD9jf1b0SHzUv
            KBds0pjBqAlkd25HN7rOrFleaJ1/ctaJxQZBKT5ZPt0m9STJEadao0xAH0ahmbWn
            OlFuhjuefXKnEgV4We0+UXgVCwOPjdAvBbI+e0ocS3MFEvzG6uBQE3xDk3SzynTn
            jh8BCNAw1FtxNrQHusEwMFxIt4I7mKZ9YIqioymCzLq9gwQbooMDQaHWBfEbwrbw
            qHyGO0aoSCqI3Haadr8faqU9GY/rOPNk3sgrDQoo//fb4hVC1CLQJ13hef4Y53CI
            rU7m2Ys6xt0nUW7/vGT1M0NPAgMBAAGjQjBAMA4GA1UdDwEB/wQEAwIBBjAPBgNV
            HRMBAf8EBTADAQH/MB0GA1UdDgQWBBR5tFnme7bl5AFzgAiIyBpY9umbbjANBgkq
            hkiG9w0BAQsFAAOCAgEAVR9YqbyyqFDQDLHYGmkgJykIrGF1XIpu+ILlaS/V9lZL
            ubhzEFnTIZd+50xx+7LSYK05qAvqFyFWhfFQDlnrzuBZ6brJFe+GnY+EgPbk6ZGQ
            3BebYhtF8GaV0nxvwuo77x/Py9auJ/GpsMiu/X1+mvoiBOv/2X/qkSsisRcOj/KK
            NFtY2PwByVS5uCbMiogziUwthDyC3+6WVwW6LLv3xLfHTjuCvjHIInNzktHCgKQ5
            ORAzI4JMPJ+GslWYHb4phowim57iaztXOoJwTdwJx4nLCgdNbOhdjsnvzqvHu7Ur
            TkXWStAmzOVyyghqpZXjFaH3pO3JLF+l+/+sKAIuvtd7u+Nxe5AW0wdeRlN8NwdC
            jNPElpzVmbUq4JUagEiuTDkHzsxHpFKVK7q4+63SM1N95R1NbdWhscdCb+ZAJzVc
            oyi3B43njTOQ5yOf+1CceWxG1bQVs5ZufpsMljq4Ui0/1lvh+wjChP4kqKOJ2qxq
            4RgqsahDYVvTH9w7jXbyLeiNdd8XM2w9U/t7y0Ff/9yi0GE44Za4rF2LN9d11TPA
            mRGunUHBcnWEvgJBQl9nJEiU0Zsnvgc/ubhPgXRR4Xq37Z0j4r7g1SgEEzwxA57d
            emyPxgcYxn/eR44/KJ4EBs+lVDR3veyJm+kXQ99b21/+jh5Xos1AnX5iItreGCc=
            -----END CERTIFICATE-----
            """.trimIndent()

        private val KAYAK_INTERMEDIATE_AUTHORITY: String =
            """
        -----BEGIN CERTIFICATE-----
        MIIDyjCCArKgAwIBAgIUJI0w0bnp4kp9qIfN3rKqs6ASrPowDQYJKoZIhvcNAQEL
        BQAwITEfMB0GA1UEAxMWS0FZQUsgSW50ZXJuYWwgUm9vdCBDQTAeFw0yMjAzMjMx
        NDI5MDZaFw0yNzAzMjIxNDI5MzZaMCYxJDAiBgNVBAMTG1I5IEludGVybWVkaWF0
        ZSBBdXRob3JpdHkgMjCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAOir
        ZPwLpw/iuRJifRADsU0kaBWL0SsYHXmlFUOZl7d6XfR5Y+A2LHvm4bbKVEstfB2D
        n3Ji2BF9JQMdqxU93tnMT6GnenjHUcMRIgsYaR0SfWV/VA/1XN/PPTOuW+YACflT
        8h78gBjV/CYuu/q2adijUwLQZdBlysUltGnNOywn8R/KpGwNGn8jvqqARS63lNrH
        GiIBynL883kFJC+Ptrfgz9N9DOTcKtU6ZUQislCpo9y1IKdxY5PdarHAywF+kiA6
        eAQ7XeS0XjeRS/n7adaZrkTSjimIMseLziKgh0YJS/xt0yUlDKTVj0VnmtaMGjNs
        Z91RQDY5n4RniLLV/OUCAwEAAaOB9DCB8TAOBgNVHQ8BAf8EBAMCAQYwDwYDVR0T
        AQH/BAUwAwEB/zAdBgNVHQ4EFgQUMZ3Wk0YkbwLjXuzeRj/l113uDu8wHwYDVR0j
        BBgwFoAUELbcga78hik3Jl3n1aRf+B8ZOYEwSwYIKwYBBQUHAQEEPzA9MDsGCCsG
        AQUFBzAChi9odHRwczovL3ZhdWx0LnJ1bndheW5pbmUuY29tOjgyMDAvdjEvY2Et
        cm9vdC9jYTBBBgNVHR8EOjA4MDagNKAyhjBodHRwczovL3ZhdWx0LnJ1bndheW5p
        bmUuY29tOjgyMDAvdjEvY2Etcm9vdC9jcmwwDQYJKoZIhvcNAQELBQADggEBAE4Z
        XQZTlYbVMxcWIjfDaDw0BuGwxVWvFxBvxGj4p8vryBFDve+W5gh7Uy0sgvCI2w4s
        GL1cNT9/08hvq11nHZ0yfJn2v89cF/+Yo70IRE13cvac9+jqLwgeD/AEQiKxzvvq
        GlA/bavaHH7QRBI6j65WDw/al4IrfCkbJ/8+VKFNUVw2vEspjHnizVhrVTU1fFLE
        IWLj0M5ARhBvR5Dg61QwUSUVoX340kDHsY+QAWa7Ldyrl/dm5WndXz9fvb5ejc8+
        DXfMI6a3GHJnq5vyJkb1OtiDOhyZLiX75RwSL5Sd8teEibkTJnOMzbRVP+hW6NGM
        75GGhyH4SpBzVTXOzrw=
        -----END CERTIFICATE-----
         """.trimIndent()

        private val KAYAK_ROOT_CA: String =
            """
        -----BEGIN CERTIFICATE-----
        MIID6jCCAtKgAwIBAgIUV6lCmpaMrRkXdlzlc3xPHD+9Q8IwDQYJKoZIhvcNAQEL
        BQAwITEfMB0GA1UEAxMWS0FZQUsgSW50ZXJuYWwgUm9vdCBDQTAeFw0xODAzMjAy
        MTE1NTVaFw0yODAzMTcyMTE2MjRaMCExHzAdBgNVBAMTFktBWUFLIEludGVybmFs
        IFJvb3QgQ0EwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDPnAMEY4pZ
        PxBwFP7gs6qMjjJmYX/6nVK3zssOKv+5MYQ1WVNckjtYQ1X6Ox3aHkwKYc3zgHsM
        ZLBFURmPTZloj6nwcePugUIMZnfrPA6y3EYm0pewxgifZ8kqIQTA6w1qacAZL/Tz
        RV1WWkwnUUhjy4CBG3UTycSzkkwc+llyGy2mkP2fSLjGX0SAxC8CATho3coAGSPa
        N1UvS6x3y5OENasNJgmE93T+nG0kQIGGb7HFJBEwqAmSxB/innfys3vjFo1m+kQg
        nCSdX2U8FOp5SptRx+E5hb3ynZsto6k6TXjbtnL+1Q50HDV+/PAGJpDTGanfLoH0
        gbQo7p8KtaVJAgMBAAGjggEYMIIBFDAOBgNVHQ8BAf8EBAMCAQYwDwYDVR0TAQH/
        BAUwAwEB/zAdBgNVHQ4EFgQUELbcga78hik3Jl3n1aRf+B8ZOYEwHwYDVR0jBBgw
        FoAUELbcga78hik3Jl3n1aRf+B8ZOYEwSwYIKwYBBQUHAQEEPzA9MDsGCCsGAQUF
        BzAChi9odHRwczovL3ZhdWx0LnJ1bndheW5pbmUuY29tOjgyMDAvdjEvY2Etcm9v
        dC9jYTAhBgNVHREEGjAYghZLQVlBSyBJbnRlcm5hbCBSb290IENBMEEGA1UdHwQ6
        MDgwNqA0oDKGMGh0dHBzOi8vdmF1bHQucnVud2F5bmluZS5jb206ODIwMC92aS9j
        YS1yb290L2NybDANBgkqhkiG9w0BAQsFAAOCAQEATMe0279//nnaPwGhrPMuqE0i
        j2I9oiKigsCjERB2iSsKBW4iFoVpoYpNTAdXKz/PeJBDRXFuBaKT59YU0aVzegtM
        gHgE3wCps4OTyfmyIwg/FEKoP2fhvqa13shlXlVXqKtuB85fcOUpo7/Z76O07Jej
        FBH9G+uB6Dat6gtHqejOt84HVRCNbaJBG/3N9LzFixwNLISDp/s9b8JuqSft+dc6
        +38dE1ipcbKzyyRA/psqTQ29FEZYyoO13Cky0QnoVAHkRt+bItJtrDH7YDzxPlvb
        ethnN7suIStMX8LAmZBO3gJ16oE0qerjtxzOHh3yGyxV+sOwp/Na82lryxt9/w==
        -----END CERTIFICATE-----
         """.trimIndent()

        /**
         * Loading with a null stream initialises a new, empty key store of the platform's default
         * type rather than reading one.
         */
        private fun newEmptyKeyStore(): KeyStore {
            return KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                load(null, PASSWORD)
            }
        }

        /**
         * The key store is empty, so the resulting key manager holds no client certificate and the
         * TLS handshake offers none.
         */
        private fun newKeyManager(): X509KeyManager {
            val keyStore = newEmptyKeyStore()
            val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(keyStore, PASSWORD)
            val keyManagers = keyManagerFactory.keyManagers
            // Fails with IllegalStateException unless the factory yields exactly one manager and
            // it is an X509KeyManager.
            check(keyManagers.size == 1 && keyManagers[0] is X509KeyManager) {
                "Unexpected key managers:${keyManagers.contentToString()}"
            }
            return keyManagers[0] as X509KeyManager
        }

        /**
         * Each certificate becomes a trusted entry in a fresh key store, and the trust manager
         * built from it accepts chains that lead to any of those entries.
         */
        private fun newTrustManager(trustedCertificates: List<X509Certificate>): X509TrustManager {
            val keyStore = newEmptyKeyStore().apply {
                for (i in trustedCertificates.indices) {
                    val certificate = trustedCertificates[i]
                    // Aliases come from list positions, so they stay distinct; with 150 platform
                    // issuers the three bundled certificates are stored as cert_150, cert_151 and
                    // cert_152.
                    setCertificateEntry("cert_$i", certificate)
                }
            }
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            val trustManagers = trustManagerFactory.trustManagers
            // Fails with IllegalStateException unless exactly one X509TrustManager is produced,
            // which is what OkHttp's sslSocketFactory overload needs.
            check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected trust managers: " + trustManagers.contentToString() }
            return trustManagers[0] as X509TrustManager
        }
    }

    /**
     * Runs once per instance on the IO dispatcher and yields the socket factory paired with the
     * same trust manager that backs it.
     */
    private val sslSocketFactoryComponentsDeferred = coroutineScope.async(dispatchers.io) {
        val platform = Platform.get()
        val platformTrustManager = platform.platformTrustManager()
        // Copied into a mutable list so the bundled certificates can be added without changing the
        // platform manager's array.
        val trustedCertificates = platformTrustManager.acceptedIssuers.toMutableList()
        val generatingFactory = CertificateFactory.getInstance(X509_FACTORY)

        // A malformed PEM makes generateCertificate throw here, which fails the deferred and then
        // the constructor when it is awaited.
        trustedCertificates.add(generateCertificate(LETS_ENCRYPT_ROOT_CA_X1, generatingFactory))
        trustedCertificates.add(generateCertificate(KAYAK_INTERMEDIATE_AUTHORITY, generatingFactory))
        trustedCertificates.add(generateCertificate(KAYAK_ROOT_CA, generatingFactory))
        val keyManager = newKeyManager()
        val trustManager = newTrustManager(trustedCertificates)
        // Uses OkHttp's platform SSLContext so the platform's TLS provider is kept, with the
        // custom key and trust managers and a fresh SecureRandom.
        platform.newSSLContext().apply {
            init(arrayOf<KeyManager>(keyManager), arrayOf<TrustManager>(trustManager), SecureRandom())
        }.socketFactory to trustManager
    }

    /**
     * Field initialisers run in declaration order, so the deferred above must stay declared first.
     * runBlocking holds the constructing thread until the job completes and rethrows any failure
     * or cancellation from it.
     */
    private val sslSocketFactoryComponents = runBlocking { sslSocketFactoryComponentsDeferred.await() }

    override fun createBuilder(): OkHttpClient.Builder {
        // Delegates with no cache and no cache policy.
        return createBuilder(null, null)
    }

    /**
     * cacheControl only has an effect when cache is non-null; a policy passed without a cache is
     * ignored.
     */
    override fun createBuilder(cache: Cache?, cacheControl: CacheControl?): OkHttpClient.Builder {
        val builder = defaultFactory.createBuilder()
            .apply {
                // The qualified this is needed because inside apply the bare names resolve to the
                // builder's own cookieJar and dns methods.
                cookieJar(this@CookieJarOkHttpClientBuilderFactoryImpl.cookieJar)
                dns(this@CookieJarOkHttpClientBuilderFactoryImpl.dns)
                hostnameVerifier(getHostnameVerifier())
            }

        if (cache != null) {
            builder.cache(cache)
            if (cacheControl != null) {
                // The application interceptor sets the policy on the request before OkHttp's cache
                // layer reads it. The network interceptor runs inside that layer, so the rewritten
                // response header is what the cache stores.
                builder
                    .addInterceptor { chain: Interceptor.Chain -> addCacheToRequest(chain, cacheControl) }
                    .addNetworkInterceptor { chain: Interceptor.Chain -> addCacheToResponse(chain, cacheControl) }
            }
        }

        // Set after the base builder is configured, so it replaces any SSL socket factory the
        // default factory may have set.
        builder.sslSocketFactory(sslSocketFactoryComponents.first, sslSocketFactoryComponents.second)

        return builder
    }

    private fun addCacheToRequest(chain: Interceptor.Chain, cacheControl: CacheControl): Response {
        // Rebuilds the request with its Cache-Control header replaced by the given policy.
        return chain.proceed(chain.request().newBuilder()
            .cacheControl(cacheControl)
            .build())
    }

    private fun addCacheToResponse(chain: Interceptor.Chain, cacheControl: CacheControl): Response {
        // header() replaces any Cache-Control the server sent; for a policy built with maxAge(60,
        // SECONDS), toString() gives max-age=60.
        return chain.proceed(chain.request())
            .newBuilder()
            .header(HTTP_CACHE_CONTROL_HEADER, cacheControl.toString())
            .build()
    }

    /**
     * Reads the PEM text as UTF-8 bytes. The cast holds because the factory passed in is created
     * for X.509.
     */
    private fun generateCertificate(pem: String, certificateFactory: CertificateFactory): X509Certificate {
        val certBytes = pem.toByteArray(Charsets.UTF_8)
        val certInputStream = ByteArrayInputStream(certBytes)
        val cert = certificateFactory.generateCertificate(certInputStream) as X509Certificate
        return cert
    }

    // Hostnames are verified for every selected server.
    private fun getHostnameVerifier(): HostnameVerifier = if (serverMonitor.selectedServer().isProduction) {
        OkHostnameVerifier
    } else {
        OkHostnameVerifier
    }

    /**
     * Both interceptor methods only forward to the default factory; they affect this class's
     * builders through the base builder that factory's createBuilder returns.
     */
    override fun addApplicationInterceptor(interceptor: Interceptor) {
        defaultFactory.addApplicationInterceptor(interceptor)
    }

    override fun addNetworkInterceptor(interceptor: Interceptor) {
        defaultFactory.addNetworkInterceptor(interceptor)
    }
}
