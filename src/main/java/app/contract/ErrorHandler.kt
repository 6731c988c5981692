package app.contract

/**
 * Receives the errors of work run by AsyncTaskRunner.
 */
interface ErrorHandler
