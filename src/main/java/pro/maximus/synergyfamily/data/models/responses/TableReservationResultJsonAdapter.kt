/*
 * Converts TableReservationResult to and from JSON through its one key, sms_send, which maps to
 * smsSend. Other keys are skipped, and reading throws unless sms_send holds a non-null boolean.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TableReservationResultJsonAdapter(moshi: Moshi) : JsonAdapter<TableReservationResult>() {
    /**
     * selectName returns 0 for sms_send and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sms_send")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "smsSend")

    override fun toString(): String = StringBuilder(44).append("GeneratedJsonAdapter(TableReservationResult)").toString()

    override fun fromJson(reader: JsonReader): TableReservationResult {
        var smsSend: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, naming both the Kotlin property and the JSON
                // key.
                0 -> smsSend = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsSend", "sms_send", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent sms_send throws here instead of defaulting to false.
        return TableReservationResult(smsSend ?: throw Util.missingProperty("smsSend", "sms_send", reader))
    }

    /**
     * A null value throws; writing a nullable result needs this adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TableReservationResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sms_send")
        booleanAdapter.toJson(writer, value_.smsSend)
        writer.endObject()
    }
}
