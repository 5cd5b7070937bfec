package sdk.core

import advertising.AdvertisingInfoProvider
import android.content.Context
import android.net.Uri
import android.util.Base64
import app.rest.AuthorityHandler
import app.rest.RequestBuilder
import app.rest.RequestType
import authorization.AuthorizationRequestHandler
import common.AppInfoProvider
import config.DefaultAuthConfig
import core.compliance.AppConfigUtils
import core.compliance.SdkComponentRegistry
import crypto.EncryptionAlgorithm
import exceptions.InvalidEncryptionKeyException
import exceptions.RequestException
import interceptors.AuthorityInterceptor
import interceptors.AuthorizationInterceptor
import interceptors.AuthorizationRetryInterceptor
import interceptors.ContentTypeInterceptor
import interceptors.DefaultInterceptor
import interceptors.EncryptionInterceptor
import interceptors.InitRequestInterceptor
import interceptors.Interceptor
import moengage.network.NetworkRequest
import org.json.JSONArray
import org.json.JSONObject
import sdk.moengage.environment.SdkInitConfig
import sdk.model.IntegrationMeta
import sdk.model.SdkInstance
import sdk.model.SecurityConfig
import security.EncryptionHelper
import java.util.TimeZone

/**
 * Builds the base network request.
 *
 * @param context The application context.
 * @param sdkInstance The instance of the SDK.
 *
 * @return NetworkRequest The built network request.
 */
fun buildSdkConfig(context: Context, sdkInstance: SdkInstance): NetworkRequest {
    val dao = SdkComponentRegistry.getInteractor(context, sdkInstance)
    // With encryption on, a stored key is required. A null key, or JSON without both "key" and
    // "version", throws InvalidEncryptionKeyException instead of building a request.
    return if (sdkInstance.initConfig.moduleConfig().securityConfig().isEncryptionEnabled()) {
        val encryptionInfo = dao.encryptionKey()
            ?: throw InvalidEncryptionKeyException(
                message = "Encryption key can't be null"
            )

        // Stored text that is not valid JSON makes the JSONObject constructor throw a
        // JSONException, which is not caught here.
        val jsonInfo = JSONObject(encryptionInfo)
        if (!jsonInfo.has("key") || !jsonInfo.has("version")) {
            throw InvalidEncryptionKeyException()
        }

        NetworkRequest(
            appId = sdkInstance.initConfig.appId(),
            baseQueryParams = buildDeviceAttributes(context, sdkInstance),
            uniqueId = dao.uniqueId(),
            integrationMeta = AppInfoProvider.brand(context),
            securityConfig = SecurityConfig(
                encryptionStatus = true,
                key = jsonInfo.getString("key"),
                keyVersion = jsonInfo.getString("version")
            ),
            additionalParams = buildAttributesMap(context, sdkInstance)
        )
    } else {
        // No securityConfig is passed here, so NetworkRequest's declared default for that
        // parameter applies.
        NetworkRequest(
            appId = sdkInstance.initConfig.appId(),
            baseQueryParams = buildDeviceAttributes(context, sdkInstance),
            uniqueId = dao.uniqueId(),
            integrationMeta = AppInfoProvider.brand(context),
            additionalParams = buildAttributesMap(context, sdkInstance)
        )
    }
}

/**
 * Builds and returns a request object that can be send to the server.
 *
 * @param uri The base Uri for the request.
 * @param requestType The Type of HTTP method.
 * @param sdkInstance The instance of the SDK.
 * @param networkDataEncryptionKey The key used for encrypting the network data.
 * @param interceptorRequestHandlers Map of all the Interceptor Request Handlers.
 * @param shouldAuthenticateRequest Indicates whether the request needs to be authenticated.
 * @return RequestBuilder The built Request.
 *
 * @throws RequestException If the App ID is not set.
 * @throws IllegalArgumentException If any of the required interceptor request handlers are missing.
 */
