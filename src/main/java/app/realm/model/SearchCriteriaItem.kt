/*
 * Realm base model for one criteria entry; alerts count entries whose statusCodeField is 5 when
 * validating.
 */
package app.realm.model

import io.realm.RealmObject

abstract class SearchCriteriaItem : RealmObject() {
    var titleField: String? = null
    var priorityField = 0
    var rankField = 0
    var minPriceField: Double? = null
    var maxPriceField: Double? = null
    var bedroomsField: Int? = null
    var polygonTextField: String? = null
    var statusCodeField = 0
    var isActiveField = false

    companion object
}
