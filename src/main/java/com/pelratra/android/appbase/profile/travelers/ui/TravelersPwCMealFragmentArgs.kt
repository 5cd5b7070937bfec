/*
 * Carries the single nullable "mealType" navigation argument, writing it to and reading it from a
 * Bundle or a SavedStateHandle under the same key. Both read paths require the key to exist but
 * accept a null value under it.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TravelersPwCMealFragmentArgs(
  val mealType: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("mealType", this.mealType)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mealType", this.mealType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TravelersPwCMealFragmentArgs {
      // The bundle uses this loader when unparcelling its stored values, so it is set before any
      // read.
      bundle.classLoader = TravelersPwCMealFragmentArgs::class.java.classLoader
      val __mealType : String?
      if (bundle.containsKey("mealType")) {
        // A key stored with a null value yields null here, which the nullable field keeps.
        __mealType = bundle.getString("mealType")
      } else {
        throw IllegalArgumentException("Required argument \"mealType\" is missing and does not have an android:defaultValue")
      }
      return TravelersPwCMealFragmentArgs(__mealType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TravelersPwCMealFragmentArgs {
      val __mealType : String?
      if (savedStateHandle.contains("mealType")) {
        __mealType = savedStateHandle["mealType"]
      } else {
        // Only a missing key fails; a key holding null passes.
        throw IllegalArgumentException("Required argument \"mealType\" is missing and does not have an android:defaultValue")
      }
      return TravelersPwCMealFragmentArgs(__mealType)
    }
  }
}
