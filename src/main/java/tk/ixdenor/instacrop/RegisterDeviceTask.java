/*
 * Registers the device with Google Cloud Messaging off the main thread and logs the outcome.
 * doInBackground calls registerDevice, which creates the activity's gcmClient if it is missing,
 * stores the returned id in activity.regId, and then calls doGcmRegister and storeRegId.
 * onPostExecute logs the message that registerDevice returned.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

class RegisterDeviceTask extends AsyncTask
{
    final MainActivity activity;

    RegisterDeviceTask(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected String registerDevice(Void params[])
    {
        String msg = "";
        try
        {
            // The client is created only when the activity's field is null, and later runs reuse
            // it.
            if(activity.gcmClient == null)
                activity.gcmClient = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(activity.appContext);
            activity.regId = activity.gcmClient.register(activity.gcmSenderId);
            msg = (new StringBuilder()).append("Device registered, registration ID=").append(activity.regId).toString();
            // regId is assigned before these calls; storeRegId takes it explicitly.
            activity.doGcmRegister();
            activity.storeRegId(activity.appContext, activity.regId);
        }
        catch(IOException ex)
        {
            // An IOException skips doGcmRegister and storeRegId and replaces the message with
            // error text. If register itself threw, regId keeps its earlier value.
            msg = (new StringBuilder()).append("Error :").append(ex.getMessage()).toString();
        }
        return msg;
    }

    protected void logResult(String msg)
    {
        Log.i("main_activity", (new StringBuilder()).append(msg).append("\n").toString());
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return registerDevice(null);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        logResult((String)obj);
    }
}
