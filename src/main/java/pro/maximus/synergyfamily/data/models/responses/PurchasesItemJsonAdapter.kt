package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import pro.maximus.synergyfamily.data.datasource.adapters.Milliseconds
import java.lang.reflect.Constructor

/**
 *
 * DO NOT EDIT - generated file
 *
 **/
class PurchasesItemJsonAdapter(moshi: Moshi) : JsonAdapter<PurchasesItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "restoran", "logo", "title", "type", "time", "summ", "bonuse_spent", "bonuse_got")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "id")

    private val restoranAdapter: JsonAdapter<Restoran> = moshi.adapter(Restoran::class.java,
            emptySet(), "restoran")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "logo")

    private val longAtMillisecondsAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            setOf(Milliseconds()), "time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "summ")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "bonuseSpent")

    @Volatile
    private var constructorRef: Constructor<PurchasesItem>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PurchasesItem").append(')')
    }

    override fun fromJson(reader: JsonReader): PurchasesItem {
        var localId = 0L
        var localRestoran: Restoran? = null
        var localLogo: String? = null
        var localTitle: String? = null
        var localType: String? = null
        var localTime = 0L
        var localSumm = 0
        var localBonuseSpent = 0.0
        var localBonuseGot = 0.0
        var bitfieldMask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    bitfieldMask = bitfieldMask and 1.inv()
                }
                1 -> localRestoran = restoranAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("restoran", "restoran", reader)
                2 -> {
                    localLogo = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("logo", "logo", reader)
                    bitfieldMask = bitfieldMask and 4.inv()
                }
                3 -> {
                    localTitle = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    bitfieldMask = bitfieldMask and 8.inv()
                }
                4 -> {
                    localType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    bitfieldMask = bitfieldMask and 16.inv()
                }
                5 -> {
                    localTime = longAtMillisecondsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("time", "time", reader)
                    bitfieldMask = bitfieldMask and 32.inv()
                }
                6 -> {
                    localSumm = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("summ", "summ", reader)
                    bitfieldMask = bitfieldMask and 64.inv()
                }
                7 -> {
                    localBonuseSpent = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("bonuseSpent", "bonuse_spent", reader)
                    bitfieldMask = bitfieldMask and 128.inv()
                }
                8 -> {
                    localBonuseGot = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bonuseGot", "bonuse_got", reader)
                    bitfieldMask = bitfieldMask and 256.inv()
                }
            }
        }
        reader.endObject()
        if (bitfieldMask == -510) {
            return PurchasesItem(
                    id = localId,
                    restoran = localRestoran ?: throw Util.missingProperty("restoran", "restoran",
                            reader),
                    logo = localLogo!!,
                    title = localTitle!!,
                    type = localType!!,
                    time = localTime,
                    summ = localSumm,
                    bonuseSpent = localBonuseSpent,
                    bonuseGot = localBonuseGot
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef
            return (constructorRef ?: PurchasesItem::class.java.getDeclaredConstructor(
                    Long::class.java,
                    Restoran::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }).newInstance(
                    localId,
                    localRestoran ?: throw Util.missingProperty("restoran", "restoran", reader),
                    localLogo,
                    localTitle,
                    localType,
                    localTime,
                    localSumm,
                    localBonuseSpent,
                    localBonuseGot,
                    bitfieldMask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PurchasesItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("restoran")
        restoranAdapter.toJson(writer, value_.restoran)
        writer.name("logo")
        stringAdapter.toJson(writer, value_.logo)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("time")
        longAtMillisecondsAdapter.toJson(writer, value_.time)
        writer.name("summ")
        intAdapter.toJson(writer, value_.summ)
        writer.name("bonuse_spent")
        doubleAdapter.toJson(writer, value_.bonuseSpent)
        writer.name("bonuse_got")
        doubleAdapter.toJson(writer, value_.bonuseGot)
        writer.endObject()
    }
}
