package interfaces

import com.seltazo.core.models.SizeRange

/**
 * The size filters of a search (size, erf size, floor size): the chosen bounds and the options
 * offered for them.
 */
interface SearchActionListener {

    fun onSizeFromChanged(integer: Int?)

    fun onSizeToChanged(integer: Int?)

    fun onErfSizeFromChanged(integer: Int?)

    fun onErfSizeToChanged(integer: Int?)

    fun onFloorSizeFromChanged(integer: Int?)

    fun onFloorSizeToChanged(integer: Int?)

    fun getSizeFrom(): Int?

    fun getSizeTo(): Int?

    fun getErfSizeFrom(): Int?

    fun getErfSizeTo(): Int?

    fun getFloorSizeFrom(): Int?

    fun getFloorSizeTo(): Int?

    fun getSizeFromOptions(range: SizeRange?): List<*>

    fun getSizeToOptions(range: SizeRange?): List<*>
}
