package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer to both reservation steps. sms_send is true when step one sent a confirmation code.
 */
@JsonClass(generateAdapter = true)
data class TableReservationResult(
    @Json(name = "sms_send")
    val smsSend: Boolean
)
