/*
 * Holds ints in first-in first-out order in a circular array whose length is a power of two, so
 * mask wraps head and tail with a bitwise and. addLast grows the array as soon as tail catches
 * head, so head == tail only ever means empty.
 */
package app.collections

/**
 * FIFO queue of `int`s, based on a growable circular array.
 */
internal class IntQueue(capacity: Int = 8) {

    private var elements: IntArray
    private var head: Int = 0
    private var tail: Int = 0
    private var mask: Int = 0 // power of 2 minus 1

    init {
        // Use a power of 2
        var capacity = capacity

        if (capacity < 1) {
            throw IllegalArgumentException("capacity must be >= 1")
        }
        if (capacity > 0x40000000) {
            throw IllegalArgumentException("capacity must be <= 2^30")
        }
        // Rounds up to a power of two: for example 5 becomes highestOneBit(4) shl 1 = 8, while 8
        // stays 8.
        if (Integer.bitCount(capacity) != 1) {
            // Round up to next power of 2
            capacity = Integer.highestOneBit(capacity - 1) shl 1
        }
        mask = capacity - 1
        elements = IntArray(capacity)
    }

    private fun grow() {
        val len = elements.size
        val headPortionLen = len - head
        val newLen = len shl 1
        if (newLen < 0) {
            throw RuntimeException("Max array capacity exceeded")
        }
        val elements = IntArray(newLen)
        // Unwraps the ring: the head-to-end part goes first, then 0 until head, so afterwards head
        // is 0 and all len elements are contiguous, with tail at len.
        this.elements.copyInto(elements, 0, head, len)
        this.elements.copyInto(elements, headPortionLen, 0, head)
        this.elements = elements
        head = 0
        tail = len
        mask = newLen - 1
    }

    fun addLast(element: Int) {
        elements[tail] = element
        tail = mask and tail + 1
        if (tail == head) {
            grow()
        }
    }

    fun clear() {
        tail = head
    }

    fun isEmpty() = head == tail

    fun removeFirst(): Int {
        if (head == tail) {
            throw ArrayIndexOutOfBoundsException()
        }

        val result = elements[head]
        head = mask and head + 1
        return result
    }

}
