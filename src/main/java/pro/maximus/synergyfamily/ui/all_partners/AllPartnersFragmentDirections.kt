/*
 * Exposes the global rate-visit action here by delegating to NavHomeDirections with the same
 * arguments and defaults.
 */
package pro.maximus.synergyfamily.ui.all_partners

import androidx.navigation.NavDirections
import pro.maximus.synergyfamily.NavHomeDirections

class AllPartnersFragmentDirections private constructor() {
  companion object {
    public fun globalToRateVisitFragment(visitId: Int = 0, restoran: String = "none"): NavDirections
        = NavHomeDirections.globalToRateVisitFragment(visitId, restoran)
  }
}