@Suppress("LongParameterList")
fun buildRequest(
    uri: Uri,
    requestType: RequestType,
    sdkInstance: SdkInstance,
    networkDataEncryptionKey: SecurityConfig,
    interceptorRequestHandlers: Map<String, Any>,
    shouldAuthenticateRequest: Boolean = DefaultAuthConfig.defaultAuthenticate()
): RequestBuilder {
    // This is checked before the handlers, so a blank app id (empty or only whitespace) fails
    // first with RequestException.
    if (sdkInstance.initConfig.appId().isBlank()) {
        throw RequestException("App ID has not been set")
    }

    // The as? cast turns both a missing key and a value of the wrong type into null. Either case
    // ends in the IllegalArgumentException below.
    val authorizationInterceptorRequestHandler =
        interceptorRequestHandlers["AuthorizationInterceptorRequestHandler"] as? AuthorizationRequestHandler
    val authorityInterceptorRequestHandler =
        interceptorRequestHandlers["AuthorityInterceptorRequestHandler"] as? AuthorityHandler
    if (authorizationInterceptorRequestHandler == null || authorityInterceptorRequestHandler == null) {
        throw IllegalArgumentException("Required interceptor request handler not available")
    }

    // Interceptors are added in a fixed order: request interceptors, then DefaultInterceptor, then
    // init interceptors. Keep that order when adding new ones.
    return RequestBuilder(
        baseUri = uri,
        requestType = requestType
    )
        .addHeader("MOE-APPKEY", sdkInstance.initConfig.appId())
        .interceptors(
            getRequestInterceptors(
                sdkInstance,
                authorizationInterceptorRequestHandler,
                authorityInterceptorRequestHandler
            )
        )
        .addInterceptor(DefaultInterceptor())
        .interceptors(getInitInterceptors(sdkInstance.initConfig))
        .encryptionKey(networkDataEncryptionKey)
        .shouldAuthenticate(shouldAuthenticateRequest)
}

/**
 * Builds the base URI for the request.
 *
 * @param sdkInstance The instance of the SDK.
 * @return Uri.Builder The builder for constructing the Uri.
 */
fun buildBaseUri(sdkInstance: SdkInstance): Uri.Builder {
    // The scheme is always https. The authority is set as already encoded, so the data-center host
    // string is used without escaping.
    return Uri.Builder()
        .scheme("https")
        .encodedAuthority(
            AppConfigUtils.getDataCenterUrl(
                dataCenter = sdkInstance.initConfig.dataCenter(),
                region = sdkInstance.initConfig.dataCenterInfo().region().toRegionCode()
            )
        )
}

/**
 * Builds the AttributeBuilder for the device.
 *
 * @param context The application context.
 * @param sdkInstance The instance of the SDK.
 * @return AttributeBuilder The built attributes.
 */
@Suppress("DEPRECATION")
fun buildDeviceAttributes(context: Context, sdkInstance: SdkInstance): AttributeBuilder {
    // This builds the same keys as buildAttributesMap. Keep the two in step when adding or
    // removing attributes.
    val attributeBuilder = AttributeBuilder()
    val dao = SdkComponentRegistry.getInteractor(context, sdkInstance)
    // One timestamp feeds both device_ts and the offset, so the offset is the one in effect at
    // that instant. For example, a UTC+5:30 zone gives "19800000".
    val currentTime = getCurrentTimeMillis()
    val integrationMeta = AppInfoProvider.brand(context)
    attributeBuilder.put("os", integrationMeta.osName())
        .put("app_id", sdkInstance.initConfig.appId())
        .put("sdk_ver", sdkVersion().toString())
        .put("unique_id", dao.uniqueId())
        .put("device_ts", currentTime.toString())
        .put(
            "device_tz_offset",
            TimeZone.getDefault().getOffset(currentTime).toString()
        )
        .put("app_ver", AppInfoProvider.appInfo(context).versionCode().toString())

    // moe_os_type is only sent when the brand reports a non-null OS type.
    integrationMeta.osType()?.let {
        attributeBuilder.put("moe_os_type", it)
    }

    // The version name and advertising id are added only when adTrackingStatus() reports not
    // enabled. The id also needs gaidStatus() to be enabled.
    if (!dao.adTrackingStatus().isEnabled()) {
        attributeBuilder.put("app_version_name", AppInfoProvider.appInfo(context).versionName())
        if (dao.gaidStatus().isEnabled()) {
            var gaid = dao.gaid()
            // A blank stored id triggers a lookup. If that lookup returns null, the id stays blank
            // and moe_gaid is left out.
            if (gaid.isBlank()) {
                AdvertisingInfoProvider.getAdvertisingInfo(context)?.let {
                    gaid = it.id()
                }
            }
            if (!gaid.isBlank()) {
                attributeBuilder.put("moe_gaid", gaid)
            }
        }
    }

    // The push service is always sent, whatever the tracking flags are.
    attributeBuilder.put("moe_push_ser", dao.pushService())

    return attributeBuilder
}

