package app.search4

/**
 * Asks for a calculator to be opened; the type says which one (null when none was given).
 */
class CalculatorEvent(val calculatorType: Int?)
