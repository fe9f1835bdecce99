/*
 * Builds one shared RetailerApi service with Retrofit, reading JSON through Gson and returning
 * RxJava2 types, over an OkHttp client with 60-second timeouts. The builders and interceptors are
 * all lazy. The first access to apiService, or to any getter that returns it, adds four
 * interceptors to the shared OkHttp builder, attaches the client, rebuilds retrofit and creates
 * the service, and that same instance is returned from then on. serverRedirect is added first, so
 * the interceptors after it see the rewritten URL.
 */
package app.network.api

import com.elmelin.utility.utils.App
import com.google.gson.GsonBuilder
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.chuckerteam.chucker.api.ChuckerInterceptor
import java.util.concurrent.TimeUnit

object ApiHolder {
    /**
     * Renames the JVM getter so it does not clash with the explicit getRetrofitBuilder() below;
     * the same reason applies to the other JvmName annotations here.
     */
    @get:JvmName("retrofitBuilderValue")
    private val retrofitBuilder by lazy {
        Retrofit.Builder()
            .baseUrl("https://service.example/Service/App_Service_Security.asmx/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
    }
    private val loggingInterceptor by lazy {
        HttpLoggingInterceptor().apply {
            // The interceptor stays in the chain but logs nothing at this level.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * The setting `retailer.server` (a system property, e.g. http://127.0.0.1:8085) sends every
     * request, and every image load, to that server instead of the hosts written in the code,
     * keeping path and query. Without the setting, and for anything but an HTTP URL, [url] stays.
     */
    fun serverUrl(url: String): String {
        val server = System.getProperty("retailer.server")?.toHttpUrlOrNull() ?: return url
        val target = url.toHttpUrlOrNull() ?: return url
        return target.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build().toString()
    }

    val serverRedirect = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder().url(serverUrl(request.url.toString())).build())
    }

    private val tokenInterceptor by lazy { TokenInterceptor.INSTANCE }
    private val chuckerInterceptor by lazy {
        // App.context must already be set when apiService is first built, or the !! throws.
        ChuckerInterceptor(App.context!!)
    }
    @get:JvmName("okHttpBuilderValue")
    private val okHttpBuilder by lazy {
        OkHttpClient.Builder()
            .apply {
                readTimeout(60, TimeUnit.SECONDS)
                connectTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
            }
    }
    /**
     * Built eagerly when the object loads, with no client set, so Retrofit uses its own default
     * OkHttpClient until apiService replaces this value.
     */
    var retrofit = retrofitBuilder.build()

    @get:JvmName("apiServiceValue")
    val apiService: RetailerApi by lazy {
        okHttpBuilder.addInterceptor(serverRedirect)
        okHttpBuilder.addInterceptor(loggingInterceptor)
        okHttpBuilder.addInterceptor(tokenInterceptor)
        okHttpBuilder.addInterceptor(chuckerInterceptor)
        retrofitBuilder.client(okHttpBuilder.build())
        retrofit = retrofitBuilder.build()
        retrofit.create(RetailerApi::class.java)
    }

    fun getRetrofitBuilder(): Retrofit.Builder {
        return retrofitBuilder
    }

    fun getOkHttpBuilder(): OkHttpClient.Builder {
        return okHttpBuilder
    }

    fun getApiService(): RetailerApi {
        return apiService
    }

    fun getApi(): RetailerApi = apiService

    fun getService(): RetailerApi = apiService
}
