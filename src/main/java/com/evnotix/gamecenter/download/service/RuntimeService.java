/*
 * Hosts the download runtime as a started, sticky service. onCreate builds a bridge, a binder and
 * two handler threads, one driving a UserHandler and one a RuntimeHandler, and registers for
 * screen on/off broadcasts. onStartCommand turns intent extras into Messages: codes 2, 3, 4 and 8
 * go to the user handler, and any other code goes to the runtime handler. Screen changes post
 * fixed codes to the runtime handler. A weak static reference lets receivers reach the live
 * instance, and onDestroy tears down the remote link, timer, threads and receiver again.
 */
package com.evnotix.gamecenter.download.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import lib.market.app.download.cache.CacheDeleteThread;
import lib.market.app.download.core.DownloadEvent;
import lib.market.app.download.core.RuntimeHandler;
import lib.market.app.download.core.UserHandler;
import lib.market.app.download.env.DownloadEnv;
import lib.market.app.download.manager.DownloadEventManager;
import lib.market.app.download.runtime.BridgeConnectTask;
import lib.market.app.download.runtime.RuntimeBinder;
import lib.market.app.download.runtime.RuntimeBridge;
import lib.market.app.download.runtime.ServiceAlarm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

public class RuntimeService extends Service {
  public RuntimeBinder binder;

  public HandlerThread userThread;

  public UserHandler userHandler;

  public HandlerThread runtimeThread;

  public RuntimeHandler runtimeHandler;

  public RuntimeBridge bridge;

  /**
   * Set at the end of onCreate and cleared in onDestroy. Because it is weak, it does not keep the
   * service alive, so getInstance can return null even while the field is set.
   */
  public static WeakReference<RuntimeService> instanceRef;

  public boolean started = false;

  /**
   * Runs on the main thread and only posts codes. Screen off sends 101; screen on sends 102 then
   * 107, in that order, to the same queue.
   */
  public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      String msg = "action:" + action;
      if (action.equals(Intent.ACTION_SCREEN_OFF)) {
        runtimeHandler.sendEmptyMessage(101);
      } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
        runtimeHandler.sendEmptyMessage(102);
        
