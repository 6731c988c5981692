/*
 * Parking options with ids 1 and 2; fromId returns null for anything else, including 0.
 */
package com.seltazo.core.models.enums

enum class ParkingType(override val id: Int, override val description: String) : IEnum {
    PARKING_TYPE_Parking_Garage(1, "Parking/Garages"),
    PARKING_TYPE_GARAGE_ONLY(2, "Garage");

    companion object {
        @JvmStatic
        fun fromId(id: Int): ParkingType? {
            values().forEach {
                if (it.id == id) return it
            }
            return null
        }

        @JvmStatic
        val descriptions: ArrayList<String>
            get() {
                // Builds a new list on every read, in declaration order, so position 0 holds id
                // 1's label and position 1 holds id 2's.
                val results = arrayListOf<String>()
                values().forEach{ results.add(it.description)}
                return results
            }
    }
}