/**
 * Encrypts the request body with the provided encryption key.
 *
 * @param encryptionKey The key used for encrypting the network data.
 * @param requestBody The request body to be encrypted.
 * @return String The encrypted request body.
 */
fun encryptRequestBody(
    // Base64 encoded RSA public key used by default
    encryptionKey: String = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuejZIFAZj58pWiERt2wmXqdJEJ9Vs3x0ipfO8rncfnUF5OtP1pk0biHuSHi2PWtFd25gmvVlGA8tydOn/eUGsB0Sw8vtTe7/TD+jbz0afS9cqRKAwatVEV7dEdxpYREeyXLb83sXAvfTqnv+C8OyEieWKopbL+3oALMg/4t5QebB90jOaPavFbWyBPpSwDjdI2eMZP82ZQr6Micx3aTKvTCp89Tz5ZqfyUqH6E9ybaneATFMM4gno174+fz1IjJ8G0k/p55/OM+lNFDspfH2qBdnmdZU4IPqd0IcicG5Z1fDeRvhLi6XAto2WSiRoC8wYrvOCkdZLa+DOQErQVph5wIDAQAB",
    requestBody: JSONObject
): String {
    // The key is Base64-decoded with DEFAULT flags, and invalid Base64 makes decode throw
    // IllegalArgumentException. The whole body is encrypted as its toString() text.
    return EncryptionHelper.encrypt(
        EncryptionAlgorithm.RSA,
        Base64.decode(encryptionKey, Base64.DEFAULT),
        requestBody.toString()
    )
}

/**
 * Returns the JSONArray for the given List of IntegrationMeta.
 *
 * @param integrations List of IntegrationMeta objects.
 * @return JSONArray The JSON representation of the integrations, can be empty.
 */
fun integrationsToJson(integrations: List<IntegrationMeta>): JSONArray {
    // An empty list gives an empty array, never null. Element order follows the input list.
    val jsonArray = JSONArray()
    integrations.forEach { integration ->
        jsonArray.put(integrationMetaToJson(integration))
    }
    return jsonArray
}

/**
 * Replaces the authority of a Uri with the provided updated authority.
 *
 * @param uri The original Uri.
 * @param updatedAuthority The new authority to set in the Uri.
 * @return Uri The updated Uri with the new authority.
 */
fun replaceAuthority(uri: Uri, updatedAuthority: String): Uri {
    // Only the authority changes. Scheme, path, query and fragment are kept from the original Uri.
    return uri.buildUpon()
        .encodedAuthority(updatedAuthority)
        .build()
}

fun getInterceptorHandlers(context: Context, sdkInstance: SdkInstance): Map<String, Any> {
    // These keys must match the strings buildRequest looks up. A missing or mistyped entry makes
    // buildRequest throw.
    return mapOf(
        "AuthorizationInterceptorRequestHandler" to SdkComponentRegistry.getContextDataController(context, sdkInstance),
        "AuthorityInterceptorRequestHandler" to SdkComponentRegistry.getInboxController(context, sdkInstance)
    )
}

