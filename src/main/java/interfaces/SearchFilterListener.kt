package interfaces

import com.seltazo.core.models.PriceRange

/**
 * The price filter of a search: the chosen bounds and the options offered for each bound.
 */
interface SearchFilterListener {

    fun onPriceFromChanged(range: PriceRange?)

    fun onPriceToChanged(range: PriceRange?)

    fun getPriceFrom(): Double?

    fun getPriceTo(): Double?

    fun getPriceFromOptions(range: PriceRange?): List<*>

    fun getPriceToOptions(range: PriceRange?): List<*>
}
