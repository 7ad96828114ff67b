/*
 * Describes a user record that Moshi reads from JSON, mapping snake_case keys such as first_name
 * onto Kotlin properties.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter. A missing bonuses or rate key decodes as 0, and bonuses
 * and bonusesKids are matched by their property names. A missing or null value for any field
 * without a default makes parsing throw.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id")
    val id: Int,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    @Json(name = "phone")
    val phoneNumber: String,
    @Json(name = "gender")
    val gender: Int,
    @Json(name = "birthday")
    val birthday: String,
    @Json(name = "image")
    val avatar: String,
    @Json(name = "card_code")
    val cardCode: Long,
    @Json(name = "is_employee")
    val employee: Boolean,
    val bonuses: Int = 0,
    val bonusesKids: Int = 0,
    @Json(name = "discount_rate")
    val discountRate: Int = 0,
    @Json(name = "base_rate")
    val baseRate: Int = 0,
    @Json(name = "client_type")
    val clientType: Int = 0,
)
