/*
 * Screen that hosts the lookup view and wires it to a Koin-provided PriceFreezeLookupViewModel
 * through data binding. It reacts to two commands from the view model. One opens the price freeze
 * web view with the emitted value and finishes this screen; the other shows the expected-error
 * dialog.
 */
package com.pelratra.android.pricefreeze

import android.os.Bundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.databinding.ActivityPriceFreezeLookupBinding
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.web.PriceFreezeWebViewActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PriceFreezeLookupActivity : BaseActivity() {

    private val viewModel: PriceFreezeLookupViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<PriceFreezeLookupViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPriceFreezeLookupBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // The nested view has its own binding, which needs its own lifecycle owner so that its
        // LiveData expressions update.
        binding.priceFreezeLookup.setLifecycleOwner(this)
        viewModel.openWebViewCommand.observe(this) {
            startActivity(PriceFreezeWebViewActivity.getIntent(this, it))
            finish()
        }
        viewModel.showExpectedErrorDialogCommand.observe(this) {
            ExpectedErrorDialog.show(supportFragmentManager)
        }
    }

}
