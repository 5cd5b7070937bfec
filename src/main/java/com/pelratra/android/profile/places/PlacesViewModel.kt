package com.pelratra.android.profile.places

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.user3.UserRepository
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.user.model.Place
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.profile.places.add.AddEditPlaceActivity
import schedulers.SchedulersProvider

/**
 * The profile's saved places: the list of the signed-in user's places (a tap opens one to edit),
 * an empty state while there are none, and the button that adds one. The list reloads on
 * [fetchPlaces], as a place added or edited on the next screen comes back.
 */
class PlacesViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val userRepository: UserRepository,
    private val loginController: LoginController,
) : BaseViewModel(app) {

    val descriptionText: String = app.getString(AppResources.StringResources.PROFILE_PREFERENCES_HOTEL_PLACES)

    val placesAdapter = DefaultMutableAnyAdapter<PlaceItem>()

    private val places = MutableLiveData<List<Place>?>(null)

    val loadingViewVisible: LiveData<Boolean> = places.map { it == null }
    val placesListVisible: LiveData<Boolean> = places.map { !it.isNullOrEmpty() }
    val emptyStateViewVisible: LiveData<Boolean> = places.map { it != null && it.isEmpty() }
    val emptyStateImageVisible: LiveData<Boolean> = emptyStateViewVisible
    val emptyStateImage: LiveData<Int> = MutableLiveData(AppResources.DrawableResources.ic_brivelio_location_pin)
    val emptyStateImageVerticalBias: LiveData<Float> = MutableLiveData(EMPTY_STATE_VERTICAL_BIAS)

    /** Signed-out users have no saved places; their list is empty without a request. */
    fun fetchPlaces() {
        if (!loginController.isUserSignedIn()) {
            setPlaces(emptyList())
            return
        }
        addSubscription(
            userRepository.getPlaces()
                .observeOn(schedulersProvider.main())
                .subscribe(::setPlaces, handleError())
        )
    }

    private fun setPlaces(list: List<Place>) {
        places.value = list
        placesAdapter.updateItems(list.map { PlaceItem(it, ::onPlaceClicked) })
    }

    private fun onPlaceClicked(view: View, place: Place) {
        view.context.startActivity(AddEditPlaceActivity.newIntent(view.context, place))
    }

    fun addPlacesButtonClick(view: View) {
        view.context.startActivity(Intent(view.context, AddEditPlaceActivity::class.java))
    }

    private companion object {
        const val EMPTY_STATE_VERTICAL_BIAS = 0.3f
    }
}
