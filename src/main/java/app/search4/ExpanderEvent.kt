package app.search4

/**
 * Posted when an expandable section opens (true) or closes (false).
 */
class ExpanderEvent(val isExpanded: Boolean)
