/*
 * Wraps a response's status string and list of T items; each is empty when omitted.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's JSON adapter at compile time.
 */
@JsonClass(generateAdapter = true)
class ResponseWrapperWithoutPaging<T> (
    @Json(name = "status") val status: String = "",
    @Json(name = "data") val data: List<T> = emptyList()
)
