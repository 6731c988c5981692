package listeners

/**
 * Marks a screen that acts on the listings it shows (opens, saves or maps them); the screens
 * declare their own actions.
 */
interface ListingActionListener
