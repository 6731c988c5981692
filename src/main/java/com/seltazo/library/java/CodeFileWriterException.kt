/*
 * Exception with no message or cause; its Factory companion is empty.
 */
package com.seltazo.library.java

class CodeFileWriterException
	: Exception()
{

	companion object Factory
	
}
