/*
 * Shows a pager of server environments bound to SitesAdminViewModel and acts when the model
 * reports a chosen server. On that event it starts connecting to the server on the io scheduler,
 * logs any error, and closes with RESULT_OK.
 */
package com.pelratra.android.preferences.site

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.x.ChangeServerManager
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.d1.SitesAdminBinding

import schedulers.SchedulersProvider

import k.b.a.a.a.a

class SitesAdminActivity : BaseActivity() {

    private lateinit var model: SitesAdminViewModel

    /**
     * Resolved on first use and reused after that. The synchronized lock lets only one thread run
     * the initializer.
     */
    private val changeServerManager: ChangeServerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a().g(ChangeServerManager::class, null, null)
    }

    private val schedulersProvider: SchedulersProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a().g(SchedulersProvider::class, null, null)
    }


    private fun onServerSelected(event: ServerSelectedEvent) {
        changeServerManager
            .connectToSelectedServer(event.server, event.serverType, event.legalConfig)
            .G(schedulersProvider.io())
            .E(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())

        // The connection has only been started at this point, so the caller gets RESULT_OK even if
        // connecting fails later.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProvider(this).get(SitesAdminViewModel::class.java)

        // With the activity as owner, events arrive only while it is at least started, and the
        // observer is removed when it is destroyed.
        model.serverSelectedEvent.observe(this,
            Observer<ServerSelectedEvent> { onServerSelected(it) })

        val binding = SitesAdminBinding.inflate(layoutInflater, null, false)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.environmentsPager.adapter = SitesAdminPagerAdapter(this)
        binding.model = model

        setContentView(binding.root)
    }
}
