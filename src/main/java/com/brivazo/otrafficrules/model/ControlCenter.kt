/*
 * Requests a fixed list of runtime permissions one at a time through a single launcher whose
 * result re-enters checkAndRequestPermissions, so the walk continues until every entry has been
 * asked. Each entry pairs a permission with a PermissionState. Once all are asked, a one-time
 * settings dialog covers refusals, granted entries are dropped, and action runs when none remain.
 */
package com.brivazo.otrafficrules.model

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity

/**
 * Must be built before the activity is started, because init calls registerForActivityResult.
 */
class ControlCenter(private val activity: MainActivity) {

    private val wantedPermissions: ArrayList<Pair<String, PermissionState>> by lazy { arrayListOf() }
    private val requestPermissionLauncher: ActivityResultLauncher<String>
    var isFirstShowPermissionDialog = false
    /**
     * Runs whenever a check leaves the list empty, which means every wanted permission is granted.
     */
    var action: (() -> Unit)? = null

    /**
     * The result flag is ignored. Each result just re-runs the check, which launches the next
     * unasked permission.
     */
    init {
        // Register the launcher and result handler
        requestPermissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            checkAndRequestPermissions()
        }
        fillWantedPermissions()
    }

    private fun checkPermissionGranted(wantedPermission: Pair<String, PermissionState>): Boolean {
        wantedPermission.second.isGranted = ContextCompat.checkSelfPermission(activity, wantedPermission.first) == PackageManager.PERMISSION_GRANTED
        return wantedPermission.second.isGranted
    }

    fun checkAndRequestPermissions() {
        wantedPermissions.forEach {
            if (checkPermissionGranted(it)) {
                it.second.isRequested = true
                return@forEach
            }
            if (!it.second.isRequested) {
                requestPermissionLauncher.launch(it.first)
                it.second.isRequested = true
                // Leaves the whole method, not just the lambda, so only one request is pending at
                // a time. Example: with CAMERA and storage unasked, the first call launches CAMERA
                // only, and its result then launches storage.
                return
            }
        }
        // Reached only when nothing was launched, so every entry's isGranted was just refreshed.
        if (!isFirstShowPermissionDialog) {
            val hasNeedPermissions = wantedPermissions.any { !it.second.isGranted }
            if (hasNeedPermissions) {
                isFirstShowPermissionDialog = true
                showPermissionDialog()
            }
        }
        // Example: CAMERA granted and storage denied leaves only the storage entry, so action does
        // not run.
        wantedPermissions.removeIf { it.second.isGranted }
        if (wantedPermissions.isEmpty()) {
            action?.invoke()
        }
    }

    private fun openSettings(activity: Activity) {
        val myAppSettings = Intent()
        myAppSettings.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        myAppSettings.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(myAppSettings)
    }

    private fun showPermissionDialog() {
        val alertDialogBuilder = AlertDialog.Builder(activity)
            .setTitle("Ошибка доступа")
            .setMessage("Для работы приложения необходимо предоставить доступ к соответствующим разрешениям. " +
                        "Убедитесь в Разрешениях приложений наличие разрешений для камеры, доступа к медиа файлам ")
            .setPositiveButton("Разрешить") { _, _ ->
                checkAndRequestPermissions()
                // The flag is already set, so this re-check cannot reopen the dialog. Settings
                // then lets the user grant permissions by hand.
                openSettings(activity)
            }
            .setNegativeButton("Отмена") { _, _ -> }
        val colorOfButton = Color.parseColor("#009481")
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        // The buttons exist only once the dialog is shown, so they are colored here.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorOfButton)
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorOfButton)
        }
        alertDialog.setOnDismissListener {
        }
        alertDialog.show()
    }

    private fun fillWantedPermissions() {
        wantedPermissions.clear()
        // Below API 33 the read entry falls back to READ_EXTERNAL_STORAGE.
        arrayOf(
            android.Manifest.permission.CAMERA,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) android.Manifest.permission.READ_MEDIA_IMAGES // android 14 API 34
            else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_IMAGES // android 13 API 33
            else android.Manifest.permission.READ_EXTERNAL_STORAGE,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            else android.Manifest.permission.INTERNET, // API 27 or more: INTERNET instead
            android.Manifest.permission.INTERNET,
        ).forEach {
            wantedPermissions.add(Pair(it, PermissionState()))
        }
    }
}
