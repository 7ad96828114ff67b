/*
 * Maps the JSON strings "1", "2" and "3" to MAN, WOMAN and NOT_SPECIFIED; UNKNOWN has no JSON
 * name, so it uses its constant name.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Gender {
    @Json(name = "1")
    MAN,
    @Json(name = "2")
    WOMAN,
    @Json(name = "3")
    NOT_SPECIFIED,
    UNKNOWN
}
