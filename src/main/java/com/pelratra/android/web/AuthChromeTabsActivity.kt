package com.pelratra.android.web

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.PersistableBundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.toolkit.web.CustomTabOpener
import app.customtab.CustomTabLauncherDefaultConfig
import org.koin.android.ext.android.inject

abstract class AuthChromeTabsActivity : BaseActivity() {
    
    /**
     * The fallback's result is passed straight back to whoever started this activity, which then
     * closes.
     */
    protected val fallbackActionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(result.resultCode, result.data)
        finish()
    }
    
    private val customTabLauncher: CustomTabOpener by inject()
    
    /**
     * Whether this activity is starting a new custom tab to handle the authentication. If false, means we're expecting the result from the custom tab.
     */
    private var customTabStarting = true
    
    /**
     * The URL that will be opened in a Chrome Custom Tab.
     */
    abstract val redirectUrl: String
    
    /**
     * The action to execute in case the user hasn't any way of using [redirectUrl].
     */
    abstract val fallbackAction: () -> Unit
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to true on first launch; after recreation the saved value keeps an
        // already-opened tab from being opened again.
        customTabStarting = savedInstanceState?.getBoolean(KEY_CUSTOM_TAB_STARTING, true) ?: true
    }
    
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        customTabLauncher.bindCustomTabsService(this)
    }
    
    /**
     * Only applies the override configuration when the UI mode differs from the application's.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (resources.configuration.uiMode != applicationContext.resources.configuration.uiMode) {
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }
    
    override fun onDestroy() {
        customTabLauncher.unbindCustomTabsService(this)
        super.onDestroy()
    }
    
    override fun onResume() {
        super.onResume()
        // The first resume opens the tab; a later resume means the user came back from it without
        // a result, so the caller gets a cancel.
        if (customTabStarting) {
            // Cleared before opening, so returning from the tab takes the cancel branch instead of
            // reopening it.
            customTabStarting = false
            customTabLauncher.openCustomTab(redirectUrl, CustomTabLauncherDefaultConfig(allowAppToApp = false), fallbackAction)
        } else {
            // Returned from the custom tab without a result
            setResult(RESULT_CANCELED)
            finish()
        }
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, recreation while the tab is showing would reset the flag to true and open
        // the tab a second time.
        outState.putBoolean(KEY_CUSTOM_TAB_STARTING, customTabStarting)
    }
    
    companion object {
        
        private const val KEY_CUSTOM_TAB_STARTING = "AuthChromeTabsActivity.KEY_CUSTOM_TAB_STARTING"
    }
}
