/*
 * Reason codes with text values; toString emits the value and the companion's fromValue maps text
 * back.
 */
package com.seltazo.core.restservice.model.enums

enum class ReasonTypeEnum(val value: String) {
    POORQUALITYPHOTOS("PoorQualityPhotos"),
    INCORRECTPRICE("IncorrectPrice"),
    PROPERTYSOLDORRENTED("PropertySoldOrRented"),
    NORESPONSEFROMAGENT("NoResponseFromAgent"),
    STREETADDRESSINCORRECT("StreetAddressIncorrect"),
    INCORRECTMAPPINGOFPROPERTYDETAILS("IncorrectMappingOfPropertyDetails"),
    DUPLICATELISTING("DuplicateListing"),
    /**
     * The text spells "ErfsizeIncorrect" with a lowercase s, so fromValue needs exactly that
     * casing.
     */
    ERFSIZEINCORRECT("ErfsizeIncorrect"),
    OTHER("Other");

    override fun toString(): String {
        return this.value
    }

    companion object {
        fun fromValue(text: String): ReasonTypeEnum? {
            for (b in ReasonTypeEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            return null
        }
    }

}
