/*
 * Qualifier that marks which injected binding is the LoopVideoPath value.
 */
package com.pelreto.core.managers

import javax.inject.Qualifier

@Qualifier
annotation class LoopVideoPath
