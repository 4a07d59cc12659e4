/*
 * Thin wrapper over android.util.Log that tags every line with the simple name of the class it was
 * built for, plus a hex formatter for byte arrays. The overloads differ in how message and
 * argument are joined: info and warn with an argument put one space between them, while the e
 * variants append the second part with no separator.
 */
package com.brivazo.otrafficrules.base

import android.util.Log
import java.io.IOException

/**
 * Utility class for message logging.
 */
class Logger(teg: Class<*>) {
    val tag: String = teg.simpleName
    var isDebugEnabled: Boolean = false

    fun debug(msg: String) {
        Log.d(tag, msg)
    }

    fun d(msg: String) {
        Log.d(tag, msg)
    }

    fun d(key: String, value: String) {
        Log.d(tag, "$key: $value")
    }

    fun info(msg: String, arg: String = "") {
        Log.i(tag, "$msg $arg")
    }

    fun info(msg: String) {
        Log.i(tag, msg)
    }

    fun warn(msg: String, arg: String = "") {
        Log.w(tag, "$msg $arg")
    }

    fun warn(msg: String, arg: Exception) {
        Log.w(tag, msg + " " + arg.message)
    }

    fun e(msg: String?, s: String = "") {
        // A null msg becomes empty, so e(null, "x") logs "x".
        Log.e(tag, (msg ?: "") + s)
    }

    fun e(msg: String?, ex: Exception?) {
        Log.e(tag, msg + ex?.message)
    }

    fun e(msg: String?, ex: IOException?) {
        Log.e(tag, msg + ex?.message)
    }

    fun e(msg: String?, ex: Throwable?) {
        Log.e(tag, msg + ex?.message)
    }

    /**
     * This method will turn a regular byte array into a more useful display format.
     * eg. [0x1f,0x22,0x03] -> "0x1f 0x22 0x03"
     */
    fun formatBytes(bytes: ByteArray?): String {
        if (bytes == null) {
            return "(null)"
        }

        // Each byte takes five chars: "0x", two hex digits and a space.
        val builder = StringBuilder(bytes.size * 5)
        for (b in bytes) {
            builder.append(String.format("0x%02x", b)).append(" ")
        }

        val s = builder.toString()
        var start = 0
        var end = s.length - 1
        var started = false
        // Strips characters with code 32 or below from both ends, which here only removes the
        // final space. For example, [0x1f,0x22] builds "0x1f 0x22 " and returns "0x1f 0x22". An
        // empty array gives end = -1, skips the loop and returns an empty string.
        while (start <= end) {
            val isSpace = s[if (!started) start else end].code <= 32
            if (!started) {
                if (!isSpace) {
                    started = true
                    continue
                }
                start = start + 1
            } else {
                if (!isSpace) {
                    break
                }
                end = end - 1
            }
        }
        val spaceRemoved = s.subSequence(start, end + 1)

        return spaceRemoved.toString()
    }
}
