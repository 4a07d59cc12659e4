/*
 * Background thread that downloads the app's store page and posts the text found next to the
 * "Current Version" label into the given LiveData. It uses postValue because run executes off the
 * main thread, and observers receive the value on the main thread. On a network error the thread
 * logs it, sleeps two seconds and ends. An interrupted read sets the interrupt flag again.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.updateApp.view

import androidx.lifecycle.MutableLiveData
import java.io.IOException
import java.io.InterruptedIOException
import org.jsoup.Jsoup

class ReceiverLatestVersion(packageNameA: String, latestVersionA: MutableLiveData<String>): Thread(){

    private var latestVersion: MutableLiveData<String> = latestVersionA
    private var packageName: String = packageNameA

    // Reads the "Current Version" value from the store page of the app
    override fun run() {
        try {
            val url = "https://play.google.com/store/apps/details?id=" + packageName
            // The English page is requested so the label text can match. The call blocks for up to
            // 30 seconds.
            val doc = Jsoup.connect("$url&hl=en").timeout(30000)
                .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                .referrer("http://www.google.com").get()
            if (doc != null) {
                val version = doc.getElementsContainingOwnText("Current Version")
                version.forEach { element ->
                    if (element.siblingElements() != null) {
                        val sibling = element.siblingElements()
                        sibling.forEach {
                            val ver = it.text()
                            // Every sibling's text is posted. When several are posted close
                            // together, observers may see only the last one.
                            latestVersion.postValue(ver)
                            }
                        }
                    }
                }
        }catch (ex: InterruptedIOException) {
            // The interrupt flag is restored so anything checking this thread can see it was
            // interrupted.
            interrupt()
        }catch (e: IOException) {
            e.printStackTrace()
            try {
                sleep(2000)
            }catch (ax: InterruptedException) {
                interrupt()
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
