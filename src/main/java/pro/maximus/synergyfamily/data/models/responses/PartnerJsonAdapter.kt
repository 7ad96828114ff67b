/*
 * Converts Partner objects to and from JSON objects, handing each value to a type-specific adapter
 * taken from the Moshi instance. fromJson reads keys in any order into locals and records in a bit
 * mask which keys appeared. It then builds Partner through either the primary constructor or a
 * reflected defaults constructor. toJson writes all six keys in a fixed order.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pro.maximus.synergyfamily.data.datasource.adapters.Milliseconds

public class PartnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Partner>() {
    /**
     * The position of each name here sets the selectName result from 0 to 5 that fromJson's
     * branches handle, so reordering names needs matching branch changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "text", "image",
            "published_at", "link")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * The Milliseconds qualifier makes published_at go through whatever adapter Moshi has
     * registered for that annotation rather than the plain Long adapter.
     */
    private val longAtMillisecondsAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, setOf(Milliseconds()), "publishedAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "link")

    /**
     * The reflected constructor is looked up lazily and cached; concurrent first calls may each
     * look it up, and volatile makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Partner>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Partner").append(')') }

    override fun fromJson(reader: JsonReader): Partner {
        var id_ = 0
        var publishedAt_: Long? = 0L
        reader.beginObject()
        // Starts with all bits set, and reading key n clears bit n (id is bit 0 through link bit
        // 5), so a bit still set marks a parameter that takes its default.
        var mask0 = -1
        var name_: String? = null
        var text_: String? = null
        var image_: String? = null
        var link_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside the options list is dropped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    text_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                            "text", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    image_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                            "image", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    publishedAt_ = longAtMillisecondsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publishedAt", "published_at", reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    link_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 5 cleared equals -64, which happens only when all six keys were read,
        // so every non-null assertion below holds.
        if (mask0 == -64) {
            @Suppress("RemoveExplicitTypeArguments")
            return Partner(
                id_,
                name_!!,
                text_!!,
                image_!!,
                publishedAt_!!,
                link_
            )
        }
        // Otherwise Kotlin's synthetic defaults constructor fills parameters whose mask bits are
        // set; for example, reading only id and name gives mask -4, so text, image, publishedAt
        // and link get "", "", 0 and null.
        val constructorRef = this.constructorRef ?:
                    Partner::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                    also {
            this.constructorRef = it }
        return constructorRef.newInstance(id_ , name_, text_, image_, publishedAt_, link_, mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: Partner?) {
        // Null input is rejected here, so callers that need null output wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.name("image")
        stringAdapter.toJson(writer, value_.image)

        writer.name("published_at")
        longAtMillisecondsAdapter.toJson(writer, value_.publishedAt)

        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)

        writer.endObject()
    }
}
