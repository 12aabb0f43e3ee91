package security;

/**
 * Version of an installed security / installer app, as read from the package manager.
 */
public class SecurityInfo {

    private final String packageName;
    private final long versionCode;

    public SecurityInfo(String packageName, long versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public long getVersion() {
        return versionCode;
    }

    /** The security level reported in the terminal info: the installed version of the app. */
    public long getSecurityOs() {
        return versionCode;
    }
}
