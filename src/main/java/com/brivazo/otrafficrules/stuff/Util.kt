package com.brivazo.otrafficrules.stuff

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

object Util {

    /**
     * Converts pixels to density-independent pixels of this screen.
     */
    fun dpFromPx(px: Float, context: Context): Float {
        // Example: 300 px at density 2.0 gives 150 dp.
        return px / context.resources.displayMetrics.density
    }

    /**
     * The emoji of a Unicode code point, e.g. 0x1F60A.
     */
    fun getEmojiByUnicode(unicode: Int): String {
        // Code points above 0xFFFF become a surrogate pair. An invalid code point throws
        // IllegalArgumentException.
        return String(Character.toChars(unicode))
    }

    /**
     * Copies the content behind uri into a new file in the cache folder, so it can be uploaded as
     * a plain file. Throws FileNotFoundException when the content cannot be opened.
     */
    @Throws(FileNotFoundException::class)
    fun getTmpFile(context: Context, uri: Uri?): File {
        if (uri == null) throw FileNotFoundException("No uri")
        val input = context.contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException(uri.toString())
        // Each call makes a new uniquely named file, and nothing here deletes it.
        val file = File.createTempFile("upload", null, context.cacheDir)
        // use closes both streams even when the copy fails.
        input.use { source ->
            file.outputStream().use { target -> source.copyTo(target) }
        }
        return file
    }
}
