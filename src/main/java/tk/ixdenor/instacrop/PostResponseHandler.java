package tk.ixdenor.instacrop;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class PostResponseHandler implements com.a.a.a.b.z
{
    final HttpRequestClient owner;

    PostResponseHandler(HttpRequestClient owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void a(com.a.a.a.b.ao responseCode, com.a.a.a.b.bo headers, com.a.a.a.b.x data)
    {
        com.a.a.a.b.x error = data;
        // The failure path only logs and leaves lastResponse unchanged.
        Log.i("HTTP_REQUEST", (new StringBuilder()).append("DATA: ").append(error.a().getMessage()).toString());
    }

    @Override
    public void a(com.a.a.a.b.ao responseCode, com.a.a.a.b.bo headers, Object data)
    {
        // The cast throws ClassCastException if data is not a String.
        parseResponse(responseCode, headers, (String)data);
    }

    public void parseResponse(com.a.a.a.b.ao responseCode, com.a.a.a.b.bo headers, String data)
    {
        try
        {
            Log.i("HTTP_REQUEST", (new StringBuilder()).append("DATA: ").append(data).toString());
            // This writes the static field shared by every client, not a field of owner. On a
            // JSONException the previous value stays.
            HttpRequestClient.lastResponse = new JSONObject(data);
        }
        catch(JSONException e)
            {
                e.printStackTrace();
            }
    }
}
