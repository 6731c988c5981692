/*
 * Pairs an id with an area type, and key formats both: for example, id 5 and type 2 give
 * "(5---2)".
 */
package com.seltazo.core.models.map

class AreaInformationRequest(val id: Int, val areaType: Int) {

    val key: String
        get() = String.format("(%s---%s)", id, areaType)
}
