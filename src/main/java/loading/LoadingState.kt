package loading

/**
 * The loading state a results screen exposes to its tiles.
 */
interface LoadingState
