/*
 * Holds a restaurant's full details as Moshi parses them from JSON, with each @Json name mapping a
 * key onto a Kotlin property. The nested types hold the schedule entries, menu goods and attached
 * documents, and most fields have defaults, so a missing key gives an empty value instead of an
 * error.
 */
package pro.maximus.synergyfamily.data.models.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only schedule has no default, so the generated adapter rejects a response that lacks the
 * "schedule" key.
 */
@JsonClass(generateAdapter = true)
data class RestaurantFull(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "phone") val phone: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "preview") val preview: String = "",
    @Json(name = "worktime") val worktime: String = "",
    @Json(name = "address") val address: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "coords") val coords: Coords = Coords(),
    @Json(name = "link_website") val webSite: String = "",
    @Json(name = "link_instagram") val instagram: String = "",
    @Json(name = "link_facebook") val facebook: String = "",
    @Json(name = "schedule") val schedule: List<RestaurantSchedule>,
    @Json(name = "gallery") val gallery: List<String> = emptyList(),
    @Json(name = "docs") val docs: List<Document> = emptyList(),
    @Json(name = "goods") val goods: List<Good> = emptyList()
) {

    /**
     * Neither time has a default, so a missing or null start or end fails parsing.
     */
    @JsonClass(generateAdapter = true)
    data class RestaurantSchedule(
        @Json(name = "start") val startTime: Int,
        @Json(name = "end") val endTime: Int
    )

    /**
     * Only Good is Parcelable, so it alone among these types can go into a Bundle or Intent extra.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Good(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "image") val image: String = "",
        @Json(name = "name") val name: String = "",
        @Json(name = "price") val price: Int = 0,
        @Json(name = "description") val description: String = ""
    ) : Parcelable

    @JsonClass(generateAdapter = true)
    data class Document(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "file") val fileUrl: String = "",
        @Json(name = "icon") val icon: String = "",
        @Json(name = "name") val name: String = ""
    )
}
