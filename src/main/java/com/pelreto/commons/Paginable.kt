/*
 * Declares paging state: the current page, the in-flight paging job, and an all-pages-loaded flag.
 */
package com.pelreto.commons

import kotlinx.coroutines.Job

interface Paginable {
    var page: Int
    var activePagingJob: Job?
    var didLoadAllPages: Boolean
}
