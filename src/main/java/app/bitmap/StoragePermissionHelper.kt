package app.bitmap

import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.support.AppHelper

class StoragePermissionHelper(
    private val activity: AppCompatActivity,
) {
    private val permissionLauncher: ActivityResultLauncher<Array<String>>? = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.any { it.value }) {
            requestTime = System.currentTimeMillis()
            pendingCallback?.invoke()
        }
        pendingCallback = null
    }
    private var pendingCallback: (() -> Unit)? = null
    private var requestTime: Long = 0

    fun requestPermissions(
        checkRationale: Boolean = false,
        onAllGranted: () -> Unit
    ) {
        if (PermissionChecks.hasLegacyStoragePermission(activity)) {
            onAllGranted()
        } else {
            requestTime = System.currentTimeMillis()
            pendingCallback = onAllGranted
            permissionLauncher?.launch(requiredPermissions.toTypedArray())
        }
    }

    fun request(checkRationale: Boolean, onAllGranted: () -> Unit) = requestPermissions(checkRationale, onAllGranted)

    object PermissionChecks {
        fun shouldShowRationale(activity: AppCompatActivity): Boolean {
            return if (Build.VERSION.SDK_INT >= 34) {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    requiredPermission
                ) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            AppHelper.decodeString("", "")
                        )
            } else {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    requiredPermission
                )
            }
        }

        fun hasStoragePermission(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(context, AppHelper.decodeString("", "")) == 0) {
                return true
            } else if (Build.VERSION.SDK_INT >= 34 &&
                ContextCompat.checkSelfPermission(context, AppHelper.decodeString("", "")) == 0) {
                return true
            }
            return ContextCompat.checkSelfPermission(
                context,
                AppHelper.decodeString("", "")
            ) == 0
        }

        fun hasLegacyStoragePermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                requiredPermission
            ) == 0
        }

        fun hasPartialMediaAccess(context: Context): Boolean {
            return Build.VERSION.SDK_INT >= 34 &&
                ContextCompat.checkSelfPermission(context, AppHelper.decodeString("", "")) != 0 &&
                ContextCompat.checkSelfPermission(
                    context,
                    AppHelper.decodeString("", "")
                ) == 0
        }
    }

    companion object {
        val requiredPermission = when {
            Build.VERSION.SDK_INT > 32 -> AppHelper.decodeString("", "")
            Build.VERSION.SDK_INT > 29 -> AppHelper.decodeString("", "")
            else -> AppHelper.decodeString("", "")
        }
        val requiredPermissions = when {
            Build.VERSION.SDK_INT >= 34 -> listOf(
                AppHelper.decodeString("", ""),
                AppHelper.decodeString("", "")
            )
            Build.VERSION.SDK_INT >= 33 -> listOf(
                AppHelper.decodeString("", "")
            )
            Build.VERSION.SDK_INT > 29 -> listOf(
                AppHelper.decodeString("", "")
            )
            else -> listOf(
                AppHelper.decodeString("", "")
            )
        }
    }
}
