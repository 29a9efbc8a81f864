/*
 * Shows an update prompt. The positive button records the offered version, opens the URL through
 * the com.android.vending package and resets the later counter; the negative button sets that
 * counter to 1 and closes the dialog. Both values are written to the preferences from
 * RemoteConfig.getPreferences. An exception while building or showing the dialog goes to
 * AppHelper.recordException2 and is not rethrown.
 */
package app.update;

import app.support.AppHelper;
import config.RemoteConfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

public final class UpdateDialogs {
    public static void showUpdateDialog(final Context context, final String url, String content, String title, final int version, boolean cancelable) {
        // cancelable only chooses which of the two themes the dialog uses.
        int theme = cancelable ? 2131820546 : 2131820547;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
            // The content argument becomes the title and title becomes the message; a null or
            // empty content falls back to a string resource.
            builder.setTitle(TextUtils.isEmpty(content) ? builder.getContext().getText(2131755044) : content);
            builder.setMessage(title);
            builder.setPositiveButton(builder.getContext().getText(2131755045), (dialog, which) -> {
                // The version is saved before any launch attempt, so it is stored even if no
                // activity starts.
                RemoteConfig.getPreferences(context).edit().putInt("update_version", version).apply();

                try {
                    String appPackageName = "com.android.vending";

                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity.
                    marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    marketIntent.setPackage(appPackageName);
                    context.startActivity(marketIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    openUrlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openUrlIntent);
                }
                RemoteConfig.getPreferences(context).edit().putInt("update_later_count", 0).apply();
            });
            builder.setNegativeButton(builder.getContext().getText(2131755041), (dialog, which) -> {
                RemoteConfig.getPreferences(context).edit().putInt("update_later_count", 1).apply();
                dialog.dismiss();
            });
            AlertDialog dialog = builder.create();
            // Touching outside the dialog does not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            AppHelper.getInstance();
            AppHelper.recordException2(e);
        }
    }
}
