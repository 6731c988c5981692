/*
 * Joins the mapped items of every alias in an AliasesResponse into one list, reusing a single
 * AliasMapper, and wraps that list with the converted analytics. A null aliases list gives an
 * empty data list rather than an error.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.AliasesResponse

class AliasesMapper : ThrowingFunction<Any, Any> {
    override fun apply(aliasesResponse: Any): ResponseWithGoogleAnalytics<List<Any?>>? {
        return mapAliases(aliasesResponse as AliasesResponse)
    }

    fun mapAliases(aliasResponse: AliasesResponse): ResponseWithGoogleAnalytics<List<Any?>>? {
        val data = mutableListOf<Any?>()
        val mapper = AliasMapper()
        aliasResponse.aliases?.let {
            for (alias in it) {
                mapper.mapAlias(alias)?.let { items -> data.addAll(items) }
            }
        }

        return ResponseWithGoogleAnalytics(data, aliasResponse.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) })
    }
}
