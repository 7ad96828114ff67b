/*
 * Forwards this screen's global action to the visit-rating screen, with its default arguments, to
 * the shared home navigation directions.
 */
package pro.maximus.synergyfamily.table_reserve

import androidx.navigation.NavDirections

import pro.maximus.synergyfamily.NavHomeDirections

class TableReserveFragmentDirections private constructor() {
    companion object {
        fun globalToRateVisitFragment(
            visitId: Int = 0,
            restoran: String = "none"
        ): NavDirections =
            NavHomeDirections.globalToRateVisitFragment(visitId, restoran)
    }
}
