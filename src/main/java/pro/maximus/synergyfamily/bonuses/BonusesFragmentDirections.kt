/*
 * Gives the bonuses screen a way to open the visit-rating screen through the navigation graph's
 * global action.
 */
package pro.maximus.synergyfamily.bonuses

import androidx.navigation.NavDirections
import pro.maximus.synergyfamily.NavHomeDirections

class BonusesFragmentDirections private constructor() {
    companion object {

        /**
         * The defaults 0 and "none" are passed through unchanged.
         */
        fun globalToRateVisitFragment(
            visitId: Int = 0,
            restoran: String = "none",
        ): NavDirections = NavHomeDirections.globalToRateVisitFragment(visitId, restoran)

    }
}
