/*
 * Immutable argument pair made of a development id and its page details.
 */
package com.seltazo.core.models

import pages.PageDetails2

data class MoveToDevelopmentParameters(
    val developmentId : Int,
    val pageDetails : PageDetails2
)
