/*
 * Holds a four-part app version plus a version code, and compares, hashes and prints only the four
 * parts.
 */
package com.seltazo.core.models

data class VersionDetails(
        val major : Int,
        val minor : Int,
        val build : Int,
        val revision : Int,
        val versionCode : Int
) {

    // versionCode is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionDetails) return false
        return major == other.major && minor == other.minor && build == other.build
                && revision == other.revision
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + build
        result = 31 * result + revision
        return result
    }

    override fun toString(): String {
        return String.format("%d.%d.%d.%d", major, minor, build, revision)
    }
}
