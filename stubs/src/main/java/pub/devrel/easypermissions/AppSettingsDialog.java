// Stand-in for EasyPermissions (1.2.0 not served; keeps the short names the code calls): a dialog whose OK
// opens the app's settings screen. Builder a_2: b(rationale), a(title), a() builds; a() shows.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    private final Activity activity;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Activity activity, String title, String rationale) {
        this.activity = activity;
        this.title = title;
        this.rationale = rationale;
    }

    public void a() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (d, w) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class a_2 {
        private final Activity activity;
        private String title;
        private String rationale;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        public a_2 b(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public a_2 a(String title) {
            this.title = title;
            return this;
        }

        public AppSettingsDialog a() {
            return new AppSettingsDialog(activity, title, rationale);
        }
    }
}
