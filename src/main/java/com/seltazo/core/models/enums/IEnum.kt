/*
 * Shared id and description contract that the enums here implement.
 */
package com.seltazo.core.models.enums

interface IEnum {
    val id: Int
    val description: String
}
