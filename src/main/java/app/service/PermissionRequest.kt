package app.service

import java.util.Arrays

/**
 * A permission request identified by its permission list and request code, with an optional flag
 * that makes the follow-up action run even after a denial.
 */
open class PermissionRequest(open val permissions: Array<String>, open val requestCode: Int, val isShowRationale: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means a DialogPermissionRequest never equals a plain
        // PermissionRequest with the same values.
        if (javaClass != other?.javaClass) return false

        other as PermissionRequest

        // Array contents are compared in order, so ["a","b"] and ["b","a"] are not equal, and
        // isShowRationale is ignored.
        if (!Arrays.equals(permissions, other.permissions)) return false
        if (requestCode != other.requestCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = Arrays.hashCode(permissions)
        // Combines the array's content hash with the request code as 31 × hash + code, which keeps
        // the hash consistent with equals.
        result = 31 * result + requestCode
        return result
    }
}
