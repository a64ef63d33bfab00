package app.chain2

/**
 * Index-based sources read pageIndex and cursor-based sources read nextPageCursorIndex. Either may
 * go unused.
 */
data class HistoryPaginationInfo(
    val pageIndex: Int,
    val nextPageCursorIndex: String?
) {
    /** The page this request asks for, counted from 0. */
    val page: Int get() = pageIndex
}
