/*
 * SerializerException whose message and cause are always null; the constructor is protected.
 */
package com.seltazo.library.soap

import com.seltazo.library.xml.SerializerException

class ServiceClientException
	protected constructor()
	: SerializerException(null, null)
{

	companion object Factory
	
}
