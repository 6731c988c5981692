/*
 * Wraps MoveToDevelopmentParameters in a read-only property, which the init block assigns from the
 * constructor argument.
 */
package app.search4

import com.seltazo.core.models.MoveToDevelopmentParameters

class MoveToDevelopmentRequest(moveToDevelopmentParameters: MoveToDevelopmentParameters) {

    val moveToDevelopmentParameters: MoveToDevelopmentParameters

    init {
        this.moveToDevelopmentParameters = moveToDevelopmentParameters
    }
}
