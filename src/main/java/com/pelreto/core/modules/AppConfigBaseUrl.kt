/*
 * Qualifier marking the String binding used as the app config base URL.
 */
package com.pelreto.core.modules

import javax.inject.Qualifier

@Qualifier
annotation class AppConfigBaseUrl
