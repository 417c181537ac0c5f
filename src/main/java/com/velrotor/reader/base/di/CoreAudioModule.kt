/*
 * Builds the audio stack once per app. A single ExoPlayer database provider backs both the cache
 * index and the download index. The SimpleCache lives in a private app directory, and the download
 * manager writes into it. Its data sources fetch http(s) audio through a copy of the app's OkHttp
 * client. OkHttpAudioDataSource does the network reads: it asks for byte ranges and copes with
 * servers that send the whole file.
 */
package com.velrotor.reader.base.di

import android.app.Application
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.preferences.UserPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The audio side of the app: the audio cache (downloads and streamed audio, never evicted; the
 * cleanup worker removes old downloads), its index database, the download manager and the data
 * sources that fetch audio through the app's HTTP client.
 */
@Module
@InstallIn(SingletonComponent::class)
class CoreAudioModule {

    /**
     * Singleton, so the cache and the download manager share one database.
     */
    @Provides
    @Singleton
    fun provideAudioDatabaseProvider(application: Application): DatabaseProvider = ExoDatabaseProvider(application)

    /** The app's client with a longer read timeout for audio. The user preferences are what the component hands over. */
    @Provides
    @Singleton
    @Named("audio")
    fun getAudioHttpClient(okHttpClient: OkHttpClient, userPreferences: UserPreferences): OkHttpClient =
        okHttpClient.newBuilder().readTimeout(60, TimeUnit.SECONDS).build()

    /**
     * DefaultDataSource reads file, asset and content URIs itself and hands http(s) to the
     * lambda's source. Each created source is therefore a new OkHttpAudioDataSource sharing the
     * audio client.
     */
    @Provides
    @Singleton
    fun provideDefaultDataSourceFactory(application: Application, @Named("audio") okHttpClient: OkHttpClient): DefaultDataSourceFactory =
        DefaultDataSourceFactory(application) { OkHttpAudioDataSource(okHttpClient) }

    /**
     * Downloads land in the singleton audio cache; the single-thread executor runs the
     * downloaders' fetching.
     */
    @Provides
    @Singleton
    fun provideAudioDownloadManager(application: Application, databaseProvider: DatabaseProvider, cache: Cache,
                                    dataSourceFactory: DefaultDataSourceFactory): DownloadManager =
        DownloadManager(application, databaseProvider, cache, dataSourceFactory, Executors.newSingleThreadExecutor())

    /**
     * SimpleCache allows one instance per folder, hence the singleton. getDir with mode 0
     * (private) creates the folder on first use, and ContextHolder.instance must already be set.
     */
    @Provides
    @Singleton
    fun provideAudioCache(appResources: AppResources, databaseProvider: DatabaseProvider): Cache =
        SimpleCache(ContextHolder.instance.context.getDir(appResources.getString(R.string.audio_cache_folder), 0), NoOpCacheEvictor(), databaseProvider)
}

/** Reads http(s) audio through the OkHttp client, from the requested position for the requested length. */
class OkHttpAudioDataSource(private val client: OkHttpClient) : BaseDataSource(true) {
    /**
     * Set in open and reported by getUri.
     */
    private var uri: Uri? = null
    /**
     * Held so close can release the connection.
     */
    private var response: Response? = null
    private var stream: InputStream? = null

    /**
     * Sends one ranged GET and returns how many bytes read will deliver.
     */
    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        transferInitializing(dataSpec)
        // Inclusive end of the range: position 1000 with length 500 gives "bytes=1000-1499". An
        // unset length leaves it open, as "bytes=1000-".
        val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else "${dataSpec.position + dataSpec.length - 1}"
        val response = client.newCall(Request.Builder().url(dataSpec.uri.toString()).header("Range", "bytes=${dataSpec.position}-$end").build()).execute()
        // Stored before the success check, so close can still release a failed response.
        this.response = response
        // Any code outside 200 to 299, 416 included, fails the open.
        if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for ${dataSpec.uri}")
        val body = response.body()!!
        stream = body.byteStream()
        // A server that ignores the range sends the whole file: skip to the position.
        val skip = if (response.code() == 200) dataSpec.position else 0
        var skipped = 0L
        // skip may move fewer bytes than asked, so it loops. A step of zero or less means the body
        // ended before the position.
        while (skipped < skip) skipped += stream!!.skip(skip - skipped).also { if (it <= 0) throw IOException("short body for ${dataSpec.uri}") }
        // Listeners learn the transfer started only once the body is positioned.
        transferStarted(dataSpec)
        // A requested length is returned as is. Otherwise the result is the body size minus what
        // was skipped: a 200 reply of 5000 bytes for position 1000 gives 4000. A 206 reply's size
        // already counts only the range, and an unknown size stays C.LENGTH_UNSET.
        return if (dataSpec.length != C.LENGTH_UNSET.toLong()) dataSpec.length
        else body.contentLength().let { if (it < 0) C.LENGTH_UNSET.toLong() else it - skip }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // A zero-length read returns 0 without touching the stream, as DataSource requires.
        if (length == 0) return 0
        val read = stream!!.read(buffer, offset, length)
        // InputStream's -1 becomes ExoPlayer's end-of-input marker.
        if (read == -1) return C.RESULT_END_OF_INPUT
        // Reports the bytes to transfer listeners such as bandwidth meters.
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = uri

    /**
     * transferEnded is reported only once a body stream was opened. Clearing the fields lets the
     * same instance be opened again.
     */
    override fun close() {
        if (stream != null) transferEnded()
        // Closing the response closes its body and frees the connection.
        response?.close()
        stream = null
        response = null
    }
}
