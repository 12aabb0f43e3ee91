/*
 * Discovers and runs the generated initers. In debuggable mode, or when PackageUtils reports a
 * changed SDK version, it rescans the auto package, caches the names and records the version;
 * otherwise it reads the cached names. hasInit is set only after the whole loop finishes, so an
 * exception leaves it false and a later call retries.
 */
package renranex.game.kit.initer;

import android.content.Context;

import java.util.Set;

/**
 * Runs each generated initer under renranex.game.kit.initer.auto once per process.
 */
class InitCenter {

    private static boolean hasInit;

    public InitCenter() {}

    synchronized public static void init(Context context, boolean debuggable) {

        if (hasInit) {
            return;
        }

        try {
            Set<String> classMap;

            // 调试模式 或者 最第一次加载 或者 版本变更了
            if (debuggable || PackageUtils.isNewVersion(context)) {
                classMap = ClassUtils.getFileNameByPackageName(context, "renranex.game.kit.initer.auto");
                if (!classMap.isEmpty()) {
                    // An empty scan leaves the previous cache in place, yet the version is still
                    // recorded.
                    PackageUtils.put(context, "INITCOMPONENTS_MAP", classMap);
                }
                PackageUtils.updateVersion(context);

            } else {
                classMap = PackageUtils.get(context, "INITCOMPONENTS_MAP");
            }

            new StringBuilder().append("classMap : ").append(classMap);
            if (classMap != null && classMap.size() > 0) {
                for (String clsName : classMap) {
                    // Other classes in the package are skipped; each match needs a public
                    // no-argument constructor.
                    if (clsName.startsWith("renranex.game.kit.initer.auto._InitImpl")) {
                        Class<?> clazz = Class.forName(clsName);
                        Object activityLifv = clazz.getConstructor().newInstance();
                        if (activityLifv instanceof ILibIniter) {
                            ((ILibIniter) activityLifv).init(context, debuggable);
                        }
                        activityLifv.toString();
                    }
                }
            }

            hasInit = true;
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }
}
