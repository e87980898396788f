@file:JvmName("BannersModuleKt")

package com.pelreto.rudoplaylist.modules.banners

import retrofit2.Retrofit

// No interceptor is added in this build.
internal fun Retrofit.Builder.addDebugInterceptor() {
}
