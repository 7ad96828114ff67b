/*
 * Converts between JSON objects keyed start and end and RestaurantFull.RestaurantSchedule values,
 * which hold them as startTime and endTime. Both values are required. An explicit null throws
 * while reading, and an absent key throws once the object has ended, so no default is ever
 * applied.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RestaurantFull_RestaurantScheduleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RestaurantFull.RestaurantSchedule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "startTime")

  /**
   * 55 is the exact length of the result: a 21-character prefix, 33 for the type name and one for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("RestaurantFull.RestaurantSchedule").append(')') }

  override fun fromJson(reader: JsonReader): RestaurantFull.RestaurantSchedule {
    // Null here means the key has not been seen yet; the checks after endObject turn that into a
    // missing-property error.
    var startTime: Int? = null
    var endTime: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> startTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "start", reader)
        1 -> endTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RestaurantFull.RestaurantSchedule(
      startTime = startTime ?: throw Util.missingProperty("startTime", "start", reader),
      endTime = endTime ?: throw Util.missingProperty("endTime", "end", reader)
    )
  }

  /**
   * Writes the JSON key names start and end, not the property names, so the output uses the same
   * keys that fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value_: RestaurantFull.RestaurantSchedule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    intAdapter.toJson(writer, value_.startTime)
    writer.name("end")
    intAdapter.toJson(writer, value_.endTime)
    writer.endObject()
  }
}
