package pro.maximus.synergyfamily

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a circular reveal starts (centerX, centerY) and the size of the view it covers.
 */
@Parcelize
data class RevealSettings(
    val centerX: Int,
    val centerY: Int,
    val width: Int,
    val height: Int
) : Parcelable
