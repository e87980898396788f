/*
 * Qualifier separating the videos API token from other injected Strings.
 */
package com.pelreto.core.modules

import javax.inject.Qualifier

@Qualifier
annotation class VideosToken
