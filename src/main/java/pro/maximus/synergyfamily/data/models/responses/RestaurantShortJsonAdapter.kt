/*
 * Reads and writes RestaurantShort as a JSON object with keys id, name, preview, worktime, image
 * and coords; Moshi's Coords adapter decodes the last one as a nested object. fromJson clears one
 * bit of a mask for each key it finds. If all six are found, the constructor is called directly.
 * Otherwise a defaults constructor, found by reflection, receives the mask and fills each missing
 * property with its declared default. Unknown keys are skipped, explicit nulls throw, and toJson
 * always writes every key.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RestaurantShortJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RestaurantShort>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "preview",
      "worktime", "image", "coords")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val coordsAdapter: JsonAdapter<Coords> = moshi.adapter(Coords::class.java, emptySet(),
      "coords")

  /**
   * Looked up on the first decode that lacks some key, then reused by later decodes.
   */
  @Volatile
  private var constructorRef: Constructor<RestaurantShort>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RestaurantShort").append(')') }

  override fun fromJson(reader: JsonReader): RestaurantShort {
    // Non-null from the start because an absent id must still be unboxed into the primitive int
    // parameter of the reflective constructor.
    var id: Int? = 0
    var name: String? = null
    var preview: String? = null
    var worktime: String? = null
    var image: String? = null
    var coords: Coords? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // preview
          preview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview",
              "preview", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // worktime
          worktime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("worktime",
              "worktime", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          // image
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          // coords
          coords = coordsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coords", "coords",
              reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a whole nested object or array, so an unexpected key never
          // breaks decoding.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFC0 has only the low six bits clear. Example: JSON with just id and coords leaves
    // 0xFFFFFFDE, with bits 1 to 4 still set. The reflective path then gives name, preview,
    // worktime and image their empty-string defaults.
    return if (mask0 == 0xFFFFFFC0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RestaurantShort(
        id = id!!,
        name = name as String,
        preview = preview as String,
        worktime = worktime as String,
        image = image as String,
        coords = coords as Coords
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<RestaurantShort> = this.constructorRef ?:
          RestaurantShort::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Coords::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the DefaultConstructorMarker parameter. Set bits in mask0 make the
      // constructor ignore the matching arguments and use their defaults.
      localConstructor.newInstance(
        id,
        name,
        preview,
        worktime,
        image,
        coords,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RestaurantShort?) {
    // A null value is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("preview")
    stringAdapter.toJson(writer, value_.preview)
    writer.name("worktime")
    stringAdapter.toJson(writer, value_.worktime)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("coords")
    coordsAdapter.toJson(writer, value_.coords)
    writer.endObject()
  }
}
