/*
 * Receives the reply to a POST for HttpRequestClient, which calls success or failure itself once
 * the request returns. success casts the body to String, and parseResponse stores it as JSON in
 * the static lastResponse. failure only logs the exception message.
 */
package tk.ixdenor.instacrop;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class PostResponseHandler implements com.github.kittinunf.fuel.core.ResponseHandler
{
    final HttpRequestClient owner;

    PostResponseHandler(HttpRequestClient owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void failure(com.github.kittinunf.fuel.core.Request request, com.github.kittinunf.fuel.core.Response response, com.github.kittinunf.fuel.core.FuelError error)
    {
        // lastResponse is not cleared here, so after a failed POST, sendRequest returns the
        // previous reply.
        Log.i("HTTP_REQUEST", (new StringBuilder()).append("DATA: ").append(error.getException().getMessage()).toString());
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
            // A body that is not a JSON object throws before this assignment, which leaves the old
            // value in place.
            HttpRequestClient.lastResponse = new JSONObject(data);
        }
        catch(JSONException e)
            {
                e.printStackTrace();
            }
    }
}
