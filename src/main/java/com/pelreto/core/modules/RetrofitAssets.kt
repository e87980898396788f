/*
 * Qualifier, kept in class files only, for the Retrofit instance serving asset endpoints.
 */
package com.pelreto.core.modules

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RetrofitAssets
