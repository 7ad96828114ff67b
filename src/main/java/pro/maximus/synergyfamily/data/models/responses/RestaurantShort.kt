/*
 * Holds a restaurant summary that RestaurantShortJsonAdapter decodes. Every property has a
 * default, such as id 0, empty strings and Coords(), so JSON that lacks any key still yields a
 * value.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RestaurantShort(
	@Json(name = "id")
	val id: Int = 0,
	@Json(name = "name")
	val name: String = "",
	@Json(name = "preview")
	val preview: String = "",
	@Json(name = "worktime")
	val worktime: String = "",
	@Json(name = "image")
	val image: String = "",
	@Json(name = "coords")
	val coords: Coords = Coords()
)
