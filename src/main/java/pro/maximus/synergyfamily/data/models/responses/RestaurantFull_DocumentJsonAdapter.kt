/*
 * Converts RestaurantFull.Document objects to and from JSON with Moshi, using the four keys id,
 * file, icon and name. fromJson records the keys it sees in a bit mask. It builds the object
 * directly when all four appear, and through a cached reflected defaults constructor otherwise.
 * toJson writes all four properties back, mapping fileUrl to the file key.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RestaurantFull_DocumentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RestaurantFull.Document>() {

    /**
     * The index order here fixes which bit each branch clears: id 0x1, file 0x2, icon 0x4, name
     * 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "file", "icon", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "fileUrl")

    /**
     * The reflected defaults constructor, looked up on the first parse with a missing key and
     * reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<RestaurantFull.Document>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RestaurantFull.Document").append(')')
    }

    override fun fromJson(reader: JsonReader): RestaurantFull.Document? {
        // 0 only fills the primitive int slot; when bit 0 stays set, the constructor substitutes
        // id's default for it.
        var id: Int? = 0
        var fileUrl: String? = null
        var icon: String? = null
        var name: String? = null
        // All bits start set and each key read clears its bit, so any bit still set marks a
        // property the constructor must default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    fileUrl = stringAdapter.fromJson(reader)
                    if (fileUrl == null) {
                        // A JSON null is rejected here even though an absent file key would fall
                        // back to its default.
                        throw Util.unexpectedNull("fileUrl", "file", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Worked example: with all four keys read, -1 has bits 0–3 cleared, giving 0xfffffff0. If
        // icon is absent, bit 2 stays set, giving 0xfffffff4, and the else branch lets the
        // constructor supply icon's default.
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used
        if (mask0 == 0xfffffff0.toInt()) {
            return RestaurantFull.Document(
                    id = id!!,
                    fileUrl = fileUrl as String,
                    icon = icon as String,
                    name = name as String
            )
        } else {
            // Some defaults are missing: use the synthetic defaults constructor with the presence mask
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<RestaurantFull.Document>? = constructorRef
            if (localConstructor == null) {
                // The parameter list is the four property types followed by the int mask and the
                // marker class.
                val localConstructor2 = RestaurantFull.Document::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor2
                localConstructor = localConstructor2
            }
            return localConstructor.newInstance(
                    id,
                    fileUrl,
                    icon,
                    name,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all four keys in options order; a null value throws rather than being written as a
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RestaurantFull.Document?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("file")
        stringAdapter.toJson(writer, value.fileUrl)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
