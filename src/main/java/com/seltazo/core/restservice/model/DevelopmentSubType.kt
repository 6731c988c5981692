package com.seltazo.core.restservice.model

import java.util.Locale
import com.google.gson.annotations.SerializedName

/**
 * Enum DevelopmentSubType
 *
 * @property value the string value to use for this enum value.
 */
enum class DevelopmentSubType(val value: String) {

  @SerializedName("Golf")
  Golf("Golf"),

  @SerializedName("Retirement")
  Retirement("Retirement"),

  @SerializedName("Eco")
  Eco("Eco"),

  @SerializedName("Agrivillage")
  Agrivillage("Agrivillage"),

  @SerializedName("Security")
  Security("Security"),

  @SerializedName("Lifestyle")
  Lifestyle("Lifestyle"),

  @SerializedName("Aero")
  Aero("Aero");

  /**
   * Returns value, which equals the constant's name for every entry here.
   */
  override fun toString(): String {
      return value
  }

  companion object {

    /**
      * Decodes data into the corresponding enum type or null.
      *
      * @param data Attempts to decode data into type of DevelopmentSubType
      * @returns DevelopmentSubType enum value or null if no suitable match was found.
      */
    fun decode(data: Any?): DevelopmentSubType? {
                
      var decodedValue: DevelopmentSubType? = null
      data?.let {

          // Non-string data is compared via its toString(), lowercased with Locale.ROOT for
          // locale-independent results.
          val dataString = data.toString().lowercase(Locale.ROOT)

          DevelopmentSubType.values().forEach {
              // Direct enum instances match before the case-insensitive string check.
              if (data == it) {
                  decodedValue = it
                  return decodedValue
              }
          
              val valueString = it.value.lowercase(Locale.ROOT)
              if (dataString == valueString) {
                  decodedValue = it
                  return decodedValue
              }
          }
      }
      return decodedValue
    }

    /**
      * Encodes an enum type to its corresponding String value.
      *
      * @param enum type 
      * @returns String
      */
    fun encode(data: Any?): String? {

      // Anything else, null included, encodes to null.
      if (data is DevelopmentSubType) {
          return data.value
      }

      return null
    }
  }
}
