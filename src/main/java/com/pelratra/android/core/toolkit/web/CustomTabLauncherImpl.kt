/*
 * Builds a Custom Tabs intent from a CustomTabConfig, rewrites the target URL and opens it.
 * openCustomTab starts a coroutine on the IO dispatcher that runs openCustomTabInner. That method
 * configures the builder in getCustomTabIntentBuilder, sets the launch flags, edits the query or
 * host depending on uriHostValidator and the config, and dispatches pending events. It then
 * switches to the main dispatcher and hands the tab to customTabActivityHelper. contrastingColor
 * and toBitmap produce the tinted close icon, and bind and unbind simply delegate to the same
 * helper whose session the builder uses.
 */
package com.pelratra.android.core.toolkit.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CustomTabLauncherImpl(
    private val coreSettings: ReadablePreferences,
    private val asyncEventDispatchingScheduler: AsyncEventDispatchingScheduler,
    private val customTabActivityHelper: CustomTabsLauncher,
    private val applicationContext: Context,
    private val uriHostValidator: UriHostValidator,
    private val externalScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) : CustomTabOpener {

    /**
     * The builder is tied to the helper's current session, and the toolbar colour comes from
     * toolbarColorResId. The share action is turned on only when the config asks for it, and the
     * close icon is tinted against the toolbar colour.
     */
    private fun getCustomTabIntentBuilder(customTabConfig: CustomTabConfig) =
        CustomTabsIntent.Builder(customTabActivityHelper.session)
            .setShowTitle(true)
            .setStartAnimations(
                applicationContext,
                customTabConfig.startAnimationResId.first,
                customTabConfig.startAnimationResId.second
            )
            .setExitAnimations(
                applicationContext,
                customTabConfig.endAnimationResId.first,
                customTabConfig.endAnimationResId.second
            )
            .setToolbarColor(
                ContextCompat.getColor(
                    applicationContext,
                    customTabConfig.toolbarColorResId
                )
            )
            .setSendToExternalDefaultHandlerEnabled(customTabConfig.allowAppToApp)
            .also { if (customTabConfig.isShareActionIncluded) it.setShareState(CustomTabsIntent.SHARE_STATE_ON) }
            .also { builder ->
                val drawable = ContextCompat.getDrawable(
                    applicationContext,
                    customTabConfig.closeButtonResId
                )

                // When the drawable resource cannot be loaded, no close icon is set and the
                // builder keeps its default one.
                if (drawable != null) {
                    builder.setCloseButtonIcon(
                        DrawableCompat.wrap(drawable)
                            .also {
                                // The tint keeps the icon readable on the toolbar, so a dark
                                // toolbar gets a white icon and a light one gets a black icon.
                                DrawableCompat.setTint(
                                    it,
                                    contrastingColor(
                                        applicationContext.getColor(customTabConfig.toolbarColorResId)
                                    )
                                )
                            }.toBitmap()
                    )
                }
            }

    @Suppress("LongMethod")
    private suspend fun openCustomTabInner(
        customTabConfig: CustomTabConfig,
        url: String,
        fallback: () -> Unit,
    ) {
        // setFlags replaces every flag already on the intent. NEW_TASK is needed because the tab
        // is started from the application context rather than an Activity.
        val customTab = getCustomTabIntentBuilder(customTabConfig)
            .build()
            .also {
                // Reconfigures the launching intent, so that the host app's own navigation
                // history does not contain the currently open custom tab activity.
                it.intent.setFlags(
                    if (customTabConfig.isHistoryCleared) {
                        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
                    } else {
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            }

        val uri = Uri.parse(url)
        val customUri = uri.buildUpon()

        val host = uri.host.orEmpty()
        val isValidKayakHost = uriHostValidator.isValidKayakHost(host)

        // Each parameter is appended only when its key is absent, so existing values win. For
        // example, "?hcd=false" keeps hcd=false and gains only the session parameter. Hosts that
        // the validator rejects never receive the session ID.
        if (isValidKayakHost && customTabConfig.appendSessionParams) {
            with(uri.queryParameterNames) {
                // Add session ID
                if (!contains(SESSION_QUERY_PARAM)) {
                    customUri.appendQueryParameter(
                        SESSION_QUERY_PARAM,
                        coreSettings.sessionId
                    )
                }

                // Add HCD query param
                if (!contains("hcd")) {
                    customUri.appendQueryParameter(
                        "hcd",
                        "true"
                    )
                }
            }
        }

        if (customTabConfig.isOnlyKayakUrlsAcceptable && !isValidKayakHost) {
            customUri
                .scheme("https")
                .authority(coreSettings.authority)
        }

        asyncEventDispatchingScheduler.dispatchEvents()
        // This runs on the IO dispatcher; switch to the main thread to launch the intent.
        withContext(dispatchers.main) {
            // The fallback is passed through unchanged, so the helper decides when to call it.
            customTabActivityHelper.launchCustomTab(
                applicationContext,
                customTab,
                customUri.build(),
                fallback = fallback
            )
        }
    }

    override fun bindCustomTabsService(context: Context) {
        customTabActivityHelper.bindCustomTabsService(context)
    }

    /**
     * Returns right away, before the tab is opened. A null fallback becomes a no-op, and failures
     * in the coroutine go to handleException() instead of reaching the caller.
     */
    override fun openCustomTab(
        url: String,
        customTabConfig: CustomTabConfig,
        fallback: (() -> Unit)?
    ) {
        // Runs asynchronously on the IO dispatcher
        externalScope.launch(dispatchers.io + handleException()) {
            openCustomTabInner(
                customTabConfig = customTabConfig,
                url = url,
                fallback = fallback ?: {}
            )
        }
    }

    override fun unbindCustomTabsService(context: Context) {
        customTabActivityHelper.unbindCustomTabsService(context)
    }

    /**
     * calculateContrast requires an opaque background, so alpha is forced to 0xFF first. When
     * white and black have equal contrast, white is chosen.
     */
    private fun contrastingColor(background: Int): Int {
        val opaque = ColorUtils.setAlphaComponent(background, 0xFF)
        return if (ColorUtils.calculateContrast(Color.WHITE, opaque) >=
            ColorUtils.calculateContrast(Color.BLACK, opaque)
        ) Color.WHITE else Color.BLACK
    }

    /**
     * The bitmap of a BitmapDrawable is returned as it is. Any other drawable is rendered into a
     * new ARGB_8888 bitmap at its intrinsic size. A size of zero or less, such as the -1 reported
     * by drawables with no intrinsic size, is clamped to 1 pixel.
     */
    private fun Drawable.toBitmap(): Bitmap {
        if (this is BitmapDrawable) {
            val bitmap = bitmap
            if (bitmap != null) {
                return bitmap
            }
        }

        val width = if (intrinsicWidth > 0) intrinsicWidth else 1
        val height = if (intrinsicHeight > 0) intrinsicHeight else 1

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // This changes the drawable's own bounds so that it fills the whole canvas when drawn.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)

        return bitmap
    }

    companion object {
        private const val SESSION_QUERY_PARAM = "_sid_"
    }
}
