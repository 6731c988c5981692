package app.search4

/**
 * Carries the chosen departure hour for travel times; null when none is chosen.
 */
class TravelTimeLeaveTimeEvent(val leaveTime: Int?)
