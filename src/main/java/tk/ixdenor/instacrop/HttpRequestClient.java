package tk.ixdenor.instacrop;

import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

public class HttpRequestClient {
	
	static InputStream inputStream = null;
	static JSONObject lastResponse = null;
	
	public JSONObject sendRequest(String url, String requestType, List params) {
		
		if("POST".equals(requestType)) {
			com.github.kittinunf.fuel.Fuel.INSTANCE.post(url, params).responseString(new PostResponseHandler(this));
		} else if("GET".equals(requestType)) {
			com.github.kittinunf.fuel.Fuel.INSTANCE.get(url, params).responseString(new GetResponseHandler(this));
		}
		
		
		
		// This returns the static lastResponse, which the response handlers overwrite. An
		// unrecognised requestType sends nothing and returns whatever value was held before.
		return lastResponse;
		
	}
	
	
	
}
