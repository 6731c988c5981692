package equality

/**
 * Null-safe comparisons for the models' hand-written equals(). The models import it under several
 * package and member names; equality.EqualityChecker and util.EqualityHelper are aliases of it.
 */
object EqualityHelper {
    /** The models that take a helper instance get this object. */
    @JvmStatic
    val instance: EqualityHelper
        get() = this

    /** Two nulls are equal; a null and a non-null are not; otherwise equals() decides. */
    @JvmStatic
    fun objectsEqual(a: Any?, b: Any?): Boolean = if (a == null) b == null else a == b

    @JvmStatic
    fun longsEqual(a: Long, b: Long): Boolean = a == b

    @JvmStatic
    fun intsEqual(a: Int, b: Int): Boolean = a == b

    /** Same rule as Double.equals: NaN equals NaN, 0.0 and -0.0 differ. */
    @JvmStatic
    fun doublesEqual(a: Double, b: Double): Boolean = a.compareTo(b) == 0

    @JvmStatic
    fun equals(a: Double, b: Double): Boolean = doublesEqual(a, b)

    @JvmStatic
    fun equalObjects(a: Any?, b: Any?): Boolean = objectsEqual(a, b)

    @JvmStatic
    fun equalInts(a: Int, b: Int): Boolean = intsEqual(a, b)

    @JvmStatic
    fun equalLongs(a: Long, b: Long): Boolean = longsEqual(a, b)

    @JvmStatic
    fun isEqual(a: Any?, b: Any?): Boolean = objectsEqual(a, b)

    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = objectsEqual(a, b)

    @JvmStatic
    fun areEqualLongs(a: Long, b: Long): Boolean = longsEqual(a, b)

    @JvmStatic
    fun areLongsEqual(a: Long, b: Long): Boolean = longsEqual(a, b)

    @JvmStatic
    fun areStringsEqual(a: String?, b: String?): Boolean = objectsEqual(a, b)
}
