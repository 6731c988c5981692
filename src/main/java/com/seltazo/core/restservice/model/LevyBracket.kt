/*
 * Pairs a levy bracket amount with its levy cost, both nullable Doubles that Gson maps from JSON,
 * with a fixed serialVersionUID for Java serialization.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * class for Levy bracket
 */

data class LevyBracket(
        @SerializedName("amount")
        var amount: Double?=null ,

        @SerializedName("levyCost")
        var levyCost: Double?=null) : Serializable{
        companion object {
                private const val serialVersionUID: Long = 123

        }
}
