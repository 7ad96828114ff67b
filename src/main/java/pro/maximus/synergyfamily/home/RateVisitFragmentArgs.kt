/*
 * Carries a visit id and a restaurant string for the rate-visit screen, converting them to and
 * from a Bundle or a SavedStateHandle under the keys "visit_id" and "restoran". Both readers give
 * a missing key its default, 0 or "none". A "restoran" key that is present but holds null is
 * rejected with IllegalArgumentException rather than defaulted.
 */
package pro.maximus.synergyfamily.home

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RateVisitFragmentArgs(
  val visitId: Int = 0,
  val restoran: String = "none"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("visit_id", this.visitId)
    result.putString("restoran", this.restoran)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("visit_id", this.visitId)
    result.set("restoran", this.restoran)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RateVisitFragmentArgs {
      // Points the Bundle at this class's loader before any value is read, so unparcelling
      // resolves classes through it.
      bundle.setClassLoader(RateVisitFragmentArgs::class.java.classLoader)
      val __visitId : Int
      if (bundle.containsKey("visit_id")) {
        __visitId = bundle.getInt("visit_id")
      } else {
        __visitId = 0
      }
      val __restoran : String?
      if (bundle.containsKey("restoran")) {
        __restoran = bundle.getString("restoran")
        // Only an absent key gets "none"; a key present with a null value fails here instead.
        if (__restoran == null) {
          throw IllegalArgumentException("Argument \"restoran\" is marked as non-null but was passed a null value.")
        }
      } else {
        __restoran = "none"
      }
      return RateVisitFragmentArgs(__visitId, __restoran)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RateVisitFragmentArgs {
      // SavedStateHandle stores boxed values, so "visit_id" can come back null here, unlike getInt
      // in the Bundle path; that is why this path needs its own null check.
      val __visitId : Int?
      if (savedStateHandle.contains("visit_id")) {
        // The read is cast to Int? by the declared type, so a stored null reaches the check below.
        __visitId = savedStateHandle["visit_id"]
        if (__visitId == null) {
          throw IllegalArgumentException("Argument \"visit_id\" of type integer does not support null values")
        }
      } else {
        __visitId = 0
      }
      val __restoran : String?
      if (savedStateHandle.contains("restoran")) {
        __restoran = savedStateHandle["restoran"]
        if (__restoran == null) {
          throw IllegalArgumentException("Argument \"restoran\" is marked as non-null but was passed a null value")
        }
      } else {
        __restoran = "none"
      }
      return RateVisitFragmentArgs(__visitId, __restoran)
    }
  }
}
