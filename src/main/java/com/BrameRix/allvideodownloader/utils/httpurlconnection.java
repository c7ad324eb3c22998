/*
 * Sends one HTTP request to a URL and returns the response body as a string, or an empty string
 * when the request or the read fails. It follows a single 301, 302 or 303 answer by hand, for
 * methods other than POST. A POST writes postdata as the body and then reads the reply. A GET
 * keeps line breaks in the result, while a POST joins the lines with none between them.
 */
package com.BrameRix.allvideodownloader.utils;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class httpurlconnection {
    public static String httpRequest(String url, String method, String postdata){
        // permitAll lets network calls run on whatever thread calls this, including the main
        // thread, and the policy stays set on that thread afterwards.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
		
        // Nothing is appended before the body is read, so any early failure leaves this empty and
        // the method returns "".
        StringBuilder sb = new StringBuilder("");
        HttpURLConnection conn = null;
        try {
            URL connurl = new URL(url);
            conn = (HttpURLConnection) connurl.openConnection();
			// Uppercasing lets callers pass "get" or "post"; a null method throws
			// NullPointerException, which the IOException catch below does not handle.
			conn.setRequestMethod(method.toUpperCase());
		    String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36";
			conn.setRequestProperty ( "User-Agent", USER_AGENT );
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			// This static setter changes the default for every HttpURLConnection created later in
			// the process, not just this one.
			HttpURLConnection.setFollowRedirects(true);
			boolean redirect = false;
            // normally, 3xx is redirect; a POST is not connected before its body is written below,
            // so only other methods read the status here.
            int status = method.toLowerCase().equals("post") ? HttpURLConnection.HTTP_OK : conn.getResponseCode();
            // Example: a GET answered with 302 sets redirect; a 404 leaves it false, and the read
            // below then fails and returns "".
            if (status != HttpURLConnection.HTTP_OK) {
			    if (status == HttpURLConnection.HTTP_MOVED_TEMP
				    || status == HttpURLConnection.HTTP_MOVED_PERM
					|| status == HttpURLConnection.HTTP_SEE_OTHER) redirect = true;
		    }
			if (redirect) {
                // get redirect url from "location" header field
                String newUrl = conn.getHeaderField("Location");
                conn.disconnect();
                // open the new connection again
                conn = (HttpURLConnection) new URL(newUrl).openConnection();
				conn.setRequestMethod(method.toUpperCase());
	    		// Only the connection that replaces a redirect gets these 5500 ms read and connect
	    		// timeouts.
	    		conn.setReadTimeout(5500);
		    	conn.setConnectTimeout(5500);
		        conn.setRequestProperty ( "User-Agent", USER_AGENT );
				conn.setUseCaches(false);
			    conn.setInstanceFollowRedirects(true);
			    HttpURLConnection.setFollowRedirects(true);
            }
			if(method.toLowerCase().equals("post")){
			    try
			    {
			        conn.setDoOutput(true);
			        DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
			        //write parameters
					wr.writeBytes(postdata);
			        wr.flush();
			        wr.close();
			        // Check the response code
			        int responseCode = conn.getResponseCode();
		            // Lines are appended with no separator, so a POST reply loses its line breaks.
		            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			        String inputLine;
			        while((inputLine = in.readLine()) != null){
			            sb.append(inputLine);
			        }
		            in.close();
			    }catch(Exception e){
			         // The finally block still runs after this return, so disconnect is called
			         // twice.
			         conn.disconnect();
			         return "";
			    }finally{
			        conn.disconnect();
			    }
			}else{
				try{
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		            String inputLine;
		            // Each line gets "\n" added, so a non-empty GET result always ends with a
		            // newline.
		            while ((inputLine = in .readLine()) != null)
		                sb.append(inputLine+"\n");
		            in.close();
				}catch(Exception e){
					// A 4xx or 5xx status makes getInputStream throw, so error pages come back as
					// "".
					conn.disconnect();
			        return "";
				}finally{
					conn.disconnect();
				}
		    }
        } catch (IOException e) {
            // Reached when the URL is malformed or connecting or reading the status fails; sb is
            // still empty here.
            e.printStackTrace();           
        }
		return sb.toString();
	}
}
