package com.seltazo.core.restservice.model

import java.util.Locale
import com.google.gson.annotations.SerializedName

/**
 * Enum DevelopmentSearchSuggestionType
 *
 * @property value the string value to use for this enum value.
 */
enum class DevelopmentSearchSuggestionType(val value: String) {

  @SerializedName("City")
  City("City"),

  @SerializedName("Suburb")
  Suburb("Suburb"),

  @SerializedName("Province")
  Province("Province"),

  @SerializedName("Alias")
  Alias("Alias"),

  @SerializedName("Country")
  Country("Country"),

  @SerializedName("Developer")
  Developer("Developer"),

  @SerializedName("Development")
  Development("Development");

  /**
   * toString() returns the wire value rather than relying on the constant name.
   */
  override fun toString(): String {
      return value
  }

  companion object {

    /**
      * Decodes data into the corresponding enum type or null.
      *
      * @param data Attempts to decode data into type of DevelopmentSearchSuggestionType
      * @returns DevelopmentSearchSuggestionType enum value or null if no suitable match was found.
      */
    fun decode(data: Any?): DevelopmentSearchSuggestionType? {
                
      var decodedValue: DevelopmentSearchSuggestionType? = null
      data?.let {

          // Matching ignores case, so "city" or "CITY" decode to City; Locale.ROOT avoids
          // locale-specific lowercasing.
          val dataString = data.toString().lowercase(Locale.ROOT)

          // Values are checked in declaration order and the first match returns; null or unmatched
          // input yields null.
          DevelopmentSearchSuggestionType.values().forEach {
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

      // Strings are not accepted here; only instances of this enum encode.
      if (data is DevelopmentSearchSuggestionType) {
          return data.value
      }

      return null
    }
  }
}
