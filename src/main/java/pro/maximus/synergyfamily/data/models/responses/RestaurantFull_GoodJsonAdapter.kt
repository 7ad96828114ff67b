/*
 * Converts between JSON objects and RestaurantFull.Good values. fromJson matches each key against
 * a fixed name list, decodes values through one shared Int adapter and one shared String adapter,
 * and records in a bit mask which of the five properties appeared. If all five appeared, the
 * constructor is called directly. Otherwise the Kotlin defaults constructor, found by reflection
 * and then cached, fills in the missing ones. toJson always writes all five keys in the same
 * order.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RestaurantFull_GoodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RestaurantFull.Good>() {
  /**
   * selectName returns an index into this list, so the branch numbers in fromJson must follow this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image", "name",
      "price", "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  /**
   * Set on the first decode that misses a key and reused after that; Volatile so other threads see
   * the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<RestaurantFull.Good>? = null

  /**
   * 41 is the exact length of the result: 21 characters of prefix, 19 for the type name and one
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RestaurantFull.Good").append(')') }

  override fun fromJson(reader: JsonReader): RestaurantFull.Good {
    // Starts non-null because an absent id is still unboxed into a primitive int parameter of the
    // reflective constructor.
    var id: Int? = 0
    var image: String? = null
    var name: String? = null
    var price: Int? = 0
    var description: String? = null
    // All bits start set, and each key read clears its own bit. A repeated key overwrites the
    // earlier value and clears the same bit again.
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
          // image
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // price
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          // description
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFE0 has exactly the low five bits clear. Example: reading only id and name leaves
    // 0xFFFFFFFA, so the reflective call runs with the bits for image, price and description still
    // set, marking those three for their defaults.
    return if (mask0 == 0xFFFFFFE0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RestaurantFull.Good(
        id = id!!,
        image = image as String,
        name = name as String,
        price = price!!,
        description = description as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<RestaurantFull.Good> = this.constructorRef ?:
          RestaurantFull.Good::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        id,
        image,
        name,
        price,
        description,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RestaurantFull.Good?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