private fun integrationMetaToJson(integrationMeta: IntegrationMeta): JSONObject {
    val json = JSONObject()
    // JSONObject.put returns the same object, so the chained call writes both keys into json.
    json.put("type", integrationMeta.type())
        .put("version", integrationMeta.version())

    return json
}

private fun getInitInterceptors(sdkInitConfig: SdkInitConfig): List<Interceptor> {
    val interceptors = mutableListOf<Interceptor>()

    // Without encryption this list is empty, so no init interceptor is added.
    if (sdkInitConfig.moduleConfig().securityConfig().isEncryptionEnabled()) {
        interceptors.add(InitRequestInterceptor())
    }

    return interceptors
}

private fun getRequestInterceptors(
    sdkInstance: SdkInstance,
    authorizationRequestHandler: AuthorizationRequestHandler,
    authorityRequestHandler: AuthorityHandler
): List<Interceptor> {
    val interceptors = mutableListOf<Interceptor>()

    // The authorization and retry interceptors are added only when the SDK status is enabled, and
    // they sit around the encryption interceptor. Content type and authority are always added,
    // with authority last.
    if (sdkInstance.initConfig.moduleConfig().sdkStatus().isEnabled()) {
        interceptors.add(AuthorizationInterceptor(authorizationRequestHandler))
    }

    if (sdkInstance.initConfig.moduleConfig().securityConfig().isEncryptionEnabled()) {
        interceptors.add(EncryptionInterceptor())
    }

    if (sdkInstance.initConfig.moduleConfig().sdkStatus().isEnabled()) {
        interceptors.add(AuthorizationRetryInterceptor(authorizationRequestHandler))
    }

    interceptors.add(ContentTypeInterceptor())

    interceptors.add(AuthorityInterceptor(authorityRequestHandler))

    return interceptors
}

/**
 * Builds the attributes map for the device.
 *
 * @param context The application context.
 * @param sdkInstance The instance of the SDK.
 * @return AttributeMapBuilder The built attributes map.
 */
@Suppress("DEPRECATION")
fun buildAttributesMap(context: Context, sdkInstance: SdkInstance): AttributeMapBuilder {
    // This produces the same keys as buildDeviceAttributes, but in map form.
    val dao = SdkComponentRegistry.getInteractor(context, sdkInstance)
    // The single timestamp keeps device_ts and device_tz_offset consistent with each other.
    val currentTime = getCurrentTimeMillis()
    val integrationMeta = AppInfoProvider.brand(context)

    val attributeMapBuilder = AttributeMapBuilder()
        .put("os", integrationMeta.osName())
        .put("app_id", sdkInstance.initConfig.appId())
        .put("sdk_ver", sdkVersion().toString())
        .put("unique_id", dao.uniqueId())
        .put("device_ts", currentTime.toString())
        .put(
            "device_tz_offset",
            TimeZone.getDefault().getOffset(currentTime).toString()
        )
        .put("app_ver", AppInfoProvider.appInfo(context).versionCode().toString())
        .put("moe_push_ser", dao.pushService())

    integrationMeta.osType()?.let {
        attributeMapBuilder.put("moe_os_type", it)
    }

    // This uses the same tracking rules as buildDeviceAttributes: the version name and advertising
    // id only when ad tracking status is not enabled.
    if (!dao.adTrackingStatus().isEnabled()) {
        attributeMapBuilder.put("app_version_name", AppInfoProvider.appInfo(context).versionName())
        if (dao.gaidStatus().isEnabled()) {
            var gaid = dao.gaid()
            if (gaid.isBlank()) {
                AdvertisingInfoProvider.getAdvertisingInfo(context)?.let {
                    gaid = it.id()
                }
            }
            if (!gaid.isBlank()) {
                attributeMapBuilder.put("moe_gaid", gaid)
            }
        }
    }

    return attributeMapBuilder
}
