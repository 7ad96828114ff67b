package pro.maximus.synergyfamily.data.models.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import pro.maximus.synergyfamily.data.datasource.adapters.Milliseconds

/**
 * News response item
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class News(
  @Json(name = "id") val id: Int = 0,
  @Json(name = "name") val name: String = "",
  @Json(name = "text") val text: String = "",
  @Json(name = "image") val image: String = "",
  @Json(name = "published_at") @Milliseconds val publishedAt: Long = 0L
) : Parcelable
