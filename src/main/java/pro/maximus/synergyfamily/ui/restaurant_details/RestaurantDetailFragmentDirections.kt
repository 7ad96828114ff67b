/*
 * Gives this screen the global rate-visit navigation action by delegating to the home graph's
 * directions, with defaults 0 and "none".
 */
package pro.maximus.synergyfamily.ui.restaurant_details

import androidx.navigation.NavDirections
import pro.maximus.synergyfamily.NavHomeDirections

class RestaurantDetailFragmentDirections private constructor() {
  companion object {
    public fun globalToRateVisitFragment(visitId: Int = 0, restoran: String = "none"):
        NavDirections = NavHomeDirections.globalToRateVisitFragment(visitId, restoran)
  }
}
