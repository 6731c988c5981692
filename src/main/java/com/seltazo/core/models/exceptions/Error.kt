/*
 * Mutable code and message pair held by BadRequestModel.
 */
package com.seltazo.core.models.exceptions

data class Error(var code: String, var message: String)
