// Stand-in for chatkit (not served): date helpers and the date-header formatter interface, as
// friend/friend/FriendFragment.kt and MessagesListAdapter use them.
package com.stfalcon.chatkit.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formats dates by pattern, empty for null, and compares days by era, year and day of year.
 */
object DateFormatter {
    fun interface Formatter {
        fun format(date: Date): String
    }

    @JvmStatic
    fun format(date: Date?, template: String): String =
        if (date == null) "" else SimpleDateFormat(template, Locale.getDefault()).format(date)

    @JvmStatic
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val c1 = Calendar.getInstance().apply { time = date1 }
        val c2 = Calendar.getInstance().apply { time = date2 }
        return c1.get(Calendar.ERA) == c2.get(Calendar.ERA) &&
            c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
            c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun isToday(date: Date): Boolean = isSameDay(date, Date())

    @JvmStatic
    fun isYesterday(date: Date): Boolean {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time
        return isSameDay(date, yesterday)
    }
}
