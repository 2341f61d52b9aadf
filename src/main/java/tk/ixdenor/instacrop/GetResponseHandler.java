package tk.ixdenor.instacrop;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class GetResponseHandler implements com.a.a.a.b.z
{
    final HttpRequestClient owner;

    GetResponseHandler(HttpRequestClient owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void a(com.a.a.a.b.ao responseCode, com.a.a.a.b.bo headers, com.a.a.a.b.x data)
    {
    }

    @Override
    public void a(com.a.a.a.b.ao responseCode, com.a.a.a.b.bo headers, Object data)
    {
        parseResponse(responseCode, headers, (String)data);
    }

    public void parseResponse(com.a.a.a.b.ao responseCode, com.a.a.a.b.bo headers, String data)
    {
        try
        {
            Log.i("HTTP_REQUEST", (new StringBuilder()).append("DATA: ").append(data).toString());
            // This writes the static field shared by every client. Unparseable data leaves the
            // previous value in place.
            HttpRequestClient.lastResponse = new JSONObject(data);
        }
        catch(JSONException e)
            {
                e.printStackTrace();
            }
    }
}
