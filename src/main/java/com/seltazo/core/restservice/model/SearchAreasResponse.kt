package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class SearchAreasResponse(
    @c_2("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @c_2("searchAreas") var searchAreas: MutableList<SearchArea>? = null
) : Serializable {
    companion object {
        /**
         * Changing this breaks deserializing instances written with the old value.
         */
        private const val serialVersionUID: Long = 123
    }
}
