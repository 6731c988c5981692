/*
 * Property types paired with text values; toString and the static fromValue convert between the
 * two.
 */
package com.seltazo.core.restservice.model.enums

enum class PropertyTypeIdsEnum(val value: String) {
    HOUSE("House"),
    APARTMENTORFLAT("ApartmentOrFlat"),
    /**
     * Separate from APARTMENTORFLAT: lookup is by exact text, so "Apartment" never resolves to
     * APARTMENTORFLAT.
     */
    APARTMENT("Apartment"),
    TOWNHOUSE("Townhouse"),
    VACANTLANDORPLOT("VacantLandOrPlot"),
    FARM("Farm"),
    COMMERCIAL("Commercial"),
    INDUSTRIAL("Industrial"),
    INDUSTRIALPH("IndustrialPH");

    override fun toString(): String {
        return this.value
    }


    companion object {
        @JvmStatic
        fun fromValue(text: String): PropertyTypeIdsEnum? {
            // Unknown or differently cased text, such as "house", returns null.
            for (b in PropertyTypeIdsEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            return null
        }
    }

}
