/*
 * Holds a single mutable Error describing a bad request.
 */
package com.seltazo.core.models.exceptions

data class BadRequestModel(var error: Error)
