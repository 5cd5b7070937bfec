package com.pelratra.android.profile.payments

import android.content.Intent
import android.os.Bundle
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile preferences' payment methods screen: it hosts PaymentMethodsFragment, which shares
 * this activity's view model. The add and edit card screens are started from this activity, so
 * their results come back here and go on to the view model.
 */
class PaymentMethodsActivity : BaseActivity() {

    private val viewModel: PaymentMethodsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, PaymentMethodsFragment())
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
