/*
 * Process-wide holder of one Messenger. Tasks pass themselves and a what code to sendMessage,
 * which wraps them in a pooled Message and sends it to whichever Messenger was last set.
 */
package app.download3;

import android.os.Message;
import android.os.Messenger;

public class DownloadMessenger {
	public Messenger messenger;
	
	public void setMessenger(Messenger messenger){
		this.messenger = messenger;
	}
	
	public static DownloadMessenger INSTANCE;
	
	public static DownloadMessenger getInstance() {
		if(INSTANCE == null){
			synchronized (DownloadMessenger.class) {
				if(INSTANCE == null) {
					INSTANCE = new DownloadMessenger();
				}
			}
		}
		
		return INSTANCE;
	}
	
	public void sendMessage(DownloadTask eventInfo, int what) {
		
		// While no messenger is set, messages are dropped silently. Any exception from send, such
		// as a RemoteException from a dead receiver, is also swallowed.
		if(messenger != null){
			Message msg = Message.obtain();
			msg.what = what;
			msg.obj = eventInfo;
			
			try {
				messenger.send(msg);
			} catch (Exception e) {
			}
		}
	}
}
