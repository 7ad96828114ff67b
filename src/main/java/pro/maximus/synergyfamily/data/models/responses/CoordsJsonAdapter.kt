/*
 * Reads and writes Coords as a JSON object with lat and lng doubles, and ignores any other keys.
 * fromJson records which keys appeared in a bit mask. When both appear, it calls the primary
 * constructor. Otherwise it finds the defaults-aware constructor by reflection once, caches it,
 * and passes the mask so that absent fields take 0.0. toJson always writes both keys.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoordsJsonAdapter(moshi: Moshi) : JsonAdapter<Coords>() {
    /**
     * Volatile so that a constructor cached by one thread is visible to others; two threads racing
     * here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Coords>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    /**
     * One Double adapter serves both fields.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

    override fun toString(): String = StringBuilder(28).append("GeneratedJsonAdapter(Coords)").toString()

    override fun fromJson(reader: JsonReader): Coords {
        var lat: Double = 0.0
        var lng: Double = 0.0
        // Each property read clears its bit; -4 means both were present
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws instead of falling back to 0.0; a repeated key just
                    // overwrites the earlier value.
                    lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing bit 0 gives -2 and clearing bit 1 gives -4; if only lat
        // arrives, the mask stays -2, so the constructor below keeps the default for lng.
        if (mask == -4) {
            return Coords(lat, lng)
        }
        // Missing properties fall back to the defaults via the synthetic constructor
        val localConstructor: Constructor<Coords> = this.constructorRef
            ?: Coords::class.java.getDeclaredConstructor(
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(lat, lng, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Coords?) {
        // A null value is rejected here; callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.endObject()
    }
}
