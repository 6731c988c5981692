/*
 * Plain Exception with no message or cause and an empty Factory companion.
 */
package com.seltazo.library.soap.wsdl

class ServiceDescriptionException
	: Exception()
{

	companion object Factory
	
}
