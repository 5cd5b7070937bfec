/*
 * Holds the explore screen's two navigation arguments and moves them in and out of a Bundle or a
 * SavedStateHandle under the keys "exploreRequest" and "isRootDestination". The to- methods write
 * both keys and the companion's from- methods read them back, so a round trip gives an equal
 * object. Absent keys fall back to null and true, the same defaults as the constructor. Whether
 * the request is stored as Parcelable or Serializable is decided at run time by checking which
 * interface ExploreRequest implements.
 */
package com.pelratra.android.explore.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.pelratra.android.common.data.explore.ExploreRequest
import java.io.Serializable

public data class ExploreFragmentArgs(
  public val exploreRequest: ExploreRequest? = null,
  public val isRootDestination: Boolean = true,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both is stored as Parcelable. A null
    // request is still written, which leaves the key present with a null value.
    if (Parcelable::class.java.isAssignableFrom(ExploreRequest::class.java)) {
      result.putParcelable("exploreRequest", this.exploreRequest as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ExploreRequest::class.java)) {
      result.putSerializable("exploreRequest", this.exploreRequest as Serializable?)
    }
    // The flag is always written, so fromBundle never needs its default for a bundle made here.
    result.putBoolean("isRootDestination", this.isRootDestination)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ExploreRequest::class.java)) {
      result.set("exploreRequest", this.exploreRequest as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ExploreRequest::class.java)) {
      result.set("exploreRequest", this.exploreRequest as Serializable?)
    }
    result.set("isRootDestination", this.isRootDestination)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ExploreFragmentArgs {
      // Lets the bundle unparcel ExploreRequest with the app's class loader rather than the
      // framework one.
      bundle.setClassLoader(ExploreFragmentArgs::class.java.getClassLoader())
      val __exploreRequest : ExploreRequest?
      if (bundle.containsKey("exploreRequest")) {
        if (Parcelable::class.java.isAssignableFrom(ExploreRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(ExploreRequest::class.java)) {
          // A stored null gives a null request. A value of some other type fails the cast with
          // ClassCastException.
          __exploreRequest = bundle.get("exploreRequest") as ExploreRequest?
        } else {
          throw UnsupportedOperationException(ExploreRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __exploreRequest = null
      }
      val __isRootDestination : Boolean
      if (bundle.containsKey("isRootDestination")) {
        __isRootDestination = bundle.getBoolean("isRootDestination")
      } else {
        __isRootDestination = true
      }
      return ExploreFragmentArgs(__exploreRequest, __isRootDestination)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExploreFragmentArgs {
      val __exploreRequest : ExploreRequest?
      if (savedStateHandle.contains("exploreRequest")) {
        if (Parcelable::class.java.isAssignableFrom(ExploreRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(ExploreRequest::class.java)) {
          __exploreRequest = savedStateHandle.get<ExploreRequest?>("exploreRequest")
        } else {
          throw UnsupportedOperationException(ExploreRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __exploreRequest = null
      }
      // Nullable because a handle can hold null under this key. That null is rejected just below
      // rather than unboxed.
      val __isRootDestination : Boolean?
      if (savedStateHandle.contains("isRootDestination")) {
        __isRootDestination = savedStateHandle["isRootDestination"]
        if (__isRootDestination == null) {
          throw IllegalArgumentException("Argument \"isRootDestination\" of type boolean does not support null values")
        }
      } else {
        __isRootDestination = true
      }
      return ExploreFragmentArgs(__exploreRequest, __isRootDestination)
    }
  }
}
