/*
 * Gives this screen access to the graph's global action to the rate-visit screen. It forwards to
 * NavHomeDirections, with visitId defaulting to 0 and restoran to "none".
 */
package pro.maximus.synergyfamily.ui.promotion_details

import androidx.navigation.NavDirections

import pro.maximus.synergyfamily.NavHomeDirections

class PromotionFragmentDirections private constructor() {
  companion object {
    fun globalToRateVisitFragment(visitId: Int = 0, restoran: String = "none"): NavDirections =
        NavHomeDirections.globalToRateVisitFragment(visitId, restoran)
  }
}
