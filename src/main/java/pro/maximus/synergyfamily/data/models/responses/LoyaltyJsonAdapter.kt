/*
 * Decodes and encodes Loyalty objects for Moshi, matching six snake_case JSON keys to constructor
 * properties. fromJson reads each key through the options table, keeps its value in a local and
 * clears that key's bit in a mask. It then calls the plain constructor when every key arrived, and
 * otherwise calls the reflected defaults constructor cached in constructorRef. toJson writes every
 * property back under the same keys in a fixed order.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyJsonAdapter(moshi: Moshi) : JsonAdapter<Loyalty>() {

    /**
     * The position of each key here is the index selectName returns, the when branch that handles
     * it and the mask bit it clears, so all three must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("bonuses", "moneyflow", "level_name", "base_rate", "bonuses_kids",
                "discount_rate")

    /**
     * One instance serves all five Int fields, both when reading and when writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "bonuses")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "levelName")

    /**
     * Caches the reflected defaults constructor across calls; threads racing on the first call may
     * each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Loyalty>? = null

    override fun fromJson(reader: JsonReader): Loyalty {
        var bonuses = 0
        var moneyflow = 0
        var levelName: String? = null
        var baseRate = 0
        var bonusesKids = 0
        var discountRate = 0
        // Starts with every bit set; bits 0 to 5 stand for the six keys in options order and are
        // cleared as each key is read, so a bit still set marks a property left to its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of falling back to the default, and a
                    // repeated key simply overwrites the earlier value.
                    bonuses = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bonuses", "bonuses", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    moneyflow = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("moneyflow", "moneyflow", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    levelName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("levelName", "level_name", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    baseRate = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("baseRate", "base_rate", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    bonusesKids = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bonusesKids", "bonuses_kids", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    discountRate = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("discountRate", "discount_rate", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON lacking only "bonuses" leaves mask 0xffffffc1, so the reflective path runs
        // and bit 0 makes the constructor use the default for bonuses.
        if (mask == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Loyalty(
                    bonuses = bonuses,
                    moneyflow = moneyflow,
                    levelName = levelName as String,
                    baseRate = baseRate,
                    bonusesKids = bonusesKids,
                    discountRate = discountRate
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Loyalty> = this.constructorRef ?:
            Loyalty::class.java.getDeclaredConstructor(Int::class.java,
                    Int::class.java, String::class.java, Int::class.java, Int::class.java,
                    Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The constructor swaps in defaults for every argument whose mask bit is set, so an
            // unread levelName is passed as null here but not used.
            return localConstructor.newInstance(
                    bonuses,
                    moneyflow,
                    levelName,
                    baseRate,
                    bonusesKids,
                    discountRate,
                    mask,
                    null
            )
        }
    }

    /**
     * A null value throws, so callers wrap the adapter with nullSafe() to write null; otherwise
     * every property is written, defaults included.
     */
    override fun toJson(writer: JsonWriter, value_: Loyalty?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bonuses")
        intAdapter.toJson(writer, value_.bonuses)
        writer.name("moneyflow")
        intAdapter.toJson(writer, value_.moneyflow)
        writer.name("level_name")
        stringAdapter.toJson(writer, value_.levelName)
        writer.name("base_rate")
        intAdapter.toJson(writer, value_.baseRate)
        writer.name("bonuses_kids")
        intAdapter.toJson(writer, value_.bonusesKids)
        writer.name("discount_rate")
        intAdapter.toJson(writer, value_.discountRate)
        writer.endObject()
    }

    /**
     * Fixed label naming the adapter and its target type, with a capacity that fits its 29
     * characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Loyalty").append(')')
    }
}
