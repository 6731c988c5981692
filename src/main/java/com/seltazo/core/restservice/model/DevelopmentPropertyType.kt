package com.seltazo.core.restservice.model

import java.util.Locale
import com.google.gson.annotations.SerializedName

/**
 * Enum DevelopmentPropertyType
 *
 * @property value the string value to use for this enum value.
 */
enum class DevelopmentPropertyType(val value: String) {

  @SerializedName("Residential")
  Residential("Residential"),

  @SerializedName("Commercial")
  Commercial("Commercial"),

  @SerializedName("Mixed")
  Mixed("Mixed");

  /**
   * Returns the wire value, so string templates and toString() yield it.
   */
  override fun toString(): String {
      return value
  }

  companion object {

    /**
      * Decodes data into the corresponding enum type or null.
      *
      * @param data Attempts to decode data into type of DevelopmentPropertyType
      * @returns DevelopmentPropertyType enum value or null if no suitable match was found.
      */
    fun decode(data: Any?): DevelopmentPropertyType? {
                
      var decodedValue: DevelopmentPropertyType? = null
      data?.let {

          // Locale.ROOT keeps lowercasing independent of the device locale; non-string input is
          // matched through its toString().
          val dataString = data.toString().lowercase(Locale.ROOT)

          DevelopmentPropertyType.values().forEach {
              // An enum instance passed directly matches by equality before any string comparison.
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

      // Any other type, including null or a plain string, encodes to null.
      if (data is DevelopmentPropertyType) {
          return data.value
      }

      return null
    }
  }
}
