/*
 * Gives the rate-visit destination a factory that passes visitId and restoran unchanged to
 * NavHomeDirections.globalToRateVisitFragment.
 */
package pro.maximus.synergyfamily.home

import androidx.navigation.NavDirections
import pro.maximus.synergyfamily.NavHomeDirections

class RateVisitFragmentDirections private constructor() {
  companion object {
    fun globalToRateVisitFragment(visitId: Int = 0, restoran: String = "none"):
        NavDirections = NavHomeDirections.globalToRateVisitFragment(visitId, restoran)
  }
}
