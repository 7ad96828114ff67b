package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The restaurant of a purchase, as the purchases list carries it.
 */
@JsonClass(generateAdapter = true)
data class Restoran(
    @Json(name = "name")
    val name: String,
    @Json(name = "image")
    val image: String
)
