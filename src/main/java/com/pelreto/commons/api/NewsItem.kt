package com.pelreto.commons.api

/**
 * Every news item supplies these four string fields; each may be null.
 */
interface NewsItem {
    val category: String?
    val title: String?
    val image: String?
    val resolvedLink: String?
}
