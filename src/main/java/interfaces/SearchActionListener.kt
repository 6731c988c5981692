package interfaces

import com.seltazo.core.models.SizeRange

/**
 * The size part of a search filter, as the search screen's view model serves it to the size
 * spinners: the current bounds of size, erf size and floor size, the options offered for each
 * bound and the change callbacks.
 */
interface SearchActionListener {
    fun getSizeFrom(): Int?

    fun getSizeTo(): Int?

    fun getErfSizeFrom(): Int?

    fun getErfSizeTo(): Int?

    fun getFloorSizeFrom(): Int?

    fun getFloorSizeTo(): Int?

    fun getSizeFromOptions(range: SizeRange?): List<*>

    fun getSizeToOptions(range: SizeRange?): List<*>

    fun onSizeFromChanged(integer: Int?)

    fun onSizeToChanged(integer: Int?)

    fun onErfSizeFromChanged(integer: Int?)

    fun onErfSizeToChanged(integer: Int?)

    fun onFloorSizeFromChanged(integer: Int?)

    fun onFloorSizeToChanged(integer: Int?)
}
