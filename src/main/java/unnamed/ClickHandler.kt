/*
 * Runs one home-drawer action as a no-argument function. It first calls onDone, then by code
 * checks for updates, opens a store or web page, or starts a share chooser. Pages open through
 * open, which reports whether any activity took the link; this lets the rate action fall back from
 * the market scheme to the web store page. Codes above 4, and negative ones, fall through to
 * sharing.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast

/**
 * Click of a home-drawer entry (HomeDrawerContent): first runs onDone (closes the drawer), then the
 * entry's action by code: 0 check for updates, 1 rate the app, 2 official website, 3 help & feedback,
 * 4 privacy policy, 5 share the app.
 */
class ClickHandler(
    private val context: Context,
    private val onDone: () -> Unit,
    private val code: Int,
) : () -> Unit {
    override fun invoke() {
        onDone()
        val packageName = context.packageName
        when (code) {
            0 -> {
                Toast.makeText(context, context.getString(StringIds.checking_updates), Toast.LENGTH_SHORT).show()
                // The cast means this action needs an activity context; the trailing lambda shows
                // the latest-version toast.
                AppUpdateHelper(context).checkForUpdate(context as Activity, true, AppEventHandler(context, 1)) {
                    Toast.makeText(context, context.getString(StringIds.latest_version), Toast.LENGTH_SHORT).show()
                }
            }
            // When no store app handles the market link, open has already shown its error toast
            // and returned false, so the web store page is tried next.
            1 -> if (!open("market://details?id=$packageName")) open("https://play.google.com/store/apps/details?id=$packageName")
            2 -> open(WEBSITE_URL)
            3 -> open(SUPPORT_URL)
            4 -> open(PRIVACY_URL)
            else -> {
                val send = Intent(Intent.ACTION_SEND)
                send.type = "text/plain"
                send.putExtra(Intent.EXTRA_TEXT, context.getString(StringIds.share_text) + " https://play.google.com/store/apps/details?id=" + packageName)
                val chooser = Intent.createChooser(send, context.getString(StringIds.share_to_title))
                // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an
                // activity.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(chooser)
            }
        }
    }

    /**
     * Returns true once an activity has taken the intent; only ActivityNotFoundException is
     * caught, so any other start failure reaches the caller.
     */
    private fun open(url: String): Boolean = try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        Log.w("ClickHandler", "no activity for $url", e)
        Toast.makeText(context, context.getString(StringIds.error_open_link), Toast.LENGTH_SHORT).show()
        false
    }

    companion object {
        /** The app's support page (RateOrSupportAction of the first commit opens the same page). */
        const val SUPPORT_URL = "https://www.videoapp.example/support"
        /** The first commit names no address for these two: the site of the support page. */
        const val WEBSITE_URL = "https://www.videoapp.example/"
        const val PRIVACY_URL = "https://www.videoapp.example/privacy"
    }
}
