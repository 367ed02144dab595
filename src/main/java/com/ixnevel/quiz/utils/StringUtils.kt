/*
 * Text helpers for quiz input and display, mostly String extensions that return new strings. The
 * kana, digit and Latin checks each need the whole string to match at least one character, so an
 * empty string fails them all. toFuzzy reads the clock and the system zone and formats through
 * localized resource strings, and toDate turns both bad patterns and unparsable text into null.
 */
package com.ixnevel.quiz.utils

import android.content.Context
import com.ixnevel.quiz.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

object StringUtils {
    fun randomStringWithLength(length: Int): String {
        // The alphabet holds 64 characters, each drawn uniformly with java.util.Random, and a
        // length of 0 or less yields an empty string.
        val seed = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val rand = Random()
        var string = ""
        while (string.length < length) {
            string += seed[rand.nextInt(seed.length)]
        }
        return string
    }
}

// Like trim(), but also strips ideographic (full-width) spaces.
fun String.trimmed(): String {
    var str = this
    var len = str.length
    var st = 0

    // Any character at or below U+0020 counts as whitespace, as in Java's trim, and so does
    // U+3000. The two loops move st forward and len back.
    while (st < len && (str[st].toInt() <= ' '.toInt() || str[st] == '　')) {
        st++
    }
    while (st < len && (str[len - 1].toInt() <= ' '.toInt() || str[len - 1] == '　')) {
        len--
    }
    // When nothing was trimmed, the same instance is returned.
    if (st > 0 || len < str.length) {
        str = str.substring(st, len)
    }
    return str
}

// The same, called with the string as the argument.
@JvmName("trimmedOf")
fun trimmed(string: String): String = string.trimmed()

fun String.isHiragana(): Boolean {
    return this.matches("^[\\u3040-\\u309F]+$".toRegex())
}

fun String.isKatakana(): Boolean {
    return this.matches("^[\\u30A0-\\u30FF]+$".toRegex())
}

fun String.isNumeric(): Boolean {
    return this.matches("^[0-9]+$".toRegex())
}

fun String.isAlphabet(): Boolean {
    return this.matches("^[a-zA-Z]+$".toRegex())
}

// Converts full-width digits and Latin letters to their ASCII forms.
fun String.toHalfAlphabet(): String {
    val search = this
    val sb = StringBuilder(search)
    val len = sb.length
    for (i in 0 until len) {
        var c = sb[i]
        // Full-width digits and letters sit 0xFEE0 above ASCII, so U+FF21 becomes 'A' (U+0041).
        // Full-width punctuation between these ranges stays as it is.
        if (('０' <= c && c <= '９') || ('Ａ' <= c && c <= 'Ｚ') || ('ａ' <= c && c <= 'ｚ')) {
            sb.setCharAt(i, c - 0xFEE0)
        }
    }
    return sb.toString()
}

fun Date.toFuzzy(context: Context): String {
    // The stored instant is read in the system zone and compared with the local now, so a future
    // date gives a negative diff and lands in the first branch.
    val ldtFrom = Instant.ofEpochMilli(this.time).atZone(ZoneId.systemDefault()).toLocalDateTime()
    val ldtTo = LocalDateTime.now()
    val duration = Duration.between(ldtFrom, ldtTo)
    val diff = duration.seconds

    // Under a minute shows seconds, under an hour minutes, under a day hours, and under eight days
    // days. For example, 90000 s passes the hour check and shows day_ago with 1.
    if (diff < 1L * 60) {
        return String.format(context.getString(R.string.sec_ago), diff.toInt())
    }
    if (diff < 60L * 60) {
        return String.format(context.getString(R.string.min_ago), (diff / 60).toInt())
    }
    if (diff < 24L * 60 * 60) {
        return String.format(context.getString(R.string.hour_ago), (diff / 3600).toInt())
    }
    if (diff < 8L * 24 * 60 * 60) {
        return String.format(context.getString(R.string.day_ago), (diff / 86400).toInt())
    }
    // Anything eight days or older shows only the month and day.
    val date = Instant.ofEpochMilli(this.time).atZone(ZoneId.systemDefault()).toLocalDate()
    return String.format(context.getString(R.string.month_date), date.monthValue, date.dayOfMonth)
}

fun String.toDate(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date? {
    var sdf: SimpleDateFormat? = null
    // An invalid pattern makes the constructor throw IllegalArgumentException, which becomes a
    // null result. Parsing uses Locale.US, so month and day names follow English.
    try {
        sdf = SimpleDateFormat(pattern, Locale.US)
    } catch (iae: IllegalArgumentException) {
    }
    if (sdf == null) {
        return null
    }
    return try {
        // parse(String) reads from the start, so text left over after a full date is ignored, and
        // a ParseException gives null.
        sdf.parse(this)
    } catch (e: ParseException) {
        null
    }

}

fun String.trunc(length: Int, trailing: String = "…"): String {
    // length counts UTF-16 chars and the trailing mark is added on top, so trunc(3) on "abcdef"
    // gives "abc…".
    return if (this.length > length) {
        this.substring(0, length) + trailing
    } else {
        this
    }
}

@JvmName("truncOf")
fun trunc(string: String, length: Int, trailing: String = "…"): String = string.trunc(length, trailing)

fun String.replace(pairs: List<Pair<String, String>>): String {
    var comment = this
    // Each pair runs on the result of the previous one, so with [a→b, b→c] the text "a" becomes
    // "c".
    for (pair in pairs) {
        comment = comment.replace(pair.first, pair.second)
    }
    return comment
}
