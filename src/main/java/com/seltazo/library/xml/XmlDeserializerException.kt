/*
 * Plain Exception with no message or cause and an empty Factory companion.
 */
package com.seltazo.library.xml

class XmlDeserializerException
    : Exception()
{

    companion object Factory

}
