package app.mapping

// UserResultMapper and UserStatusMapper call the REST-enum-to-code converter by this name.
typealias UserResultCodes = AreaTypeCodes
