/*
 * Converts a User to and from a JSON object, handing each value to a per-type adapter obtained
 * from the Moshi instance. fromJson scans the object once and stores each recognised key's value
 * in a local. After endObject it checks that the nine fields without defaults were present, then
 * builds the User. A bit mask records which of the five defaulted fields were read. When all five
 * were read, the primary constructor is called directly; otherwise a reflectively found
 * default-arguments constructor is cached in constructorRef and invoked with the mask. toJson
 * writes all fourteen fields back under the same keys.
 */
package pro.maximus.synergyfamily.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

  /**
   * Key order fixes the indices selectName returns in fromJson (0 is id, 13 is client_type), and
   * toJson writes keys in this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name", "last_name",
      "phone", "gender", "birthday", "image", "card_code", "is_employee", "bonuses",
      "bonusesKids", "discount_rate", "base_rate", "client_type")

  /**
   * One adapter per value type is shared by every field of that type; this one serves id, gender
   * and the five defaulted counters.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "cardCode")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "employee")

  @Volatile
  private var constructorRef: Constructor<User>? = null

  /**
   * Returns a fixed label naming the target type, built in a buffer sized for that text.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')')
    }

  override fun fromJson(reader: JsonReader): User {
    // A null local means the key has not been seen, so a missing required field can be detected
    // after the loop.
    var id: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var phoneNumber: String? = null
    var gender: Int? = null
    var birthday: String? = null
    var avatar: String? = null
    var cardCode: Long? = null
    var employee: Boolean? = null
    // Defaulted fields start at 0, so the !! below and the primitive int parameters of the
    // reflective constructor never receive null.
    var bonuses: Int? = 0
    var bonusesKids: Int? = 0
    var discountRate: Int? = 0
    var baseRate: Int? = 0
    var clientType: Int? = 0
    // Starts with all 32 bits set. Bits 9 to 13 match the constructor positions of bonuses through
    // clientType, and each bit is cleared when its key is read. Example: reading only bonuses and
    // base_rate clears 0x200 and 0x1000, giving 0xffffedff.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown name, whose value is
      // skipped so parsing continues. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          // An explicit JSON null is rejected at once, even for fields that may be omitted
          // entirely.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          firstName = stringAdapter.fromJson(reader)
          if (firstName == null) {
            throw Util.unexpectedNull("firstName", "first_name", reader)
          }
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader)
          if (lastName == null) {
            throw Util.unexpectedNull("lastName", "last_name", reader)
          }
        }
        3 -> {
          phoneNumber = stringAdapter.fromJson(reader)
          if (phoneNumber == null) {
            throw Util.unexpectedNull("phoneNumber", "phone", reader)
          }
        }
        4 -> {
          gender = intAdapter.fromJson(reader)
          if (gender == null) {
            throw Util.unexpectedNull("gender", "gender", reader)
          }
        }
        5 -> {
          birthday = stringAdapter.fromJson(reader)
          if (birthday == null) {
            throw Util.unexpectedNull("birthday", "birthday", reader)
          }
        }
        6 -> {
          avatar = stringAdapter.fromJson(reader)
          if (avatar == null) {
            throw Util.unexpectedNull("avatar", "image", reader)
          }
        }
        7 -> {
          cardCode = longAdapter.fromJson(reader)
          if (cardCode == null) {
            throw Util.unexpectedNull("cardCode", "card_code", reader)
          }
        }
        8 -> {
          employee = booleanAdapter.fromJson(reader)
          if (employee == null) {
            throw Util.unexpectedNull("employee", "is_employee", reader)
          }
        }
        9 -> {
          bonuses = intAdapter.fromJson(reader)
          if (bonuses == null) {
            throw Util.unexpectedNull("bonuses", "bonuses", reader)
          }
          // Clearing this bit tells the default-arguments constructor to keep the parsed value
          // rather than the declared default.
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          bonusesKids = intAdapter.fromJson(reader)
          if (bonusesKids == null) {
            throw Util.unexpectedNull("bonusesKids", "bonusesKids", reader)
          }
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          discountRate = intAdapter.fromJson(reader)
          if (discountRate == null) {
            throw Util.unexpectedNull("discountRate", "discount_rate", reader)
          }
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          baseRate = intAdapter.fromJson(reader)
          if (baseRate == null) {
            throw Util.unexpectedNull("baseRate", "base_rate", reader)
          }
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          clientType = intAdapter.fromJson(reader)
          if (clientType == null) {
            throw Util.unexpectedNull("clientType", "client_type", reader)
          }
          mask0 = mask0 and 0x2000.inv()
        }
        else -> {
        }
      }
    }
    // Required-field checks run only after the whole object is consumed, so an explicit null
    // anywhere is reported before a missing key.
    reader.endObject()
    // All defaulted properties were present: use the primary constructor directly.
    if (mask0 == 0xffffc1ff.toInt()) {
      // Only the nine fields without defaults can still be null here, because every defaulted
      // field was read from JSON.
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      if (firstName == null) {
        throw Util.missingProperty("firstName", "first_name", reader)
      }
      if (lastName == null) {
        throw Util.missingProperty("lastName", "last_name", reader)
      }
      if (phoneNumber == null) {
        throw Util.missingProperty("phoneNumber", "phone", reader)
      }
      if (gender == null) {
        throw Util.missingProperty("gender", "gender", reader)
      }
      if (birthday == null) {
        throw Util.missingProperty("birthday", "birthday", reader)
      }
      if (avatar == null) {
        throw Util.missingProperty("avatar", "image", reader)
      }
      if (cardCode == null) {
        throw Util.missingProperty("cardCode", "card_code", reader)
      }
      if (employee == null) {
        throw Util.missingProperty("employee", "is_employee", reader)
      }
      return User(
          id = id,
          firstName = firstName,
          lastName = lastName,
          phoneNumber = phoneNumber,
          gender = gender,
          birthday = birthday,
          avatar = avatar,
          cardCode = cardCode,
          employee = employee,
          bonuses = bonuses!!,
          bonusesKids = bonusesKids!!,
          discountRate = discountRate!!,
          baseRate = baseRate!!,
          clientType = clientType!!
      )
    } else {
      // Any other mask reaches this branch. Kotlin's default-arguments constructor takes the
      // fourteen values, the mask and a marker, and uses the declared default for each parameter
      // whose mask bit is still set.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<User>? = constructorRef

      if (localConstructor == null) {
        // Parameter types must match User's primary constructor in order, using primitive classes
        // for the non-null Int, Long and Boolean fields; otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        localConstructor = User::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      // Required fields are checked inline as the arguments are evaluated, so the first missing
      // one in parameter order is the one reported.
      return localConstructor.newInstance(
          /* id = */ id ?: throw Util.missingProperty("id", "id", reader),
          /* firstName = */ firstName ?: throw Util.missingProperty("firstName", "first_name",
          reader),
          /* lastName = */ lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
          /* phoneNumber = */ phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone",
          reader),
          /* gender = */ gender ?: throw Util.missingProperty("gender", "gender", reader),
          /* birthday = */ birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
          /* avatar = */ avatar ?: throw Util.missingProperty("avatar", "image", reader),
          /* cardCode = */ cardCode ?: throw Util.missingProperty("cardCode", "card_code", reader),
          /* employee = */ employee ?: throw Util.missingProperty("employee", "is_employee",
          reader),
          /* bonuses = */ bonuses,
          /* bonusesKids = */ bonusesKids,
          /* discountRate = */ discountRate,
          /* baseRate = */ baseRate,
          /* clientType = */ clientType,
          /* mask0 = */ mask0,
          /* DefaultConstructorMarker = */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    // A null value throws instead of writing JSON null; callers who need null written wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, defaulted ones included, under the key names fromJson reads, so
    // fromJson can read the output back.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("gender")
    intAdapter.toJson(writer, value_.gender)
    writer.name("birthday")
    stringAdapter.toJson(writer, value_.birthday)
    writer.name("image")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("card_code")
    longAdapter.toJson(writer, value_.cardCode)
    writer.name("is_employee")
    booleanAdapter.toJson(writer, value_.employee)
    writer.name("bonuses")
    intAdapter.toJson(writer, value_.bonuses)
    writer.name("bonusesKids")
    intAdapter.toJson(writer, value_.bonusesKids)
    writer.name("discount_rate")
    intAdapter.toJson(writer, value_.discountRate)
    writer.name("base_rate")
    intAdapter.toJson(writer, value_.baseRate)
    writer.name("client_type")
    intAdapter.toJson(writer, value_.clientType)
    writer.endObject()
  }
}
