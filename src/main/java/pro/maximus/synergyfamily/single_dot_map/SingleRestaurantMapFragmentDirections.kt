/*
 * Forwards the global rate-visit action to NavHomeDirections, so this map sheet can build it with
 * the same defaults, visit 0 and "none".
 */
package pro.maximus.synergyfamily.single_dot_map

import androidx.navigation.NavDirections
import pro.maximus.synergyfamily.NavHomeDirections

class SingleRestaurantMapFragmentDirections private constructor() {
    companion object {
        fun globalToRateVisitFragment(
  			    visitId: Int = 0,
  			    restoran: String = "none"
        ): NavDirections = NavHomeDirections.globalToRateVisitFragment(visitId,
            restoran)
    }
}
