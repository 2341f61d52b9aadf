package tk.ixdenor.instacrop;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {
    private NotificationManager notificationManager;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	private void showNotification(String is_for_app, String title, String text, String url, String app_id, String minutes) {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent;
        PendingIntent contentIntent;

        // Only the exact string "false" makes this a store link to app_id. Any other value, or
        // none, opens MainActivity.
        if ("false".equals(is_for_app)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_id));
            contentIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = new Intent(this, MainActivity.class);
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }

        int icon_id;
        if ("false".equals(is_for_app)) {
            icon_id = R.drawable.ic_rate_app;
        } else {
            icon_id = R.mipmap.ic_launcher;
        }


        // postDelayed counts in milliseconds, so "5" runs ServiceRunnable after 5 minutes
        // (300000 ms). It is posted to the main looper, since this worker thread's looper quits
        // when the service stops. Empty or non-numeric text is caught, and values of zero or less
        // post nothing.
        if (minutes != null) {
            try {

                int delayMinutes = Integer.parseInt(minutes);
                if (delayMinutes > 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ServiceRunnable(this), delayMinutes * 60 * 1000L);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }




        // this is it, we'll build the notification!
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(icon_id)
                        .setSound(notification)
                .setContentTitle(title)
                        .setAutoCancel(true)
                        .setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle()
                .bigText(text)).setContentText(text);

        mBuilder.setContentIntent(contentIntent);
        // The fixed id 1 means each new notification replaces the one already shown.
        notificationManager.notify(1, mBuilder.build());
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		String messageType = gcm.getMessageType(intent);

		// The error branches pass "" for minutes, so no delayed runnable is posted for them.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			if ("send_error".equals(messageType)) {
				showNotification("true", "No Title", "Send Error", "", "", "");
			} else if ("deleted_messages".equals(messageType)) {
				showNotification("true", "No Title", "Deleted messages on server", "", "", "");
				// If it's a regular GCM message, do some work.
			} else if ("gcm".equals(messageType)) {
				// Post notification of received message.

                String from = extras.getString("from");
                // Messages from this sender are ignored, and no notification is shown for them.
                if (!"google.com/iid".equals(from)) {
                    String title = extras.getString("title");
                    String msg = extras.getString("msg");

                    String url = extras.getString("url");
                    String is_for_app = extras.getString("is_forapp");
                    String app_id = extras.getString("app_id");
                    String minutes = extras.getString("minutes");

                    //check if the notification is for installing a package and if it is check if it's not already installed
                    if ("false".equals(is_for_app)) {
                        // A store prompt is shown only when an app_id is given and that package is
                        // not already installed.
                        if (app_id != null && !app_id.equals("") && !CropUtils.isPackageInstalled(app_id, this.getApplicationContext())) {
                            showNotification(is_for_app, title, msg, url, app_id, minutes);
                        }
                    } else showNotification(is_for_app, title, msg, url, app_id, minutes);

                    Log.i("test", "Received: " + extras.toString());
                }
            }
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
