/*
 * Converts a Message to and from a JSON object with the keys id, name, text, image and
 * published_at, where the wire key published_at maps to the publishedAt property. fromJson matches
 * each key against the options table and decodes it with one of three delegate adapters taken from
 * Moshi at construction. It records which keys arrived in a bit mask. If all five keys arrived it
 * calls the plain constructor; otherwise it calls Message's synthetic defaults constructor, which
 * is found by reflection and cached in constructorRef. toJson writes the same five keys in a fixed
 * order.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pro.maximus.synergyfamily.data.datasource.adapters.Milliseconds

public class MessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Message>() {
  /**
   * selectName returns the position of a key in this list, so the order must match the when
   * branches below, from 0 for id through 4 for published_at.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "text", "image",
      "published_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "id")

  /**
   * One adapter serves name, text and image, because none of them carries a qualifier.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * Requesting the adapter with the Milliseconds qualifier makes Moshi return the adapter
   * registered for a Long with that qualifier, not the plain Long adapter.
   */
  private val longAtMillisecondsAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.java,
      setOf(Milliseconds()), "publishedAt")

  /**
   * Volatile so that a constructor looked up on one thread is visible to other threads; if two
   * threads race, the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<Message>? = null

  /**
   * 29 is the exact length of "GeneratedJsonAdapter(Message)": 21 characters, plus 7, plus 1.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Message").append(')')
    }

  public override fun fromJson(reader: JsonReader): Message {
    var id: Int? = 0
    // Starts with every bit set; each key that is read clears its own bit, from 0x1 for id up to
    // 0x10 for published_at.
    var constructorMask: Int = -1
    var name: String? = null
    var text: String? = null
    var image: String? = null
      var publishedAt: Long? = 0
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown keys and their values are skipped rather than rejected.
            reader.skipName()
            reader.skipValue()
          }

          0 -> {
            // An explicit JSON null throws instead of falling back to a default; if a key repeats,
            // the later value wins.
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
      // 0xffffffe0 means the low five bits are all cleared, so every key was seen. If image is
      // absent, bit 0x8 stays set, the mask is 0xffffffe8, and the defaults constructor supplies
      // image.
      if (constructorMask == 0xffffffe0.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return Message(
          id!!,
          name!!,
          text!!,
          image!!,
          publishedAt!!
        )
      }
      // Some values are missing: use the synthetic defaults constructor
      val localConstructorRef = this.constructorRef
          ?: Message::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults; the
      // trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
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

  public override fun toJson(writer: JsonWriter, value_: Message?) {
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
