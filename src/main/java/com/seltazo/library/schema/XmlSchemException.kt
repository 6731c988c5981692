/*
 * Exception with no message or cause; its Factory companion is empty.
 */
package com.seltazo.library.schema

class XmlSchemException: Exception() {

	companion object Factory
	
}
