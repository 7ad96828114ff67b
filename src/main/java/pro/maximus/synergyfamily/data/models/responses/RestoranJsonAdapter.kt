/*
 * Converts Restoran to and from JSON by streaming. fromJson matches keys by index, skips unknown
 * ones, and throws unless name and image both arrive as non-null strings; toJson writes both keys
 * in a fixed order.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RestoranJsonAdapter(moshi: Moshi) : JsonAdapter<Restoran>() {
    /**
     * selectName returns a key's index in this list, 0 for name and 1 for image, or -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = StringBuilder(30).append("GeneratedJsonAdapter(Restoran)").toString()

    override fun fromJson(reader: JsonReader): Restoran {
        var name: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields don't fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null and fails here; an explicit JSON null
        // has already failed inside the loop.
        return Restoran(
            name ?: throw Util.missingProperty("name", "name", reader),
            image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Restoran?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
