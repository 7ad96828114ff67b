package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The wire key "restorans" maps to restaurants, and missing lists default to empty.
 */
@JsonClass(generateAdapter = true)
data class MainScreenResponse(
    @Json(name = "restorans") val restaurants: List<RestaurantShort> = listOf(),
    @Json(name = "news") val news: List<News> = listOf(),
    @Json(name = "partners") val partners: List<Partner> = listOf()
)
