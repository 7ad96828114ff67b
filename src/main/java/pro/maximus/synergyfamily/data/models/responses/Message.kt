/*
 * Defines a message record that Moshi can decode from JSON and Android can pass between components
 * as a Parcelable.
 */
package pro.maximus.synergyfamily.data.models.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import pro.maximus.synergyfamily.data.datasource.adapters.Milliseconds

@Parcelize
@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "text") val text: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "published_at") @Milliseconds val publishedAt: Long = 0
) : Parcelable
