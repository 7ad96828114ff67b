/*
 * Exposes the global rate-visit action as this fragment's directions, forwarding to
 * NavHomeDirections with defaults 0 and "none".
 */
package pro.maximus.synergyfamily.notifications

import androidx.navigation.NavDirections
import pro.maximus.synergyfamily.NavHomeDirections

class NotificationFragmentDirections private constructor() {
    companion object {
        fun globalToRateVisitFragment(visitId: Int = 0, restoran: String = "none"): NavDirections =
            NavHomeDirections.globalToRateVisitFragment(visitId, restoran)
    }
}
