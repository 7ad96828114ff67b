/*
 * Lets this screen start the global rate-visit destination by passing both arguments to
 * NavHomeDirections.
 */
package pro.maximus.synergyfamily.all_promotions

import androidx.navigation.NavDirections
import pro.maximus.synergyfamily.NavHomeDirections

class AllPromotionsFragmentDirections private constructor() {
  companion object {
    public fun globalToRateVisitFragment(visitId: Int = 0, restoran: String = "none"):
        NavDirections = NavHomeDirections.globalToRateVisitFragment(visitId, restoran)

  }
}
