/*
 * Wraps a single development id string in a read-only property.
 */
package app.search4

class DevelopmentIdHolder(val developmentId: String) {

}
