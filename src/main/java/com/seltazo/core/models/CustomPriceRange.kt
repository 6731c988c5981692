/*
 * Builds a PriceRange whose display text defaults to the formatted value.
 */
package com.seltazo.core.models

import app.util.TextFormatter2

class CustomPriceRange @JvmOverloads constructor(value: Double, displayValue: String = TextFormatter2.formatPrice(value, true)): PriceRange(value, displayValue) {
}
