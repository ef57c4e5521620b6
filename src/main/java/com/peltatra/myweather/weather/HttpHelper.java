/*
 * Runs HTTP requests with Apache HttpClient. executeRequest makes a blocking call on the current
 * thread. request first checks for an active network and then hands the work to an HttpTask, so
 * the callback receives the result later.
 */
package com.peltatra.myweather.weather;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peltatra.log.Logger;
import com.peltatra.myweather.App;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class HttpHelper {
  /**
   * Used for both the connection timeout and the socket timeout, in milliseconds.
   */
  private static int     timeout  = 30 * 1000;

  private static HttpHelper instance = null;

  private HttpHelper() {}
  
  public static HttpHelper getInstance() {
    if (instance == null) {
      instance = new HttpHelper();
    }
    return instance;
  }

  public static String executeRequest(final HttpUriRequest request) throws IOException {
    // A fresh client is built for each call and shut down after the response is read, so no
    // connection is kept between requests.
    HttpClient client = new DefaultHttpClient();
    client.getParams().setParameter("http.connection.timeout",
        timeout);
    client.getParams().setParameter("http.socket.timeout",timeout);
    StringBuffer sSb = new StringBuffer();
    sSb.append("httpRequest  (");
    sSb.append("  request = ").append(request.getURI());
    sSb.append(")");
    Logger.info("WebHelp", sSb.toString());
    HttpResponse response = client.execute(request);
    Integer statusCode = Integer.valueOf(response.getStatusLine().getStatusCode());
    Logger.info("WebHelp", "httpRequest (statusCode = " + statusCode + ")");
    // Only a 200 response yields a body, read as UTF-8; any other status returns null instead of
    // throwing.
    String result = null;  
    if (statusCode.intValue() == HttpStatus.SC_OK) {
      HttpEntity entity = response.getEntity();
      result = EntityUtils.toString(entity, HTTP.UTF_8);
    }
    client.getConnectionManager().shutdown();
    return result;
  }


  /**
   * Returns false without ever invoking the callback when no network is available. True only means
   * the task was started, not that the request will succeed. The tag appears only in HttpTask's
   * error log.
   */
  public final boolean request(HttpUriRequest request, long tag, HttpCallback callback) {
    ConnectivityManager mConnectivityManager = (ConnectivityManager) App.getInstance().getBaseContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
    boolean isNetConnected = mNetworkInfo != null && mNetworkInfo.isAvailable();
    if (!isNetConnected)  {
       Logger.warn("WebHelp", "httpRequest  (The network is not available !)");
        return false;
    }

    new HttpTask(this, request, tag, callback).execute(0);
    return true;
  }

}
