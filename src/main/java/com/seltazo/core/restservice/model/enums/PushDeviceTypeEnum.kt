/*
 * Push device kinds; Android is the only constant, so fromValue gives Android for "Android" and
 * null otherwise.
 */
package com.seltazo.core.restservice.model.enums

enum class PushDeviceTypeEnum (val value: String) {
    Android("Android");

    override fun toString(): String {
        return this.value
    }
    companion object {
        fun fromValue(text: String): PushDeviceTypeEnum? {
            for (b in PushDeviceTypeEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            return null
        }
    }
}
