package lib.kit.core.ui.binding.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.evnotix.gamecenter.widget.DownLoadProgressButton;
import com.fenvezo.polyunion.view.NativeAdsResponse;

import app.shared.core.download.store.DownloadInfoStore;
import common.app.core.download.model.DownloadEventInfo;
import install.AppInstallChecker;
import market.sdk.userdown.core.event.api.UserDownSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The other version's binding adapters and small view helpers: image loading with a placeholder
 * and rounded corners, visibility, dp conversion, and the download state of an app's button read
 * from that version's download records.
 */
public final class ButtonStateHelper {

    private ButtonStateHelper() {
    }

    /** Loads url into view; placeholder is a drawable id (0: none), radius in dp (0: square). */
    public static void setImageUrl(ImageView view, String url, int placeholder, int radius) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (radius > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners((int) dpToPx(view.getContext(), radius)));
        }
        request.into(view);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int radius) {
        setImageUrl(view, url, placeholder, radius);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the ad's title in the label, hidden when there is none. */
    public static void setAdsResponse(TextView view, NativeAdsResponse ad) {
        String title = ad == null ? null : ad.getTitle();
        view.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        view.setText(title);
    }

    /** Shows the ad network's logo of ad in view, hidden when the ad has none. */
    public static void setAdsResponse(ImageView view, NativeAdsResponse ad) {
        String logo = ad == null ? null : ad.getLogoUrl();
        if (TextUtils.isEmpty(logo)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Glide.with(view).load(logo).into(view);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** Shows the back arrow on the screen's action bar; it closes the screen. */
    public static void initActionBar(ActionBar bar, Activity activity) {
        bar.setDisplayHomeAsUpEnabled(true);
        // AppCompat's decor bar is a Toolbar; its navigation icon is the back arrow.
        Toolbar toolbar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        }
    }

    public static void setTitle(ActionBar bar, CharSequence title) {
        bar.setDisplayShowTitleEnabled(true);
        bar.setTitle(title);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The download record of this version of the package, or null. */
    public static DownloadEventInfo getDownloadInfo(Context context, String packageName, int versionCode) {
        return DownloadInfoStore.getInstance().find(packageName, versionCode);
    }

    /**
     * [0] 1 while a download of the package is under way; [1] then 1 paused, 2 pausing, 3 waiting,
     * 0 downloading; [2] 1 while it installs.
     */
    public static int[] getStates(Context context, String packageName, int versionCode) {
        int[] states = new int[3];
        DownloadEventInfo info = getDownloadInfo(context, packageName, versionCode);
        if (info == null) {
            return states;
        }
        switch (info.status) {
            case 0: states[0] = 1; states[1] = 3; break;
            case 1: states[0] = 1; break;
            case 2: states[0] = 1; states[1] = 1; break;
            case 6: states[0] = 1; states[1] = 2; break;
            default: break;
        }
        states[2] = info.installStatus == 1 ? 1 : 0;
        return states;
    }

    /** Puts the button in the state of the package: installed, downloaded, downloading, paused... */
    public static void updateState(Context context, DownLoadProgressButton button, String packageName, int versionCode) {
        if (AppInstallChecker.INSTANCE.isVersionInstalled(context, packageName, versionCode)) {
            button.setState(4);
            button.setProgress(100f);
            return;
        }
        DownloadEventInfo info = getDownloadInfo(context, packageName, versionCode);
        if (info == null) {
            button.setState(0);
            button.setProgress(0f);
            return;
        }
        int progress = info.totalSize > 0 ? (int) (info.downloadedSize * 100 / info.totalSize) : 0;
        switch (info.status) {
            case 4:
                button.setState(info.getApkFile().exists() ? 3 : 0);
                button.setProgress(info.getApkFile().exists() ? 100f : 0f);
                break;
            case 1:
                button.setState(1);
                button.setProgress(progress);
                button.setButtonText(progress + "%");
                break;
            case 2:
                button.setState(2);
                button.setProgress(progress);
                break;
            case 0:
                button.setState(6);
                button.setProgress(progress);
                break;
            default:
                button.setState(0);
                button.setProgress(0f);
                break;
        }
    }

    /** Installs the downloaded APK of the record; mode "visible" shows the system installer. */
    public static void updateDownloadInfo(Context context, DownloadEventInfo info, String mode) {
        if (info != null && info.getApkFile().exists()) {
            UserDownSDK.installApk(context, info);
        }
    }

    /** The apps the user installed (system apps left out), each with status 7. */
    public static List<DownloadEventInfo> getInstalledApps(Context context) {
        List<DownloadEventInfo> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo pi : pm.getInstalledPackages(0)) {
            if (pi.applicationInfo != null && (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            DownloadEventInfo info = new DownloadEventInfo();
            info.packageName = pi.packageName;
            info.pkgName = pi.packageName;
            info.versionName = pi.versionName;
            info.versionCode = pi.versionCode;
            info.verCode = pi.versionCode;
            info.appName = pi.applicationInfo == null ? pi.packageName : String.valueOf(pi.applicationInfo.loadLabel(pm));
            info.status = 7;
            apps.add(info);
        }
        return apps;
    }
}
