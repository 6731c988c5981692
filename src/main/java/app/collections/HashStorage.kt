/*
 * A mutable set of nullable elements, held as hash codes in one array and the elements at the same
 * indices in a parallel array. storedSize counts the live slots; the arrays may have spare room
 * beyond it. indexOf returns a slot, or a negative value that add turns into an insertion point.
 * add, removeAt and retainAll shift both arrays together, so each hash stays beside its element.
 */
package app.collections

/**
 * A set kept in two parallel arrays sorted by hash (androidx.collection.ArraySet's layout, moved
 * into the app package). Lookups go through HashStorageLookup, which binary-searches the hashes.
 */
class HashStorage(capacity: Int = 0) : MutableSet<Any?> {
    /**
     * For every index below storedSize, hashes[i] is the hash of array[i]. A null element is
     * stored with hash 0.
     */
    private var hashes: IntArray = IntArray(0)
    private var array: Array<Any?> = arrayOfNulls(0)
    /**
     * Slots at or past this count in either array are unused capacity.
     */
    private var storedSize = 0

    init {
        // A capacity of zero or less leaves both arrays empty, and the first add grows them.
        if (capacity > 0) allocate(this, capacity)
    }

    constructor(collection: Collection<*>?) : this(0) {
        if (collection != null) addAll(collection)
    }

    /**
     * Package-level helpers that take this set (allocate, findIndex, indexOfNull) read and replace
     * the arrays through these accessors. add reads hashes and array again after allocate.
     */
    internal fun getHashes(): IntArray = hashes

    internal fun setHashes(hashes: IntArray) {
        this.hashes = hashes
    }

    internal fun getArray(): Array<Any?> = array

    internal fun setArray(array: Array<Any?>) {
        this.array = array
    }

    internal fun getSize(): Int = storedSize

    override val size: Int
        get() = storedSize

    /**
     * null goes to indexOfNull because it has no hashCode. Any other key is searched by its hash.
     * A negative result means the key is absent.
     */
    fun indexOf(key: Any?): Int = if (key == null) indexOfNull(this) else findIndex(this, key, key.hashCode())

    fun valueAt(index: Int): Any? = array[index]

    override fun isEmpty(): Boolean = storedSize <= 0

    override fun contains(element: Any?): Boolean = indexOf(element) >= 0

    override fun containsAll(elements: Collection<Any?>): Boolean = elements.all { contains(it) }

    override fun add(element: Any?): Boolean {
        val hash = element?.hashCode() ?: 0
        var index = indexOf(element)
        // A duplicate leaves the set unchanged and returns false.
        if (index >= 0) return false

        // A negative index is the complement of the insertion point.
        index = index.inv()
        if (storedSize >= hashes.size) {
            // Growth sequence: 0 to 3 entries grow to 4, 4 to 7 grow to 8, and from 8 upward the
            // size grows by half, so 8 becomes 12 and 12 becomes 18.
            val newCapacity = if (storedSize >= 8) storedSize + (storedSize shr 1) else if (storedSize >= 4) 8 else 4
            val oldHashes = hashes
            val oldArray = array
            allocate(this, newCapacity)
            // Only the live entries are copied; the rest of the new arrays keep their defaults.
            oldHashes.copyInto(hashes, 0, 0, storedSize)
            oldArray.copyInto(array, 0, 0, storedSize)
        }
        // Inserting before the end shifts the tail right in both arrays. With 3 entries, inserting
        // at 1 moves slots 1 and 2 to slots 2 and 3.
        if (index < storedSize) {
            hashes.copyInto(hashes, index + 1, index, storedSize)
            array.copyInto(array, index + 1, index, storedSize)
        }
        hashes[index] = hash
        array[index] = element
        storedSize++
        return true
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        var changed = false
        for (element in elements) {
            changed = add(element) or changed
        }
        return changed
    }

    fun removeAt(index: Int): Any? {
        val old = array[index]
        // The tail shifts left by one in both arrays. Capacity is never reduced.
        if (index < storedSize - 1) {
            hashes.copyInto(hashes, index, index + 1, storedSize)
            array.copyInto(array, index, index + 1, storedSize)
        }
        storedSize--
        array[storedSize] = null
        return old
    }

    override fun remove(element: Any?): Boolean {
        val index = indexOf(element)
        if (index < 0) return false
        removeAt(index)
        return true
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        var changed = false
        for (element in elements) {
            changed = remove(element) or changed
        }
        return changed
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        var changed = false
        // Walking from the end means removeAt's left shift only moves elements that have already
        // been checked.
        for (i in storedSize - 1 downTo 0) {
            if (!elements.contains(array[i])) {
                removeAt(i)
                changed = true
            }
        }
        return changed
    }

    override fun clear() {
        // Clearing also drops the capacity, so the next add allocates afresh.
        hashes = IntArray(0)
        array = arrayOfNulls(0)
        storedSize = 0
    }

    override fun iterator(): MutableIterator<Any?> = object : IndexedIterator(storedSize) {
        override fun get(index: Int): Any? = valueAt(index)

        override fun removeAt(index: Int) {
            this@HashStorage.removeAt(index)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal to any Set of the same size that contains every element here, whatever its
        // implementation.
        if (other !is Set<*> || other.size != storedSize) return false
        for (i in 0 until storedSize) {
            if (!other.contains(array[i])) return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // The sum of element hashes, with null counted as 0, so this set hashes the same as an
        // equal java.util.Set. Overflow wraps.
        for (i in 0 until storedSize) result += hashes[i]
        return result
    }

    override fun toString(): String = (0 until storedSize).joinToString(", ", "{", "}") { array[it].toString() }
}
