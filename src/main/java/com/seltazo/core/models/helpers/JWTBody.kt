/*
 * Holds a required uuid and an optional uid, both as strings.
 */
package com.seltazo.core.models.helpers

data class JWTBody(val uuid: String, val uid: String?)
