/*
 * Opens the device's auto-start settings screen by picking an intent provider from the lowercased
 * manufacturer name and starting that provider's activity. If building or starting that intent
 * throws, the generic intent from DefaultAutoStartIntent is passed to FallbackLauncher instead.
 */
package autostart;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import vendor.AutoStartIntentProvider;
import vendor.DefaultAutoStartIntent;
import vendor.HuaweiAutoStartIntent;
import vendor.MeizuAutoStartIntent;
import vendor.OppoAutoStartIntent;
import vendor.VivoAutoStartIntent;
import vendor.XiaomiAutoStartIntent;
import launcher.FallbackLauncher;

public class ManufacturerAutoStart {
    public static final String manufacturer = Build.MANUFACTURER.toLowerCase();

    public void openAutoStartSettings(Context context) {
        AutoStartIntentProvider provider;

        // The substring checks run in this order and the first match wins; a name matching none of
        // them uses the default provider.
        if (manufacturer.contains("huawei")) {
            provider = new HuaweiAutoStartIntent();
        } else if (manufacturer.contains("xiaomi")) {
            provider = new XiaomiAutoStartIntent();
        } else if (manufacturer.contains("oppo")) {
            provider = new OppoAutoStartIntent();
        } else if (manufacturer.contains("vivo")) {
            provider = new VivoAutoStartIntent();
        } else if (manufacturer.contains("meizu")) {
            provider = new MeizuAutoStartIntent();
        } else {
            provider = new DefaultAutoStartIntent();
        }

        try {
            Intent intent = provider.createIntent(context);
            // NEW_TASK lets the start work from a non-Activity context, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent fallback = new DefaultAutoStartIntent().createIntent(context);
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FallbackLauncher.launch(context, fallback);
        }
    }
}
