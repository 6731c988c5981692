/*
 * Flattens one Alias into a single list, with mapped cities first and then mapped suburbs, each
 * built by its own count mapper. A null or empty city or suburb list is skipped, so an alias with
 * neither yields an empty list.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.restservice.model.Alias

class AliasMapper : ThrowingFunction<Any, Any> {
    override fun apply(o: Any): List<Any?>? {
        return mapAlias(o as Alias)
    }

    fun mapAlias(alias: Alias): List<Any?>? {
        val allItems = mutableListOf<Any?>()

        val cities = alias.cities
        if (cities?.isNotEmpty() == true) {
            val cityMapper = CitiesWithCountMapper()
            // The second argument is null, and the result's value is asserted non-null on the next
            // line, so a null value throws.
            val cityResult = cityMapper.buildResponse(cities, null).value
            allItems.addAll(cityResult!!)
        }

        val suburbs = alias.suburbs
        if (suburbs?.isNotEmpty() == true) {
            val suburbMapper = SuburbsWithCountResponseMapper()
            val suburbResult = suburbMapper.toResponse(suburbs, null).value
            allItems.addAll(suburbResult!!)
        }
        return allItems
    }
}
