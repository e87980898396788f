/*
 * Hilt module in the singleton component that binds both repository interfaces to their default
 * classes and exposes the system ConnectivityManager. The providers carry no scope annotation, so
 * each injection point gets a new instance.
 */
package com.pelreto.rudoplaylist

import android.content.Context
import android.net.ConnectivityManager
import com.pelreto.rudoplaylist.api.playlists.ChannelsRepository
import com.pelreto.rudoplaylist.api.playlists.PlaylistDefaultRepository
import com.pelreto.rudoplaylist.api.special.SpecialEventDefaultRepository
import com.pelreto.rudoplaylist.api.special.SpecialEventRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.annotation.Nullable

@Module
@InstallIn(SingletonComponent::class)
object Modules {
    @Provides
    fun provideSpecialEventRepository():SpecialEventRepository = SpecialEventDefaultRepository()

    @Provides
    fun providePlaylistRepository():ChannelsRepository = PlaylistDefaultRepository()

    /**
     * The safe cast gives null instead of throwing when the service is missing or has another
     * type, which is why the return type is nullable.
     */
    @Nullable
    @Provides
    fun provideConnectivityManager(@ApplicationContext context: Context):ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}
