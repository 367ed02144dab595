package com.ixnevel.quiz.model.api

import android.content.Context
import androidx.preference.PreferenceManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.toDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the QuizApi. Its paths are absolute, so only the scheme, host and port of the base URL
 * count.
 */
class ApiManager {
    companion object {
        /**
         * The game server, for HTTP and the sockets: the default preference "serverUrl" when set,
         * otherwise R.string.server_url.
         */
        fun baseUrl(context: Context): String =
            PreferenceManager.getDefaultSharedPreferences(context).getString("serverUrl", null)
                ?: context.getString(R.string.server_url)

        /** Reads the bodies: reflection, with the server's date format. */
        val moshi: Moshi = Moshi.Builder()
            .add(Date::class.java, DateAdapter().nullSafe())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    fun create(context: Context): QuizApi {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                // The token and the server are read per request, so one stored after registration
                // is sent at once.
                val server = baseUrl(context).toHttpUrl()
                val url = chain.request().url.newBuilder()
                    .scheme(server.scheme).host(server.host).port(server.port).build()
                val request = chain.request().newBuilder().url(url)
                SharedUtils.string(context, "accessToken")?.let {
                    request.header("Authorization", "Bearer $it")
                }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl(context))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(QuizApi::class.java)
    }

    /**
     * Dates travel as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    private class DateAdapter : JsonAdapter<Date>() {
        override fun fromJson(reader: JsonReader): Date? = reader.nextString().toDate()

        override fun toJson(writer: JsonWriter, value: Date?) {
            writer.value(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(value))
        }
    }
}
