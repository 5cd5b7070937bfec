/*
 * Builds androidx Navigation directions, each pairing a navigation action id with a Bundle of
 * arguments for one app destination. Callers go through the companion's factory functions, because
 * the outer class cannot be instantiated and the argument-carrying direction classes are private.
 * Actions without arguments return ActionOnlyNavDirections directly. Each private data class fixes
 * its actionId when constructed and builds a new Bundle every time its arguments getter is read.
 * Values are written under string keys that the receiving destination must read back under the
 * same names, and object values are stored as Parcelable or Serializable according to a runtime
 * check on their declared class.
 */
package com.pelratra.android

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.notification.center.filtering.AccountNotificationFilter
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhoto
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.UUID

/**
 * The private constructor leaves the companion object as the only entry point; nothing creates an
 * ActionDirections instance.
 */
class ActionDirections private constructor() {

	companion object {
		/**
		 * request cannot be null, but trackingSearchId and callerActivityInfo may be null and are
		 * then written as null entries under their keys. isRootDestination defaults to true and
		 * isInterstitialRequired to false.
		 */
		fun actionCyviTix(
			request: StaysSearchRequest,
			trackingSearchId: UUID?,
			callerActivityInfo: LannenexActivityInfo?,
			isRootDestination: Boolean = true,
			isInterstitialRequired: Boolean = false
		): NavDirections = ActionCyviTix(request, trackingSearchId, callerActivityInfo, isRootDestination, isInterstitialRequired)

		/**
		 * This takes the same parameters as actionToExploreStateLess and builds the same bundle;
		 * the two differ only in the action id they navigate with.
		 */
		fun actionToExplore(
			exploreRequest: ExploreRequest? = null,
			isRootDestination: Boolean = true
		): NavDirections = ActionToExplore(exploreRequest, isRootDestination)

		fun actionToExploreStateLess(
			exploreRequest: ExploreRequest? = null,
			isRootDestination: Boolean = true
		): NavDirections = ActionToExploreStateLess(exploreRequest, isRootDestination)

		/**
		 * With the defaults, deletedAccount is written as false and isRootDestination as true.
		 */
		fun actionToFrontDoor(deletedAccount: Boolean = false, isRootDestination: Boolean = true): NavDirections = ActionToFrontDoor(deletedAccount, isRootDestination)

		fun actionToTrips(
			showSessionInvalidPrompt: Boolean = true,
			isRootDestination: Boolean = true
		): NavDirections = ActionToTrips(showSessionInvalidPrompt, isRootDestination)

		fun actionToProfile(isRootDestination: Boolean = true): NavDirections = ActionToProfile(isRootDestination)

		/**
		 * ActionOnlyNavDirections carries just the action id, and its arguments are an empty
		 * Bundle.
		 */
		fun actionToShowcase(): NavDirections = ActionOnlyNavDirections(R.id.actionToShowcase)

		/**
		 * email, resendRequestId and eventInvoker have no defaults, so callers must pass them
		 * explicitly, although null is accepted for each.
		 */
		fun actionToEmailLogin(
			email: String?,
			resendRequestId: String?,
			eventInvoker: String?,
			lannenexActivityInfo: LannenexActivityInfo? = null,
			submitOnStart: Boolean = false,
			autoLogin: Boolean = false
		): NavDirections = ActionToEmailLogin(
			email,
			resendRequestId,
			eventInvoker,
			lannenexActivityInfo,
			submitOnStart,
			autoLogin
		)

		fun actionToAdmin(): NavDirections = ActionOnlyNavDirections(R.id.actionToAdmin)

		fun actionPasskeys(): NavDirections = ActionOnlyNavDirections(R.id.actionPasskeys)

		fun actionToDeleteAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_to_delete_account)

		fun actionToNotificationCenter(filter: AccountNotificationFilter? = null): NavDirections =
			ActionToNotificationCenter(filter)

		/**
		 * A null sharedUri is still written, as a null entry under "sharedUri".
		 */
		fun actionToPriceCheck(sharedUri: Uri?): NavDirections =
			ActionToPriceCheck(sharedUri)

		fun actionServerSelection(): NavDirections = ActionOnlyNavDirections(R.id.actionServerSelection)
		fun actionSyriVia(): NavDirections = ActionOnlyNavDirections(R.id.actionSyriVia)
		fun actionServerFeatures(): NavDirections = ActionOnlyNavDirections(R.id.actionServerFeatures)
		fun actionMivaTroProfile(): NavDirections = ActionOnlyNavDirections(R.id.actionMivaTroProfile)
		fun actionMivaTroSplash(): NavDirections = ActionOnlyNavDirections(R.id.actionMivaTroSplash)
		fun actionAdminCookies(): NavDirections = ActionOnlyNavDirections(R.id.actionAdminCookies)
		fun actionExperiments(): NavDirections = ActionOnlyNavDirections(R.id.actionExperiments)
		fun actionClientProperties(): NavDirections = ActionOnlyNavDirections(R.id.actionClientProperties)

