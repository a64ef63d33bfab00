package app.chain2

/**
 * The first request uses page 0 with no cursor.
 */
val defaultInfo = HistoryPaginationInfo(0, null)

/** The pagination a history starts from. */
object PaginationDefaults {
    val defaultInfo: HistoryPaginationInfo get() = app.chain2.defaultInfo
}
