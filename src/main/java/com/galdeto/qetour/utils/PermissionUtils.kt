/*
 * Holds permission groups and request codes for runtime permission checks, with two helpers that
 * test either the current grants or the results passed back to a permission callback.
 */
package com.galdeto.qetour.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {

    const val REQUEST_CODE_PERMISSION_STORAGE = 110
    const val REQUEST_CODE_PERMISSION_LOCATION = 109
    const val REQUEST_CODE_ALL_PERMISSION = 9

    val locationPermission: Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    val storagePermission: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val allPermission: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    fun checkAndRequestPermission(context: Context, permission: Array<String>): Boolean {
        // Returns true when at least one listed permission is not granted yet, so true means a
        // request is still needed; an empty array gives false.
        return permission.find { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED } != null
    }

    fun checkPermissionGranted(grantResults: IntArray): Boolean {
        // True only if every result is granted; an empty results array also counts as granted.
        return grantResults.find { it != PackageManager.PERMISSION_GRANTED } == null
    }
}
