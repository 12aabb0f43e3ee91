/*
 * Reads device identifiers and hardware figures, each through its own static method. Most methods
 * catch failures and return a fallback (null, an empty string, a fixed MAC string or -1) instead
 * of throwing. Several values come from hidden platform APIs reached by reflection: system
 * properties, per-slot IMEI, subscriber IDs by subscription, and MemTotal from /proc/meminfo.
 * getImsi tries slots 0 and 1 when the plain call gives nothing, by chaining
 * getSubscriberIdForSlot, getSubscriptionId and getSubscriberIdBySlot.
 */
package com.obtezo.gamecenter.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obtezo.gamecenter.app.MarketApplication;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceUtils {

    /**
     * Returns null only when the lookup throws; otherwise it returns whatever Settings reports.
     */
    public static String getAndroidId() {
        try {
            return Settings.Secure.getString(
                    MarketApplication.getRootContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static String getCpuAbi() {
        Context ctx = MarketApplication.getRootContext();
        return getSystemProperty(ctx, "ro.product.cpu.abi", "");
    }

    public static String getChipId() {
        Context context = MarketApplication.getRootContext();
        // Unlike the other getters this has no catch, so a failing lookup reaches the caller; it
        // returns null when the setting is absent.
        return Settings.Global.getString(context.getContentResolver(), "security_chipid");
    }

    /**
     * Calls the hidden SystemProperties.get(key, default) by reflection; on any failure the
     * default is returned, and a null result becomes "".
     */
    public static String getSystemProperty(Context ctx, String key, String defaultValue) {
        String valueOfKey = defaultValue;
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", String.class, String.class);
            Object[] params = new Object[2];
            params[0] = new String(key);
            params[1] = new String(defaultValue);
            valueOfKey = (String) method.invoke(SystemProperties, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return valueOfKey == null ? "" : valueOfKey;
    }


	public static String getChannelNo() {
		Context context = MarketApplication.getRootContext();
		return getSystemProperty(context, "ro.build.freemeos_channel_no", "");
	}
	
	public static String getCustomerNo() {
		Context context = MarketApplication.getRootContext();
		return getSystemProperty(context, "ro.build.freemeos_customer_no", "");
	}
	
	public static String getCustomerBranch() {
		Context context = MarketApplication.getRootContext();
		return getSystemProperty(context, "ro.build.freemeos_customer_br", "");
	}


    /**
     * Tries sources in order and returns the first one that isValidImei accepts: on API 26+ the
     * public getImei(), then slots 0 and 1, then the same slot calls made by reflection. Returns
     * null otherwise.
     */
    public static String getImei() {
        try {
            String imei = null;
            Context ctx = MarketApplication.getRootContext();
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    imei = tm.getImei();
                } catch (Throwable ignored) {
                }
                if (isValidImei(imei)) {
                    return imei;
                }

                try {
                    imei = tm.getImei(0);
                } catch (Throwable ignored) {
                }
                if (isValidImei(imei)) {
                    return imei;
                }

                try {
                    imei = tm.getImei(1);
                } catch (Throwable ignored) {
                }
            }

            // getMethod throws if the method is absent; the outer catch handles it and null is
            // returned.
            Class<?> clazz = tm.getClass();
            Method method = clazz.getMethod("getImei", int.class);

            try {
                imei = (String) method.invoke(tm, 0);
            } catch (Throwable ignored) {
            }
            if (isValidImei(imei)) {
                return imei;
            }

            try {
                imei = (String) method.invoke(tm, 1);
            } catch (Throwable ignored) {
            }
            if (isValidImei(imei)) {
                return imei;
            }
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * Uses the default subscriber ID, falling back to slot 0 and then slot 1; any exception gives
     * null.
     */
    public static String getImsi() {
        Context context = MarketApplication.getRootContext();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId;
        try {
            subscriberId = telephonyManager.getSubscriberId();
            if (TextUtils.isEmpty(subscriberId)) {
                subscriberId = getSubscriberIdForSlot(context, telephonyManager, 0);
                if (TextUtils.isEmpty(subscriberId)) {
                    subscriberId = getSubscriberIdForSlot(context, telephonyManager, 1);
                }
            }
        } catch (Throwable t) {
            subscriberId = null;
        }

        return subscriberId;
    }

    /**
     * Formats the hardware address of the "wlan0" interface (matched case-insensitively) as
     * colon-separated upper-case hex; e.g. bytes 0x0A, 0x1B give "0A:1B". Returns "" when that
     * interface has no address, and the fixed string below when the interface is absent or listing
     * fails.
     */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();

                    for (byte b : macBytes) {
                        res1.append(String.format("%02X:", new Object[]{b}));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }

                    return res1.toString();
                }
            }
        } catch (Throwable ignored) {
        }

        return "02:00:00:00:00:00";
    }

    /**
     * Hidden Process.readProcLines parses the MemTotal figure of /proc/meminfo into memInfo[0]; -1
     * remains if any reflective step fails.
     */
    public static long getTotalMemory() {
        long[] memInfo = new long[]{-1L};

        try {
            Class<?> clz = Class.forName("android.os.Process");
            Method method = clz.getMethod("readProcLines", String.class, String[].class, long[].class);
            Object obj = clz.newInstance();
            String memoryPath = "/proc/meminfo";
            Object params = new String[]{"MemTotal:"};
            method.invoke(obj, memoryPath, params, memInfo);
        } catch (Throwable ignored) {
        }

        return memInfo[0];
    }

    public static long getTotalStorageMb() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // Casting to long before multiplying keeps the product from overflowing int; e.g.
            // 4096-byte blocks times 8,000,000 is 32,768,000,000 bytes, or 31250 MB.
            return (long) stat.getBlockSize() * stat.getBlockCount() / 1024L / 1024L;
        } catch (Throwable ignored) {
            return -1L;
        }
    }

	/**
	 * Maps a SIM slot to its subscription ID and then to a subscriber ID; returns null when the
	 * slot has no active subscription (-1), the ID is empty, or a step throws.
	 */
	public static String getSubscriberIdForSlot(Context context, TelephonyManager tm, int slot) {
		try {
			int subId = getSubscriptionId(context, slot);
			if (subId == -1) {
				return null;
			}
			String subscriberId = getSubscriberIdBySlot(tm, subId);
			if (!TextUtils.isEmpty(subscriberId)) {
				return subscriberId;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
 
	public static String getSubscriberIdBySlot(TelephonyManager tm, int subId) {
		Class<?> c;
		String sid = null;
		try {
			c = Class.forName("android.telephony.TelephonyManager");
			Method m = null;
			// API 22 and later take an int subscription ID, API 21 takes a long, and earlier
			// versions leave sid null.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
				m = c.getMethod("getSubscriberId", int.class);
				sid = (String) m.invoke(tm, subId);
			} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
				m = c.getMethod("getSubscriberId", long.class);
				sid = (String) m.invoke(tm, (long) subId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sid;
	}

	/**
	 * Gets the active SubscriptionInfo for the slot through SubscriptionManager.from(context) and
	 * returns its subscription ID, or -1 if the slot is empty or reflection fails.
	 */
	public static int getSubscriptionId(Context context, int slot) {
		Class<?> subClass;
		int subId = -1;
		try {
			subClass = Class.forName("android.telephony.SubscriptionManager");

			Method method;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				method = subClass.getDeclaredMethod("getDefaultDataSubscriptionId");
			} else {
				method = subClass.getDeclaredMethod("getDefaultDataSubId");
			}
			method.setAccessible(true);

			Method mFrom = subClass.getDeclaredMethod("from", Context.class);
			mFrom.setAccessible(true);
			Object obclass = mFrom.invoke(subClass, context);

			Method mActive = subClass.getDeclaredMethod("getActiveSubscriptionInfoForSimSlotIndex", int.class);
			mActive.setAccessible(true);
			Object subInfo = mActive.invoke(obclass, slot);

			Class<?> clazz = Class.forName("android.telephony.SubscriptionInfo");
			if (subInfo != null) {
				Method mId = clazz.getMethod("getSubscriptionId");
				mId.setAccessible(true);
				subId = (int) mId.invoke(subInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subId;
	}

    public static boolean isValidImei(String imei) {
        // Rejects null, blank and all-zero strings, such as "000000000000000".
        return imei != null && !TextUtils.isEmpty(imei.trim()) && !imei.matches("[0]+");
    }

}
