package com.pelreto.commons.api

/**
 * Every news item must supply these four non-null string fields.
 */
interface NewsItem {
    val category: String
    val title: String
    val image: String
    val resolvedLink: String
}
