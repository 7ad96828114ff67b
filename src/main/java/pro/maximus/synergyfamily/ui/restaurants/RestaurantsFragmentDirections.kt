/*
 * Exposes the global action to the rate-visit screen, passing visitId and restoran unchanged to
 * NavHomeDirections with defaults 0 and "none".
 */
package pro.maximus.synergyfamily.ui.restaurants

import androidx.navigation.NavDirections
import pro.maximus.synergyfamily.NavHomeDirections

class RestaurantsFragmentDirections private constructor() {
  companion object {
    fun globalToRateVisitFragment(visitId: Int = 0, restoran: String = "none"): NavDirections =
        NavHomeDirections.globalToRateVisitFragment(visitId, restoran)
  }
}
