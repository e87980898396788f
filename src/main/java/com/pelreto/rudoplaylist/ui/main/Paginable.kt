/*
 * Holds a view model's paging state: page, running job, completion flag.
 */
package com.pelreto.rudoplaylist.ui.main

import kotlinx.coroutines.Job

interface Paginable {
    var page: Int
    var activePagingJob: Job?
    var didLoadAllPages: Boolean
}
