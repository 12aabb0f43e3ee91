/*
 * Produces an MQTT client identifier for this app install and caches it in SharedPreferences so
 * that later calls return the same value. On the first call, or when the stored value is blank, it
 * gathers the Android ID, the build serial and a UUID derived from Build field lengths. It joins
 * whichever of these are non-empty with the package name, hashes the result with SHA-1 and
 * hex-encodes it. If nothing could be gathered or the hash comes back empty, a random dash-free
 * UUID is used instead. Each helper catches its own exceptions and returns an empty value.
 */
package renranex.cloud.kit.mqtt.connect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

import renranex.cloud.kit.mqtt.utils.Logger;

public class ClientID {
    /**
     * Masks each byte to 0..255 and writes it as two hex digits, padding single digits with a
     * leading zero. For example, byte -1 becomes "ff" and byte 10 becomes "0a". A 20-byte SHA-1
     * digest therefore yields 40 upper-case characters, and an empty array yields "".
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        String hex ;
        for(int i = 0; i < bytes.length; i++) {
            hex = Integer.toHexString(255 & bytes[i]);
            if(hex.length() == 1)
                builder.append("0");
            builder.append(hex);
        }
        return builder.toString().toUpperCase(Locale.CHINA);
    }

    public static String get(Context context){
        SharedPreferences preferences=context.getSharedPreferences("kpckit", Context.MODE_PRIVATE);
        String mid = preferences.getString("kp_m_client_id",null);
        // A value that is empty or only whitespace counts as missing and is regenerated. commit()
        // writes synchronously, so the value is already stored when it is returned.
        if(mid==null || "".equals(mid.trim())){
            mid = getClientId(context);
            preferences.edit().putString("kp_m_client_id",mid).commit();
        }
        return mid;
    }


    private static String getAndroidId(Context context){
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e){

        }
        return androidId;
    }
    private  static String getSERIAL(){
        String serial = "";
        try {
            serial = android.os.Build.SERIAL;
        }catch (Exception e){

        }
        return serial;
    }
    private static String getDeviceUUID(){
        String id = "";
        try {
            // Only the lengths of the Build fields are used, not their contents. Each length mod
            // 10 adds one digit after the fixed prefix, so a BOARD of length 17 contributes '7'.
            String devIDShort = "3883756" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.DEVICE.length() % 10) + (Build.HARDWARE.length() % 10) + (Build.ID.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.SERIAL.length() % 10);
            // Both 32-bit hash codes are widened to long, so the UUID is fixed for a given set of
            // Build values.
            UUID deviceUuid = new UUID((long)devIDShort.hashCode(), (long)Build.SERIAL.hashCode());
            id = deviceUuid.toString();
        }catch (Exception e){

        }
        return id;
    }
    private static String getClientId(Context context){
        StringBuilder builder = new StringBuilder();
        String ANDROID_ID;
        String SERIAL;
        String UUID;
        ANDROID_ID = getAndroidId(context);
        SERIAL = getSERIAL();
        UUID = getDeviceUUID();
        UUID = UUID.replace("-","");
        // Empty parts are skipped, so the builder stays empty only when all three sources returned
        // nothing.
        if(ANDROID_ID != null && ANDROID_ID.length() > 0) {
            builder.append(ANDROID_ID);
            builder.append("|");
        }
        if(SERIAL != null && SERIAL.length() > 0) {
            builder.append(SERIAL);
            builder.append("|");
        }
        if(UUID != null && UUID.length() > 0) {
            builder.append(UUID);
        }
        if(builder.length() > 0) {
            // Adding the package name makes the same device give a different identifier in each
            // app.
            builder.append(context.getPackageName());
            builder.append("|");
            String hash;
            try {
                Logger.info("DeviceIdUtils",builder.toString());
                hash = bytesToHex(getHashByString(builder.toString()));
                // An empty digest means hashing failed, so control falls through to the random
                // fallback.
                if(hash != null && hash.length() > 0) {
                    return hash;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A random value changes on every call, but get() stores it, so it stays the same until
        // the preferences are cleared.
        return java.util.UUID.randomUUID().toString().replace("-","");
    }
    private static byte[] getHashByString(String info){
        byte[] dinfo = "".getBytes();
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA1");
            sha.reset();
            sha.update(info.getBytes("UTF-8"));
            dinfo = sha.digest();
        }catch (Exception e){

        }
        return dinfo;
    }

}
