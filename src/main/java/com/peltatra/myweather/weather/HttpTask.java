/*
 * Performs one HttpHelper request on a background thread and reports to the callback on the UI
 * thread. The result travels through publishProgress rather than through the task's return value,
 * so onPostExecute receives null.
 */
package com.peltatra.myweather.weather;

import android.os.AsyncTask;

import com.peltatra.log.Logger;

import org.apache.http.client.methods.HttpUriRequest;

final class HttpTask extends AsyncTask<Integer, Object, String> {
  private final HttpUriRequest request;
  private final HttpCallback   callback;
  private final long           requestId;
  
  final HttpHelper owner;

  HttpTask(HttpHelper helper, HttpUriRequest request, long requestId, HttpCallback callback) {
    this.owner = helper;
    this.request = request;
    this.requestId = requestId;
    this.callback = callback;
  }

  @Override
  protected final String doInBackground(Integer... params) {
    boolean success;
    String content;
    Exception error;
    try {
       // The content may still be null at this point: a non-200 status throws nothing, so it
       // reaches onSuccess with null content.
       content = HttpHelper.executeRequest(request);
       success = true;
       error = null;
    }catch (Exception e) {
      error = e;
      StringBuffer sSb = new StringBuffer();
      sSb.append("httpRequest  (");
      sSb.append("  requestId = ").append(requestId);
      sSb.append("  request = ").append(request.getURI());
      sSb.append(")");

      Logger.error("WebHelp", sSb.toString());
      success = false;
      content = null;
    }
    publishProgress(success, content, error);
    return  null;
  }
  
  @Override
  protected final void onProgressUpdate(Object... values) {
    boolean success = (Boolean) values[0];
    String content = (String) values[1];
    // Only the success flag and content are read here; an exception in doInBackground becomes
    // onError with no details.
    if (success) {
      callback.onSuccess(content);
    }else {
      callback.onError();
    }
    super.onProgressUpdate(values);
  } 
}
