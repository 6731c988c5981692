package interfaces

import com.seltazo.core.models.PriceRange

/**
 * The price part of a search filter, as the search screen's view model serves it to the price
 * spinners: the current bounds, the options offered for each bound and the change callbacks.
 */
interface SearchFilterListener {
    fun getPriceFrom(): Double?

    fun getPriceTo(): Double?

    fun getPriceFromOptions(range: PriceRange?): List<*>

    fun getPriceToOptions(range: PriceRange?): List<*>

    fun onPriceFromChanged(range: PriceRange?)

    fun onPriceToChanged(range: PriceRange?)
}
