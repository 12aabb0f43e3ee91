/*
 * Reads a class name from the CP_MESSAGE_SERVER_ENTRY entry of the app's manifest meta-data, loads
 * that class and builds it through its no-argument constructor as an ICpMessageService. A null
 * context, an absent entry, an unknown class or a failed construction each ends in null, so
 * callers must check the result.
 */
package renranex.game.kit.cp.proxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.log.Logger2;

public class CpMessageServiceProxy {

    private ICpMessageService mService = null;

    public static ICpMessageService loadCpMessageServiceImpl(Context context) {

        if (context == null) {
            return null;
        }

        String entryClassName = null;

        // get entry class
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = appInfo.metaData;
            // When the app declares no meta-data the bundle is null; the resulting exception is
            // caught below and entryClassName stays null.
            entryClassName = bundle.getString("CP_MESSAGE_SERVER_ENTRY");

        } catch (Exception ex) {
            Logger2.debug("CpMessageServiceProxy load meta data error " + ex.getMessage());
        }

        Logger2.info("CpMessageServiceProxy load class name " + entryClassName);

        if (entryClassName == null) {
            return null;
        }

        Class<?> cls = null;

        // get class object
        try {
            cls = Class.forName(entryClassName);

        } catch (Exception ex) {
            Logger2.info("CpMessageServiceProxy load instance error " + ex.getMessage());
            return null;
        }

        ICpMessageService impl = null;

        // get instance
        try {
            // A class that does not implement ICpMessageService fails this cast, and that
            // exception is caught like any other construction error.
            impl = (ICpMessageService)cls.newInstance();
            Logger2.info("CpMessageServiceProxy load instance success " + impl);

        } catch (Exception ex) {
            Logger2.info("CpMessageServiceProxy load instance error " + ex.getMessage());
            return null;
        }

        return impl;
    }
}
