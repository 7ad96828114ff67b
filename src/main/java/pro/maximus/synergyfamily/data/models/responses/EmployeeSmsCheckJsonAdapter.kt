/*
 * Reads and writes EmployeeSmsCheck as a JSON object with is_send and phone, and skips unknown
 * keys. While reading, both values are collected into nullable locals, and the object is built
 * only after the loop. As a result, a missing key throws a missing-property error and an explicit
 * null throws an unexpected-null error. toJson writes both keys in fixed order and rejects a null
 * value.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmployeeSmsCheckJsonAdapter(moshi: Moshi) : JsonAdapter<EmployeeSmsCheck>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_send", "phone")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSend")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phone")

    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(EmployeeSmsCheck)").toString()

    override fun fromJson(reader: JsonReader): EmployeeSmsCheck {
        var isSend: Boolean? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted key, whose name
            // and value are then skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> isSend = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSend", "is_send", reader)
                1 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run here because neither property has a default; for example,
        // {"is_send":true} fails on phone.
        return EmployeeSmsCheck(
            isSend ?: throw Util.missingProperty("isSend", "is_send", reader),
            phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmployeeSmsCheck?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_send")
        booleanAdapter.toJson(writer, value_.isSend)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }
}
