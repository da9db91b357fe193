/*
 * Handles the response of an update-check HTTP call by parsing a JSON body with versionCode,
 * downloadUrl and optional release notes. Each outcome becomes an event posted to the main thread
 * through AppUpdateHelper.postToMain, carrying the listener, fallback listener or activity it
 * needs. Invalid fields and parse failures end in one catch block.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reports outcomes through helper events only when userInitiated is true, except that update dialogs
 * also appear when a background check finds a version that was not skipped.
 */
public final class UpdateCheckCallback implements okhttp3.Callback {
   public boolean userInitiated;
   public AppUpdateHelper helper;
   public Function1 listener;
   public Activity activity;
   public Function0 fallbackListener;

   public UpdateCheckCallback(boolean userInitiated, AppUpdateHelper helper, Function1 listener, Activity activity, Function0 fallbackListener) {
      this.userInitiated = userInitiated;
      this.helper = helper;
      this.listener = listener;
      this.activity = activity;
      this.fallbackListener = fallbackListener;
   }

   @Override
   public void onFailure(Call call, IOException e) {
      if (this.userInitiated) {
         AppUpdateHelper.postToMain(this.helper, new UpdateEvent(6, this.listener, e));
      }

   }

   @Override
   public void onResponse(Call call, Response response) {
      Function1 listener = this.listener;
      boolean userInitiated = this.userInitiated;
      AppUpdateHelper helper = this.helper;
      // A non-2xx status posts an error event carrying the response, and the body is never read.
      if (!response.isSuccessful()) {
         if (userInitiated) {
            AppUpdateHelper.postToMain(helper, new UpdateEvent(4, listener, response));
         }

      } else {
         try {
            ResponseBody responseBody = response.body();
            // A missing body gives null, which skips parsing and ends in the no-update event
            // below.
            String body = responseBody != null ? responseBody.string() : null;
            if (body != null) {
               JSONObject json = new JSONObject(body);
               int versionCode = json.optInt("versionCode", -1);
               String downloadUrl = json.optString("downloadUrl", "");
               // Both fields are required; the thrown IOException is caught below and reported
               // like any parse error.
               if (versionCode == -1 || downloadUrl.length() == 0) {
                  throw new IOException("Invalid update response: Missing versionCode or downloadUrl");
               }

               JSONObject releaseNotesMap = json.optJSONObject("releaseNotes");
               String defaultNotes = json.optString("releaseNotes");
               // A Ref holds the chosen notes so the dialog event receives them as one reference.
               Ref.ObjectRef holder = new Ref.ObjectRef();
               holder.element = "New version available";
               if (releaseNotesMap != null) {
                  // Notes are picked in order: the device language key, then "en", then the
                  // top-level releaseNotes string; with no map, a non-empty string replaces the
                  // default text.
                  String releaseNotes = releaseNotesMap.optString(Locale.getDefault().getLanguage(), releaseNotesMap.optString("en", defaultNotes));
                  holder.element = releaseNotes;
               } else if (defaultNotes.length() > 0) {
                  holder.element = defaultNotes;
               }

               // Codes of 27 or lower skip this block and reach the latest-version event, which is
               // posted only on user request.
               if (versionCode > 27) {
                  // skipped_version_code defaults to -1, which matches no accepted versionCode
                  // because -1 is rejected above.
                  int skippedVersionCode = ((SharedPreferences)helper.holder).getInt("skipped_version_code", -1);
                  // A user-initiated check shows the dialog even for the skipped version; a background one
                  // honours the skip.
                  if (userInitiated || skippedVersionCode != versionCode) {
                     AppUpdateHelper.postToMain(helper, new ShowUpdateDialogEvent(helper, this.activity, downloadUrl, holder, versionCode, userInitiated));
                  }

                  return;
               }

               if (userInitiated) {
                  AppUpdateHelper.postToMain(helper, new LatestVersionEvent(0, this.fallbackListener));
               }

               return;
            }

            if (userInitiated) {
               AppUpdateHelper.postToMain(helper, new NoUpdateEvent(0, listener));
            }
         } catch (Exception e) {
            if (userInitiated) {
               AppUpdateHelper.postToMain(helper, new UpdateEvent(5, listener, e));
               return;
            }

            // Errors are only logged when userInitiated is false.
            Log.w("AppUpdateHelper", "Silent update check failed: " + e.getMessage());
         }

      }
   }

   /**
    * Leaves every field at its default, so they must be set before the call completes.
    */
   public UpdateCheckCallback() {
   }
}
