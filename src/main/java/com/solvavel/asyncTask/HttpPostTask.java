package com.solvavel.asyncTask;

import android.os.AsyncTask;

import com.solvavel.response.AsyncResponse;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * HttpPostTask : This class is used to call the webservice in background 
 * as android does not allow the web transactions in UI thread
 */
public class HttpPostTask extends AsyncTask<String, Void, String>
{
	/**
	 * Must be set before execute(), because onPostExecute calls it without a null check.
	 */
	public AsyncResponse delegate = null;
	public List<NameValuePair> nameValuePair = null;

	@Override
	protected String doInBackground(String... url) 
	{
		DefaultHttpClient httpClient = new DefaultHttpClient();
		String paramString = URLEncodedUtils.format(nameValuePair, "UTF-8");
		// The parameters are sent as a GET query string: url[0], then "?", then the UTF-8 encoded
		// pairs.
		HttpGet getRequest = new HttpGet(url[0] + "?" + paramString);
		// If an IOException occurs, the delegate receives this empty string, not null.
		String str = "";
		try 
		{
			HttpResponse getresponse = httpClient.execute(getRequest);
			str = EntityUtils.toString(getresponse.getEntity());
			System.out.println(str + "$$$$$$$$$$$$$$");
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			httpClient.getConnectionManager().shutdown();
		}

		return str;
	}

	//call the Asynchronous Response to get the process Finished info 
	@Override
	public void onPostExecute(String result) 
	{
		delegate.onProcessFinish(result);
	}
}
