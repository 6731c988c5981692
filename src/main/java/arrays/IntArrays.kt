package arrays

import java.util.Arrays

/**
 * Binary search over the first size entries of a sorted int array, as the hash-storage lookup
 * needs; java.util.Arrays does the search (not found gives the complement of the insertion point).
 */
object IntArrays {
    @JvmStatic
    fun binarySearch(array: IntArray, size: Int, value: Int): Int = Arrays.binarySearch(array, 0, size, value)
}
