/*
 * Converts RestaurantFull objects to and from JSON with Moshi, handing each property to a per-type
 * adapter built once from the Moshi instance. fromJson walks the object's keys and matches them
 * against a fixed name table. It stores each value in a local and records its presence by clearing
 * one bit in a mask. After the last key, the mask decides between the plain constructor and a
 * reflected defaults constructor, whose lookup is cached in a field shared across calls. toJson
 * writes every property back under its JSON key.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RestaurantFullJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RestaurantFull>() {

    /**
     * Key order matters: selectName returns the position of the matched key in this table, so
     * index n must line up with branch n in fromJson and with the bit that branch clears (bit n,
     * e.g. index 4 clears 0x10). The three link_ keys map to differently named properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "phone", "name", "preview",
            "worktime", "address", "description", "coords", "link_website", "link_instagram",
            "link_facebook", "schedule", "gallery", "docs", "goods")

    /**
     * The third argument only labels the adapter in error reports; an empty annotation set means
     * no JSON qualifier is requested.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "id")

    /**
     * This single String adapter serves every String property, even though it is labelled with
     * phone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "phone")

    private val coordsAdapter: JsonAdapter<Coords> = moshi.adapter<Coords>(Coords::class.java,
            emptySet(), "coords")

    /**
     * The list adapters are requested with a parameterized List type so that Moshi can resolve an
     * element adapter for each nested type.
     */
    private val listOfRestaurantScheduleAdapter: JsonAdapter<List<RestaurantFull.RestaurantSchedule>> = moshi.adapter<List<RestaurantFull.RestaurantSchedule>>(Types.newParameterizedType(List::class.java,
            RestaurantFull.RestaurantSchedule::class.java), emptySet(), "schedule")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "gallery")

    private val listOfDocumentAdapter: JsonAdapter<List<RestaurantFull.Document>> = moshi.adapter<List<RestaurantFull.Document>>(Types.newParameterizedType(List::class.java,
            RestaurantFull.Document::class.java), emptySet(), "docs")

    private val listOfGoodAdapter: JsonAdapter<List<RestaurantFull.Good>> = moshi.adapter<List<RestaurantFull.Good>>(Types.newParameterizedType(List::class.java,
            RestaurantFull.Good::class.java), emptySet(), "goods")

    @Volatile
    private var constructorRef: Constructor<RestaurantFull>? = null

    /**
     * 36 is only a starting capacity for the builder; the resulting text does not depend on it.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RestaurantFull").append(')')
    }

    override fun fromJson(reader: JsonReader): RestaurantFull? {
        // id starts at 0 rather than null because it travels as a primitive int into the defaults
        // constructor when the key is absent; there bit 0 stays set, so the declared default
        // replaces this 0.
        var id: Int? = 0
        var phone: String? = null
        var name: String? = null
        var preview: String? = null
        var worktime: String? = null
        var address: String? = null
        var description: String? = null
        var coords: Coords? = null
        var webSite: String? = null
        var instagram: String? = null
        var facebook: String? = null
        var schedule: List<RestaurantFull.RestaurantSchedule>? = null
        var gallery: List<String>? = null
        var docs: List<RestaurantFull.Document>? = null
        var goods: List<RestaurantFull.Good>? = null
        // Presence mask: all 32 bits start set, and each defaulted property that is read clears
        // its own bit. A bit still set at the end tells the defaults constructor to use that
        // property's declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a matching key in options, or -1 for any other name.
            when (reader.selectName(this.options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null is rejected even for a property that has a
                        // default; only an absent key falls back to the default.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    phone = stringAdapter.fromJson(reader)
                    if (phone == null) {
                        throw Util.unexpectedNull("phone", "phone", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    preview = stringAdapter.fromJson(reader)
                    if (preview == null) {
                        throw Util.unexpectedNull("preview", "preview", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    worktime = stringAdapter.fromJson(reader)
                    if (worktime == null) {
                        throw Util.unexpectedNull("worktime", "worktime", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    address = stringAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    coords = coordsAdapter.fromJson(reader)
                    if (coords == null) {
                        throw Util.unexpectedNull("coords", "coords", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    webSite = stringAdapter.fromJson(reader)
                    if (webSite == null) {
                        throw Util.unexpectedNull("webSite", "link_website", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    instagram = stringAdapter.fromJson(reader)
                    if (instagram == null) {
                        throw Util.unexpectedNull("instagram", "link_instagram", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    facebook = stringAdapter.fromJson(reader)
                    if (facebook == null) {
                        throw Util.unexpectedNull("facebook", "link_facebook", reader)
                    }
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    // schedule clears no bit because it has no default; if it is absent,
                    // missingProperty reports that when the object is built.
                    schedule = listOfRestaurantScheduleAdapter.fromJson(reader)
                    if (schedule == null) {
                        throw Util.unexpectedNull("schedule", "schedule", reader)
                    }
                }
                12 -> {
                    gallery = listOfStringAdapter.fromJson(reader)
                    if (gallery == null) {
                        throw Util.unexpectedNull("gallery", "gallery", reader)
                    }
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    docs = listOfDocumentAdapter.fromJson(reader)
                    if (docs == null) {
                        throw Util.unexpectedNull("docs", "docs", reader)
                    }
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    goods = listOfGoodAdapter.fromJson(reader)
                    if (goods == null) {
                        throw Util.unexpectedNull("goods", "goods", reader)
                    }
                    mask0 = mask0 and 0x4000.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so the reader is left
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Worked example for the check below: with all fifteen keys read, bits 0–10 and 12–14 are
        // cleared while bit 11 (schedule) and bits 15–31 stay set, giving 0xffff8800. If only
        // phone is missing, bit 1 stays set, mask0 becomes 0xffff8802, and the else branch runs.
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used
        if (mask0 == 0xffff8800.toInt()) {
            // The casts hold here: reaching this branch means every defaulted property's bit was
            // cleared, so each value was read and checked for null.
            return RestaurantFull(
                    id = id!!,
                    phone = phone as String,
                    name = name as String,
                    preview = preview as String,
                    worktime = worktime as String,
                    address = address as String,
                    description = description as String,
                    coords = coords as Coords,
                    webSite = webSite as String,
                    instagram = instagram as String,
                    facebook = facebook as String,
                    schedule = schedule ?: throw Util.missingProperty("schedule", "schedule", reader),
                    gallery = gallery as List<String>,
                    docs = docs as List<RestaurantFull.Document>,
                    goods = goods as List<RestaurantFull.Good>
            )
        } else {
            // Some defaults are missing: use the synthetic defaults constructor with the presence mask
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<RestaurantFull>? = constructorRef
            if (localConstructor == null) {
                // The parameter list matches the synthetic constructor: the fifteen property
                // types, then the int mask, then the marker class that sets it apart from the
                // primary constructor.
                val localConstructor2 = RestaurantFull::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Coords::class.java, String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor2
                localConstructor = localConstructor2
            }
            // mask0 tells the constructor which arguments to replace with their defaults, and null
            // fills the marker slot. Arguments are evaluated first, so a missing schedule throws
            // before any object is created.
            return localConstructor.newInstance(
                    id,
                    phone,
                    name,
                    preview,
                    worktime,
                    address,
                    description,
                    coords,
                    webSite,
                    instagram,
                    facebook,
                    schedule ?: throw Util.missingProperty("schedule", "schedule", reader),
                    gallery,
                    docs,
                    goods,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all fifteen properties in the same order as the options table, mapping webSite,
     * instagram and facebook back to their link_ keys. A null value throws instead of being
     * written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RestaurantFull?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("preview")
        stringAdapter.toJson(writer, value.preview)
        writer.name("worktime")
        stringAdapter.toJson(writer, value.worktime)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("coords")
        coordsAdapter.toJson(writer, value.coords)
        writer.name("link_website")
        stringAdapter.toJson(writer, value.webSite)
        writer.name("link_instagram")
        stringAdapter.toJson(writer, value.instagram)
        writer.name("link_facebook")
        stringAdapter.toJson(writer, value.facebook)
        writer.name("schedule")
        listOfRestaurantScheduleAdapter.toJson(writer, value.schedule)
        writer.name("gallery")
        listOfStringAdapter.toJson(writer, value.gallery)
        writer.name("docs")
        listOfDocumentAdapter.toJson(writer, value.docs)
        writer.name("goods")
        listOfGoodAdapter.toJson(writer, value.goods)
        writer.endObject()
    }
}
