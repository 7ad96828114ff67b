/*
 * A response with a required is_send flag and phone string; neither has a default, so the JSON
 * must contain both.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmployeeSmsCheck(
    @Json(name = "is_send")
    val isSend: Boolean,
    @Json(name = "phone")
    val phone: String
)
