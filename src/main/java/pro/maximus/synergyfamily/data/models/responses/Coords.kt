/*
 * A coordinate pair read from the JSON keys lat and lng; a missing key defaults to 0.0.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coords(
    @Json(name = "lat")
    val lat: Double = 0.0,
    @Json(name = "lng")
    val lng: Double = 0.0
)
