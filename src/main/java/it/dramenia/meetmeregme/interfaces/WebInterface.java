package it.dramenia.meetmeregme.interfaces;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.User;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.LocaleHelper;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class WebInterface {
    private Context context;



    public WebInterface(Context context) {
        this.context = context;

    }

    /**
     * Builds a form body. Keys and values are UTF-8 URL-encoded, so {"LoginForm[email]": "a b"}
     * gives "LoginForm%5Bemail%5D=a+b". Pairs follow HashMap order, which is unspecified. An empty
     * map gives "".
     */
    public String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        // Only the parameter names are logged, values may hold credentials
        if (Constants.showLogs) LogInterface.writeLog("PARAMS", params.keySet().toString());
        return result.toString();
    }



    /**
     * Sends a HEAD request to the host. Any HTTP response code counts as success and is delivered
     * as an empty JSONObject. A timeout or I/O error goes to callbackError with a null obj, and
     * any other exception goes there as obj.
     */
    public void ping(final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        // doInBackground runs on a worker thread. onPostExecute, and with it both callbacks, runs
        // on the main thread.
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... params) {
                try {
                    // This static setting applies to every HttpURLConnection opened afterwards in
                    // the process, not just this one.
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection con =
                            (HttpURLConnection) new URL("https://app.eventhost.example")
                                    .openConnection();
                    con.setRequestMethod("HEAD");
                    con.setConnectTimeout(2000);
                    // getResponseCode is what actually sends the request, so a timeout or
                    // connection failure surfaces here.
                    if (Constants.showLogs) LogInterface.writeLog("Api url: CODE:"+con.getResponseCode());
                    callbackMessage.obj=null;
                    return new JSONObject();
                } catch(SocketTimeoutException ste) {
                    if (Constants.showLogs) LogInterface.writeLog("Api url: SocketTimeoutException");
                    callbackMessage.obj=null;
                    return null;
                } catch (IOException e2) {
                    if (Constants.showLogs) LogInterface.writeLog("Api url: IOException");
                    callbackMessage.obj=null;
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            }

            protected void onPostExecute(Object result) {
                if(result!=null && result instanceof JSONObject)
                {
                    callbackMessage.obj=result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else
                {
                    // Anything doInBackground already stored in obj is kept. Only when obj is
                    // empty is the returned exception passed on, so a timeout or I/O error reaches
                    // the error callback with a null obj.
                    if(callbackMessage.obj==null && result!=null)
                        callbackMessage.obj=result;
                    callbackError.handleMessage(callbackMessage);
                }
            }

        }.execute(null,null,null);
    }

    public void loginApp(final String username, final String password, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... params) {
                try {
                    // Setup the connection
                    URL url = new URL(MeetMe.getInstance().getDomain()+"user/login-api");
                    if (Constants.showLogs) LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("POST");

                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    HashMap<String, String> postData = new HashMap<>();
                    postData.put("LoginForm[email]", username);
                    postData.put("LoginForm[password]", password);

                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(postData));

                    writer.flush();
                    writer.close();

                    // Get the response
                    String response;
                    InputStream in = null;

                    if (urlConnection == null) return null;

                    try {
                        try {
                            in = new BufferedInputStream(
                                    urlConnection.getInputStream());
                        } catch (IOException ex) {
                            try {
                                in = new BufferedInputStream(
                                        urlConnection.getErrorStream());
                            } catch (Exception ex2) {
                                ex2.printStackTrace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // The status is read after the stream is chosen and is passed to both
                        // callbacks through what.
                        callbackMessage.what = urlConnection.getResponseCode();

                        if (in != null) {
                            response = IOUtils.toString(in, "UTF-8");
                        } else {
                            // With no stream, "{}" parses to an empty object, which then takes the
                            // non-200 or success branch.
                            response = "{}";
                        }
                        if (Constants.showLogs) LogInterface.writeLog("Api response", response.toString());

                        JSONObject jsonObject;

                        try {
                            jsonObject = new JSONObject(response);
                        } catch (Exception ex) {
                            // An unparsable body goes to the error callback as raw text.
                            callbackMessage.obj = response;
                            return null;
                        }

                        if (Constants.showLogs) LogInterface.writeLog("Api login", jsonObject.toString());

                        // On a non-200 status the parsed body goes to the error callback, and what
                        // holds the status code.
                        if (callbackMessage.what != 200) {
                            callbackMessage.obj = jsonObject;

                            return null;
                        } else if (callbackMessage.what == 200 && jsonObject.has("success") && jsonObject.getBoolean("success") == false) {
                            callbackMessage.obj = jsonObject;
                        } else {
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();
                                User u = realm.createOrUpdateObjectFromJson(User.class, jsonObject.getJSONObject("data"));
                                if (u.getDefault_event() != null) {
                                    MeetMe.getInstance().getPreferenceInterface().setEventId(u.getDefault_event());
                                }
                                if (Constants.showLogs) LogInterface.writeLog("Api user", u.toString());
                                // Only "en", "it" and "fr" change the locale. Any other value
                                // keeps the current one.
                                if(u.getLanguage().equals("en"))
                                    LocaleHelper.setLocale(context, "en");
                                else if(u.getLanguage().equals("it"))
                                    LocaleHelper.setLocale(context, "it");
                                else if(u.getLanguage().equals("fr"))
                                    LocaleHelper.setLocale(context, "fr");
                                MeetMe.getInstance().getPreferenceInterface().setUserId(u.getId());
                                MeetMe.getInstance().getPreferenceInterface().setAccessToken(u.getToken());
                                // Locations are stored as JSON text only when they form an object.
                                // Otherwise they are stored as an empty string.
                                if (jsonObject.has("locations") && !jsonObject.isNull("locations") && jsonObject.get("locations") instanceof JSONObject) {
                                    JSONObject locations = jsonObject.getJSONObject("locations");
                                    MeetMe.getInstance().getPreferenceInterface().setLocationIds(locations.toString());
                                } else {
                                    MeetMe.getInstance().getPreferenceInterface().setLocationIds("");
                                }
                                if(u.getAccount_id()!=null)
                                {
                                    MeetMe.getInstance().getPreferenceInterface().setAccountId(u.getAccount_id().toString());
                                }
                                else
                                {
                                    MeetMe.getInstance().getPreferenceInterface().setAccountId("");
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } finally {
                                // The thread's Realm is closed on every path, including after an
                                // exception.
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            // This is the only path that leads to the success callback.
                            return jsonObject;
                        }
                        return null;
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        return ex;
                    } finally {
                        try {
                            in.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return ex;
                }
            }

            protected void onPostExecute(Object result) {
                if(result!=null && result instanceof JSONObject)
                {
                    callbackMessage.obj=result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else
                {
                    // Anything doInBackground already stored in obj (raw text, an error JSON or a
                    // success=false JSON) is kept. Otherwise the returned exception, if any, is
                    // passed on.
                    if(callbackMessage.obj==null && result!=null)
                        callbackMessage.obj=result;
                    callbackError.handleMessage(callbackMessage);
                    // Every failed login clears the stored user id and token, so no earlier
                    // session survives a failed attempt.
                    MeetMe.getInstance().getPreferenceInterface().setUserId(0);
                    MeetMe.getInstance().getPreferenceInterface().setAccessToken("");
                }
            }

        }.execute(null,null,null);
    }
}
