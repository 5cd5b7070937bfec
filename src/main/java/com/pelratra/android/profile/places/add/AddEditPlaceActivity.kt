/*
 * Hosts the add or edit place screen: newIntent puts a Place under KEY_PLACE, and whether that
 * extra is present picks the Koin-qualified AddEditPlaceViewModel, "edit" or "add". onCreate
 * inflates the binding, applies system-bar insets to the fragment container and hands the view
 * model to the layout. Activity results are passed on to the fragment in that container.
 */
package com.pelratra.android.profile.places.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.pelratra.android.R
import com.pelratra.android.appbase.user.model.Place
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.databinding.AddEditPlaceBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class AddEditPlaceActivity : BaseActivity() {
    companion object {
        const val KEY_PLACE = "KEY_PLACE"

        fun newIntent(context: Context, place: Place): Intent {
            val intent = Intent(context, AddEditPlaceActivity::class.java)
            val bundle = Bundle().apply {
                putParcelable(KEY_PLACE, place)
            }
            intent.putExtras(bundle)
            return intent
        }
    }

    /**
     * The fragment derives its key from the same extra, so both resolve the same qualifier and
     * share one activity-scoped view model.
     */
    private val pageType: String by lazy { if (intent.hasExtra(KEY_PLACE)) "edit" else "add" }
    private val viewModel by lazy {
        getViewModel<AddEditPlaceViewModel>(qualifier = named(pageType))
    }

    private fun setInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this.findViewById<View>(R.id.addPlacesFragment)!!) { v, insets ->
            val safeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = safeInsets.bottom
            }
            // Returning CONSUMED stops these insets from reaching child views, so only the
            // container's bottom margin absorbs the system bars.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.addPlacesFragment)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AddEditPlaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow setContentView, because the listener is attached to a view looked up in the
        // inflated layout.
        setInsets()
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
    }
}