		/**
		 * putParcelableArray accepts this array only because HotelPhoto is a Parcelable type, so
		 * that requirement is checked at compile time rather than at runtime.
		 */
		fun actionHotelDetailPhotos(
			hotelPhotos: Array<HotelPhoto>,
			hotelName: String,
			cityName: String,
			hotelId: String
		): NavDirections = ActionHotelDetailPhotos(hotelPhotos, hotelName, cityName, hotelId)

		fun actionSearchResultsFilter(): NavDirections = ActionOnlyNavDirections(R.id.actionSearchResultsFilter)
	}

	/**
	 * As a data class, two instances with equal field values are equal directions.
	 */
	private data class ActionToEmailLogin(
		val email: String?,
		val resendRequestId: String?,
		val eventInvoker: String?,
		val lannenexActivityInfo: LannenexActivityInfo? = null,
		val submitOnStart: Boolean = false,
		val autoLogin: Boolean = false
	) : NavDirections {

		override val actionId: Int = R.id.action_to_email_login

		@Suppress("UNCHECKED_CAST")
		override val arguments: Bundle
			get() {
				val result = Bundle()
				// The key strings must match the argument names the email-login destination reads.
				// The order of the puts has no effect on the Bundle.
				result.putString("email", this.email)
				result.putString("resendRequestId", this.resendRequestId)
				// The branch is chosen from LannenexActivityInfo's class, not from the value. If
				// the type implements neither interface, no "lannenexActivityInfo" entry is
				// written, and nothing is thrown.
				if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
					result.putParcelable("lannenexActivityInfo", lannenexActivityInfo as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
					result.putSerializable("lannenexActivityInfo", lannenexActivityInfo as Serializable?)
				}
				result.putBoolean("submitOnStart", this.submitOnStart)
				result.putString("eventInvoker", this.eventInvoker)
				result.putBoolean("autoLogin", this.autoLogin)
				return result
			}
	}

	private data class ActionToProfile(val isRootDestination: Boolean = true) : NavDirections {

		override val actionId: Int = R.id.actionToProfile

		override val arguments: Bundle
			get() {
				val result = Bundle()
				// This is the only argument the profile action carries.
				result.putBoolean("isRootDestination", isRootDestination)
				return result
			}
	}

	private data class ActionToTrips(
		val showSessionInvalidPrompt: Boolean = true,
		val isRootDestination: Boolean = true
	) : NavDirections {

		override val actionId: Int = R.id.actionToTrips

		override val arguments: Bundle
			get() {
				val result = Bundle()
				// With the factory defaults, both flags arrive as true.
				result.putBoolean("showSessionInvalidPrompt", showSessionInvalidPrompt)
				result.putBoolean("isRootDestination", isRootDestination)
				return result
			}
	}

	private data class ActionToFrontDoor(
		val deletedAccount: Boolean = false,
		val isRootDestination: Boolean = true
	) : NavDirections {

		override val actionId: Int = R.id.actionToFrontDoor

		override val arguments: Bundle
			get() {
				val result = Bundle()
				result.putBoolean("deletedAccount", deletedAccount)
				result.putBoolean("isRootDestination", isRootDestination)
				return result
			}
	}

	private data class ActionToPriceCheck(val sharedUri: Uri?) : NavDirections {

		/**
		 * The action id is fixed per class, so every ActionToPriceCheck navigates with the same
		 * action.
		 */
		override val actionId: Int = R.id.action_to_price_check

		@Suppress("unchecked_cast")
		override val arguments: Bundle
			get() {
				val result = Bundle()
				// android.net.Uri implements Parcelable, so the first branch is taken and
				// "sharedUri" is stored as a Parcelable.
				if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
					result.putParcelable("sharedUri", sharedUri as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
					result.putSerializable("sharedUri", sharedUri as Serializable?)
				} else {
					// This throw can only happen when arguments is read, not when the object is
					// constructed.
					throw UnsupportedOperationException(Uri::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
				}
				return result
			}
	}

	private data class ActionToExplore(
		val exploreRequest: ExploreRequest? = null,
		val isRootDestination: Boolean = true
	) : NavDirections {

		override val actionId: Int = R.id.actionToExplore

		@Suppress("unchecked_cast")
		override val arguments: Bundle
			get() {
				val result = Bundle()
				// A null exploreRequest still takes whichever branch matches the class, and it is
				// stored as a null entry under "exploreRequest".
				if (Parcelable::class.java.isAssignableFrom(ExploreRequest::class.java)) {
					result.putParcelable("exploreRequest", exploreRequest as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(ExploreRequest::class.java)) {
					result.putSerializable("exploreRequest", exploreRequest as Serializable?)
				}
				result.putBoolean("isRootDestination", isRootDestination)
				return result
			}
	}

	private data class ActionToExploreStateLess(
		val exploreRequest: ExploreRequest? = null,
		val isRootDestination: Boolean = true
	) : NavDirections {

		override val actionId: Int = R.id.actionToExploreStateLess

		@Suppress("unchecked_cast")
		override val arguments: Bundle
			get() {
				val result = Bundle()
				// This is the same serialization as ActionToExplore, so both destinations can read
				// "exploreRequest" and "isRootDestination" the same way.
				if (Parcelable::class.java.isAssignableFrom(ExploreRequest::class.java)) {
					result.putParcelable("exploreRequest", exploreRequest as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(ExploreRequest::class.java)) {
					result.putSerializable("exploreRequest", exploreRequest as Serializable?)
				}
				result.putBoolean("isRootDestination", isRootDestination)
				return result
			}
	}

	private data class ActionToNotificationCenter(
		val filter: AccountNotificationFilter? = null
	): NavDirections {

		override val actionId: Int = R.id.action_to_notificationCenter

		override val arguments: Bundle
			get() {
				val bundle = Bundle()
				// The suppression is attached to the if expression, which holds the casts.
				@Suppress("UNCHECKED_CAST")
				if (Parcelable::class.java.isAssignableFrom(AccountNotificationFilter::class.java)) {
					bundle.putParcelable("filter", filter as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(AccountNotificationFilter::class.java)) {
					bundle.putSerializable("filter", filter as Serializable?)
				}
				return bundle
			}
	}

	/**
	 * All five fields feed the bundle.
	 */
	private data class ActionCyviTix(
		val request: StaysSearchRequest,
		val trackingSearchId: UUID?,
		val callerActivityInfo: LannenexActivityInfo?,
		val isRootDestination: Boolean = true,
		val isInterstitialRequired: Boolean = false,
	) : NavDirections {

		override val actionId: Int = R.id.actionCyviTix

		@Suppress("UNCHECKED_CAST")
		override val arguments: Bundle
			get() {
				val result = Bundle()
				result.putBoolean("isRootDestination", isRootDestination)
				if (Parcelable::class.java.isAssignableFrom(StaysSearchRequest::class.java)) {
					// This is a non-null cast because request's type excludes null, unlike the
					// nullable casts used for the other two objects.
					result.putParcelable("request", request as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(StaysSearchRequest::class.java)) {
					result.putSerializable("request", request as Serializable)
				} else {
					throw UnsupportedOperationException(StaysSearchRequest::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
				}
				// java.util.UUID is Serializable but not Parcelable, so this check fails and the
				// next branch stores trackingSearchId with putSerializable.
				if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
					result.putParcelable("trackingSearchId", trackingSearchId as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
					result.putSerializable("trackingSearchId", trackingSearchId as Serializable?)
				} else {
					throw UnsupportedOperationException(UUID::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
					result.putParcelable("callerActivityInfo", callerActivityInfo as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
					result.putSerializable("callerActivityInfo", callerActivityInfo as Serializable?)
				} else {
					// Unlike ActionToEmailLogin, which skips the key for the same type, a
					// LannenexActivityInfo that is neither Parcelable nor Serializable makes this
					// getter throw.
					throw UnsupportedOperationException(LannenexActivityInfo::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
				}
				// This is written last, but Bundle lookups are by key, so the order does not
				// matter to the reader.
				result.putBoolean("isInterstitialRequired", isInterstitialRequired)
				return result
			}
	}

	/**
	 * None of the four fields has a default, so the factory's caller must provide all of them.
	 */
	private data class ActionHotelDetailPhotos(
		val hotelPhotos: Array<HotelPhoto>,
		val hotelName: String,
		val cityName: String,
		val hotelId: String
	) : NavDirections {

		override val actionId: Int = R.id.actionHotelDetailPhotos

		override val arguments: Bundle
			get() {
				val bundle = Bundle()
				// The photos are stored as a Parcelable array, and the destination reads them back
				// under "hotelPhotos".
				bundle.putParcelableArray("hotelPhotos", hotelPhotos)
				bundle.putString("hotelName", hotelName)
				bundle.putString("cityName", cityName)
				// hotelId is non-null by type, so the "hotelId" key always holds a string here.
				bundle.putString("hotelId", hotelId)
				return bundle
			}
	}
}
