/*
 * Thin wrapper over android.util.Log whose tag joins a fixed prefix with the given class's simple
 * name. Its overloads join a message with an argument or with an exception's message, and
 * formatBytes renders byte dumps.
 */
package com.brivazo.otrafficrules.model

import android.util.Log
import java.io.IOException

class LoggerA(teg: Class<*>) {

    val tag = "viktor ${teg.simpleName}"
    var isDebugEnabled = false
    fun debug(msg: String) {
        Log.d(tag, msg)
    }
    fun d(msg: String) {
        Log.d(tag, msg)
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
        Log.w(tag, "$msg ${arg.message}")
    }

    fun error(msg: String?, s: String = "") {
        // Logs msg, or s only when msg is null.
        Log.e(tag, "${msg ?: s}")
    }

    fun error(msg: String?, ex: Exception?) {
        Log.e(tag, "$msg${ex?.message}")
    }

    fun error(msg: String?, ex: IOException?) {
        Log.e(tag, "$msg${ex?.message}")
    }

    fun error(msg: String?, ex: Throwable?) {
        Log.e(tag, "$msg${ex?.message}")
    }

    fun formatBytes(bytes: ByteArray?): String {
        if (bytes == null) return "(null)"
        val sb = StringBuilder(bytes.size * 5)
        for (b in bytes) {
            // Each byte prints as 0x plus two hex digits, with negatives shown unsigned: [1, -1]
            // gives "0x01 0xff" once the trailing space is trimmed.
            sb.append(String.format("0x%02x", b)).append(" ")
        }
        return sb.toString().trim { c: Char -> c <= ' ' }
    }

}
