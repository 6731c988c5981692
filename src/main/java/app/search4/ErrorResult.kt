/*
 * Carries a Throwable as a result value in a read-only property.
 */
package app.search4

class ErrorResult(val exception: Throwable) {

}
