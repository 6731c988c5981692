/*
 * Plain Exception with no message or cause and an empty Factory companion.
 */
package com.seltazo.library.soap

class ServiceClientSoapFaultException
	: Exception()
{

	companion object Factory
	
}
