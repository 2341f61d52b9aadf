/*
 * Sends a GET or POST through Fuel and returns the static lastResponse, which the response
 * handlers fill in.
 */
package tk.ixdenor.instacrop;

import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

public class HttpRequestClient {
	
	static InputStream inputStream = null;
	static JSONObject lastResponse = null;
	
	public JSONObject sendRequest(String url, String requestType, List params) {
		
		if("POST".equals(requestType)) {
			kotlin.Triple<com.github.kittinunf.fuel.core.Request, com.github.kittinunf.fuel.core.Response, com.github.kittinunf.result.Result<String, com.github.kittinunf.fuel.core.FuelError>> r = com.github.kittinunf.fuel.Fuel.INSTANCE.post(url, params).responseString();
			// The POST call waits for its result. A null error selects success, which parses the
			// body into lastResponse.
			if (r.getThird().component2() == null) new PostResponseHandler(this).success(r.getFirst(), r.getSecond(), r.getThird().component1());
			else new PostResponseHandler(this).failure(r.getFirst(), r.getSecond(), r.getThird().component2());
		} else if("GET".equals(requestType)) {
			com.github.kittinunf.fuel.Fuel.INSTANCE.get(url, params).responseString(new GetResponseHandler(this));
		}
		
		
		
		// Any other request type sends nothing and returns lastResponse as it already was, which
		// may be null.
		return lastResponse;
		
	}
	
	
	
}
