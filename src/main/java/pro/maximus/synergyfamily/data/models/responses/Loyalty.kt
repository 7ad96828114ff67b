/*
 * Loyalty figures read from snake_case JSON keys. Every field has a default, so a missing key
 * yields 0 or an empty string instead of an error.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Loyalty(
    @Json(name = "bonuses")
    val bonuses: Int = 0,
    @Json(name = "moneyflow")
    val moneyflow: Int = 0,
    @Json(name = "level_name")
    val levelName: String = "",
    @Json(name = "base_rate")
    val baseRate: Int = 0,
    @Json(name = "bonuses_kids")
    val bonusesKids: Int = 0,
    @Json(name = "discount_rate")
    val discountRate: Int = 0
)
