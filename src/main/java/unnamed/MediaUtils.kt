package unnamed

import android.content.Context
import android.os.Build
import com.hjq.permissions.XXPermissions

/**
 * The first commit's media-permission helpers as PermissionViewModel and the home screen call them
 * (the same rules as getMediaPermissions/hasMediaPermissions in the merged MediaUtils.kt of the first
 * commit, which stays in src/pending).
 */
object MediaUtils {
    /** API 33+ READ_MEDIA_IMAGES; API 29 to 32 read storage; older read and write storage. */
    @JvmStatic
    fun mediaPermissions(): List<String> {
        val sdkInt = Build.VERSION.SDK_INT
        return if (sdkInt >= 33) {
            listOf("android.permission.READ_MEDIA_IMAGES")
        } else if (sdkInt >= 29) {
            listOf("android.permission.READ_EXTERNAL_STORAGE")
        } else {
            listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        }
    }

    @JvmStatic
    fun hasMediaPermission(context: Context): Boolean =
        XXPermissions.isGranted(context, *mediaPermissions().toTypedArray())
}
