/*
 * Reads the first signing certificate of an APK archive or of an installed package through
 * PackageManager and returns the MD5 hex of it. Both public methods pass their PackageInfo to
 * first, which turns a missing package, certificate or digest into "".
 */
package app.sign;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.obtezo.gamecenter.utils.DigestUtils;

/**
 * Signing certificates of an APK file and of an installed app, as MD5 hex; "" when unknown.
 */
public final class SignUtil {

    private SignUtil() {
    }

    @SuppressWarnings("deprecation")
    public static String getApkSignature(Context context, String apkPath) {
        // The archive is read from the file path without installing it. A file that can't be
        // parsed gives a null info, which first turns into "".
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        return first(info);
    }

    @SuppressWarnings("deprecation")
    public static String getAppSignature(Context context, String packageName) {
        try {
            return first(context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES));
        } catch (PackageManager.NameNotFoundException e) {
            // A package that isn't installed gives "" as well.
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    private static String first(PackageInfo info) {
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        Signature signature = info.signatures[0];
        // The digest is taken over the certificate's hex text from toCharsString, not over its raw
        // bytes.
        String md5 = DigestUtils.digest(signature.toCharsString(), "MD5");
        return md5 == null ? "" : md5;
    }
}
