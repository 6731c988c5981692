/*
 * Wraps a favourites list and its count, or an error.
 */
package app.result

class FavouritesResultEvent : Result2 {

    private var count: Int=0

    constructor(count: Int, result: List<*>)

        : super(result){
        this.count = count
    }

    constructor(e: Throwable?) : super(e)

}
