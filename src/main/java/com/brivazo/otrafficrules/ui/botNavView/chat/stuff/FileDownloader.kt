/*
 * Runs one download on its own thread, saving the file at a URL into the public Downloads
 * directory under a name that does not clash with an existing file. It reports progress through
 * isLoadingFile, posting true at the start and false at the end, and calls showDownloads after
 * downloadFile returns. FileDownloads reads isJob to tell whether the thread is still working, and
 * it can replace isLoadingFile while the thread runs so the final value reaches a newly bound row.
 */
package com.brivazo.otrafficrules.ui.botNavView.chat.stuff

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.net.URL

class FileDownloader(urlA: String,
                     nameFileA: String,
                     idChatA: Int,
                     isLoadingFileA: MutableLiveData<Boolean>,
                     showDownloadsA: ()->Unit ) : Thread() {
    var isLoadingFile: MutableLiveData<Boolean> = isLoadingFileA
    var url: String = urlA
    private var namFile: String = nameFileA
    var idChat: Int = idChatA
    var showDownloads: ()->Unit = showDownloadsA

    /**
     * If the name has a positive integer between its last '(' and last ')', that number is
     * replaced, so "photo(2).jpg" with symbol 3 gives "photo(3).jpg". Otherwise "(symbol)" goes
     * before the last dot, so "photo.jpg" gives "photo(1).jpg", and "notes" with no dot gives
     * "notes(1)". Names of 3 characters or fewer skip the first form.
     */
    private fun newNameFile(symbol: Int): String {
        var newNameF = ""
        val symbolStart = '('
        val symbolEnd = ')'

        if (namFile.length>3){
            val start = namFile.lastIndexOf(symbolStart)+1
            val end = namFile.lastIndexOf(symbolEnd)
            if (start>0 && end>=0) {
                val numberText = namFile.substring(start, end)
                var nomerF: Int
                try { nomerF = numberText.toInt() }
                catch (e:Exception){nomerF = -1}
                if (nomerF>0) {
                    val namStart = namFile.substring(0,start)
                    val namEnd = namFile.substring(end,namFile.length)
                    val mNum = symbol
                    newNameF = namStart+mNum+namEnd
                }
            }
        }
        if (newNameF.isEmpty()){
            val end = namFile.lastIndexOf(".")
            val mNum = symbol
            if (end>=0) {
                val namStart = namFile.substring(0,end)
                val namStart2 = "("
                val namEnd = namFile.substring(end,namFile.length)
                val namEnd2 = ")"
                newNameF = namStart+namStart2+mNum+namEnd2+namEnd
            }
            else newNameF = namFile+"("+mNum+")"
        }
        return newNameF
    }

    private fun downloadFile(link:String) {
        try {
            val connectECART = URL(link).openConnection()
            connectECART.connect()
            // download the file
            val inputNew = BufferedInputStream(connectECART.getInputStream())

            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            namFile = namFile.trim()
            var outFile = File(downloadsDir, namFile)
            // Each candidate is built from namFile with the next count, so an existing "photo.jpg"
            // leads to tries of "photo(1).jpg", then "photo(2).jpg", and so on until a name is
            // free.
            var count = 1
            while (outFile.exists()){
                outFile = File(downloadsDir, newNameFile(count))
                count++
            }
            outFile.createNewFile()
            val outputNew = FileOutputStream(outFile)
            // readBytes loads the whole response body into memory before anything is written.
            outputNew.write(inputNew.readBytes())
            outputNew.flush()
            outputNew.close()
            inputNew.close()
        } catch (e: IOException) {e.printStackTrace()}
    }

    /**
     * isJob starts as true, so a downloader that has been created but not yet started already
     * counts as busy to FileDownloads.
     */
    var isJob: Boolean = true
    override fun run() {
        isJob = true
        // postValue is used because run executes off the main thread.
        isLoadingFile.postValue(true)

        try {
            downloadFile(url)
            showDownloads()
        } catch (e: InterruptedIOException) { interrupt() }
        catch (e: IOException){
            e.printStackTrace()
            try { sleep(2000) } catch (e: InterruptedException) { interrupt() }
        }
        catch (e: Exception){ e.printStackTrace() }

        // False is posted whichever path the code took above, and isJob is cleared last so
        // FileDownloads drops this thread on its next startDownload.
        isLoadingFile.postValue(false)
        isJob = false
    }
}
