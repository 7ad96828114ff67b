/*
 * Forwards the global rate-visit action to NavHomeDirections, so this sheet can build it with the
 * same defaults, visit 0 and "none".
 */
package pro.maximus.synergyfamily.restaurant_menu

import androidx.navigation.NavDirections
import pro.maximus.synergyfamily.NavHomeDirections

class RestaurantMenuBottomSheetDirections private constructor() {
    companion object {
        fun globalToRateVisitFragment(
  			    visitId: Int = 0,
  			    restoran: String = "none"
        ): NavDirections = NavHomeDirections.globalToRateVisitFragment(visitId,
            restoran)
    }
}
