package app.sdk;

import android.app.Activity;
import android.app.Application;

import app.device.PassDeviceResponse;
import app.log.Logger2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import errors.ErrorCodes;
import renranex.game.lib.core.inter.SDKParams;

/**
 * A game lib of the cloud-play kit (one cloud-phone or streaming SDK). Each lib registers itself
 * when created (its generated initer creates it); the kit then initialises every registered lib
 * and hands a granted device to the lib whose id matches the device's iaas.
 */
public abstract class BaseSdk {
    private static final List<BaseSdk> ALL = new CopyOnWriteArrayList<>();

    /**
     * Ticket of the device request (a busy one's enters the queue) or of the queue entered;
     * polling and exit read it.
     */
    public static String ticket;

    protected final Logger2 logger = Logger2.getInstance() != null ? Logger2.getInstance() : new Logger2(null);
    /**
     * App key used when the init params name none.
     */
    protected String defaultAppKey;
    protected boolean syncDevice;

    protected BaseSdk() {
        ALL.add(this);
    }

    public static List<BaseSdk> getAll() {
        return ALL;
    }

    /**
     * Clears the tickets of the last request.
     */
    public static void reset() {
        ticket = null;
    }

    /**
     * The id the device service names this lib by (a device's iaas).
     */
    public String getId() {
        return getName();
    }

    public String getName() {
        return getSdkName();
    }

    /**
     * A lib known only by its channel is named by it.
     */
    public String getSdkName() {
        return String.valueOf(getSdkType());
    }

    public int getSdkType() {
        return getChannelId();
    }

    public int getChannelId() {
        return 0;
    }

    /**
     * This lib's bit in the supportLibs mask sent with a device request.
     */
    public int getFlag() {
        return getSdkType();
    }

    public String getEngineVersion() {
        return "";
    }

    public void init(Application application, SDKParams params, DeviceCallbacks.InitListener2 listener) {
        init3(application, params, listener);
    }

    public void init3(Application application, SDKParams params, DeviceCallbacks.InitListener2 listener) {
        if (listener != null) {
            listener.onCallback(1102, getName() + " has no init");
        }
    }

    /**
     * A device asked of the lib itself, without the device service.
     */
    public void apply(Activity activity, String params, DeviceCallbacks.ApplyListener listener) {
        applyDevice(activity, params, listener);
    }

    public void applyDevice(Activity activity, String params, DeviceCallbacks.ApplyListener listener) {
        unsupported(listener);
    }

    /**
     * A device the device service granted, straight away.
     */
    public void applyDevice(String params, PassDeviceResponse.DeviceData device, DeviceCallbacks.ApplyListener listener) {
        connectDevice(params, device, listener);
    }

    /**
     * A device the device service granted after the queue.
     */
    public void requestDevice(String params, PassDeviceResponse.DeviceData device, DeviceCallbacks.ApplyListener listener) {
        connectDevice(params, device, listener);
    }

    public void connectDevice(String params, PassDeviceResponse.DeviceData device, DeviceCallbacks.ApplyListener listener) {
        openSession(params, device, listener);
    }

    public void openSession(String params, PassDeviceResponse.DeviceData device, DeviceCallbacks.ApplyListener listener) {
        unsupported(listener);
    }

    public void attachActivity(Activity activity, String channelId, DeviceCallbacks.ApplyListener listener) {
    }

    private void unsupported(DeviceCallbacks.ApplyListener listener) {
        if (listener != null) {
            listener.onApply(1202, null, ErrorCodes.create(-10003, "Unsupport iaas " + getId()));
        }
    }
}
