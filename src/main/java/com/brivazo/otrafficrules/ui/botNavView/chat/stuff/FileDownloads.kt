/*
 * Holds a process-wide list of FileDownloader threads shared by all chat rows and matches them to
 * rows by chat id. showDownloads is lateinit and is passed to every new downloader, so it must be
 * assigned before the first startDownload call.
 */
package com.brivazo.otrafficrules.ui.botNavView.chat.stuff

import androidx.lifecycle.MutableLiveData

object FileDownloads {
    lateinit var showDownloads: ()->Unit
    private val fileDownloads = ArrayList<FileDownloader>()

    /**
     * Returns true only for a running downloader with this chat id, and moves that downloader's
     * loading signal onto the caller's LiveData.
     */
    fun isLoading(idChatA: Int, isLoadingFileA: MutableLiveData<Boolean>): Boolean {
        for (fileDownloader in fileDownloads)
            if (fileDownloader.isJob && fileDownloader.idChat == idChatA){
                fileDownloader.isLoadingFile = isLoadingFileA
                return true
            }
        return false
    }

    fun startDownload(urlA: String, nameFileA: String, idChatA: Int, isLoadingFileA: MutableLiveData<Boolean>){
        // After this line, the list holds only downloaders whose isJob was still true.
        fileDownloads.removeAll { !it.isJob }
        var startDownload: FileDownloader? = null
        for (fileDownloader in fileDownloads)
            if (!fileDownloader.isJob){
                startDownload = fileDownloader
                break
            }
        // A running downloader found for the same chat id leaves startDownload non-null with isJob
        // true, so a repeated tap does not start a second download for that chat.
        for (fileDownloader in fileDownloads)
            if (fileDownloader.idChat == idChatA){
                startDownload = fileDownloader
                break
            }
        // Finished downloaders are dropped above, so at most 11 downloads run at once.
        if ((startDownload == null || !startDownload.isJob) && fileDownloads.size<=10) {
            val startDownloadNew = FileDownloader(urlA,nameFileA,idChatA,isLoadingFileA,showDownloads)
            fileDownloads.add(startDownloadNew)
            startDownloadNew.start()
        }
    }
}
