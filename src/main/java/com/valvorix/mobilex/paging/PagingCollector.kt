// Written here in place of the maker's paging module, which no registry serves: only what
// core_compose uses.
package com.valvorix.mobilex.paging

/**
 * Loads pages one after another, starting at page 0: [fetchPage] fetches one, [onPageLoaded]
 * receives it.
 */
class PagingCollector<T>(
    private val fetchPage: suspend (page: Int) -> List<T>,
    private val onPageLoaded: (List<T>) -> Unit,
) {
    private var nextPage = 0

    suspend fun loadNextPage() {
        onPageLoaded(fetchPage(nextPage))
        // Advanced only after the page is fetched and handed on; if fetchPage throws, the next
        // call asks for the same page again.
        nextPage++
    }
}
