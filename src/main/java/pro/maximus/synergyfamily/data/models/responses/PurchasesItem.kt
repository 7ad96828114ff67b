/*
 * Describes one purchase read from JSON by a Moshi-generated adapter. Restoran has no default
 * value, so the constructor always needs it, while the other fields fall back to zero or an empty
 * string.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pro.maximus.synergyfamily.data.datasource.adapters.Milliseconds

@JsonClass(generateAdapter = true)
data class PurchasesItem(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "restoran") val restoran: Restoran,
    @Json(name = "logo") val logo: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "time") @Milliseconds val time: Long = 0,
    @Json(name = "summ") val summ: Int = 0,
    @Json(name = "bonuse_spent") val bonuseSpent: Double = 0.0,
    @Json(name = "bonuse_got") val bonuseGot: Double = 0.0
)
