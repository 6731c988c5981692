/*
 * Typed reads and removals over the default shared preferences of the application context, which
 * needs App.instance to be set first.
 */
package com.seltazo

import android.content.SharedPreferences
import android.preference.PreferenceManager

object PreferenceStore {

    val instance: PreferenceStore
        get() = this

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String?, defaultVal: T, clazz: Class<T>): T = getPreference(key, defaultVal, clazz) as T

    @JvmStatic
    fun getPreference(key: String?, defaultVal: Any?, clazz: Class<*>): Any? {
        return when (clazz) {
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> getPreferences().getBoolean(key, defaultVal as Boolean)
            Int::class.javaObjectType, Int::class.javaPrimitiveType -> getPreferences().getInt(key, defaultVal as Int)
            Long::class.javaObjectType, Long::class.javaPrimitiveType -> getPreferences().getLong(key, defaultVal as Long)
            Float::class.javaObjectType, Float::class.javaPrimitiveType -> getPreferences().getFloat(key, defaultVal as Float)
            // Doubles are kept as their long bit pattern, so a default of 1.5 is passed as its
            // bits and the stored long is converted back to exactly the same double.
            Double::class.javaObjectType, Double::class.javaPrimitiveType -> java.lang.Double.longBitsToDouble(getPreferences().getLong(key, java.lang.Double.doubleToLongBits(defaultVal as Double)))
            // A null default becomes an empty string.
            String::class.java -> getPreferences().getString(key, defaultVal as String? ?: "")!!
            else -> throw RuntimeException("${clazz.simpleName} is not supported by the App.pref method")
        }
    }

    fun getPreferences() : SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(App.appContext)
    }

    fun removePreference(key:String?){
        getPreferences().edit().remove(key).apply()

    }
}