        runtimeHandler.sendEmptyMessage(107);
      }
    }
  };

  /**
   * run in main thread.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    started = true;

    int msgType = -1;

    if (intent != null) {
      // A cache-delete request is handled alone. The path is cleared on its own thread, and the
      // method returns without reading any event key, using the superclass's return value instead
      // of START_STICKY.
      boolean deleteCache = intent.getBooleanExtra("deleteCache", false);
      if (deleteCache) {
        String cachePath = intent.getStringExtra("deletePath");
        if (!TextUtils.isEmpty(cachePath)) {
          CacheDeleteThread deleteHelper = new CacheDeleteThread(this, cachePath);
          deleteHelper.start();
        }
        return super.onStartCommand(intent, flags, startId);
      }

      // -1 means no event, so such an intent only marks the service started.
      msgType = intent.getIntExtra("extraEventKey", -1);

      if (msgType != -1) {
        Message msg = userHandler.obtainMessage();
        msg.what = msgType;

        // Code 2 builds a new download event from the extras; absent numbers default to 0.
        if (msgType == 2) {
        
          String evPkgname =
                  intent.getStringExtra("eventKeyPkgName");
          String evName =
                  intent.getStringExtra("eventKeyAppName");
          String evUrl =
                  intent.getStringExtra("eventKeyUrl");
          String evMd5 =
                  intent.getStringExtra("evnetKeyMd5");
          int evVersioncode =
                  intent.getIntExtra("eventKeyVerCode", 0);
          int evAppId =
                  intent.getIntExtra("eventKeyAppId", 0);
          
          String evFrom =
                  intent.getStringExtra("eventKeyFrom");

          String evTopicId =
                  intent.getStringExtra("eventKeyTopicId");

          long totalSize =
                  intent.getLongExtra("eventKeyTotalSize",
                                      0);
          String evCallback =
                  intent.getStringExtra("eventKeyDLCalbacl");
          String receiverPkgName = null;
          String receiverClazzName = null;
          receiverPkgName = intent
                  .getStringExtra("eventKeyReceiverPkg");
          receiverClazzName =
                  intent.getStringExtra("eventKeyReceiverClass");
          ArrayList<String> adCallback =
                  intent.getStringArrayListExtra("eventKeyAdCallBack");
          int evAdtype =
                  intent.getIntExtra("eventKeyAdType", 0);
		  String evAdicon =
                  intent.getStringExtra("eventKeyImgUrl");
          int wifiOnly =
                  intent.getIntExtra("eventWifiFlag", 0);

          int evHot =
                  intent.getIntExtra("eventKeyHot", 0);
				  
				// A missing topic id and source are replaced with the strings "-1" and "null", so
				// the event never carries null there.
				if(evTopicId == null)
					evTopicId = "-1";
				if(evFrom==null)
					evFrom = "null";
				boolean wifi = (wifiOnly == 1 ? true : false);
				DownloadEvent event;
				// The MD5 decides the constructor. With it, the full event is built, including
				// version, app id, callbacks, ad type and hot flag; without it, a short form omits
				// those fields.
				if(evMd5 != null){
					event = new DownloadEvent(evPkgname, evName, evMd5, evUrl,
						evTopicId, evFrom, wifi, evVersioncode, evAppId, totalSize,
						evCallback, adCallback, evAdtype,evAdicon,evHot);
				}else{
					event = new DownloadEvent(evPkgname, evName, evUrl,
						evTopicId, evFrom, wifi, totalSize,evAdicon);
				}
               
                // The receiver component is copied only when both package and class are present.
                if(receiverPkgName!=null && receiverClazzName!=null){
                    event.receiverPkgName = receiverPkgName;
                    event.receiverClassName = receiverClazzName;
                }
                // The event returned by the manager, not the one built here, is what gets sent. A
                // null result drops the request, and the message obtained earlier is never sent.
                event = DownloadEventManager.getInstance().addEvent(event);
                if(event == null){
                	return Service.START_STICKY;
                }
                msg.obj = event;
                userHandler.sendMessage(msg);

        } else if (msgType == 3
                || msgType == 4) {
          // Codes 3 and 4 act on an already known event, looked up by package and version code; if
          // none matches, nothing is sent.
          String evPkgname =
                  intent.getStringExtra("eventKeyPkgName");
          int evVersioncode =
                  intent.getIntExtra("eventKeyVerCode",
                                     0);

          DownloadEvent event =
                  DownloadEventManager.getInstance().findEvent(evPkgname, evVersioncode);

          if (event != null) {
            msg.obj = event;
            userHandler.sendMessage(msg);
          }
        }else if (msgType == 8) {
        
          // Code 8 carries only the package name as the message object.
          String evPkgname =
                  intent.getStringExtra("eventKeyPkgName");
          msg.obj = evPkgname;
          userHandler.sendMessage(msg);
    }else if (msgType == 103) {
                // Code 103 passes its three strings in a Bundle rather than in msg.obj, and goes
                // to the runtime handler.
                String mUrl = intent.getStringExtra("eventKeyReportAction");
                String mFrom = intent.getStringExtra("eventKeyFrom");
                String mPkgName = intent.getStringExtra("eventKeyPkgName");
                Bundle mBundle = new Bundle();
                mBundle.putString("eventKeyReportAction",mUrl);
                mBundle.putString("eventKeyFrom",mFrom);
                mBundle.putString("eventKeyPkgName",mPkgName);
                msg.setData(mBundle);
                runtimeHandler.sendMessage(msg);
      }else {
          // Every other code goes to the runtime handler with no payload.
          runtimeHandler.sendMessage(msg);
        }
      }
    }
    // START_STICKY lets the system recreate the service after it is killed, and onStartCommand may
    // then get a null intent, which is why intent is checked above.
    return Service.START_STICKY;
  }

  /**
   * Returns null before onCreate has run, after onDestroy cleared the reference, or once the
   * referent has been collected.
   */
  public static RuntimeService getInstance() {
    if (instanceRef == null) {
      return null;
    } else {
      return instanceRef.get();
    }
  }

  /**
   * Gets the bridge.
   * 
   * @return the bridge
   */
  public RuntimeBridge getBridge() {
    return bridge;
  }

  /**
   * Gets the runtime handler.
   * 
   * @return the runtimeHandler
   */
  public RuntimeHandler getRuntimeHandler() {
    return runtimeHandler;
  }

  public UserHandler getUserHandler() {
    return userHandler;
  }

  @Override public IBinder onBind(Intent intent) {
    // Binding alone does not count as a start. Sending a start intent here makes the service
    // started too, so it outlives its bound clients; that intent carries no event key.
    if (started == false) {
      Intent startIntent = new Intent(this, RuntimeService.class);
      this.startService(startIntent);
    }

    return binder;
  }

  @Override public void onCreate() {

    super.onCreate();

    // only apps that are not system apps schedule the periodic alarm
    int flag = getApplicationContext().getApplicationInfo().flags;
    if ((flag & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
      ServiceAlarm.scheduleRestart(this, RuntimeService.class, 30);
    }

    DownloadEnv.init(getApplicationContext());
    // Order matters: UserHandler needs the bridge, the binder needs userHandler, and both handlers
    // must exist before the screen receiver can post to them.
    bridge = new RuntimeBridge(this);

    userThread = new HandlerThread("UserHandleThread");
    userThread.start();
    // getLooper waits until the thread has prepared its looper, so start must come first.
    userHandler = new UserHandler(userThread.getLooper(), bridge);

    binder = new RuntimeBinder(this, userHandler);

    runtimeThread = new HandlerThread("RuntimeHandleThread");
    runtimeThread.start();

    runtimeHandler = new RuntimeHandler(runtimeThread.getLooper(), this);

    bridge.eventHandler = userHandler;
    // The connect task runs on the user thread, so the bridge starts connecting off the main
    // thread, and only after its handler is set.
    bridge.eventHandler.post(new BridgeConnectTask(bridge));
    
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_SCREEN_ON);
    this.registerReceiver(screenReceiver, filter);

    // Published last, so getInstance never returns a service whose handlers are still unset.
    instanceRef = new WeakReference<RuntimeService>(this);

  }

  @Override public void onDestroy() {
    // Teardown first drops the remote link (death notice, callback, then binding), then the
    // runtime timer, then both looper threads, then the receiver and the static reference.
    IInterface remote = bridge.remoteService;
    if (remote != null && bridge.deathRecipient != null) {
      remote.asBinder().unlinkToDeath(bridge.deathRecipient, 0);
    }
    try {
      if (bridge.remoteService != null) {
        bridge.remoteService.unregisterCallback(bridge.callback);
      }
    } catch (RemoteException e) {
      // A failed unregister is only logged, so the rest of teardown still runs.
      e.printStackTrace();
    }

    try {
      // unbindService throws if the connection was never bound; that is caught for the same
      // reason.
      bridge.context.unbindService(bridge.connection);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The timer is cancelled and cleared so none of its scheduled tasks run after the threads
    // below have quit.
    Timer timer = runtimeHandler.timer;
    if (timer != null) {
      timer.cancel();
      runtimeHandler.timer = null;
    }

    // quit discards any messages still queued on each thread.
    userThread.quit();
    runtimeThread.quit();

    this.unregisterReceiver(screenReceiver);

    instanceRef = null;
    super.onDestroy();
  }

}
