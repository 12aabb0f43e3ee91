/*
 * Dispatches app-wide broadcasts by action string in one chain of branches: a toast when a file is
 * missing on the server, package install and removal, launching an installed app, reporting a
 * finished download, starting sync after setup, and a self-update check on screen on. Package
 * installs are forwarded as code 8 to the download service's user handler. This happens directly
 * when the service is alive, or by starting the service with the same code in the intent. Package
 * removal reads and deletes a stored APK path for the removed package, and opens the system
 * installer for it if that file still exists.
 */
package com.evnotix.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evnotix.gamecenter.R;
import com.evnotix.gamecenter.buriedpoint.AnalyticsManage;
import com.evnotix.gamecenter.download.service.AppAccessibilityService;
import com.evnotix.gamecenter.download.service.RuntimeService;
import com.evnotix.gamecenter.selfupdate.SelfUpdateManager;
import com.evnotix.gamecenter.selfupdate.SelfUpdateSource;

import lib.game.base.task.TaskRecord;
import lib.kit.app.common.receiver.sync.SyncScheduler;
import lib.market.app.download.core.DownloadEvent;
import lib.market.app.download.core.DownloadInfoStore;
import lib.market.app.download.manager.DownloadEventManager;
import lib.market.app.download.manager.RuntimeUtil;

import java.io.File;
import java.lang.reflect.Method;

public class DownloadReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // The action is compared without a null check, so every intent reaching this receiver must
    // carry one.
    String action = intent.getAction();
    if(action.equals("com.evnotix.gamecenter.download.fileNotFoundInServer")){
        String appName = intent.getStringExtra("appName");
		Toast.makeText(context,R.string.download_error_server,Toast.LENGTH_SHORT).show();
        
    }else if(action.equals("android.intent.action.PACKAGE_ADDED")){
      // Only the main process, whose name equals the package name, forwards the install. Other
      // processes of the app skip this branch entirely, including finishTask.
      if (TextUtils.equals(RuntimeUtil.getProcessName(context), context.getPackageName())) {
          String pkgString =
                  intent.getData().getSchemeSpecificPart();
		  RuntimeService service = RuntimeService.getInstance();
          if (service != null) {
                Handler userHandler = service.getUserHandler();
                Message msg = userHandler.obtainMessage();
                msg.what = 8;
                msg.obj = pkgString;
                userHandler.sendMessage(msg);
          } else {
                // With no live service, code 8 and the package name travel as extras, and
                // onStartCommand turns them back into the same message.
                Intent startIntent =
                            new Intent(context, RuntimeService.class);
                startIntent
                            .putExtra("extraEventKey",
                            8);
                startIntent.putExtra("eventKeyPkgName",
                            pkgString);

                try {
                    // From API 26 a background start needs startForegroundService. Any failure to
                    // start is swallowed.
                    if (Build.VERSION.SDK_INT >= 26) {
                        context.startForegroundService(startIntent);
                    } else {
                        context.startService(startIntent);
                    }
                } catch (Throwable e) {
                }
          }
		AppAccessibilityService.finishTask(context,pkgString);
         }
    }else if(action.equals("android.intent.action.PACKAGE_REMOVED")){
    	final String uninstallPkg = intent.getData().getSchemeSpecificPart();
    	String sign = "";
	   	if (context != null){
	        final SharedPreferences sp = context.getSharedPreferences("UninstallUpdate", Context.MODE_PRIVATE);
	        // The value under <package>_signCheck is an APK path. It is read and removed in one
	        // pass, so it is used at most once.
	        sign = sp.getString(uninstallPkg+"_signCheck","");
	        SharedPreferences.Editor editor = sp.edit();
	        editor.remove(uninstallPkg+"_signCheck");
	        editor.commit();
	   	}
	   	if(!TextUtils.isEmpty(sign)){
	   		final String apkPath = sign;
	   		// The file check and installer launch run on a new thread, off the receiver's main
	   		// thread.
	   		new Thread(){
	   			@Override
	   			public void run(){
	   				File installFile = new File(apkPath);
	   				if(!installFile.exists()){
	   					return;
	   				}
	   				try {
	   					Intent intent = new Intent(Intent.ACTION_VIEW);
	   					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	   					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	   						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	   						intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", installFile), "application/vnd.android.package-archive");
	   					} else {
	   						intent.setDataAndType(Uri.fromFile(installFile), "application/vnd.android.package-archive");
	   					}
	   					context.startActivity(intent);
	   				}catch(Exception e){
	   					e.printStackTrace();
	   				}
	   			}	
	   		}.start();
	   	}
		// The removed package's entry in the download info store is deleted by package name; any
		// failure is ignored.
		try{
            DownloadInfoStore infoStore = DownloadInfoStore.getInstance();
            SharedPreferences existDownInfo = infoStore.preferences;
    		SharedPreferences.Editor editor = existDownInfo.edit();
    		editor.remove(uninstallPkg);
    		editor.commit();
        }catch(Exception e){
		}
    }else if(action.equals("android.net.wifi.STATE_CHANGE")){
    	// wifi state changes need no handling here
     }else if("com.evnotix.gamecenter.download.APP_INSTALLED".equals(action)) {
        String value = intent.getStringExtra("pkg_name");
        if (!TextUtils.isEmpty(value)) {
            try {
                Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(
                        value);
                // If the package has no launcher intent, its name is used as an intent action
                // instead.
                if (intent1 == null) {
                    intent1 = new Intent(value);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //关闭通知栏
        try {
            // collapsePanels is looked up by reflection on the status bar service, so any lookup
            // or call failure is only logged.
            Object service = context.getSystemService("statusbar");
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            Method collapse = service.getClass().getMethod("collapsePanels");
            collapse.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }


     } else if("com.evnotix.gamecenter.download.DOWNLOAD_COMPLETED".equals(action)){
          // A task id of 0 means none was given.
          final int id = intent.getIntExtra("taskId", 0);
          if(id == 0){
              return;
          }
          final String pkgs = TaskRecord.getTaskInfo(context,id);
          if(TextUtils.isEmpty(pkgs)){
              return;
          }
          // Task info has the form "<package>,,<version code>". For example, "com.a.b,,12" splits
          // into package com.a.b and version 12, which are used to find the event to report.
          String[]pkg = pkgs.split(",,");
          if(pkg==null||pkg.length<2){
              return;
          }
          DownloadEvent event =DownloadEventManager.getInstance().findEvent(pkg[0],Integer.parseInt(pkg[1]));
          if(event != null) {
              AnalyticsManage.Companion.getInstance().reportDownloadComplete(event);
          }
          // The record is removed whether or not a matching event was found.
          TaskRecord.removeTaskInfo(context,id);
      }else if(action.equals("com.freeme.setupwizard.SETUP_FINISHED")){
          SyncScheduler.start(context);
      } else if (Intent.ACTION_SCREEN_ON.equalsIgnoreCase(action)) {
          SelfUpdateManager.Companion.getInstance().checkSelfUpdate(SelfUpdateSource.FROM_SCREEN_ON, null);
      }
  }
}
