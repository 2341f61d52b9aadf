/*
 * Receives the reply to a GET sent by HttpRequestClient and parses it into the shared static
 * lastResponse. success casts the body to String for parseResponse, while failure does nothing, so
 * lastResponse keeps whatever it held before.
 */
package tk.ixdenor.instacrop;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class GetResponseHandler implements com.github.kittinunf.fuel.core.ResponseHandler
{
    final HttpRequestClient owner;

    GetResponseHandler(HttpRequestClient owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void failure(com.github.kittinunf.fuel.core.Request request, com.github.kittinunf.fuel.core.Response response, com.github.kittinunf.fuel.core.FuelError error)
    {
    }

    @Override
    public void success(com.github.kittinunf.fuel.core.Request request, com.github.kittinunf.fuel.core.Response response, Object data)
    {
        parseResponse(request, response, (String)data);
    }

    public void parseResponse(com.github.kittinunf.fuel.core.Request request, com.github.kittinunf.fuel.core.Response response, String data)
    {
        try
        {
            Log.i("HTTP_REQUEST", (new StringBuilder()).append("DATA: ").append(data).toString());
            // This static field is shared with PostResponseHandler, so whichever reply is parsed
            // last wins. If parsing throws, the field is left unchanged.
            HttpRequestClient.lastResponse = new JSONObject(data);
        }
        catch(JSONException e)
            {
                e.printStackTrace();
            }
    }
}
