/*
 * Parses the JSON reply to the ad request that LoadAdsTask starts, and fills the owning activity's
 * slider with one text slide for each listed app that is not already installed. Fuel calls success
 * or failure. success casts the body to String and passes it to handleAdsResponse, which writes
 * adsArray and sliderLayout on task.activity. A reply code other than 100 hides the slider
 * instead, and failures are only logged.
 */
package tk.ixdenor.instacrop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class AdsResponseHandler implements com.github.kittinunf.fuel.core.ResponseHandler
{
    final LoadAdsTask task;

    AdsResponseHandler(LoadAdsTask task)
    {
        super();
        this.task = task;
    }

    @Override
    public void failure(com.github.kittinunf.fuel.core.Request request, com.github.kittinunf.fuel.core.Response response, com.github.kittinunf.fuel.core.FuelError error)
    {
        Log.i("main_activity", (new StringBuilder()).append("DATA: ").append(error.getException().getMessage()).toString());
    }

    @Override
    public void success(com.github.kittinunf.fuel.core.Request request, com.github.kittinunf.fuel.core.Response response, Object data)
    {
        handleAdsResponse(request, response, (String)data);
    }

    public void handleAdsResponse(com.github.kittinunf.fuel.core.Request request, com.github.kittinunf.fuel.core.Response response, String data)
    {
        Log.i("main_activity", (new StringBuilder()).append("DATA: ").append(data).toString());
        try
        {
            JSONObject obj = new JSONObject(data);
            int code = obj.getInt("code");
            // Any code other than 100 hides the slider and returns early, so adsArray keeps
            // whatever value it held before.
            if(code != 100)
            {
                task.activity.sliderLayout.setVisibility(View.GONE);
                return;
            }
            task.activity.adsArray = obj.getJSONArray("results");
            for(int i = 0; i < task.activity.adsArray.length(); i++)
            {
                JSONObject currentAdObj = task.activity.adsArray.getJSONObject(i);
                String appId = currentAdObj.getString("ad_app_id");
                String thumb = currentAdObj.getString("thumb");
                String title = currentAdObj.getString("ad_app_title");
                Log.i("main_activity", (new StringBuilder()).append("Thumb: ").append(thumb).toString());
                // Apps already installed are skipped, so a list made only of installed apps adds
                // no slides but leaves the slider visible.
                if(CropUtils.isPackageInstalled(appId, task.activity.getApplicationContext()))
                    continue;
                Bundle adBundle = new Bundle();
                // The bundle carries the app id with the slide, under the key appId.
                adBundle.putString("appId", appId);
                com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(task.activity);
                textSliderView.description(title).setOnSliderClickListener(task.activity).bundle(adBundle).image(thumb);
                task.activity.sliderLayout.addSlider(textSliderView);
            }

        }
        catch(JSONException e)
        {
            // A malformed body or a missing key throws and stops the loop at that entry, and any
            // slides added before it stay in the slider.
            Log.e("JSONException", (new StringBuilder()).append("Error: ").append(e.toString()).toString());
        }
    }
}
