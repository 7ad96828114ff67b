/*
 * Builds navigation directions for the global action to the rate-visit destination. It packs
 * visitId and restoran into a Bundle under the keys visit_id and restoran, with defaults 0 and
 * "none".
 */
package pro.maximus.synergyfamily

import android.os.Bundle

import androidx.navigation.NavDirections

class NavHomeDirections private constructor() {
  private data class GlobalToRateVisitFragment(
    val visitId: Int = 0,
    val restoran: String = "none"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.global_to_rate_visit_fragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("visit_id", this.visitId)
        result.putString("restoran", this.restoran)
        return result
      }
  }

  companion object {
    /**
     * Both classes are private, so this factory is the only way to get these directions.
     */
    fun globalToRateVisitFragment(visitId: Int = 0, restoran: String = "none"):
        NavDirections = GlobalToRateVisitFragment(visitId, restoran)
  }
}
