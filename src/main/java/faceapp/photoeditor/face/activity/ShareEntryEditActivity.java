/*
 * Reads a URI from an incoming intent and forwards it as a string to DummyActivity, then finishes.
 * For one matched action, the URI comes from either a string extra or a parcelable extra. For two
 * other actions, it comes from a string extra or the intent data. A missing action, an unmatched
 * action or a missing URI leads to finish() without forwarding.
 */
package faceapp.photoeditor.face.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.BaseShareActivity;
import unnamed.Logger2;
import unnamed.PropertyKeys;
import unnamed.StringUtils;
import unnamed.UriUtils;

public final class ShareEntryEditActivity extends BaseShareActivity {
   public static final String TAG = PropertyKeys.get("", "");

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String createMessage = new StringBuilder(PropertyKeys.get("", "")).append(this)
              .append(PropertyKeys.get("", "")).append(savedInstanceState).toString();
      String tag = ShareEntryEditActivity.TAG;
      Logger2.log(tag, createMessage);
      Intent intent = this.getIntent();
      // With no action there is nothing to route, so the activity closes at once.
      if (intent == null || intent.getAction() == null) {
         this.finish();
         return;
      }

      String action = intent.getAction();
      Logger2.log(tag, new StringBuilder(PropertyKeys.get("", "")).append(action).toString());
      boolean isFirstAction = StringUtils.equals(intent.getAction(), PropertyKeys.get("", ""));
      Uri uri = null;
      String uriString = null;
      boolean handled = false;
      if (isFirstAction) {
         // When the boolean extra is set, the URI arrives as a string that is parsed and
         // re-serialised. A null string leaves handled false, which leads to finish() at the end.
         if (intent.getBooleanExtra(PropertyKeys.get("", ""), false)) {
            uriString = intent.getStringExtra(PropertyKeys.get("", ""));
            if (uriString != null) {
               uriString = UriUtils.parse(uriString).toString();
               handled = true;
            }
         } else {
            Bundle extras = intent.getExtras();
            // Without this key, handled stays false and the activity finishes at the end.
            if (extras != null && extras.containsKey(PropertyKeys.get("", ""))) {
               Uri parcelable;
               try {
                  parcelable = (Uri) extras.getParcelable(PropertyKeys.get("", ""));
               } catch (Exception e) {
                  e.printStackTrace();
                  this.finish();
                  return;
               }

               if (parcelable == null) {
                  this.finish();
                  return;
               }

               uriString = parcelable.toString();
               handled = true;
            }
         }
      } else if (StringUtils.equals(intent.getAction(), PropertyKeys.get("", ""))
              || StringUtils.equals(intent.getAction(), PropertyKeys.get("", ""))) {
         if (intent.getBooleanExtra(PropertyKeys.get("", ""), false)) {
            String stringExtra = intent.getStringExtra(PropertyKeys.get("", ""));
            if (stringExtra != null) {
               uri = UriUtils.parse(stringExtra);
               handled = true;
            }
         } else {
            // getData() may return null, and the check below turns that into finish().
            uri = intent.getData();
            handled = true;
         }

         if (uri == null) {
            this.finish();
            return;
         }

         uriString = uri.toString();
      }

      if (handled) {
         // An empty string returns without calling finish(), so the activity stays open.
         if (TextUtils.isEmpty(uriString)) {
            return;
         }

         try {
            Intent editIntent = new Intent(this, DummyActivity.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
            editIntent.setFlags(67108864);
            editIntent.putExtra(PropertyKeys.get("", ""), true);
            editIntent.putExtra(PropertyKeys.get("", ""), uriString);
            editIntent.putExtra(PropertyKeys.get("", ""), true);
            editIntent.putExtra(PropertyKeys.get("", ""), "");
            editIntent.putExtra(PropertyKeys.get("", ""), "");
            // finish() runs only if startActivity succeeds; if it throws, the stack trace is
            // printed and this activity remains open.
            this.startActivity(editIntent);
            this.finish();
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }

      // Reached when no branch produced a URI.
      this.finish();
   }
}
