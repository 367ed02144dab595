/*
 * Wraps the app's default SharedPreferences in typed getters and setters keyed by string, fetching
 * the preferences afresh from the context on every call. Writes go through apply, so they are
 * committed in the background, while reads made right after already see the new value in memory.
 * Dates are stored as epoch milliseconds and string lists as JSON through Moshi. The top-level
 * Context extensions forward to the object so that Kotlin callers can leave out the context
 * argument.
 */
package com.ixnevel.quiz.utils

import android.content.Context

import androidx.preference.PreferenceManager

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.Date

import kotlin.jvm.JvmStatic

object SharedUtils {

    @JvmStatic
    fun string(context: Context, key: String): String? {
        // Returns null when the key is absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)
    }
    @JvmStatic
    fun setString(context: Context, value: String, key: String) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        editor.putString(key, value)
        editor.apply()
    }
    @JvmStatic
    @JvmOverloads
    fun bool(context: Context, key: String, defValue: Boolean = false): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        return sp.getBoolean(key, defValue)
    }
    @JvmStatic
    fun setBool(context: Context, value: Boolean, key: String) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }
    @JvmStatic
    @JvmOverloads
    fun integer(context: Context, key: String, defValue: Int = 0): Int {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        return sp.getInt(key, defValue)
    }
    @JvmStatic
    fun setInteger(context: Context, value: Int, key: String) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        editor.putInt(key, value)
        editor.apply()
    }
    fun date(context: Context, key: String): Date? {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val timestamp = sp.getLong(key, 0)
        // A stored 0 and a missing key both read as null, so a Date at the epoch itself comes back
        // as null.
        if (timestamp == 0L) return null
        return Date(timestamp)
    }
    fun setDate(context: Context, value: Date, key: String) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        editor.putLong(key, value.time)
        editor.apply()
    }
    fun strings(context: Context, key: String): List<String>? {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val json = sp.getString(key, null)
        if (json != null) {
            // A new Moshi instance and adapter are built on each call. The result is null when the
            // key is absent or the JSON reads as null, and malformed JSON makes fromJson throw
            // instead.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
            val adapter = moshi.adapter<List<String>?>(type)
            val stringList = adapter.fromJson(json)
            if (stringList != null) {
                return stringList
            }
        }
        return null
    }
    fun setStrings(context: Context, strings: List<String>, key: String) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
        val adapter = moshi.adapter<List<String>?>(type)
        // Writes the list as a JSON array string, which strings can parse back with the same
        // adapter type.
        editor.putString(key, adapter.toJson(strings)).apply()
    }
    fun remove(context: Context, key: String) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        editor.remove(key)
        editor.apply()
    }
    fun contains(context: Context, key: String): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // True whenever the key exists, whatever type its value was stored as.
        return sp.contains(key)
    }

}

/**
 * Shorthands on Context that keep the same value-then-key order and defaults as the object's
 * methods.
 */
fun Context.string(key: String): String? = SharedUtils.string(this, key)

fun Context.setString(value: String, key: String) = SharedUtils.setString(this, value, key)

fun Context.bool(key: String, defValue: Boolean = false): Boolean = SharedUtils.bool(this, key, defValue)

fun Context.setBool(value: Boolean, key: String) = SharedUtils.setBool(this, value, key)

fun Context.integer(key: String, defValue: Int = 0): Int = SharedUtils.integer(this, key, defValue)

fun Context.setInteger(value: Int, key: String) = SharedUtils.setInteger(this, value, key)
