/*
 * Builds a SizeRange from an integer value with no added behaviour.
 */
package com.seltazo.core.models

class CustomSizeRange @JvmOverloads constructor(value: Int): SizeRange(value) {
}
