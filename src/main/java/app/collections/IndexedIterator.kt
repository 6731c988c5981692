/*
 * Iterates positions 0 until size through subclass-supplied get and removeAt, letting each
 * returned element be removed once.
 */
package app.collections

abstract class IndexedIterator(private var size: Int) : MutableIterator<Any?> {

  private var index: Int = 0
  private var canRemove: Boolean = false

  protected abstract fun get(index: Int): Any?

  protected abstract fun removeAt(index: Int)

  override fun hasNext() = index < size

  override fun next(): Any? {
    if (!hasNext()) {
      throw NoSuchElementException()
    }
    val result = get(index)
    index++
    canRemove = true
    return result
  }

  override fun remove() {
    if (!canRemove) {
      throw IllegalStateException("Call next() before removing an element.")
    }

    // Steps back to the last returned position, then shrinks size so hasNext stays bounded.
    index--
    removeAt(index)
    size--
    canRemove = false
  }
}
