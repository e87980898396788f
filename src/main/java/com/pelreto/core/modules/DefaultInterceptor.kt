/*
 * Qualifier, kept in class files but not visible through reflection, for the DefaultInterceptor
 * binding.
 */
package com.pelreto.core.modules

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultInterceptor
