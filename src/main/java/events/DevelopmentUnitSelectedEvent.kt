package events

/**
 * Bus event naming the development whose unit was selected; the showcased development tile with
 * that id shows itself as selected.
 */
class DevelopmentUnitSelectedEvent(val developmentId: Int)
