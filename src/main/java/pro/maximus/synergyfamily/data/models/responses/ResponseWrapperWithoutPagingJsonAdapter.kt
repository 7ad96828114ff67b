package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

/**
 *
 * DO NOT EDIT - generated file
 *
 **/
class ResponseWrapperWithoutPagingJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>) : JsonAdapter<ResponseWrapperWithoutPaging<T>>() {
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<ResponseWrapperWithoutPaging<T>>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ResponseWrapperWithoutPaging").append(')')
  }

  override fun fromJson(reader: JsonReader): ResponseWrapperWithoutPaging<T> {
    var localStatus: String? = null
    var localData: List<T>? = null
    var bitfieldMask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          localStatus = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("status", "status", reader)
          bitfieldMask = bitfieldMask and 1.inv()
        }
        1 -> {
          localData = listOfTNullableAnyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
          bitfieldMask = bitfieldMask and 2.inv()
        }
      }
    }
    reader.endObject()
    if (bitfieldMask == -4) {
      return ResponseWrapperWithoutPaging(
          status = localStatus!!,
          data = localData!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef
      return (constructorRef ?: (ResponseWrapperWithoutPaging::class.java.getDeclaredConstructor(
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ) as Constructor<ResponseWrapperWithoutPaging<T>>).also { this.constructorRef = it }).newInstance(
          localStatus,
          localData,
          bitfieldMask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ResponseWrapperWithoutPaging<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("data")
    listOfTNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
