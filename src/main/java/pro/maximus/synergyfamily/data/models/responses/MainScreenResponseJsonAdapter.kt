/*
 * Moshi adapter that reads and writes MainScreenResponse, where each of the three lists may be
 * absent from the JSON. fromJson collects the lists that are present and records them in a mask.
 * It builds the object directly when all three appear, and otherwise hands the mask to the
 * reflected defaults constructor cached in constructorRef, so absent lists take their defaults.
 * toJson always writes all three keys.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MainScreenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MainScreenResponse>() {

    /**
     * "restorans" is the wire key for restaurants. Indexes 0–2 match the when branches and mask
     * bits 0–2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("restorans", "news",
            "partners")

    /**
     * Each list adapter is resolved once from Moshi for its parameterized List type and is reused
     * for both reading and writing.
     */
    private val listOfRestaurantShortAdapter: JsonAdapter<List<RestaurantShort>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    RestaurantShort::class.java), emptySet(), "restaurants")

    private val listOfNewsAdapter: JsonAdapter<List<News>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, News::class.java),
                    emptySet(), "news")

    private val listOfPartnerAdapter: JsonAdapter<List<Partner>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Partner::class.java),
                    emptySet(), "partners")

    /**
     * Filled by the first call that needs defaults; concurrent first calls may each perform the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MainScreenResponse>? = null

    override fun fromJson(reader: JsonReader): MainScreenResponse {
        var restaurants: List<RestaurantShort>? = null
        var news: List<News>? = null
        var partners: List<Partner>? = null
        // Bits 0 to 2 track restorans, news and partners; all start set, meaning not yet read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a list key throws rather than becoming an empty list; only
                    // an absent key gets the default.
                    restaurants = listOfRestaurantShortAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("restaurants", "restorans", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    news = listOfNewsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("news", "news", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    partners = listOfPartnerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("partners", "partners", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key, so extra fields from the server don't break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three lists were present. Reading only "news" leaves 0xfffffffd, so
        // restaurants and partners default to empty lists.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MainScreenResponse(
                    restaurants = restaurants as List<RestaurantShort>,
                    news = news as List<News>,
                    partners = partners as List<Partner>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MainScreenResponse> = this.constructorRef ?:
            MainScreenResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker parameter, which only serves to make this
            // constructor's signature distinct.
            return localConstructor.newInstance(
                    restaurants,
                    news,
                    partners,
                    mask,
                    null
            )
        }
    }

    /**
     * A null value throws, so callers wrap with nullSafe() to emit null; lists are written even
     * when empty, and restaurants goes under the wire key restorans.
     */
    override fun toJson(writer: JsonWriter, value_: MainScreenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restorans")
        listOfRestaurantShortAdapter.toJson(writer, value_.restaurants)
        writer.name("news")
        listOfNewsAdapter.toJson(writer, value_.news)
        writer.name("partners")
        listOfPartnerAdapter.toJson(writer, value_.partners)
        writer.endObject()
    }

    /**
     * Fixed 40-character label naming the adapter's target type.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MainScreenResponse").append(')')
    }
}
