/*
 * Maps the three-way furnished filter to ids, nullable booleans and labels; both lookups fall back
 * to Any instead of returning null.
 */
package com.seltazo.core.models.enums

enum class FurnishedEnum(override val id: Int, val value: Boolean?, val text: String, val details: String) : IEnum {
    Any(0, null, "Any", ""),
    Yes(1, true, "Yes", "Furnished"),
    No(2, false, "No", "Not Furnished");

    override val description: String = name

    companion object {
        @JvmStatic
        fun fromBoolean(valueBool: Boolean?): FurnishedEnum {
            values().forEach {
                if (it.value == valueBool) return it
            }
            return Any
        }

        @JvmStatic
        fun fromId(id: Int): FurnishedEnum  {
            values().forEach {
                if (it.id == id) return it
            }
            return Any
        }
    }
}
