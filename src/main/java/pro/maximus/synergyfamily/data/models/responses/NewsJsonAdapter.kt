/*
 * Serializes News to and from JSON using the keys id, name, text, image and published_at. fromJson
 * reads the keys in any order, tracks the ones it has seen in a bit mask, and then builds the
 * object. If a key is missing, the synthetic constructor applies the defaults declared on News: 0,
 * "", "", "" and 0L. The reflective constructor lookup happens lazily and is kept in
 * constructorRef. toJson always emits all five fields.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pro.maximus.synergyfamily.data.datasource.adapters.Milliseconds

public class NewsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<News>() {
  /**
   * The list order fixes the indexes that selectName returns and that the when branches depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "text", "image",
      "published_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "id")

  /**
   * This single String adapter is shared by name, text and image.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * Because of the Milliseconds qualifier, Moshi resolves the adapter registered for a Long with
   * that qualifier for published_at.
   */
  private val longAtMillisecondsAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.java,
      setOf(Milliseconds()), "publishedAt")

  /**
   * Holds the cached constructor; volatile publishes it to other threads, and a concurrent first
   * use only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<News>? = null

  /**
   * 26 is the length of "GeneratedJsonAdapter(News)".
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("News").append(')')
    }

  public override fun fromJson(reader: JsonReader): News {
    var id: Int? = 0
    // -1 has every bit set; bits 0x1, 0x2, 0x4, 0x8 and 0x10 are cleared as id, name, text, image
    // and published_at are read.
    var constructorMask: Int = -1
    var name: String? = null
    var text: String? = null
    var image: String? = null
      var publishedAt: Long? = 0
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unrecognized keys are skipped together with their values.
            reader.skipName()
            reader.skipValue()
          }

          0 -> {
            // A JSON null here throws a JsonDataException that names both the property and the
            // JSON key.
            id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            constructorMask = constructorMask and 0x00000001.inv()
          }

          1 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
            constructorMask = constructorMask and 0x00000002.inv()
          }

          2 -> {
            text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                reader)
            constructorMask = constructorMask and 0x00000004.inv()
          }

          3 -> {
            image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                reader)
            constructorMask = constructorMask and 0x00000008.inv()
          }

          4 -> {
            publishedAt = longAtMillisecondsAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("publishedAt", "published_at", reader)
            constructorMask = constructorMask and 0x00000010.inv()
          }
        }
      }
      reader.endObject()
      // Equals 0xffffffe0 only when all five low bits are cleared. For example, {"id":3} leaves
      // bits 0x2 through 0x10 set, so the defaults constructor fills name, text and image with ""
      // and publishedAt with 0L.
      if (constructorMask == 0xffffffe0.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return News(
          id!!,
          name!!,
          text!!,
          image!!,
          publishedAt!!
        )
      }
      // Some values are missing: use the synthetic defaults constructor
      val localConstructorRef = this.constructorRef
          ?: News::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Values whose bits are still set in the mask are ignored, and the constructor uses the
      // declared defaults instead.
      return localConstructorRef.newInstance(
      id,
      name,
      text,
      image,
      publishedAt,
      constructorMask,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: News?) {
    // Writing a null News throws; nullable output goes through nullSafe().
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
    writer.endObject()
  }
}
