package util

// The package Price, SearchArea and SizeRange import the equality helper from.
typealias EqualityHelper = equality.EqualityHelper
