/*
 * Holds the overlay's texts and visibility as live data for binding. The provider name and the
 * description are empty until initializeData is called; closing only hides the overlay and keeps
 * the texts.
 */
package providerredirect

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.appbase.ObservableViewModel

/**
 * The overlay shown over a provider's page while the web view takes the user there.
 */
class ProviderRedirectViewModel(app: Application) : ObservableViewModel(app) {

    val title: String = app.getString(R.string.PROVIDER_REDIRECT_TITLE)
    val providerName = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val buttonText = MutableLiveData(app.getString(R.string.CLOSE))
    val isVisible = MutableLiveData(View.VISIBLE)

    fun initializeData(providerName: String) {
        this.providerName.value = providerName
        description.value = app.getString(R.string.PROVIDER_REDIRECT_DESCRIPTION, providerName)
        // Visibility is set back here, so initializing again after a close shows the overlay once
        // more.
        isVisible.value = View.VISIBLE
    }

    fun closeOverlay() {
        isVisible.value = View.GONE
    }
}
