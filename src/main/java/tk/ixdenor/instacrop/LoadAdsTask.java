/*
 * Wraps the ad request in an AsyncTask. onPreExecute shows the activity's progress indicator,
 * doInBackground starts a Fuel GET of adsUrl with an AdsResponseHandler, and onPostExecute hides
 * the indicator.
 */
package tk.ixdenor.instacrop;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

class LoadAdsTask extends AsyncTask
{
    final MainActivity activity;

    LoadAdsTask(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @SuppressLint("LongLogTag")
    protected Void loadInBackground(Void... params)
    {
        // The reply is handled by AdsResponseHandler, not through this task's return value, which
        // is always null.
        com.github.kittinunf.fuel.Fuel.INSTANCE.get(activity.adsUrl, null).responseString(new AdsResponseHandler(this));
        return null;
    }

    protected void onLoadComplete(Void data)
    {
        activity.hideProgress();
    }

    @SuppressLint("LongLogTag")
    @Override
    protected Object doInBackground(Object params[])
    {
        return loadInBackground();
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onLoadComplete((Void)obj);
    }

    @Override
    protected void onPreExecute()
    {
        activity.showProgress();
    }


}
