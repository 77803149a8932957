/*
 * Blocking HTTP helpers over Apache HttpClient: connect_post returns a response body as text, and
 * connect_get returns a JSON object decoded from a Base64 body. Both read the body through
 * convertStreamToString. Because they block, callers run them off the UI thread, as
 * CollectionnScoreList does.
 */
package com.rendanix.math.game.free;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	static InputStream is;
	static String result;
	static StringBuilder sb;

	private static ArrayList<NameValuePair> nameValuePairs;
	/**
	 * Posts an empty form body to url; returns null when the response has no entity or when any
	 * exception occurs, after logging it.
	 */
	public static String connect_post(String url){		
		try{
			HttpClient httpclient=new DefaultHttpClient();
			HttpPost httppost=new HttpPost(url);
			nameValuePairs = new ArrayList<NameValuePair>();
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			 HttpResponse response=httpclient.execute(httppost);
			HttpEntity entity=response.getEntity();
			if(entity!= null){
				is=entity.getContent();
				return convertStreamToString(is);
			}
		}catch (Exception e) {
			Log.e("log_tag", "Error in http connection"+e.toString());
		}
		return null;
		}
	public static JSONObject connect_get(String url)
	{
	HttpClient httpclient=new DefaultHttpClient();
	HttpGet httpGet=new HttpGet(url);	
		// This empty object is what every failure path returns, so callers find a missing key
		// rather than null.
		JSONObject jsonObject = new JSONObject();
		InputStream content;
		try {  			HttpResponse response=httpclient.execute(httpGet);
			HttpEntity entity=response.getEntity();
			if(entity== null){
				return jsonObject;}
			content=entity.getContent();
			String result=convertStreamToString(content);
			// The body is taken as Base64 text, decoded to bytes and then parsed as JSON; a read
			// or parse failure returns the empty object instead.
			jsonObject =new JSONObject(new String(Base64.decodeBase64(result.getBytes())));			
		} catch (IOException | JSONException e) {
			return jsonObject;
		}
		try{content.close();}
		catch(IOException e){}
		return jsonObject;
	}
	
	/**
	 * Reads the stream line by line, adds a newline after each line including the last, and closes
	 * the stream. On a read error it returns whatever was read so far.
	 */
	private static String convertStreamToString(InputStream is) {		 
		StringBuilder stringBuilder = new StringBuilder();
		String line;
		BufferedReader bufferReader = new BufferedReader(new InputStreamReader(is));
		try {
			while ((line = bufferReader.readLine()) != null) {
				stringBuilder.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
} 
		finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 
		return stringBuilder.toString();
	}
	

}
