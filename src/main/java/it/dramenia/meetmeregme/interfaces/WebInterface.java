/*
 * Wraps each backend call of the app in its own AsyncTask. doInBackground builds a URL from a
 * domain held by the MeetMe singleton, adds the stored access token as an Authorization header,
 * and reads the body from the input stream or, on an HTTP error, from the error stream. It then
 * parses the body as JSON and, for most calls, writes the records into Realm inside a transaction.
 * onPostExecute runs on the UI thread and calls the success callback when the background result
 * has the expected type, otherwise the error callback. Each asynchronous call creates one Message
 * shared by both phases: what carries the HTTP status and obj carries the payload or the error
 * body. The login calls store the user id, token, event, location and account ids in preferences,
 * and the other calls read them back from there.
 */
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
import android.os.Handler.Callback;
import io.realm.RealmList;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.RealmString;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import org.json.JSONArray;
import it.dramenia.meetmeregme.models.Disclaimer;
import java.util.ArrayList;
import it.dramenia.meetmeregme.models.ContactDisclaimer;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.models.ParticipantListItem;
import it.dramenia.meetmeregme.models.Session;
import it.dramenia.meetmeregme.models.SessionTimes;
import it.dramenia.meetmeregme.models.Festivity;
import it.dramenia.meetmeregme.models.Timestamper;
import it.dramenia.meetmeregme.models.Badge;
import it.dramenia.meetmeregme.models.Hall;
import it.dramenia.meetmeregme.models.List;
import it.dramenia.meetmeregme.models.Mailing;
import it.dramenia.meetmeregme.models.Customer;
import it.dramenia.meetmeregme.models.ContactFormField;
import it.dramenia.meetmeregme.models.DataField;
import java.util.Iterator;
import org.json.JSONException;
import it.dramenia.meetmeregme.models.ParticipantCovid;
import it.dramenia.meetmeregme.models.Param;
import io.realm.RealmResults;
import it.dramenia.meetmeregme.models.Translation;
import it.dramenia.meetmeregme.models.DisclaimerItem;
import it.dramenia.meetmeregme.models.ParticipantSession;

/**
 * Keeps only a Context and reaches everything else (domains, preferences, Realm access) through
 * MeetMe.getInstance(), so instances hold no per-request state and a call can be started from any
 * instance.
 */
public class WebInterface {

    /**
     * Properties
     */
    private Context context;



    /**
     * The Context is read only when a login reply carries a user language and the app locale is
     * switched through LocaleHelper.
     */
    public WebInterface(Context context) {
        this.context = context;

    }

    /**
     * Builds an application/x-www-form-urlencoded body. Each key and value is URL-encoded as UTF-8
     * and joined by '=', and pairs are joined by '&'. Pair order follows HashMap iteration, not
     * insertion order. Example: {email=a b, pw=x&y} gives email=a+b&pw=x%26y in some order, and a
     * bracketed key such as LoginForm[email] becomes LoginForm%5Bemail%5D. An empty map gives an
     * empty string. A null key or value makes URLEncoder.encode throw, and the calling task's
     * catch turns that into an error result.
     */
    public String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The flag puts the separator before every pair except the first, so the body never
            // starts or ends with '&'.
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            // The charset name is passed as a String, which is why the method declares
            // UnsupportedEncodingException even though UTF-8 is always available.
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        // Only the parameter names are logged, values may hold credentials
        if (Constants.showLogs) LogInterface.writeLog("PARAMS", params.keySet().toString());
        // The callers write this string directly to the connection's output stream with a UTF-8
        // writer.
        return result.toString();
    }



    /**
     * Sends a HEAD request to a fixed host with a 2000 ms connect timeout and reports through the
     * callbacks. A JSONObject result goes to the success callback. A SocketTimeoutException or
     * IOException ends in the error callback with obj left null, and any other exception is handed
     * over as obj.
     */
    public void ping(final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... params) {
                try {
                    // setFollowRedirects is static on HttpURLConnection, so turning redirects off
                    // here applies to every connection created afterwards in the process, not only
                    // to this one.
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection con =
                            (HttpURLConnection) new URL("https://app.eventhost.example")
                                    .openConnection();
                    // HEAD asks only for the status line and headers, so no body is read on this
                    // path.
                    con.setRequestMethod("HEAD");
                    // Only the connect phase is bounded, so a host that cannot be reached fails
                    // within 2000 ms with a SocketTimeoutException.
                    con.setConnectTimeout(2000);
                    if (Constants.showLogs) LogInterface.writeLog("Api url: CODE:"+con.getResponseCode());
                    // obj stays null on the paths that return null, so the error callback can tell
                    // a network failure (obj null) from an unexpected exception (obj set).
                    callbackMessage.obj=null;
                    // An empty JSONObject only marks success for onPostExecute and carries no
                    // data.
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

            // Runs on the UI thread after the background step. A JSONObject means success. A null
            // result or an exception goes to the error callback.
            protected void onPostExecute(Object result) {
                if(result!=null && result instanceof JSONObject)
                {
                    callbackMessage.obj=result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else
                {
                    // A value stored in obj by the background step wins over the returned one. A
                    // returned exception fills obj only when nothing was stored, and a plain null
                    // result leaves obj null.
                    if(callbackMessage.obj==null && result!=null)
                        callbackMessage.obj=result;
                    callbackError.handleMessage(callbackMessage);
                }
            }

        }.execute(null,null,null);
    }

    /**
     * Logs in on the classic domain with LoginForm[email] and LoginForm[password]. A 200 reply
     * without success=false has its data object upserted as User, and the user's id, token,
     * default event, location ids, account id and locale are kept. Every other outcome calls the
     * error callback and resets the stored user id and token, so a failed login also drops a
     * session stored earlier.
     */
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
                    // POST with setDoOutput(true) means the form body is written before the
                    // response is requested.
                    urlConnection.setRequestMethod("POST");

                    urlConnection.setDoInput(true);
                    // Both directions are enabled because the form is written first and the reply
                    // is read from the same connection afterwards.
                    urlConnection.setDoOutput(true);

                    // The keys use the bracketed LoginForm names expected by the classic endpoint;
                    // loginApi sends plain email and password to the RESTful one.
                    HashMap<String, String> postData = new HashMap<>();
                    postData.put("LoginForm[email]", username);
                    postData.put("LoginForm[password]", password);

                    // Opening the output stream connects. Flushing and closing the writer
                    // completes the body, and only then does reading the response start.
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
                        // getInputStream throws IOException for status codes of 400 and above. In
                        // that case the body of the error reply is read from getErrorStream so the
                        // server's message can reach the callback.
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

                        // The status goes into what before the body is parsed, so every later
                        // exit, including a body that is not JSON, reports the HTTP code to the
                        // callback.
                        callbackMessage.what = urlConnection.getResponseCode();

                        // With no stream at all the body is taken as an empty object, which parses
                        // and then goes through the status checks.
                        if (in != null) {
                            response = IOUtils.toString(in, "UTF-8");
                        } else {
                            response = "{}";
                        }
                        if (Constants.showLogs) LogInterface.writeLog("Api response", response.toString());

                        JSONObject jsonObject;

                        // A body that is not JSON, such as an HTML error page, is stored as a
                        // String in obj and the task returns null, which selects the error
                        // callback.
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (Exception ex) {
                            callbackMessage.obj = response;
                            return null;
                        }

                        if (Constants.showLogs) LogInterface.writeLog("Api login", jsonObject.toString());

                        // Any status other than 200 is an error even when the body parsed. The
                        // parsed object becomes obj so the caller can read the server's message.
                        if (callbackMessage.what != 200) {
                            callbackMessage.obj = jsonObject;

                            return null;
                        } else if (callbackMessage.what == 200 && jsonObject.has("success") && jsonObject.getBoolean("success") == false) {
                            callbackMessage.obj = jsonObject;
                        } else {
                            // The User row is written inside a Realm transaction on this worker
                            // thread. getRealmInThread and closeRealmInThread are paired, with the
                            // close in finally so it runs after both normal and failed writes.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();
                                // createOrUpdateObjectFromJson upserts by the User primary key, so
                                // logging in again overwrites the stored user instead of adding a
                                // row. Exceptions in this block, such as a missing data key, are
                                // printed and do not change the result returned below.
                                User u = realm.createOrUpdateObjectFromJson(User.class, jsonObject.getJSONObject("data"));
                                // The event id is copied into preferences only when the user has a
                                // default event; otherwise the previously stored event id is kept.
                                if (u.getDefault_event() != null) {
                                    MeetMe.getInstance().getPreferenceInterface().setEventId(u.getDefault_event());
                                }
                                if (Constants.showLogs) LogInterface.writeLog("Api user", u.toString());
                                // Only en, it and fr switch the locale; any other language, or
                                // null, leaves the current one. Putting the literal first lets a
                                // null language compare as false without a NullPointerException.
                                if("en".equals(u.getLanguage()))
                                    LocaleHelper.setLocale(context, "en");
                                else if("it".equals(u.getLanguage()))
                                    LocaleHelper.setLocale(context, "it");
                                else if("fr".equals(u.getLanguage()))
                                    LocaleHelper.setLocale(context, "fr");
                                // The id and token stored here are what the later calls read back;
                                // the token is sent in their Authorization header as
                                // token=<value>.
                                MeetMe.getInstance().getPreferenceInterface().setUserId(u.getId());
                                MeetMe.getInstance().getPreferenceInterface().setAccessToken(u.getToken());
                                // locations is stored as JSON text only when it is an object. An
                                // array, null or missing key stores an empty string, which
                                // location() reads as no ids to skip.
                                if (jsonObject.has("locations") && !jsonObject.isNull("locations") && jsonObject.get("locations") instanceof JSONObject) {
                                    JSONObject locations = jsonObject.getJSONObject("locations");
                                    MeetMe.getInstance().getPreferenceInterface().setLocationIds(locations.toString());
                                } else {
                                    MeetMe.getInstance().getPreferenceInterface().setLocationIds("");
                                }
                                // A null account id stores an empty string, so an account from an
                                // earlier login never stays in preferences.
                                if(u.getAccount_id()!=null)
                                {
                                    MeetMe.getInstance().getPreferenceInterface().setAccountId(u.getAccount_id().toString());
                                }
                                else
                                {
                                    MeetMe.getInstance().getPreferenceInterface().setAccountId("");
                                }

                            } catch (Exception ex) {
                                // Errors while storing are printed only; the parsed reply is still
                                // returned and reported as success.
                                ex.printStackTrace();
                            } finally {
                                // The finally releases this thread's Realm even when the upsert
                                // threw.
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            // The success result is the whole parsed reply, not the User object;
                            // onPostExecute puts it into obj.
                            return jsonObject;
                        }
                        // Reached only through the success=false branch, whose body is already in
                        // obj for the error callback.
                        return null;
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        // An IOException while reading the body is returned as the result and
                        // becomes obj in the error callback.
                        return ex;
                    } finally {
                        // The stream is closed in finally, so it is released on every branch that
                        // returned above.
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

            // On any failure the stored user id goes back to 0 and the token to an empty string
            // after the error callback has run, so later calls stop sending the old token.
            protected void onPostExecute(Object result) {
                if(result!=null && result instanceof JSONObject)
                {
                    callbackMessage.obj=result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else
                {
                    if(callbackMessage.obj==null && result!=null)
                        callbackMessage.obj=result;
                    callbackError.handleMessage(callbackMessage);
                    MeetMe.getInstance().getPreferenceInterface().setUserId(0);
                    MeetMe.getInstance().getPreferenceInterface().setAccessToken("");
                }
            }

        }.execute(null,null,null);
    }

    /**
     * Same login flow as loginApp but against the RESTful domain, with plain email and password
     * fields, and the user read from the user key of the reply instead of data. A 200 reply with
     * success=false returns null at once.
     */
    public void loginApi(final String username, final String password, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback,Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {
                try {
                    // getDomainRestful is used only by the calls in this class that talk to the
                    // RESTful service: this one, registerApi and the lookups by filter near the
                    // end.
                    URL url = new URL(MeetMe.getInstance().getDomainRestful() + "user/login-api");

                    if (Constants.showLogs)
                        LogInterface.writeLog("Api url", url.toString());

                    // The connection is created here but not opened until the output stream is
                    // requested below.
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    connection.setRequestMethod("POST");

                    connection.setDoInput(true);
                    connection.setDoOutput(true);

                    HashMap<String, String> params = new HashMap<>();

                    // The keys are plain email and password with no form prefix, unlike the
                    // LoginForm names of loginApp.
                    params.put("email", username);
                    params.put("password", password);

                    OutputStream os = connection.getOutputStream();

                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));

                    // The form body is encoded by getPostDataString, so both values are
                    // URL-encoded as UTF-8.
                    writer.write(getPostDataString(params));

                    writer.flush();
                    writer.close();

                    if (connection != null) {

                        InputStream inputStream = null;

                        try {
                            inputStream = new BufferedInputStream(connection.getInputStream());
                        } catch (IOException ioe) {
                            // Non-2xx responses are read from the error stream
                            try {
                                inputStream = new BufferedInputStream(connection.getErrorStream());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Integer responseCode;

                        try {
                            // getResponseCode is read inside this try, so an IOException raised
                            // while obtaining it is returned as the result instead of reaching the
                            // outer catch.
                            responseCode = connection.getResponseCode();
                            callbackMessage.what = responseCode;

                            String response;

                            // Without a stream the body counts as an empty object, which then
                            // passes or fails the status checks on the code alone.
                            if (inputStream != null)
                                response = IOUtils.toString(inputStream, "UTF-8");
                            else
                                response = "{}";

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", response.toString());

                            JSONObject jso;

                            // A body that cannot be parsed is passed raw as a String in obj, and
                            // the null return selects the error callback.
                            try {
                                jso = new JSONObject(response);
                            } catch (Exception e) {
                                callbackMessage.obj = response;
                                return null;
                            }

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api login", jso.toString());

                            // Any status other than 200 is an error with the parsed body as obj.
                            if (responseCode != 200) {
                                callbackMessage.obj = jso;
                                return null;
                            } else if (responseCode == 200 && jso.has("success") && !jso.getBoolean("success")) {
                                callbackMessage.obj = jso;
                                return null;
                            }

                            // Realm is opened only after both checks passed, so a failed login
                            // leaves stored users untouched.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();

                            try {
                                realm.beginTransaction();

                                // The user sits under the user key here. If it is missing,
                                // getJSONObject throws inside the try, the exception is printed
                                // and the reply is still returned as success.
                                User user = realm.createOrUpdateObjectFromJson(User.class, jso.getJSONObject("user"));

                                // The default event is copied into preferences only when present,
                                // keeping any earlier value otherwise.
                                if (user.getDefault_event() != null)
                                    MeetMe.getInstance().getPreferenceInterface().setEventId(user.getDefault_event());

                                if (Constants.showLogs)
                                    LogInterface.writeLog("Api user", user.toString());

                                // The null check comes first, so a user without a language keeps
                                // the current locale.
                                if (user.getLanguage() != null && user.getLanguage().equals("en"))
                                    LocaleHelper.setLocale(context, "en");
                                else if (user.getLanguage() != null && user.getLanguage().equals("it"))
                                    LocaleHelper.setLocale(context, "it");
                                else if (user.getLanguage() != null && user.getLanguage().equals("fr"))
                                    LocaleHelper.setLocale(context, "fr");

                                // User id and token are kept for later calls and cleared again by
                                // onPostExecute if this task ends in an error.
                                MeetMe.getInstance().getPreferenceInterface().setUserId(user.getId());
                                MeetMe.getInstance().getPreferenceInterface().setAccessToken(user.getToken());

                                // Same rule as loginApp: only an object is stored as text, and
                                // anything else clears the stored location ids.
                                if (jso.has("locations") && !jso.isNull("locations") && jso.get("locations") instanceof  JSONObject)
                                    MeetMe.getInstance().getPreferenceInterface().setLocationIds(jso.getJSONObject("locations").toString());
                                else
                                    MeetMe.getInstance().getPreferenceInterface().setLocationIds("");

                                // A null account id stores an empty string, so hasAccountId checks
                                // in later calls see no account.
                                if (user.getAccount_id() != null)
                                    MeetMe.getInstance().getPreferenceInterface().setAccountId(user.getAccount_id().toString());
                                else
                                    MeetMe.getInstance().getPreferenceInterface().setAccountId("");
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            // The parsed reply is the success result, also when storing the user
                            // failed.
                            return jso;

                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                        }
                    } else
                        return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object object) {
                // Anything that is not a JSONObject is an error. The stored user id and token are
                // cleared after the error callback, as in loginApp.
                if (object == null || !(object instanceof JSONObject)) {
                    if (callbackMessage.obj == null && object != null)
                        callbackMessage.obj = object;
                    callbackError.handleMessage(callbackMessage);
                    MeetMe.getInstance().getPreferenceInterface().setUserId(0);
                    MeetMe.getInstance().getPreferenceInterface().setAccessToken("");
                } else {
                    // On success obj holds the parsed reply and what still holds the HTTP status
                    // set in the background step.
                    callbackMessage.obj = object;
                    callbackSuccess.handleMessage(callbackMessage);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }

    /**
     * Signs a user up on the RESTful endpoint with email, password, name, surname, codice,
     * telephone and language. 200 and 201 both count as success. After acceptance the email and
     * password are kept in preferences and the parsed reply goes to the success callback. Nothing
     * is written to Realm.
     */
    public void registerApi(final String username, final String password, final String name, final String surname, final String codice, final String telephone, final String language, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback,Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {
                try {
                    // The same RESTful domain as loginApi, so a registered user can then log in
                    // through loginApi.
                    URL url = new URL(MeetMe.getInstance().getDomainRestful() + "user/signup-api");

                    if (Constants.showLogs)
                        LogInterface.writeLog("Api url", url.toString());

                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    connection.setRequestMethod("POST");

                    connection.setDoInput(true);
                    connection.setDoOutput(true);

                    HashMap<String, String> params = new HashMap<>();

                    // Every argument goes into the form. A null argument makes URLEncoder.encode
                    // in getPostDataString throw, and the outer catch returns that exception to
                    // the error callback.
                    params.put("email", username);
                    params.put("password", password);
                    params.put("name", name);
                    params.put("surname", surname);
                    params.put("codice", codice);
                    params.put("telephone", telephone);
                    params.put("language", language);

                    OutputStream os = connection.getOutputStream();

                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));

                    // The body is encoded as UTF-8 form data, so names with accents or spaces
                    // reach the server encoded.
                    writer.write(getPostDataString(params));

                    writer.flush();
                    writer.close();

                    if (connection != null) {

                        InputStream inputStream = null;

                        try {
                            // A sign-up refused with a 4xx status delivers its body through
                            // getErrorStream, which the fallback below reads.
                            inputStream = new BufferedInputStream(connection.getInputStream());
                        } catch (IOException ioe) {
                            // Non-2xx responses are read from the error stream
                            try {
                                inputStream = new BufferedInputStream(connection.getErrorStream());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Integer responseCode;

                        try {
                            // The status is recorded before parsing, so a refused sign-up reports
                            // its code to the error callback.
                            responseCode = connection.getResponseCode();
                            callbackMessage.what = responseCode;

                            String response;

                            // With no stream the body is an empty object, so only the status
                            // decides the outcome.
                            if (inputStream != null)
                                response = IOUtils.toString(inputStream, "UTF-8");
                            else
                                response = "{}";

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", response.toString());

                            JSONObject jso;

                            // A body that is not JSON goes to the error callback as raw text.
                            try {
                                jso = new JSONObject(response);
                            } catch (Exception e) {
                                callbackMessage.obj = response;
                                return null;
                            }

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api signup", jso.toString());

                            // 201 Created is accepted here together with 200. The success flag in
                            // the body is not read on this path, so only the status decides.
                            if (responseCode != 200 && responseCode != 201) {
                                callbackMessage.obj = jso;
                                return null;
                            } else {

                                // The credentials are stored only after the server accepted the
                                // sign-up.
                                MeetMe.getInstance().getPreferenceInterface().setEmail(username);
                                MeetMe.getInstance().getPreferenceInterface().setPassword(password);
                            }

                            // Both accepted statuses return the parsed reply, which onPostExecute
                            // passes to the success callback.
                            return jso;

                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                        }
                    } else
                        return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object object) {
                // Any result that is not a JSONObject is a failure, and the stored user id and
                // token are cleared as after a failed login.
                if (object == null || !(object instanceof JSONObject)) {
                    if (callbackMessage.obj == null && object != null)
                        callbackMessage.obj = object;
                    callbackError.handleMessage(callbackMessage);
                    MeetMe.getInstance().getPreferenceInterface().setUserId(0);
                    MeetMe.getInstance().getPreferenceInterface().setAccessToken("");
                } else {
                    callbackMessage.obj = object;
                    callbackSuccess.handleMessage(callbackMessage);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }
        
        /**
         * Downloads the events available to the logged-in user and replaces every stored Event
         * with them. The register_query_fields string array of each event is rebuilt as
         * RegisterQueryField rows, each wrapping a RealmString.
         */
        public void getAppEvents(Callback callbackSuccess, Callback callbackError)
    {
        // One Message is shared by the background step and onPostExecute: what gets the status and
        // obj the error body or the reply.
        final Message msg=new Message();        
        AsyncTask<Callback,Object,Object> task=new AsyncTask<Callback,Object,Object>()
        {

            @Override
            protected Object doInBackground(Callback... callback)
            {
                try
                {
                    // type=json asks the classic endpoint for a JSON reply; the same query term
                    // appears in most classic-domain calls.
                    URL url=new URL(MeetMe.getInstance().getDomain()+"event/get-app-events?type=json");
                    if(Constants.showLogs)LogInterface.writeLog("Api url",url.toString());
                    
                    HttpURLConnection urlConnection=(HttpURLConnection) url.openConnection();
                            // The request method is GET with no body; the token travels in the
                            // Authorization header as token=<access token>.
                            urlConnection.setRequestProperty("Content-Type", "application/json");
                            urlConnection.setRequestProperty("Authorization", "token="+MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                            urlConnection.setRequestMethod("GET");
                    if(urlConnection!=null)
                        {
                            InputStream in=null;
                            JSONObject jObj=null;
                            try
                            {
                                try{
                                    try{    
                                            // On a 4xx or 5xx status getInputStream throws, and
                                            // the nested catch reads the reply from the error
                                            // stream instead.
                                            in=new BufferedInputStream(urlConnection.getInputStream());}
                                    catch(IOException e){
                                            // non-2xx responses deliver their body on the error stream
                                            in=new BufferedInputStream(urlConnection.getErrorStream());}
                                }
                                catch(Exception e)
                                {
                                    // A failure while opening either stream leaves in null, so the
                                    // body falls back to an empty object below.
                                    e.printStackTrace();
                                    in=null;
                                }
                                    // The status is recorded before parsing, so even a reply that
                                    // is not JSON reports its code.
                                    Integer responseCode=urlConnection.getResponseCode();                                
                                    msg.what=responseCode;
                                    if(Constants.showLogs)LogInterface.writeLog("Api url: CODE:"+urlConnection.getResponseCode());
                                // ret starts as null and is set on both branches below, so it is
                                // never null when logged or parsed.
                                String ret=null;
                                if(in!=null)
                                        ret=IOUtils.toString(in,"UTF-8");
                                    else
                                        ret="{}";
                                    if(Constants.showLogs)LogInterface.writeLog("Api response",ret.toString());
                                // A parse failure hands the raw text to the error callback through
                                // obj.
                                try{
                                    jObj=new JSONObject(ret);
                                }
                                catch(Exception e)
                                {
                                    msg.obj=ret;
                                    return null;
                                }
                                if(Constants.showLogs)LogInterface.writeLog("Api getAppEvents",jObj.toString());                                
                                // Any status other than 200 is an error carrying the parsed body.
                                if(responseCode!=200)
                                {
                                    msg.obj=jObj;
                                    return null;
                                }
                                // A 200 reply with success=false is rejected in the same way
                                // before Realm is touched.
                                if(responseCode==200 && jObj.has("success") && jObj.getBoolean("success")==false)
                                {
                                    msg.obj=jObj;
                                    return null;
                                }
                                else
                                {    
                                    // Realm is opened only for an accepted reply, so a rejected
                                    // call leaves the stored events as they were.
                                    Realm realm=MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                    try
                                    {                                    
                                        // All writes below, the delete included, run in this one
                                        // transaction.
                                        realm.beginTransaction();
                                        Event event=null;
                                        // data has to be an array. getJSONArray throws before the
                                        // delete on the next line, so a reply without an array
                                        // leaves the stored events untouched; the exception is
                                        // printed and jObj is still returned.
                                        JSONArray json=jObj.getJSONArray("data");
                                        // Deleting every event first makes the stored set equal to
                                        // the reply, so events that are missing from the reply
                                        // disappear locally.
                                        realm.where(Event.class).findAll().deleteAllFromRealm();
                                        for(int i=0;i<json.length();i++)
                                        {
                                            // Each entry is also logged before the upsert when
                                            // logs are on.
                                            JSONObject obj=json.getJSONObject(i);
                                            if(Constants.showLogs)LogInterface.writeLog("Api getAppEvents",obj.toString());

                                            // Upserts the event by primary key from the entry's
                                            // fields.
                                            event=realm.createOrUpdateObjectFromJson(Event.class, obj);
                                            // Only a present, non-null register_query_fields array
                                            // rebuilds the list; otherwise the event keeps
                                            // whatever the upsert set for register_fields.
                                            if(obj.has("register_query_fields") && obj.isNull("register_query_fields")==false)
                                            {
                                                // A fresh list is built per event and assigned
                                                // below, replacing the event's previous list in one
                                                // step.
                                                RealmList<RegisterQueryField> registerQueryFields=new RealmList<RegisterQueryField>();
                                                RegisterQueryField registerQueryField=null;
                                                RealmString field=null;
                                                // Each string of the array becomes a new RealmString
                                                // wrapped in a new RegisterQueryField, keeping the
                                                // array order. Example: ["email","name"] gives two
                                                // fields, email at index 0 and name at index 1.
                                                for(int j=0;j<obj.getJSONArray("register_query_fields").length();j++)
                                                {
                                                    // createObject adds new rows every time, so rows
                                                    // from an earlier sync are not reused by this loop.
                                                    registerQueryField=realm.createObject(RegisterQueryField.class);
                                                    field=realm.createObject(RealmString.class);
                                                    field.setValue(obj.getJSONArray("register_query_fields").getString(j));
                                                    registerQueryField.setField(field);                                                    
                                                    registerQueryFields.add(registerQueryField);
                                                    if(Constants.showLogs)LogInterface.writeLog("Api getAppEvents",field.toString());
                                                }    
                                                // eventOptions later reads this list to find the
                                                // position of the QR default field.
                                                event.setRegister_fields(registerQueryFields);
                                                if(Constants.showLogs)LogInterface.writeLog("Api getAppEvents",registerQueryFields.toString());
                                            }
                                            if(Constants.showLogs)LogInterface.writeLog("Api getAppEvents",event.toString());
                                        }
                                    }
                                    catch(Exception e)
                                    {
                                        // Storage errors are printed only; the parsed reply is
                                        // still reported as success.
                                        e.printStackTrace();
                                    }
                                    finally
                                    {
                                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                    }
                                    // The parsed reply is the success result that onPostExecute
                                    // puts into obj.
                                    return jObj;
                                }                                
                            }
                            catch(IOException e)
                            {
                                e.printStackTrace();
                                return e;
                            }
                            finally
                            {
                                try{
                                    in.close();
                                }
                                catch(IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }

                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object ret)
            {
                // A JSONObject result is success; null or an exception goes to the error callback,
                // with obj keeping any error body stored earlier.
                if(ret!=null && ret instanceof JSONObject)
                {
                    msg.obj=ret;
                    callbackSuccess.handleMessage(msg);
                }
                else{
                    if(msg.obj==null && ret!=null)msg.obj=ret;
                    callbackError.handleMessage(msg);
                    }
            }
        };
        // The three null arguments only fill the varargs of execute; doInBackground does not read
        // them, and the callbacks reach the task as captured variables.
        task.execute((Callback)null,(Callback)null,(Callback)null);
    }
        
    /**
     * Shorthand that uses the stored user's default event and runs as a full load, deleting stored
     * disclaimers before the import.
     */
    public void eventOptions(Callback callbackSuccess, Callback callbackError)
    {
        // null selects the default event of the stored user; false selects the full-load
        // behaviour.
        eventOptions(null,false,callbackSuccess, callbackError);
    }



    //region eventOptions
    public void eventOptions(Integer eventIdOfContact,
                             boolean fromSync,
                             Handler.Callback callbackSuccess,
                             Handler.Callback callbackError){

        // Fetches the options of one event and spreads them over Realm and preferences:
        // disclaimers, NFC, UHF and QR default fields, timeslot mode, badge printing,
        // auto-accreditation, print template and contact form id. eventIdOfContact picks the
        // event, and null means the stored user's default event. fromSync true keeps existing
        // disclaimers and only upserts the ones received. The parameters are copied into final
        // locals so the anonymous task can capture them.
        final Handler.Callback callbackErrorFinal = callbackError;
        final Handler.Callback callbackSuccessFinal = callbackSuccess;

        // The event id and sync flag are captured here and read only inside doInBackground.
        final Integer event_id_of_contact_final = eventIdOfContact;
        final boolean fromSync_final = fromSync;

        // The shared Message carries the status in what and the reply or error body in obj.
        final Message message = new Message();

        new AsyncTask<Handler.Callback, Object, Object>(){

            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {

                try {
                    // -1 is sent when no event id is given and the user lookup fails. If the
                    // stored user has no default event, event_id becomes null and the URL carries
                    // event_id=null.
                    Integer event_id = -1;

                    // This Realm is used only to read the user's default event and is closed on
                    // both branches before the request.
                    Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();

                    // A given event id skips the Realm lookup, so options can be loaded for an
                    // event other than the user's default one.
                    if (event_id_of_contact_final != null) {
                        event_id = event_id_of_contact_final;
                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                    } else {
                        try {
                            // The user is looked up by the id stored at login. A missing row makes
                            // findFirst return null, getDefault_event then throws, and the
                            // exception is printed with event_id still -1.
                            event_id = realm.where(User.class).equalTo("id", MeetMe.getInstance().getPreferenceInterface().getUserId()).findFirst().getDefault_event();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }
                    }

                    // The event id is concatenated as text into the query string.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "event/get-options?event_id=" + event_id);
                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", url.toString());
                    }

                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    // The token read from preferences authorizes the request; an empty token is
                    // sent as token=.
                    httpURLConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    httpURLConnection.setRequestMethod("GET");

                    InputStream inputStream = null;

                    if (httpURLConnection != null) {

                        try {

                            // on HTTP errors the body is read from the error stream
                            try {
                                try {
                                    // An error status makes getInputStream throw, so the reply is
                                    // read from the error stream instead.
                                    inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                                } catch (IOException e) {
                                    inputStream = new BufferedInputStream(httpURLConnection.getErrorStream());
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                            // The status is recorded before the body is read, so every exit
                            // reports it.
                            Integer resultCode = httpURLConnection.getResponseCode();
                            message.what = resultCode;
                            // The body defaults to an empty object when no stream could be opened.
                            String responseString = "{}";


                            if (inputStream != null){
                                responseString = IOUtils.toString(inputStream, "UTF-8");
                            }

                            if (Constants.showLogs){
                                LogInterface.writeLog("Api response", responseString.toString());
                            }

                            JSONObject jsonObject = null;

                            // A parse failure leaves jsonObject null, which the next check turns
                            // into an error carrying the raw text.
                            try {
                                jsonObject = new JSONObject(responseString);
                            }
                            catch (Exception ignored) {}
                            // Returning null with obj set to the raw text selects the error
                            // callback.
                            if (jsonObject == null) {
                                message.obj = responseString;
                                return null;
                            }

                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api eventOptions", jsonObject.toString());
                            }

                            // Any status other than 200 is an error carrying the parsed body.
                            if (resultCode.intValue() != HttpURLConnection.HTTP_OK) {
                                // ERROR
                                message.obj = jsonObject;
                                return null;
                            }

                            // A 200 reply is also rejected when it carries success=false; without
                            // a success key it passes.
                            if (resultCode.intValue() == HttpURLConnection.HTTP_OK && jsonObject.has("success")) {
                                if (!jsonObject.getBoolean("success")) {
                                    // ERROR
                                    message.obj = jsonObject;
                                    return null;
                                }
                            }

                            try {
                                // A fresh Realm is opened for the writes, because the instance
                                // used for the user lookup was already closed.
                                realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    // The transaction is opened only if none is active, because
                                    // Realm does not allow beginTransaction inside an open
                                    // transaction; the same guard appears before each later write.
                                    if (!realm.isInTransaction()) {
                                        realm.beginTransaction();
                                    }
                                    // A full load drops every stored disclaimer first. A sync
                                    // keeps them and only upserts the received ones, so
                                    // disclaimers removed on the server stay stored after a sync.
                                    if (!fromSync_final) {
                                        // cancello i vecchi disclaimer
                                        realm.where(Disclaimer.class).findAll().deleteAllFromRealm();
                                    }
                                    // A missing or null disclaimers key imports nothing, and the
                                    // other options below are still read.
                                    if (jsonObject.getJSONObject("data").has("disclaimers") && !jsonObject.getJSONObject("data").isNull("disclaimers")) {
                                        // This guard finds the transaction already open from the
                                        // start of the block and does not begin a second one.
                                        if (!realm.isInTransaction()) {
                                            realm.beginTransaction();
                                        }
                                        // Each disclaimer is upserted by primary key, so one
                                        // received twice ends up as one row.
                                        for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("disclaimers").length(); i++) {
                                            Disclaimer disclaimer = realm.createOrUpdateObjectFromJson(Disclaimer.class, jsonObject.getJSONObject("data").getJSONArray("disclaimers").getJSONObject(i));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Each option is read in its own try, so a malformed value skips
                                // only that option. An absent key resets the preference to a
                                // default, so a value from another event does not stay.
                                try {
                                    // getJSONObject("data") throws when data is missing; the catch
                                    // then leaves the NFC field preference unchanged.
                                    if (jsonObject.getJSONObject("data").has("nfc_field")) {
                                        MeetMe.getInstance().getPreferenceInterface().setNfcDefaultField(jsonObject.getJSONObject("data").getString("nfc_field"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setNfcDefaultField("");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // Same pattern for the UHF default field, reset to an empty
                                    // string when absent.
                                    if (jsonObject.getJSONObject("data").has("uhf_field")) {
                                        MeetMe.getInstance().getPreferenceInterface().setUhfDefaultField(jsonObject.getJSONObject("data").getString("uhf_field"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setUhfDefaultField("");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // campo QR di default al quale associare lo scan
                                try {
                                    // qrcode_field sets both the QR default field and the scan
                                    // search field. When it is absent, only the scan search field
                                    // is cleared and the QR default field keeps its previous
                                    // value.
                                    if (jsonObject.getJSONObject("data").has("qrcode_field")) {
                                        MeetMe.getInstance().getPreferenceInterface().setQrDefaultField(jsonObject.getJSONObject("data").getString("qrcode_field"));
                                        MeetMe.getInstance().getPreferenceInterface().setScanSearchField(jsonObject.getJSONObject("data").getString("qrcode_field"));
                                    } else {
                                        // The QR default field keeps its old value here and is
                                        // still used in the register field lookup below.
                                        MeetMe.getInstance().getPreferenceInterface().setScanSearchField("");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // The timeslot setting is stored as text; register() compares
                                    // it with "1" to decide whether timestamper and session ids
                                    // are sent with a signal direction.
                                    if (jsonObject.getJSONObject("data").has("timeslot_daily_week")) {
                                        MeetMe.getInstance().getPreferenceInterface().setTimeslotDailyWeek(jsonObject.getJSONObject("data").getString("timeslot_daily_week"));
                                    } else {
                                        // "0" is the stored value when the key is absent.
                                        MeetMe.getInstance().getPreferenceInterface().setTimeslotDailyWeek("0");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // default print badge
                                try {
                                    // Whether a badge is printed on registration is stored as
                                    // text, "0" when absent.
                                    if (jsonObject.getJSONObject("data").has("registration_print_badge")) {
                                        MeetMe.getInstance().getPreferenceInterface().setRegistrationPrintBadge(jsonObject.getJSONObject("data").getString("registration_print_badge"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setRegistrationPrintBadge("0");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // Auto-accreditation is the inverse of sticky_gritter: "0"
                                    // turns it on, any other text turns it off, and a missing key
                                    // turns it on.
                                    if (jsonObject.getJSONObject("data").has("sticky_gritter")) {
                                        MeetMe.getInstance().getPreferenceInterface().setAutoAccreditation(jsonObject.getJSONObject("data").getString("sticky_gritter").equals("0"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setAutoAccreditation(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // The zpl text is stored as the printer template, or an empty
                                    // string when absent.
                                    if (jsonObject.getJSONObject("data").has("zpl")) {
                                        MeetMe.getInstance().getPreferenceInterface().setZebraPrintCode(jsonObject.getJSONObject("data").getString("zpl"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setZebraPrintCode("");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // The contact form id is stored as text; an empty string means
                                    // no form.
                                    if (jsonObject.getJSONObject("data").has("contact_form_id")) {
                                        MeetMe.getInstance().getPreferenceInterface().setContactFormId(jsonObject.getJSONObject("data").getString("contact_form_id"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setContactFormId("");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // fields collects the event's register field names in list order,
                                // so a name's index can be stored as the QR field position.
                                ArrayList<String> fields = new ArrayList<>();
                                // The event has to be stored already, for example by getAppEvents.
                                // If findFirst returns null, the exception reaches the catch
                                // below, which closes the Realm, and the options are still
                                // returned as success.
                                RealmList<RegisterQueryField> registerQueryFieldsList = realm.where(Event.class).equalTo("id", event_id).findFirst().getRegister_fields();
                                boolean containQRDefaultField = false;
                                // Scans the event's register fields for one whose value equals the
                                // stored QR default field.
                                for (RegisterQueryField rqf : realm.where(Event.class).equalTo("id", event_id).findFirst().getRegister_fields()) {
                                    if (rqf.getField().getValue().equals(MeetMe.getInstance().getPreferenceInterface().getQrDefaultField())){
                                        containQRDefaultField = true;
                                    }
                                }

                                // When the QR default field is missing from the event's list, it
                                // is appended as a new RegisterQueryField so the index lookup
                                // below can find it. Example: fields [email, name] with QR default
                                // badge_code become [email, name, badge_code], and the stored QR
                                // field index is 2.
                                if (containQRDefaultField == false){
                                    if (!realm.isInTransaction()) {
                                        realm.beginTransaction();
                                    }
                                    // The new rows are added to the event's managed list, so the
                                    // query below already sees the appended field.
                                    RegisterQueryField registerQueryField = realm.createObject(RegisterQueryField.class);
                                    RealmString realmString = realm.createObject(RealmString.class);
                                    realmString.setValue(MeetMe.getInstance().getPreferenceInterface().getQrDefaultField());
                                    registerQueryField.setField(realmString);
                                    registerQueryFieldsList.add(registerQueryField);
                                    if (Constants.showLogs){
                                        LogInterface.writeLog("Api eventOptions", realmString.toString());
                                    }
                                }

                                try {
                                    // The event is queried again, so the list read here includes
                                    // any field appended above.
                                    for (RegisterQueryField rqf : realm.where(Event.class).equalTo("id", event_id).findFirst().getRegister_fields()) {
                                        fields.add(rqf.getField().getValue());
                                    }
                                    // indexOf returns the first match, so if the same name appears
                                    // twice the earlier position is stored; with no match the
                                    // stored index is left unchanged.
                                    if (fields.contains(MeetMe.getInstance().getPreferenceInterface().getQrDefaultField())){
                                        MeetMe.getInstance().getPreferenceInterface().setQrField(fields.indexOf(MeetMe.getInstance().getPreferenceInterface().getQrDefaultField()));
                                    }
                                }
                                catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                finally {
                                    // This finally closes the Realm on the normal path; the catch
                                    // below closes it when a failure happens before this try is
                                    // reached.
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                }

                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                // Closes the Realm when the event lookup or the QR field append
                                // threw.
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            // Problems while storing are printed only; the parsed options still
                            // count as success.
                            return jsonObject;

                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                            return ioException;
                        }
                        finally {
                            try{inputStream.close();} catch (IOException e){e.printStackTrace();}
                        }

                    }
                    // Reached only when the connection is null, which ends in the error callback
                    // with obj unset.
                    return null;
                }
                catch (Exception e){
                    e.printStackTrace();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object o) {

                // A JSONObject result is success; otherwise obj keeps an error body stored
                // earlier, or else takes the returned exception.
                if (o != null && o instanceof JSONObject) {
                    message.obj = o;
                    callbackSuccessFinal.handleMessage(message);
                }
                else {
                    if (message.obj == null && o != null) {
                        message.obj = o;
                    }
                    callbackErrorFinal.handleMessage(message);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }
    //endregion eventOptions

    //region participants
    public void participant(final Handler.Callback callbackSuccess,
                            final Handler.Callback callbackError){

        // With participants set to be skipped, success is reported at once through a fresh Message
        // whose obj is null and arg2 is 0, and no request is sent.
        if (Constants.skip_participants) {
            Message message = new Message();
            message.obj = null;
            callbackSuccess.handleMessage(message);
            return;
        }

        // pages are requested one after another until a page is not full
        final int[] count_total = {0};
        // Pages are chained through one success callback. participantForPage reports the page in
        // arg1 and its stored row count in arg2. A full page (arg2 equal to PAGE_SIZE) requests
        // the next page and passes this same callback, so the chain continues. A shorter page ends
        // the chain. The one-element array lets the anonymous callbacks add to a running total.
        // Example, if PAGE_SIZE were 100: pages of 100, 100 and 37 rows make three requests and
        // report arg2 = 237.
        participantForPage(1,
                new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        if (Constants.showLogs) {
                            LogInterface.writeLog("$$$$$$$$$$$$", "message.arg1 " + message.arg1);
                        }
                        if (Constants.showLogs) {
                            LogInterface.writeLog("$$$$$$$$$$$$", "message.arg2 " + message.arg2);
                        }
                        // arg2 is 0 when a page's storage step failed before counting, and 0 also
                        // stops the chain.
                        count_total[0] += message.arg2;
                        // A last page that holds exactly PAGE_SIZE rows causes one more request,
                        // which returns 0 rows and ends the chain.
                        if (message.arg2 == Constants.PAGE_SIZE) {
                            participantForPage(message.arg1+1,
                                    this,
                                    new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message message) {
                                            callbackError.handleMessage(message);
                                            return false;
                                        }
                                    });
                        } else {
                            // The Message of the last page is reused, with its arg2 replaced by
                            // the total over all pages before success is reported.
                            message.arg2 = count_total[0];
                            callbackSuccess.handleMessage(message);
                        }

                        // The return value of these callbacks is not used by this code, because
                        // they are called directly rather than through a Handler.
                        return false;
                    }
                },
                new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        // An error on the first page goes straight to the caller, and nothing
                        // further is requested.
                        callbackError.handleMessage(message);
                        return false;
                    }
                });
    }
    //endregion


    public void participantForPage(final int page, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        // Fetches one page of participants with their sessions, session times and contact tags and
        // upserts them. arg1 carries the page number and arg2 the number of rows stored, starting
        // at 0, so that participant() can decide whether to request another page.
        final Message callbackMessage = new Message();
        // The page number rides on the Message so the chaining callback in participant() knows
        // which page comes next.
        callbackMessage.arg1 = page;
        // arg2 stays 0 unless every row of the page was processed.
        callbackMessage.arg2 = 0;

        new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {

                try {

                    // This Realm is used only to decide whether the request is incremental and is
                    // closed in the finally below before the network call.
                    Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                    String lastSync;
                    // lastSync becomes an extra query term such as
                    // &ParticipantSearch[updated]=12345 for a stored value of 12345, or an empty
                    // string on a first sync.
                    try {
                        // Only ask for updates when a previous sync exists and participants are stored locally
                        lastSync = MeetMe.getInstance().getPreferenceInterface().getLastSyncParticipant() > 0 && realm.where(Participant.class).findAll().size() > 0 ? "&ParticipantSearch[updated]=" + MeetMe.getInstance().getPreferenceInterface().getLastSyncParticipant().toString() : "";
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        // Any error while reading the sync state falls back to a full,
                        // non-incremental request.
                        lastSync = "";
                    }
                    finally {
                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                    }

                    // The relations[] terms ask for the related participantSessions,
                    // participantSessionTimes and contact.tags; page and size select the page.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "participant/index?type=json&page=" + page + "&size=" + Constants.PAGE_SIZE + lastSync + "&relations[]=participantSessions&relations[]=participantSessionTimes&relations[]=contact.tags");

                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", url.toString());
                    }

                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();

                    conn.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    conn.setRequestMethod("GET");

                    Integer responseCode;
                    InputStream inputStream = null;

                    if (conn != null) {

                        try {
                            try {
                                try {
                                    inputStream = new BufferedInputStream(conn.getInputStream());
                                } catch (IOException e) {
                                    // Fall back to the error stream when the request failed
                                    inputStream = new BufferedInputStream(conn.getErrorStream());
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                inputStream = null;
                            }
                            // The status is recorded before the body is read, so every exit
                            // reports it.
                            responseCode = conn.getResponseCode();
                            callbackMessage.what = responseCode;

                            // The body defaults to an empty object when no stream could be opened.
                            String responseObject = "{}";
                            if(inputStream != null) {
                                responseObject = IOUtils.toString(inputStream, "UTF-8");
                            }
                            JSONObject jsonObject;
                            try {
                                // A body that is not JSON is passed raw to the error callback.
                                jsonObject = new JSONObject(responseObject);
                            } catch (Exception e) {
                                callbackMessage.obj = responseObject;
                                return  null;
                            }

                            // Any status other than 200 is an error carrying the parsed body.
                            if (responseCode != HttpURLConnection.HTTP_OK) {

                                callbackMessage.obj = jsonObject;
                                return null;

                            } else {

                                // A 200 reply with success=false is rejected the same way.
                                if (responseCode == HttpURLConnection.HTTP_OK && jsonObject.has("success") && !jsonObject.getBoolean("success")) {

                                    callbackMessage.obj = jsonObject;
                                    return null;

                                } else {

                                    // Realm is reopened for the writes, since the first instance
                                    // was closed right after reading the sync state.
                                    realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();

                                    try {
                                        // All writes of this page, any delete included, run in
                                        // this one transaction.
                                        realm.beginTransaction();

                                        // data has to be an array of participant objects;
                                        // otherwise the exception is printed and arg2 stays 0.
                                        JSONArray participantList = jsonObject.getJSONArray("data");
                                        // Only page 1 of a full sync, with no stored last-sync
                                        // time, wipes participants and contact disclaimers. Later
                                        // pages and incremental syncs upsert on top of what is
                                        // stored.
                                        boolean removeParticipants = page == 1 && MeetMe.getInstance().getPreferenceInterface().getLastSyncParticipant() == 0;
                                        if (removeParticipants) {
                                            // Contact disclaimers are cleared together with
                                            // participants, so the disclaimer state comes only
                                            // from the reply.
                                            realm.where(Participant.class).findAll().deleteAllFromRealm();
                                            realm.where(ContactDisclaimer.class).findAll().deleteAllFromRealm();
                                        }
                                        if (Constants.showLogs) {
                                            LogInterface.writeLog("Api participant", "count=" + participantList.length());
                                        }
                                        // Each entry is upserted and then given the derived sort
                                        // fields used for local lists.
                                        for (int i = 0; i < participantList.length(); i++) {
                                            JSONObject jsonParticipant = participantList.getJSONObject(i);
                                            // The upsert is by primary key, so a participant that
                                            // is already stored is updated in place.
                                            Participant participant = realm.createOrUpdateObjectFromJson(Participant.class, jsonParticipant);
                                            if (Constants.showLogs) {
                                                LogInterface.writeLog("Api participant", "jsonObject=" + jsonParticipant.toString());
                                            }
                                            // A participant without a contact throws on
                                            // getContact() and gets an empty sort key.
                                            try {
                                                String name = participant.getContact().getName();
                                                String surname = participant.getContact().getSurname();
                                                // local_sort is "surname name", with missing parts
                                                // as empty strings. Example: surname A and name null
                                                // give "A ".
                                                participant.setLocal_sort((surname != null ? surname : "") + " " + (name != null ? name : ""));
                                            }
                                            catch (Exception e) {
                                                participant.setLocal_sort("");
                                            }

                                            // The same guard applies to the company field.
                                            try {
                                                String company = participant.getContact().getCompany();
                                                String role = participant.getContact().getRole();
                                                // local_company is the company followed by the role
                                                // in brackets, each part only when non-empty.
                                                // Example: company X and role Y give "X (Y)", role Y
                                                // alone gives " (Y)", and neither gives "".
                                                participant.setLocal_company((company != null && company.length() > 0 ? company : "") + ((role != null && role.length() > 0) ? " (" + role + ")" : ""));
                                            }
                                            catch (Exception e) {
                                                participant.setLocal_company("");
                                            }

                                            // Exceptions here are ignored, so a failed conversion
                                            // keeps whatever the upsert stored.
                                            try {
                                                // When registration_time arrives as a number or
                                                // another value that is not a string, it is stored
                                                // as its text; getString on Android's org.json
                                                // converts such values to text.
                                                if (jsonParticipant.has("registration_time") && !jsonParticipant.isNull("registration_time") && !(jsonParticipant.get("registration_time") instanceof String)) {
                                                    participant.setRegistration_time(String.valueOf(jsonParticipant.getString("registration_time")));
                                                }
                                            }
                                            catch (Exception e) {
                                                // Ignore exception;
                                            }
                                        }
                                        // The count is set only after every row was processed. An
                                        // exception on any row leaves arg2 at 0, which ends the
                                        // paging in participant().
                                        callbackMessage.arg2 = participantList.length();
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    finally {
                                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                    }
                                    // Storage errors are printed only; the page still counts as
                                    // success.
                                    return jsonObject;

                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    return null;

                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {

                // Anything that is not a JSONObject is an error; obj keeps an error body stored
                // earlier, or else takes the returned exception.
                if(result == null || !(result instanceof JSONObject)) {
                    if(callbackMessage.obj == null && result != null) {
                        callbackMessage.obj = result;
                    }
                    callbackError.handleMessage(callbackMessage);
                }
                else {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
            }

        }.execute(null, null, null);

    }

    /**
     * Loads the participant-account links for the stored account id. Without a participant filter,
     * every stored link is replaced and the parsed JSON is the success result. With a filter, only
     * the matching links are upserted, and the success result is a ParticipantListItem built from
     * a detached copy of the linked participant.
     */
    public void participant_account(final Integer filterByParticipant, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message message = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback[] params) {
                try {
                    // The account id always comes from preferences, so an empty stored account id
                    // sends an empty filter value; filterByParticipant adds a participant_id term.
                    URL url = new URL(
                            MeetMe.getInstance().getDomain() + "participant-account/index?ParticipantAccountSearch[account_id]=" + MeetMe.getInstance().getPreferenceInterface().getAccountId() + "&type=json"
                            + ((filterByParticipant != null) ? "&ParticipantAccountSearch[participant_id]=" + String.valueOf(filterByParticipant) : ""));
                    if (Constants.showLogs)
                        LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    con.setRequestMethod("GET");

                    if (con != null) {
                        //pick the stream depending on the error
                        InputStream inputStream = null;
                        try {
                            inputStream = new BufferedInputStream(con.getInputStream());
                        } catch (IOException ignore) {
                            try {
                                inputStream = new BufferedInputStream(con.getErrorStream());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The status is stored directly in what and compared below as a plain
                            // int.
                            message.what = con.getResponseCode();
                            // The body defaults to an empty object when no stream could be opened.
                            String response = (inputStream != null) ? IOUtils.toString(inputStream, "UTF-8") : "{}";
                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", response.toString());
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                            } catch (Exception e) {
                                message.obj = response;
                                return null;
                            }
                            if (Constants.showLogs)
                                LogInterface.writeLog("Api account", json.toString());

                            // Any status other than 200 is an error carrying the parsed body.
                            if (message.what != HttpURLConnection.HTTP_OK) {
                                message.obj = json;
                                return null;
                            } else if (message.what == HttpURLConnection.HTTP_OK && json.has("success") && !json.getBoolean("success")) {
                                message.obj = json;
                                return null;
                            } else {
                                // Realm is opened only for an accepted reply.
                                Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                // out stays null unless a filtered call stored at least one link.
                                Object out = null;
                                try {
                                    realm.beginTransaction();
                                    // data has to be an array of link objects; otherwise the
                                    // exception is printed, out stays null and a filtered call
                                    // ends in the error callback.
                                    JSONArray data = json.getJSONArray("data");

                                    /* remove old account index */
                                    if (filterByParticipant == null)
                                        realm.where(ParticipantAccount.class).findAll().deleteAllFromRealm();

                                    /* insert current account index */
                                    for (int i = 0; i < data.length(); i++) {
                                        // Each link is upserted by primary key.
                                        ParticipantAccount guestAccount = realm.createOrUpdateObjectFromJson(ParticipantAccount.class, data.getJSONObject(i));
                                        // With a filter, out is rebuilt for each row, so with
                                        // several links the item of the last row is returned.
                                        if (filterByParticipant != null) {
                                            // The participant has to be stored locally already,
                                            // for example by participant(); it is looked up by the
                                            // id the link points to.
                                            Participant guest = realm.where(Participant.class).equalTo("id", guestAccount.getParticipant_id()).findFirst();
                                            // copyFromRealm detaches the participant, so the item
                                            // stays usable after this thread's Realm is closed and
                                            // is handed to the UI thread.
                                            out = new ParticipantListItem(realm.copyFromRealm(guest));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                }
                                // A filtered call with no matching row returns null, which sends
                                // it to the error callback with obj unset.
                                return (filterByParticipant != null) ? out : json;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // A ParticipantListItem also counts as success, for the filtered call.
                if (result != null && (result instanceof JSONObject || result instanceof ParticipantListItem)) {
                    message.obj = result;
                    callbackSuccess.handleMessage(message);
                } else {
                    if (message.obj == null && result != null)
                        message.obj = result;
                    callbackError.handleMessage(message);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }

    /**
     * Fetches sessions, optionally only those of one location, and upserts them. When that
     * location is stored, its sessions list is rebuilt from the reply.
     */
    public void session(final Integer filterByLocation, final Integer filterBySession, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message message = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback[] params) {
                try {
                    // filterByLocation adds a location_id term only when it is not null.
                    URL url = new URL(
                            MeetMe.getInstance().getDomain() + "session/index?type=json"
                            + ((filterByLocation != null) ? "&SessionSearch[location_id]=" + String.valueOf(filterByLocation) : ""));
                    if (Constants.showLogs)
                        LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    con.setRequestMethod("GET");

                    if (con != null) {
                        //pick the stream depending on the error
                        InputStream inputStream = null;
                        try {
                            inputStream = new BufferedInputStream(con.getInputStream());
                        } catch (IOException ignore) {
                            try {
                                inputStream = new BufferedInputStream(con.getErrorStream());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The status is stored in what and compared below as a plain int.
                            message.what = con.getResponseCode();
                            String response = (inputStream != null) ? IOUtils.toString(inputStream, "UTF-8") : "{}";
                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", response.toString());
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                            } catch (Exception e) {
                                message.obj = response;
                                return null;
                            }
                            if (Constants.showLogs)
                                LogInterface.writeLog("Api session", json.toString());

                            // Any status other than 200 is an error carrying the parsed body.
                            if (message.what != HttpURLConnection.HTTP_OK) {
                                message.obj = json;
                                return null;
                            } else if (message.what == HttpURLConnection.HTTP_OK && json.has("success") && !json.getBoolean("success")) {
                                message.obj = json;
                                return null;
                            } else {
                                // Realm is opened only for an accepted reply.
                                Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    realm.beginTransaction();
                                    // data has to be an array of sessions; otherwise the exception
                                    // is printed and the reply is still returned.
                                    JSONArray data = json.getJSONArray("data");

                                    /* insert current session */
                                    Location locationRow = realm.where(Location.class).equalTo("id", filterByLocation).findFirst();
                                    // The location's list is created if null or emptied otherwise,
                                    // then refilled with the sessions whose location_id matches.
                                    // Sessions of other locations are still upserted but not
                                    // linked. When no stored location matches, the sessions are
                                    // only upserted.
                                    if (locationRow != null && locationRow.getSessions() == null)
                                        locationRow.setSessions(new RealmList<Session>());
                                    else if (locationRow != null)
                                        locationRow.getSessions().clear();
                                    // Each session is upserted by primary key before it is linked,
                                    // so the link points to the stored row.
                                    for (int i = 0; i < data.length(); i++) {
                                        Session session = realm.createOrUpdateObjectFromJson(Session.class, data.getJSONObject(i));
                                        // getId() and getLocation_id() are compared with equals,
                                        // so equal Integer values match even outside the
                                        // boxed-value cache.
                                        if (locationRow != null && locationRow.getId().equals(session.getLocation_id()))
                                            locationRow.getSessions().add(session);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                }
                                // The parsed reply is returned even when storing failed, so the
                                // caller is told success.
                                return json;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null && result instanceof JSONObject) {
                    message.obj = result;
                    callbackSuccess.handleMessage(message);
                } else {
                    if (message.obj == null && result != null)
                        message.obj = result;
                    callbackError.handleMessage(message);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }



    /**
     * Downloads all session times and upserts them one by one. Nothing is deleted, so entries
     * removed on the server stay stored.
     */
    public void sessionTimes(final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback,Object,Object>() {
            // @SafeVarargs is allowed here only because the overriding doInBackground is declared
            // final.
            @SafeVarargs
            @Override
            protected final Object doInBackground(Handler.Callback... actions) {
                try {
                    // No filter is sent, so the whole list is requested.
                    URL url = new URL(MeetMe.getInstance().getDomain()+"session-time/index?type=json");
                    if(Constants.showLogs){
                        LogInterface.writeLog("Api url", url.toString());
                    }
                    HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                    httpUrlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    httpUrlConnection.setRequestMethod("GET");

                    if (httpUrlConnection != null) {
                        JSONObject result = null;
                        InputStream in = null;
                        try {
                            try {
                                in = new BufferedInputStream(httpUrlConnection.getInputStream());
                            } catch (IOException e) {
                                try {
                                    in = new BufferedInputStream(httpUrlConnection.getErrorStream());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    in = null;
                                }
                            } catch(Exception e){
                                e.printStackTrace();
                                in = null;
                            }
                            // The status is recorded before parsing, so every exit reports it.
                            int responseCode = httpUrlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            String response;
                            if(in != null) {
                                response = IOUtils.toString(in, "UTF-8");
                            }
                            else{
                                response = "{}";
                            }

                            if(Constants.showLogs){
                                LogInterface.writeLog("Api response", response.toString());
                            }
                            // A body that is not JSON goes to the error callback as raw text.
                            try{
                                result = new JSONObject(response);
                            } catch (Exception e) {
                                callbackMessage.obj = response;
                                return null;
                            }
                            if(Constants.showLogs){
                                LogInterface.writeLog("Api session-time", result.toString());
                            }

                            // Any status other than 200 is an error carrying the parsed body.
                            if(responseCode != 200){
                                callbackMessage.obj = result;
                                return null;
                            }
                            else if(responseCode == 200 && result.has("success") && !result.getBoolean("success")){
                                callbackMessage.obj = result;
                                return null;
                            }
                            else{
                                // The inner try prints storage errors and the outer finally closes
                                // the Realm, so a failed write still ends in success.
                                Realm realmInThread = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    try {
                                        // All upserts of this reply run in one transaction.
                                        realmInThread.beginTransaction();
                                        JSONArray sessionTimes = result.getJSONArray("data");
                                        // Each entry is upserted by primary key; a stored row with
                                        // the same key is overwritten.
                                        for (int i = 0; i < sessionTimes.length(); i++) {
                                            SessionTimes sessionTime = realmInThread.createOrUpdateObjectFromJson(SessionTimes.class, sessionTimes.getJSONObject(i));
                                        }
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmInThread);
                                }
                            }

                            // result is the parsed reply and is non-null here, because every parse
                            // or status failure returned earlier.
                            return result;
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        }
                        finally {
                            try {
                                in.close();
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // A JSONObject result is success; otherwise obj keeps an error body stored
                // earlier, or else takes the returned exception.
                if(result != null && result instanceof JSONObject) {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else{
                    if(callbackMessage.obj == null && result != null) {
                        callbackMessage.obj = result;
                    }

                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }

    /**
     * Same request and response handling as sessionTimes, against the festivity endpoint. Entries
     * of "data" are upserted into Festivity.
     */
    public void festivity(final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        // One Message carries the status and the payload to whichever callback runs.
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback,Object,Object>() {
            @SafeVarargs
            @Override
            protected final Object doInBackground(Handler.Callback... actions) {
                try {
                    // No filter is sent, so every festivity is requested.
                    URL url = new URL(MeetMe.getInstance().getDomain()+"festivity/index?type=json");
                    if(Constants.showLogs){
                        LogInterface.writeLog("Api url", url.toString());
                    }
                    HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                    httpUrlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    httpUrlConnection.setRequestMethod("GET");

                    if (httpUrlConnection != null) {
                        JSONObject result = null;
                        InputStream in = null;
                        try {
                            try {
                                in = new BufferedInputStream(httpUrlConnection.getInputStream());
                            } catch (IOException e) {
                                try {
                                    in = new BufferedInputStream(httpUrlConnection.getErrorStream());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    in = null;
                                }
                            } catch(Exception e){
                                e.printStackTrace();
                                in = null;
                            }
                            // The status is recorded before parsing, so every exit reports it.
                            int responseCode = httpUrlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            String response;
                            if(in != null) {
                                response = IOUtils.toString(in, "UTF-8");
                            }
                            else{
                                response = "{}";
                            }

                            if(Constants.showLogs){
                                LogInterface.writeLog("Api response", response.toString());
                            }
                            try{
                                result = new JSONObject(response);
                            } catch (Exception e) {
                                callbackMessage.obj = response;
                                return null;
                            }
                            if(Constants.showLogs){
                                LogInterface.writeLog("Api session-time", result.toString());
                            }

                            // Any status other than 200 is an error carrying the parsed body.
                            if(responseCode != 200){
                                callbackMessage.obj = result;
                                return null;
                            }
                            else if(responseCode == 200 && result.has("success") && !result.getBoolean("success")){
                                callbackMessage.obj = result;
                                return null;
                            }
                            else{
                                Realm realmInThread = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    try {
                                        realmInThread.beginTransaction();
                                        // data has to be an array; otherwise the exception is
                                        // printed and the reply is still returned.
                                        JSONArray festivities = result.getJSONArray("data");
                                        // Upsert only, as in sessionTimes; stored festivities are
                                        // never cleared by this call.
                                        for (int i = 0; i < festivities.length(); i++) {
                                            Festivity festivity = realmInThread.createOrUpdateObjectFromJson(Festivity.class, festivities.getJSONObject(i));
                                        }
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmInThread);
                                }
                            }

                            // result is non-null here, because every parse or status failure
                            // returned earlier.
                            return result;
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        }
                        finally {
                            try {
                                in.close();
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                if(result != null && result instanceof JSONObject) {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else{
                    if(callbackMessage.obj == null && result != null) {
                        callbackMessage.obj = result;
                    }
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }

    /**
     * Full load: stored timestampers are replaced by the reply.
     */
    public void timestamper(final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        timestamper(false, callbackSuccess, callbackError);
    }

    /**
     * Loads timestampers with their location relation, filtered by the stored account when one
     * exists. fromSync true upserts on top of the stored rows, and false deletes them first.
     */
    public void timestamper(final boolean fromSync, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback,Object,Object>() {
            @SafeVarargs
            @Override
            protected final Object doInBackground(Handler.Callback... actions) {
                try {
                    // The account filter is added only when hasAccountId reports a stored account;
                    // otherwise every timestamper visible to the token is requested.
                    URL url = new URL(MeetMe.getInstance().getDomain()+"timestamper/index?type=json&relations[]=location"+(MeetMe.getInstance().getPreferenceInterface().hasAccountId()? "&TimestamperSearch[account_id]=" + MeetMe.getInstance().getPreferenceInterface().getAccountId() :""));
                    if(Constants.showLogs){
                        LogInterface.writeLog("Api url", url.toString());
                    }
                    HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                    httpUrlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    httpUrlConnection.setRequestMethod("GET");

                    if (httpUrlConnection != null) {
                        JSONObject result = null;
                        InputStream in = null;
                        try {
                            try {
                                in = new BufferedInputStream(httpUrlConnection.getInputStream());
                            } catch (IOException e) {
                                try {
                                    in = new BufferedInputStream(httpUrlConnection.getErrorStream());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    in = null;
                                }
                            } catch(Exception e){
                                e.printStackTrace();
                                in = null;
                            }
                            // The status is recorded before parsing, so every exit reports it.
                            int responseCode = httpUrlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            String response;
                            if(in != null) {
                                response = IOUtils.toString(in, "UTF-8");
                            }
                            else{
                                response = "{}";
                            }

                            if(Constants.showLogs){
                                LogInterface.writeLog("Api response", response.toString());
                            }

                            try{
                                result = new JSONObject(response);
                            } catch (Exception e) {
                                callbackMessage.obj = response;
                                return null;
                            }
                            if(Constants.showLogs){
                                LogInterface.writeLog("Api timestamper", result.toString());
                            }

                            // Any status other than 200 is an error carrying the parsed body.
                            if(responseCode != 200){
                                callbackMessage.obj = result;
                                return null;
                            }
                            else if(responseCode == 200 && result.has("success") && !result.getBoolean("success")){
                                callbackMessage.obj = result;
                                return null;
                            }
                            else{
                                // Realm is opened only for an accepted reply.
                                Realm realmInThread = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    try {
                                        realmInThread.beginTransaction();
                                        JSONArray timestampers = result.getJSONArray("data");
                                        // Without fromSync, rows missing from the reply disappear;
                                        // with it they stay stored.
                                        if(!fromSync) {
                                            realmInThread.where(Timestamper.class).findAll().deleteAllFromRealm();
                                        }
                                        // Each entry is upserted by primary key and logged before
                                        // and after when logs are on.
                                        for (int i = 0; i < timestampers.length(); i++) {
                                            JSONObject data = timestampers.getJSONObject(i);
                                            if(Constants.showLogs){
                                                LogInterface.writeLog("Api timestamper", data.toString());
                                            }
                                            // The upsert also maps the embedded location relation,
                                            // as far as Timestamper declares it.
                                            Timestamper timestamper = realmInThread.createOrUpdateObjectFromJson(Timestamper.class, data);
                                            if(Constants.showLogs){
                                                LogInterface.writeLog("Api timestamper", timestamper.toString());
                                            }
                                        }
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmInThread);
                                }
                            }

                            // The parsed reply goes to the success callback even when storing
                            // failed.
                            return result;
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        }
                        finally {
                            try {
                                in.close();
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                if(result != null && result instanceof JSONObject) {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else{
                    if(callbackMessage.obj == null && result != null) {
                        callbackMessage.obj = result;
                    }
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }



    /**
     * Replaces all stored locations with the reply, skipping those whose ids appear in the
     * location ids stored at login, and turns nested canvas and leaflet_info_group objects into
     * JSON text before storing.
     */
    public void location(final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {
                // ret collects the outcome so that the single return at the end covers success and
                // exceptions.
                Object ret = null;
                HttpURLConnection urlConnection = null;
                try {
                    // No filter is sent; the filtering happens locally against the stored location
                    // ids.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "location/index?type=json");
                    if (Constants.showLogs)
                        LogInterface.writeLog("Api url", url.toString());
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("GET");

                    if (urlConnection == null)
                        return null;

                    InputStream in = null;
                    try {
                        in = new BufferedInputStream(urlConnection.getInputStream());
                    } catch (IOException e) {
                        try {
                            in = new BufferedInputStream(urlConnection.getErrorStream());
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The status is recorded before parsing, so every exit reports it.
                        int responseCode = urlConnection.getResponseCode();
                        callbackMessage.what = responseCode;
                        // The body defaults to an empty object when no stream could be opened.
                        String response = "{}";
                        if (in != null)
                            response = IOUtils.toString(in, "UTF-8");
                        if (Constants.showLogs)
                            LogInterface.writeLog("Api response", response.toString());
                        JSONObject data = null;
                        // A body that is not JSON goes to the error callback as raw text.
                        try {
                            data = new JSONObject(response);
                        } catch (Exception e) {
                            callbackMessage.obj = response;
                            return null;
                        }
                        if (Constants.showLogs)
                            LogInterface.writeLog("Api location", data.toString());
                        // Any status other than 200 is an error carrying the parsed body.
                        if (responseCode != 200) {
                            callbackMessage.obj = data;
                            return null;
                        }
                        if (responseCode == 200 && data.has("success") && !data.getBoolean("success")) {
                            callbackMessage.obj = data;
                            return null;
                        }

                        // Realm is opened only for an accepted reply.
                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                        try {
                            realm.beginTransaction();
                            // data has to be an array; otherwise the exception is printed, and
                            // because the delete comes after this line, the stored locations stay.
                            JSONArray items = data.getJSONArray("data");
                            // Every stored location is deleted first, so only the rows kept by the
                            // filter below remain.
                            realm.where(Location.class).findAll().deleteAllFromRealm();
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject row = items.getJSONObject(i);
                                // Rows whose id appears, as a whole number, in the stored location
                                // ids are skipped. An empty value keeps every row.
                                if (MeetMe.getInstance().getPreferenceInterface().getLocationIds().equals("") || !MeetMe.getInstance().getPreferenceInterface().getLocationIds().matches(".*\\b" + row.getInt("id") + "\\b.*")) {
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api location", row.toString());
                                    // A canvas that arrives as an object is replaced by its JSON
                                    // text before the upsert, so the upsert receives text for this
                                    // key; strings and nulls pass unchanged.
                                    if (row.has("canvas") && row.isNull("canvas") == false && (row.get("canvas") instanceof JSONObject))
                                        row.put("canvas", row.get("canvas").toString());
                                    // leaflet_info_group is turned into text in the same way.
                                    if (row.has("leaflet_info_group") && row.isNull("leaflet_info_group") == false && (row.get("leaflet_info_group") instanceof JSONObject))
                                        row.put("leaflet_info_group", row.get("leaflet_info_group").toString());
                                    // Each kept row is upserted by primary key.
                                    Location rowSerialized = realm.createOrUpdateObjectFromJson(Location.class, row);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api location", rowSerialized.toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }

                        // ret is set after storing; storage errors inside are printed and still
                        // lead to success.
                        ret = data;
                    } catch (Throwable e) {
                        // The rethrow passes any exception to the outer catch after the finally
                        // has closed the stream.
                        throw e;
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception becomes the result and reaches the error callback as obj
                    // unless an error body was stored first.
                    ret = e;
                }
                // ret is the parsed reply on success, null after a parse or status failure, or the
                // exception.
                return ret;
            }

            protected void onPostExecute(Object ret) {
                // A JSONObject result is success; otherwise obj keeps an error body stored
                // earlier, or else takes the returned exception.
                if (ret != null && ret instanceof JSONObject) {
                    callbackMessage.obj = ret;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    if (callbackMessage.obj == null && ret != null)
                        callbackMessage.obj = ret;
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Replaces all stored badges with the reply. With ignoreError true the success callback runs
     * whatever happened, and obj is set to the result, which may be null or an exception.
     */
    public void badge(final Boolean ignoreError, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {
                // ret collects the outcome so the single return at the end covers success and
                // exceptions.
                Object ret = null;
                HttpURLConnection urlConnection = null;
                try {
                    // No filter is sent, so every badge visible to the token is requested.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "badge/index?type=json");
                    if (Constants.showLogs)
                        LogInterface.writeLog("Api url", url.toString());
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("GET");

                    if (urlConnection == null)
                        return null;

                    InputStream in = null;
                    try {
                        in = new BufferedInputStream(urlConnection.getInputStream());
                    } catch (IOException e) {
                        try {
                            in = new BufferedInputStream(urlConnection.getErrorStream());
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The status is recorded before parsing, so every exit reports it.
                        int responseCode = urlConnection.getResponseCode();
                        callbackMessage.what = responseCode;
                        String response = "{}";
                        if (in != null)
                            response = IOUtils.toString(in, "UTF-8");
                        if (Constants.showLogs)
                            LogInterface.writeLog("Api badge", response.toString());
                        if (Constants.showLogs)
                            LogInterface.writeLog("Api response", response.toString());
                        // A body that is not JSON goes to the error callback as raw text unless
                        // ignoreError is set.
                        JSONObject data = null;
                        try {
                            data = new JSONObject(response);
                        } catch (Exception e) {
                            callbackMessage.obj = response;
                            return null;
                        }
                        // Any status other than 200 is an error carrying the parsed body.
                        if (responseCode != 200) {
                            callbackMessage.obj = data;
                            return null;
                        }
                        if (responseCode == 200 && data.has("success") && !data.getBoolean("success")) {
                            callbackMessage.obj = data;
                            return null;
                        }

                        // Realm is opened only for an accepted reply.
                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                        try {
                            realm.beginTransaction();
                            // data has to be an array; it is read before the delete, so a bad
                            // reply keeps the stored badges.
                            JSONArray items = data.getJSONArray("data");
                            // Every stored badge is removed, so the table mirrors the reply.
                            realm.where(Badge.class).findAll().deleteAllFromRealm();
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject row = items.getJSONObject(i);
                                if (Constants.showLogs)
                                    LogInterface.writeLog("Api badge", row.toString());
                                // Each row is upserted by primary key and logged when logs are on.
                                Badge rowSerialized = realm.createOrUpdateObjectFromJson(Badge.class, row);
                                if (Constants.showLogs)
                                    LogInterface.writeLog("Api badge", rowSerialized.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }

                        // ret is set after storing, so storage errors still produce a success
                        // result.
                        ret = data;
                    } catch (Throwable e) {
                        throw e;
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ret = e;
                }
                // ret is the parsed reply on success, null after a parse or status failure, or the
                // exception.
                return ret;
            }

            protected void onPostExecute(Object ret) {
                // ignoreError short-circuits the type test. Success then runs even for a null or
                // exception result, and obj is overwritten with that result, replacing any error
                // body stored before.
                if (ignoreError || (ret != null && ret instanceof JSONObject)) {
                    callbackMessage.obj = ret;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    if (callbackMessage.obj == null && ret != null)
                        callbackMessage.obj = ret;
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Replaces all stored halls with the data array of the reply.
     */
    public void hall(Handler.Callback callbackSuccess, Handler.Callback callbackError) {
        final Message callbackMessage = new Message();

        // The task is kept in a local and started at the end of the method.
        AsyncTask<Handler.Callback, Object, Object> task = new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... params) {
                try {
                    // No filter is sent, so every hall visible to the token is requested.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "hall/index?type=json");

                    if (Constants.showLogs) LogInterface.writeLog("Api url", url.toString());

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("GET");

                    InputStream in = null;
                    if (urlConnection != null) {
                        try {
                            // Falls back to the error stream so that error bodies are read too
                            try {
                                try {
                                    in = new BufferedInputStream(urlConnection.getInputStream());
                                } catch (IOException e) {
                                    in = new BufferedInputStream(urlConnection.getErrorStream());
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                in = null;
                            }

                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;

                            String response = "{}";
                            if (in != null) response = IOUtils.toString(in, "UTF-8");

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", response.toString());

                            // A body that is not JSON goes to the error callback as raw text.
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                            } catch (Exception e) {
                                callbackMessage.obj = response;
                                return null;
                            }

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api hall", jsonObject.toString());

                            // Any status other than 200 is an error carrying the parsed body.
                            if (responseCode != 200) {
                                callbackMessage.obj = jsonObject;
                                return null;
                            }

                            if (responseCode == 200 && jsonObject.has("success") && !jsonObject.getBoolean("success")) {
                                callbackMessage.obj = jsonObject;
                                return null;
                            }

                            // Realm is opened only for an accepted reply.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();

                                // data is read before the delete, so a reply without an array
                                // keeps the stored halls.
                                JSONArray rows = jsonObject.getJSONArray("data");

                                // Every stored hall is removed, so the table mirrors the reply.
                                realm.where(Hall.class).findAll().deleteAllFromRealm();

                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject row = rows.getJSONObject(i);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api hall", row.toString());


                                    // Each row is upserted by primary key.
                                    Hall item = realm.createOrUpdateObjectFromJson(Hall.class, row);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api hall", item.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                            // The parsed reply goes to the success callback even when storing
                            // failed.
                            return jsonObject;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null && result instanceof JSONObject) {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {

                    if (callbackMessage.obj == null && result != null)
                        callbackMessage.obj = result;

                    callbackError.handleMessage(callbackMessage);
                }
            }
        };

        // The null arguments only fill the varargs of execute; doInBackground does not read them.
        task.execute(null, null, null);
    }

    /**
     * Replaces all stored List rows with the reply; List here is the app's model class from the
     * models package, not java.util.List.
     */
    public void list(Handler.Callback callbackSuccess, Handler.Callback callbackError) {
        final Message callbackMessage = new Message();

        // With lists set to be skipped, success is reported at once with obj null and no request
        // is sent.
        if (Constants.skip_list) {
            callbackMessage.obj = null;
            callbackSuccess.handleMessage(callbackMessage);
            return;
        }

        // The task is kept in a local and started at the end of the method.
        AsyncTask<Handler.Callback, Object, Object> task = new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... params) {

                try {
                    // No filter is sent, so every list visible to the token is requested.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "list/index?type=json");

                    if (Constants.showLogs) LogInterface.writeLog("Api url", url.toString());

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("GET");

                    InputStream in = null;
                    if (urlConnection != null) {
                        try {
                            // Falls back to the error stream so that error bodies are read too
                            try {
                                try {
                                    in = new BufferedInputStream(urlConnection.getInputStream());
                                } catch (IOException e) {
                                    in = new BufferedInputStream(urlConnection.getErrorStream());
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                in = null;
                            }

                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;

                            String response = "{}";
                            if (in != null) response = IOUtils.toString(in, "UTF-8");

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", response.toString());

                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                            } catch (Exception e) {
                                callbackMessage.obj = response;
                                return null;
                            }

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api list", jsonObject.toString());

                            // Any status other than 200 is an error carrying the parsed body.
                            if (responseCode != 200) {
                                callbackMessage.obj = jsonObject;
                                return null;
                            }

                            if (responseCode == 200 && jsonObject.has("success") && !jsonObject.getBoolean("success")) {
                                callbackMessage.obj = jsonObject;
                                return null;
                            }

                            // Realm is opened only for an accepted reply.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();

                                JSONArray rows = jsonObject.getJSONArray("data");

                                // data is read before the delete, so a reply without an array
                                // keeps the stored lists.
                                realm.where(List.class).findAll().deleteAllFromRealm();

                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject row = rows.getJSONObject(i);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api list", row.toString());


                                    // Each row is upserted by primary key.
                                    List item = realm.createOrUpdateObjectFromJson(List.class, row);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api list", item.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                            // The parsed reply goes to the success callback even when storing
                            // failed.
                            return jsonObject;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null && result instanceof JSONObject) {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {

                    if (callbackMessage.obj == null && result != null)
                        callbackMessage.obj = result;

                    callbackError.handleMessage(callbackMessage);
                }
            }
        };

        task.execute(null, null, null);
    }

    /**
     * Replaces all stored Mailing rows with the data array of the reply.
     */
    public void mailing(Handler.Callback callbackSuccess, Handler.Callback callbackError) {
        final Message callbackMessage = new Message();

        AsyncTask<Handler.Callback, Object, Object> task = new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... params) {
                try {
                    // No filter is sent, so every mailing visible to the token is requested.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "mailing/index?type=json");

                    if (Constants.showLogs) LogInterface.writeLog("Api url", url.toString());

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("GET");

                    InputStream in = null;
                    if (urlConnection != null) {
                        try {
                            // Falls back to the error stream so that error bodies are read too
                            try {
                                try {
                                    in = new BufferedInputStream(urlConnection.getInputStream());
                                } catch (IOException e) {
                                    in = new BufferedInputStream(urlConnection.getErrorStream());
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                in = null;
                            }

                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;

                            String response = "{}";
                            if (in != null) response = IOUtils.toString(in, "UTF-8");

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", response.toString());

                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                            } catch (Exception e) {
                                callbackMessage.obj = response;
                                return null;
                            }

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api mailing", jsonObject.toString());

                            // Any status other than 200 is an error carrying the parsed body.
                            if (responseCode != 200) {
                                callbackMessage.obj = jsonObject;
                                return null;
                            }

                            if (responseCode == 200 && jsonObject.has("success") && !jsonObject.getBoolean("success")) {
                                callbackMessage.obj = jsonObject;
                                return null;
                            }

                            // Realm is opened only for an accepted reply.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();

                                JSONArray rows = jsonObject.getJSONArray("data");

                                // data is read before the delete, so a reply without an array
                                // keeps the stored mailings.
                                realm.where(Mailing.class).findAll().deleteAllFromRealm();

                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject row = rows.getJSONObject(i);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api mailing", row.toString());

                                    // Each row is upserted by primary key.
                                    Mailing item = realm.createOrUpdateObjectFromJson(Mailing.class, row);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api mailing", item.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                            // The parsed reply goes to the success callback even when storing
                            // failed.
                            return jsonObject;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null && result instanceof JSONObject) {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {

                    if (callbackMessage.obj == null && result != null)
                        callbackMessage.obj = result;

                    callbackError.handleMessage(callbackMessage);
                }
            }
        };

        task.execute(null, null, null);
    }
    /**
     * Fetches one customer by id, upserts it and links it to the stored user as that user's
     * customer. Only the first element of data is used.
     */
    public void customer(int customerId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError){
        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback, Object, Object>()
        {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {
                InputStream is = null;
                try {
                    // The id is filtered through CustomerSearch[id], so the reply is a list even
                    // though one row is expected.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "customer/index?type=json&CustomerSearch[id]=" + customerId);
                    if(Constants.showLogs)
                        LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    conn.setRequestMethod("GET");

                    if (conn != null) {
                        try {
                            // Fall back to the error stream when the request failed
                            try {
                                try {
                                    is = new BufferedInputStream(conn.getInputStream());
                                } catch (IOException e) {
                                    is = new BufferedInputStream(conn.getErrorStream());
                                }
                            } catch (Exception ee) {
                                ee.printStackTrace();
                                is = null;
                            }

                            // The status is recorded before parsing, so every exit reports it.
                            Integer statusCode = conn.getResponseCode();
                            callbackMessage.what = statusCode;
                            // The body defaults to an empty object when no stream could be opened.
                            String result = "{}";
                            if (is != null)
                                result = IOUtils.toString(is, "UTF-8");
                            if(Constants.showLogs)
                                LogInterface.writeLog("Api response", result.toString());
                            JSONObject customerJson;
                            try {
                                customerJson = new JSONObject(result);
                            } catch (Exception e){
                                callbackMessage.obj = result;
                                return null;
                            }
                            if(Constants.showLogs)
                                LogInterface.writeLog("Api customer", customerJson.toString());
                            // Any status other than 200 is an error carrying the parsed body.
                            if (statusCode != HttpURLConnection.HTTP_OK) {
                                callbackMessage.obj = customerJson;
                                return null;
                            }

                            // A 200 reply with success=false is rejected the same way.
                            if(statusCode==HttpURLConnection.HTTP_OK && customerJson.has("success") && !customerJson.getBoolean("success")){
                                callbackMessage.obj = customerJson;
                                return null;
                            }

                            // Realm is opened only for an accepted reply.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();
                                // getJSONObject(0) throws on an empty data array; the exception is
                                // printed and the reply still goes to the success callback.
                                JSONObject customer = customerJson.getJSONArray("data").getJSONObject(0);
                                // The user is found by the id stored at login.
                                User user = realm.where(User.class).equalTo("id", MeetMe.getInstance().getPreferenceInterface().getUserId()).findFirst();
                                // The customer is upserted before it is linked. If the user row is
                                // missing, setCustomer then throws and the customer stays stored
                                // without a link.
                                Customer c = realm.createOrUpdateObjectFromJson(Customer.class, customer);
                                // contactForm() later reads this link to attach the form fields.
                                user.setCustomer(c);

                                if(Constants.showLogs)
                                    LogInterface.writeLog("customer", c.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                            // The parsed reply goes to the success callback even when storing
                            // failed.
                            return customerJson;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // A JSONObject result is success; otherwise obj keeps an error body stored
                // earlier, or else takes the returned exception.
                if(result!=null && result instanceof JSONObject){
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    if(callbackMessage.obj==null && result!=null) {
                        callbackMessage.obj = result;
                    }
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Shorthand that passes false as the loading flag.
     */
    public void contactForm(Integer mailerFormId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError){
        contactForm(false, mailerFormId, callbackSuccess, callbackError);
    }
    /**
     * Loads the contact form with the given id in a background task, stores its fields
     * on the current user's customer in Realm and reports the result through the callbacks.
     */
    public void contactForm(final boolean loading, final Integer contactFormId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();

        // A null form id reports success at once with an empty Message (what 0, obj null), and no
        // request is sent.
        if (contactFormId == null) {
            callbackSuccess.handleMessage(callbackMessage);
            return;
        }

        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... params) {
                // jsonResult stays null until a reply parses, and it is the value returned at the
                // end after a stored 200 reply.
                JSONObject jsonResult = null;

                URL url;
                HttpURLConnection urlConnection = null;
                InputStream in = null;

                try {
                    // The form is selected through ContactFormSearch[id], so data comes back as a
                    // list of form groups.
                    url = new URL(MeetMe.getInstance().getDomain() + "contact-form/index?type=json&ContactFormSearch[id]=" + String.valueOf(contactFormId));
                    if(Constants.showLogs) LogInterface.writeLog("Api url", url.toString());

                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("GET");

                    if (urlConnection != null) {
                        try {
                            try {
                                in = new BufferedInputStream(urlConnection.getInputStream());
                            } catch (IOException e) {
                                in = new BufferedInputStream(urlConnection.getErrorStream());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            in = null;
                        }

                        try {
                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;

                            String json;
                            // The body defaults to an empty object when no stream could be opened.
                            if (in != null) {
                                json = IOUtils.toString(in, "UTF-8");
                            } else {
                                json = "{}";
                            }

                            if(Constants.showLogs) LogInterface.writeLog("Api response", json.toString());

                            // A parse failure closes the stream here, returns null and leaves the
                            // raw text for the error callback.
                            try {
                                jsonResult = new JSONObject(json);
                            } catch (Exception e) {
                                // Not a JSON response: hand the raw text to the error callback
                                callbackMessage.obj = json;

                                // Closing a BufferedInputStream that is already closed does
                                // nothing, so the close in the finally below is harmless on this
                                // path.
                                try {
                                    in.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                                return null;
                            }

                            if(Constants.showLogs) LogInterface.writeLog("Api contact-form", jsonResult.toString());

                            // success=false is checked here only for a 200 reply; any other status
                            // goes to the else branch further down.
                            if (responseCode == 200 && jsonResult.has("success") && !jsonResult.getBoolean("success")) {
                                callbackMessage.obj = jsonResult;

                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }

                            // Only a 200 reply is imported.
                            if (responseCode == 200) {
                                Realm realmInThread = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    realmInThread.beginTransaction();

                                    // data is a list of form groups, each holding an object of
                                    // fields under form_fields.
                                    JSONArray formGroupArray = jsonResult.getJSONArray("data");

                                    // The user has to have a customer already, for example from
                                    // customer(); otherwise getCustomer() returns null, the next
                                    // line throws and the import stops in the catch below.
                                    User user = realmInThread.where(User.class).equalTo("id", MeetMe.getInstance().getPreferenceInterface().getUserId()).findFirst();
                                    // The customer's field list is created or emptied before
                                    // refilling, so the stored fields follow the last reply.
                                    // Clearing only unlinks the old ContactFormField rows from the
                                    // list; it does not delete them.
                                    if(user.getCustomer().getContact_form_fields() == null) {
                                        user.getCustomer().setContact_form_fields(new RealmList<ContactFormField>());
                                    }else{
                                        user.getCustomer().getContact_form_fields().clear();
                                    }
                                    // The plus button for guests is switched off here and switched
                                    // back on only if a field named num_guests appears.
                                    MeetMe.getInstance().getPreferenceInterface().setShowPlusButtonForGuests(false);

                                    // Any parsing error stops the import; the Realm is closed below
                                    for (int i = 0; i < formGroupArray.length(); i++) {
                                        // Groups are processed in array order, and fields are
                                        // appended to one flat list across all groups.
                                        JSONObject formGroup = formGroupArray.getJSONObject(i);
                                        if (formGroup.has("form_fields")) {
                                            // form_fields is an object keyed by field name. Keys
                                            // follow the JSON object's iteration order, and order
                                            // holds the explicit position.
                                            for (Iterator<String> iterKeys = formGroup.getJSONObject("form_fields").keys(); iterKeys.hasNext(); ) {
                                                String fieldKey = iterKeys.next();
                                                // Each field's settings are an object under its key.
                                                JSONObject formField = formGroup.getJSONObject("form_fields").getJSONObject(fieldKey);

                                                // A new ContactFormField row is created for each
                                                // field, since the old rows were only unlinked.
                                                ContactFormField contactFormField = realmInThread.createObject(ContactFormField.class);

                                                // The data and colors lists are made non-null before
                                                // anything is added to them.
                                                if(contactFormField.getData() == null)
                                                    contactFormField.setData(new RealmList<DataField>());

                                                if(contactFormField.getColors() == null)
                                                    contactFormField.setColors(new RealmList<DataField>());

                                                // type is required: a field without it makes
                                                // getString throw and the import stops at that
                                                // field.
                                                String type = formField.getString("type");

                                                // order, from and to are optional integers, and a
                                                // missing or null value gives null.
                                                Integer order = (formField.has("order") && !formField.isNull("order") ? formField.getInt("order") : null);
                                                Integer from = (formField.has("from") && !formField.isNull("from") ? formField.getInt("from") : null);
                                                Integer to = (formField.has("to") && !formField.isNull("to") ? formField.getInt("to") : null);
                                                // multiple is false unless present and non-null.
                                                boolean multiple = false;
                                                if (formField.has("multiple") && !formField.isNull("multiple"))
                                                    multiple = formField.getBoolean("multiple");
                                                boolean required = false;
                                                // required is read as a number where 1 means true; a
                                                // missing or null value means false.
                                                if (formField.has("required")) {
                                                    if (formField.isNull("required")) required = false;
                                                    else required = formField.getInt("required") == 1;
                                                }

                                                // data can be an object of key-value pairs or an
                                                // array of plain values; other types are ignored.
                                                if (formField.has("data") && !formField.isNull("data")) {
                                                    // Example: {"a":"A"} gives one DataField with nome a
                                                    // and valore A.
                                                    if (formField.get("data") instanceof JSONObject) {
                                                        JSONObject datas = formField.getJSONObject("data");

                                                        // Keys follow the JSON object's iteration order.
                                                        for (Iterator<String> iterDatas = datas.keys(); iterDatas.hasNext(); ) {
                                                            String dataKey = iterDatas.next();

                                                            // A value that getString cannot return is skipped
                                                            // and the loop moves to the next key.
                                                            try {
                                                                String dataValue = datas.getString(dataKey);

                                                                DataField dataField = realmInThread.createObject(DataField.class);
                                                                dataField.setNome(dataKey);
                                                                dataField.setValore(dataValue);
                                                                contactFormField.getData().add(dataField);
                                                            } catch (JSONException e) {
                                                                continue;
                                                            }
                                                        }
                                                    }else if(formField.get("data") instanceof JSONArray){
                                                        // Example: ["x","y"] gives two DataFields whose nome
                                                        // and valore are both the item.
                                                        JSONArray datas = formField.getJSONArray("data");

                                                        // Array items are added in array order.
                                                        for(int j=0; j<datas.length(); j++){
                                                            String dataValue = datas.getString(j);

                                                            DataField dataField = realmInThread.createObject(DataField.class);
                                                            dataField.setNome(dataValue);
                                                            dataField.setValore(dataValue);
                                                            contactFormField.getData().add(dataField);
                                                        }
                                                    }
                                                }

                                                // colors has to be an object, each key mapped to a
                                                // DataField in the same way as data.
                                                if (formField.has("colors") && !formField.isNull("colors")) {
                                                    // getJSONObject throws if colors is not an object,
                                                    // and that stops the import.
                                                    JSONObject colors = formField.getJSONObject("colors");

                                                    for (Iterator<String> iterDatas = colors.keys(); iterDatas.hasNext(); ) {
                                                        String dataKey = iterDatas.next();

                                                        try {
                                                            String dataValue = colors.getString(dataKey);

                                                            DataField dataField = realmInThread.createObject(DataField.class);
                                                            dataField.setNome(dataKey);
                                                            dataField.setValore(dataValue);
                                                            contactFormField.getColors().add(dataField);
                                                        } catch (JSONException e) {
                                                            continue;
                                                        }
                                                    }
                                                }

                                                // The plus button is enabled when the form has a
                                                // num_guests field, the field that
                                                // editContactPlusMinusGuest changes.
                                                if(fieldKey.equals("num_guests"))
                                                    MeetMe.getInstance().getPreferenceInterface().setShowPlusButtonForGuests(true);

                                                // The field name becomes nome, so the form key is
                                                // kept with the field.
                                                contactFormField.setNome(fieldKey);
                                                contactFormField.setOrder(order);
                                                contactFormField.setType(type);
                                                contactFormField.setFrom(from);
                                                contactFormField.setTo(to);
                                                contactFormField.setMultiple(multiple);
                                                contactFormField.setRequired(required);

                                                // The field is appended after all its settings are
                                                // filled.
                                                user.getCustomer().getContact_form_fields().add(contactFormField);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmInThread);
                                }
                            } else {
                                // Any status other than 200 lands here with the body as obj and
                                // ends in the error callback.
                                callbackMessage.obj = jsonResult;

                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                                return e;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                // jsonResult is the parsed reply after a 200 reply that was imported or whose
                // import failed partway.
                return jsonResult;
            }

            @Override
            protected void onPostExecute(Object result) {
                // A JSONObject result is success; otherwise obj keeps an error body stored
                // earlier, or else takes the returned exception.
                if (result != null && (result instanceof JSONObject)) {
                    callbackMessage.obj = result;

                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    if(callbackMessage.obj == null && result != null) callbackMessage.obj = result;

                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }



    ////////////////////////////////////////////////////////////////////////////
    // EVENT //
    ////////////////////////////////////////////////////////////////////////////

    public void changeCurrentEvent (final Integer event_id, final Handler.Callback h_success, final Handler.Callback h_failure) {

        // Posts the new default event id. After the server accepts it, the stored user's default
        // event and the preferred event id are set to it, and the parsed reply is the success
        // result.
        final Message h_message = new Message();
        // The task is kept in a final local and started at the end of the method.
        final AsyncTask<Handler.Callback,Object,Object> task = new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... handler_callbacks) {

                try {
                    // The classic domain, with the token in the Authorization header.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "customer/change-default-event");

                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", url.toString());
                    }

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());

                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    HashMap<String, String> params = new HashMap<>();
                    // A null event_id makes toString throw before the request; the outer catch
                    // returns that exception to the error callback.
                    params.put("default_event_id", event_id.toString());

                    // Opening the output stream connects and sends the request line and headers.
                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(params));

                    writer.flush();
                    writer.close();

                    if (urlConnection != null) {

                        InputStream inputStream = null;
                        try {
                            /* forming th java.io.InputStream */
                            inputStream = new BufferedInputStream(urlConnection.getInputStream());
                        } catch (IOException e) {
                            /* forming th java.io.InputStream */
                            try {
                                inputStream = new BufferedInputStream(urlConnection.getErrorStream());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {

                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = urlConnection.getResponseCode();
                            h_message.what = responseCode;

                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api response_code", responseCode.toString());
                            }

                            String result = "{}";

                            if (inputStream != null) {
                                result = IOUtils.toString(inputStream, "UTF-8");
                            }

                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api response", result.toString());
                            }

                            // A body that is not JSON goes to the error callback as raw text.
                            JSONObject response_api;
                            try {
                                response_api = new JSONObject(result);
                            } catch (Exception e) {
                                h_message.obj = result;
                                return null;
                            }

                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api changeCurrentEvent", response_api.toString());
                            }

                            // Check response code
                            if (responseCode != 200) {
                                // Any status other than 200 is an error carrying the parsed body.
                                h_message.obj = response_api;
                                return null;
                            }

                            // Check if is failure
                            if (responseCode == 200 && response_api.has("success") && !response_api.getBoolean("success")) {
                                h_message.obj = response_api;
                                return null;
                            }

                            // Realm is opened only after the server accepted the change, so a
                            // refused change leaves the local default event as it was.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                // Start transaction
                                realm.beginTransaction();

                                // The user is looked up by the id stored at login; a missing row
                                // throws and the update is only printed.
                                User user = realm.where(User.class).equalTo("id", MeetMe.getInstance().getPreferenceInterface().getUserId()).findFirst();
                                // The Realm row and the preference are both updated, so later
                                // calls that read either source see the same event.
                                user.setDefault_event(event_id);

                                // Update preferences
                                MeetMe.getInstance().getPreferenceInterface().setEventId(event_id);

                                // Short pause before the Realm is closed
                                Thread.sleep(100);

                                // Returning inside the try still runs the finally that closes the
                                // Realm.
                                return response_api;

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Close Realm connection
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            // Reached when the update threw; the reply is still reported as
                            // success.
                            return response_api;

                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object response) {
                // A JSONObject result is success, with obj set to the reply; otherwise obj keeps
                // an error body stored earlier, or else takes the returned exception.
                if (response != null && response instanceof JSONObject) {
                    h_message.obj = response;
                    h_success.handleMessage(h_message);
                } else {

                    if (h_message.obj == null && response != null) {
                        h_message.obj = response;
                    }

                    h_failure.handleMessage(h_message);
                }
            }

        };

        // The null arguments only fill the varargs of execute.
        task.execute(null, null, null);
    }

    ////////////////////////////////////////////////////////////////////////////
    // REGISTER //
    ////////////////////////////////////////////////////////////////////////////

    public void registerCovidTest (final Integer event_id, final Integer contact_id, final String covid_test_date, final Handler.Callback h_success, final Handler.Callback h_failure) {

        // Posts a COVID test date for a contact at an event and upserts the participant returned.
        // The success callback gets a ParticipantListItem in obj, not the JSON reply.
        final Message h_message = new Message();
        final AsyncTask<Handler.Callback,Object,Object> task = new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... handler_callbacks) {

                try {
                    // The classic domain, with the token in the Authorization header.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "registrations/covid");

                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", url.toString());
                    }

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());

                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    HashMap<String, String> params = new HashMap<>();
                    // event_id and contact_id are sent as text; a null id throws before the
                    // request.
                    params.put("event_id", event_id.toString());
                    params.put("contact_id", contact_id.toString());
                    // The date string is sent as given, without any format check here.
                    params.put("covid_test_date", covid_test_date);

                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api params", params.toString());
                    }

                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(params));

                    writer.flush();
                    writer.close();

                    if (urlConnection != null) {

                        InputStream inputStream = null;
                        try {
                            /* forming th java.io.InputStream */
                            inputStream = new BufferedInputStream(urlConnection.getInputStream());
                        } catch (IOException e) {
                            /* forming th java.io.InputStream */
                            try {
                                inputStream = new BufferedInputStream(urlConnection.getErrorStream());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {

                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = urlConnection.getResponseCode();
                            h_message.what = responseCode;

                            String result = "{}";

                            if (inputStream != null) {
                                result = IOUtils.toString(inputStream, "UTF-8");
                            }

                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api responseCode", responseCode.toString());
                            }

                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api response", result.toString());
                            }

                            JSONObject response_api;
                            try {
                                // A body that is not JSON goes to the error callback as raw text.
                                response_api = new JSONObject(result);
                            } catch (Exception e) {
                                h_message.obj = result;
                                return null;
                            }

                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api register", response_api.toString());
                            }

                            // Check response code
                            if (responseCode != 200) {
                                h_message.obj = response_api;
                                return null;
                            }

                            // Check if is failure
                            if (responseCode == 200 && response_api.has("success") && !response_api.getBoolean("success")) {
                                h_message.obj = response_api;
                                return null;
                            }

                            // Realm is opened only for an accepted reply.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                // Start transaction
                                realm.beginTransaction();

                                // Get current participant
                                JSONObject participant_api = response_api.getJSONObject("participant");

                                // The participantCovids array of the reply is only logged.
                                if (participant_api.has("participantCovids") && Constants.showLogs) {
                                    LogInterface.writeLog("Api covid-participant-from-api", participant_api.getJSONArray("participantCovids").toString());
                                }

                                // Sync with Realm
                                Participant participant = realm.createOrUpdateObjectFromJson(Participant.class, participant_api);

                                // CHECK COVID MODE
                                if (MeetMe.getInstance().getPreferenceInterface().getCovidMode()) {

                                    // The loop only logs each stored ParticipantCovid with a
                                    // running index starting at 1, and only in COVID mode.
                                    int index_ = 1;
                                    // The iteration reads the list stored by the upsert above.
                                    for (ParticipantCovid covid : participant.getParticipantCovids()) {
                                        if (Constants.showLogs) {
                                            LogInterface.writeLog("Api covid-participant-" + index_, covid.toString());
                                        }

                                        index_++;
                                    }
                                }

                                // Generate local sort (for sort fields)
                                try {
                                    String name = participant.getContact().getName();
                                    String surname = participant.getContact().getSurname();
                                    // local_sort is "surname name" with missing parts as empty
                                    // strings, the same rule as in participantForPage.
                                    String local_sort = (surname == null ? "" : surname) + " " + (name == null ? "" : name);
                                    participant.setLocal_sort(local_sort);
                                } catch (Exception e) {
                                    participant.setLocal_sort("");
                                }

                                // Generate local company (for sort fields)
                                try {
                                    String company = participant.getContact().getCompany();
                                    String role = participant.getContact().getRole();
                                    // local_company is the company followed by " (role)", each
                                    // part only when non-empty.
                                    String local_company = (company != null && company.length() > 0 ? company : "") + ((role != null && role.length() > 0) ? " (" + role + ")" : "");
                                    participant.setLocal_company(local_company);
                                } catch (Exception e) {
                                    participant.setLocal_company("");
                                }

                                try {
                                    // A registration_time that is not a string is stored as its
                                    // text.
                                    if (response_api.getJSONObject("participant").has("registration_time") && !response_api.getJSONObject("participant").isNull("registration_time") && !(response_api.getJSONObject("participant").get("registration_time") instanceof String)) {
                                        participant.setRegistration_time(String.valueOf(response_api.getJSONObject("participant").getString("registration_time")));
                                    }
                                } catch (Exception e) {
                                }

                                if (Constants.showLogs) {
                                    LogInterface.writeLog("Api covid-participant", participant.toString());
                                }

                                // obj is set here and is not replaced on success, because
                                // onPostExecute passes the Message unchanged; if storing failed
                                // before this line, success arrives with obj null.
                                h_message.obj = new ParticipantListItem(participant);

                                if (Constants.showLogs) {
                                    LogInterface.writeLog("Api register", participant.toString());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Close Realm connection
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            // The reply is returned only so onPostExecute can tell success from
                            // failure; the caller sees obj.
                            return response_api;

                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object response) {
                // Success passes the Message as it is, so obj holds the ParticipantListItem built
                // above.
                if (response != null && response instanceof JSONObject) {
                    // obj is not overwritten here.
                    h_success.handleMessage(h_message);
                } else {

                    if (h_message.obj == null && response != null) {
                        h_message.obj = response;
                    }

                    h_failure.handleMessage(h_message);
                }
            }

        };

        task.execute(null, null, null);
    }



    /**
     * Registers a contact's passage for an event and reports the updated participant as a
     * ParticipantListItem in obj. Optional arguments are added to the form only when not null.
     */
    public void register(final Integer eventId, final Integer timestamperId, final Integer sessionId, final Integer direction, final Integer contactId, final String registration_time, final String request, final String covidTestTime, final Handler.Callback callbackSuccess, final Handler.Callback callbackError){

        // obj ends up as the ParticipantListItem on success or the error body on failure.
        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {

                try{

                    // When an account id is stored, it is sent both as a query parameter here and
                    // as a form field below.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "registrations/register" + (MeetMe.getInstance().getPreferenceInterface().hasAccountId() ? "?account_id=" + MeetMe.getInstance().getPreferenceInterface().getAccountId() : ""));
                    if(Constants.showLogs) LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token="+ MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    // The form is built from the arguments and the stored preferences;
                    // getPostDataString encodes it.
                    HashMap<String, String> params = new HashMap<>();
                    // eventId and contactId are required, because toString on null throws before
                    // the request.
                    params.put("event_id", eventId.toString());
                    params.put("contact_id", contactId.toString());
                    // registration_time is sent only when given.
                    if(registration_time != null) params.put("registration_time", registration_time.toString());
                    // direction is sent only when given.
                    if(direction != null) params.put("direction", direction.toString());
                    // timestamper_id and session_id are dropped only for a signal direction while
                    // the daily-week timeslot setting is "1"; in every other case they are sent
                    // when given. Example: DIRECTION_SIGNAL with setting "1" sends neither, and
                    // the same direction with "0" sends both.
                    if( (direction == null || direction != Constants.DIRECTION_SIGNAL || !MeetMe.getInstance().getPreferenceInterface().getTimeslotDailyWeek().equals("1")) && timestamperId != null) params.put("timestamper_id", timestamperId.toString());
                    // Same rule as the line above, applied to session_id.
                    if( (direction == null || direction != Constants.DIRECTION_SIGNAL || !MeetMe.getInstance().getPreferenceInterface().getTimeslotDailyWeek().equals("1")) && sessionId != null)      params.put("session_id", sessionId.toString());

                    // account_id and request go into the form only when an account id is stored.
                    if(MeetMe.getInstance().getPreferenceInterface().hasAccountId()){
                        params.put("account_id", MeetMe.getInstance().getPreferenceInterface().getAccountId());
                        // request is sent only together with an account id.
                        if(request != null) params.put("request", request.toString());
                    }

                    // The test date is sent only when one of the two COVID modes is on.
                    if(MeetMe.getInstance().getPreferenceInterface().getCovidDateMode() || MeetMe.getInstance().getPreferenceInterface().getCovidMode()){
                        // A null test date is left out even in COVID mode.
                        if(covidTestTime != null) params.put("covid_test_date", covidTestTime);
                    }

                    if(Constants.showLogs) LogInterface.writeLog("Api params", params.toString());

                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(params));
                    writer.flush();
                    writer.close();

                    if (urlConnection != null) {

                        InputStream in = null;
                        try{
                            in = new BufferedInputStream(urlConnection.getInputStream());
                        }catch (IOException ex){
                            try {
                                in = new BufferedInputStream(urlConnection.getErrorStream());
                            }catch (Exception exx){
                                exx.printStackTrace();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        try {
                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            // The body defaults to an empty object when no stream could be opened.
                            String result =  (in != null ? IOUtils.toString(in, "UTF-8") : "{}");

                            if(Constants.showLogs) LogInterface.writeLog("Api responseCode", responseCode.toString());
                            if(Constants.showLogs) LogInterface.writeLog("Api response", result.toString());

                            JSONObject resultJson;
                            try{
                                // A body that is not JSON goes to the error callback as raw text.
                                resultJson = new JSONObject(result);
                            }catch (Exception ex){
                                callbackMessage.obj = result;
                                return null;
                            }
                            if(Constants.showLogs) LogInterface.writeLog("Api register", resultJson.toString());

                            // Any status other than 200 is an error carrying the parsed body.
                            if (responseCode != 200) {
                                callbackMessage.obj = resultJson;
                                return null;
                            }
                            if (responseCode == 200 && resultJson.has("success") && !resultJson.getBoolean("success")) {
                                callbackMessage.obj = resultJson;
                                return null;
                            }

                            // Realm is opened only for an accepted reply.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try{
                                realm.beginTransaction();
                                // participant is required in the reply; without it getJSONObject
                                // throws, nothing is stored, and success arrives with obj null.
                                JSONObject jsonObject = resultJson.getJSONObject("participant");
                                if(jsonObject.has("participantCovids") && Constants.showLogs) LogInterface.writeLog("Api covid-participant-from-api", jsonObject.getJSONArray("participantCovids").toString());
                                // The upsert is by primary key, so the stored participant is
                                // updated in place.
                                Participant participant = realm.createOrUpdateObjectFromJson(Participant.class, jsonObject);

                                // The loop only logs each ParticipantCovid, and only in COVID
                                // mode.
                                if(MeetMe.getInstance().getPreferenceInterface().getCovidMode()){
                                    int i = 1;
                                    for (ParticipantCovid participantCovid : participant.getParticipantCovids()) {
                                        if(Constants.showLogs) LogInterface.writeLog("Api covid-participant-"+i, participantCovid.toString());
                                        i++;
                                    }
                                }

                                try{
                                    String name = participant.getContact().getName();
                                    String surname = participant.getContact().getSurname();
                                    // local_sort is "surname name" with missing parts as empty
                                    // strings.
                                    participant.setLocal_sort((surname == null ? "" : surname) + " " + (name == null ? "" : name));
                                }catch(Exception ex2){
                                    participant.setLocal_sort("");
                                }

                                try{
                                    String company  = participant.getContact().getCompany();
                                    String role     = participant.getContact().getRole();
                                    // local_company is the company followed by " (role)", each
                                    // part only when non-empty.
                                    participant.setLocal_company( ((company != null && company.length() > 0) ? company : "") + ((role != null && role.length() > 0) ? " (" + role + ")" : "") );
                                }catch(Exception ex2){
                                    participant.setLocal_company("");
                                }
                                try{
                                    // A registration_time that is not a string is stored as its
                                    // text.
                                    if(resultJson.getJSONObject("participant").has("registration_time") && !resultJson.getJSONObject("participant").isNull("registration_time") && !(resultJson.getJSONObject("participant").get("registration_time") instanceof String)){
                                        participant.setRegistration_time(String.valueOf(resultJson.getJSONObject("participant").getString("registration_time")));
                                    }
                                }catch(Exception ex2){}
                                // obj is set here and is kept on success, because onPostExecute
                                // passes the Message unchanged.
                                callbackMessage.obj = new ParticipantListItem(participant);
                                if(Constants.showLogs) LogInterface.writeLog("Api register", participant.toString());
                            }catch(Exception ex){
                                ex.printStackTrace();
                            }finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            // The reply is returned only as a success marker; the caller reads
                            // obj.
                            return resultJson;

                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        }finally {
                            try{
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    return e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Success passes the Message unchanged, so the caller gets the
                // ParticipantListItem, or null if storing failed.
                if(result != null && result instanceof JSONObject) {
                    callbackSuccess.handleMessage(callbackMessage);
                }else{
                    if(callbackMessage.obj == null && result != null) callbackMessage.obj = result;
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }


    /**
     * Posts event and contact ids to unregister, then clears registration_time on the given stored
     * participant that is not marked deleted. Success passes the Message with obj unset.
     */
    public void unregister(final Integer eventId, final Integer contactId, final Integer participantId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError){

        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {
                try{

                    // The classic domain, with the token in the Authorization header.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "registrations/unregister");
                    if(Constants.showLogs) LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token="+ MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    HashMap<String, String> params = new HashMap<>();
                    // eventId and contactId are required, because toString on null throws before
                    // the request.
                    params.put("event_id", eventId.toString());
                    params.put("contact_id", contactId.toString());

                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(params));
                    writer.flush();
                    writer.close();

                    if (urlConnection != null) {

                        InputStream in = null;
                        try{
                            in = new BufferedInputStream(urlConnection.getInputStream());
                        }catch (IOException ex){
                            try {
                                in = new BufferedInputStream(urlConnection.getErrorStream());
                            }catch (Exception exx){
                                exx.printStackTrace();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        try {
                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            String result =  (in != null ? IOUtils.toString(in, "UTF-8") : "{}");

                            if(Constants.showLogs) LogInterface.writeLog("Api responseCode", responseCode.toString());
                            if(Constants.showLogs) LogInterface.writeLog("Api response", result.toString());

                            JSONObject resultJson;
                            try{
                                resultJson = new JSONObject(result);
                            }catch (Exception ex){
                                callbackMessage.obj = result;
                                return null;
                            }
                            if(Constants.showLogs) LogInterface.writeLog("Api register", resultJson.toString());

                            if (responseCode != 200) {
                                callbackMessage.obj = resultJson;
                                return null;
                            }
                            if (responseCode == 200 && resultJson.has("success") && !resultJson.getBoolean("success")) {
                                callbackMessage.obj = resultJson;
                                return null;
                            }

                            // Realm is opened only for an accepted reply.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try{
                                realm.beginTransaction();
                                // participantId selects the local row and is not sent to the
                                // server. A missing row makes the setter below throw; the
                                // exception is printed and success is still reported.
                                Participant participant = realm.where(Participant.class).equalTo("id", participantId).notEqualTo("deleted", Integer.valueOf(1)).findFirst();
                                // A null registration_time marks the participant as not registered
                                // in local lists.
                                participant.setRegistration_time(null);
                            }catch(Exception ex){
                                ex.printStackTrace();
                            }finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            // The reply is only a success marker; obj stays unset on success.
                            return resultJson;

                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        }finally {
                            try{
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    return e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Success passes the Message with obj unset and what set to the status.
                if(result != null && result instanceof JSONObject) {
                    callbackSuccess.handleMessage(callbackMessage);
                }else{
                    if(callbackMessage.obj == null && result != null) callbackMessage.obj = result;
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }



    /**
     * Sends a stored participant's contact params to create or register the contact. With
     * justCreate only the contact is created (action-type create); otherwise registration time,
     * timestamper, session and direction are added when given. The success result is the id of the
     * participant returned by the server.
     */
    public void registerAddContact(final Boolean justCreate, final Integer eventId, final Integer timestamperId, final Integer sessionId, final Integer direction, final Integer participantId, final String registrationTime, final Handler.Callback cbOk, final Handler.Callback cbError) {
        // obj carries the returned participant id on success or the error body on failure.
        final Message outputMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override protected Object doInBackground(Handler.Callback... params) {

                // Declared outside the try so the finally further down can close it.
                InputStream inputStream = null;
                try {

                    /* forming th java.net.URL object */
                    URL url = new URL(MeetMe.getInstance().getDomain() + "registrations/add?id="+ eventId + "&type=json");
                    // The event id is in the query string; the contact data goes in the POST body.
                    if (Constants.showLogs) LogInterface.writeLog("Api url", url.toString());

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization","token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    // The Realm stays open across the request because the participant's params are
                    // read from the managed object; each early return below closes it.
                    RealmInterface realmInterface = MeetMe.getInstance().getRealmInterface();
                    // This Realm is closed on every return path below rather than in one finally.
                    Realm realm = realmInterface.getRealmInThread();

                    //////////////////////////////////////////////////////// FORM DATA
                    Participant participant = realm.where(Participant.class)
                                .equalTo("id", participantId)
                                .notEqualTo("deleted", 1)
                                .findFirst();

                    // A missing or deleted participant is not an error: true is returned, which
                    // onPostExecute treats as success with obj true.
                    if(participant == null) {
                         if (Constants.showLogs) LogInterface.writeLog("######### participantId", "" + participantId);
                         realmInterface.closeRealmInThread(realm);
                         return true;
                    }

                    ////////////////////////////////////////////////////////////////////////////////////// POST DATA PARAMS
                    HashMap<String, String> postDataParams = new HashMap<String, String>();

                    // Contact params
                    if(participant.getParams() != null) {

                        // Each param of the participant becomes one contact form field.
                        for (Param param : participant.getParams()) {

                            if (Constants.showLogs) LogInterface.writeLog("PARAM_FIELD", param.getName() + " - " + param.getValue());

                            // Empty values and an empty JSON array "[]" are not sent; every other
                            // param becomes Contact[name]. Example: param city = Rome gives
                            // Contact[city]=Rome, and param tags = [] is left out.
                            if (param.getValue() != null && !param.getValue().equals("") && !param.getValue().equals("[]")) {
                                postDataParams.put("Contact[" + param.getName() + "]", param.getValue());
                            }
                        }
                    }
                    // Registration params
                    if (!justCreate && registrationTime != null) postDataParams.put("registration_time", registrationTime.toString());
                    // The registration fields are sent only when the contact is also being
                    // registered and the value is given.
                    if (!justCreate && timestamperId != null) postDataParams.put("timestamper_id", timestamperId.toString());
                    if (!justCreate && sessionId != null) postDataParams.put("session_id", sessionId.toString());
                    if (!justCreate && direction != null) postDataParams.put("direction", direction.toString());
                    // justCreate replaces the registration fields with action-type=create.
                    if ( justCreate ) postDataParams.put("action-type", "create");

                    if (Constants.showLogs) LogInterface.writeLog("postDataParams", postDataParams.toString());

                    // Opening the output stream connects; the open Realm waits for the reply.
                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(postDataParams));

                    writer.flush();
                    writer.close();
                    ///////////////////////////////////////////////////////////////////////////////////// POST DATA PARAMS


                    if (urlConnection != null) {
                        try {
                            Integer statusCode;
                            try {
                                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                            } catch (IOException e) {
                                // on HTTP errors the body is read from the error stream
                                try {
                                    inputStream = new BufferedInputStream(urlConnection.getErrorStream());
                                } catch (Exception errorStreamException) {
                                    errorStreamException.printStackTrace();
                                    inputStream = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                inputStream = null;
                            }

                            // The status is recorded before parsing, so every exit reports it.
                            statusCode = urlConnection.getResponseCode();
                            outputMessage.what = statusCode;


                            String response;
                            if (inputStream != null) response = IOUtils.toString(inputStream, "UTF-8");
                            else
                                response = "{}";

                            if (Constants.showLogs) LogInterface.writeLog("Api response", response.toString());
                            JSONObject object;
                            // A body that is not JSON goes to the error callback as raw text, and
                            // the Realm is closed first.
                            try {
                                object = new JSONObject(response);
                            } catch (Exception e) {
                                outputMessage.obj = response;
                                // The Realm is closed before each early return, since there is no
                                // finally for it at this level.
                                realmInterface.closeRealmInThread(realm);
                                return null;
                            }
                            if (Constants.showLogs) LogInterface.writeLog("Api registerAddContact", object.toString());
                            // Any status other than 200 is an error carrying the parsed body.
                            if (statusCode != 200) {
                                outputMessage.obj = object;
                                realmInterface.closeRealmInThread(realm);
                                return null;
                            } else if (statusCode == 200 && object.has("success") && !object.getBoolean("success")) {
                                outputMessage.obj = object;
                                realmInterface.closeRealmInThread(realm);
                                return null;
                            }

                            // The id stays null unless the reply's participant was stored, and
                            // null ends in the error callback.
                            Integer participantIdResponse = null;
                            try {
                                // The transaction covers the upsert of the new participant and the
                                // deleted mark on the old one.
                                realm.beginTransaction();

                                // The participant is nested as data.participant in this reply.
                                JSONObject jsonObject = object.getJSONObject("data");
                                // A missing key throws, the exception is printed, and the id stays
                                // null.
                                jsonObject = jsonObject.getJSONObject("participant");

                                // The reply has to contain a message string; if it does not,
                                // getString throws, nothing is stored, and the call ends in the
                                // error callback with obj unset.
                                object.getString("message");

                                // The returned participant is upserted by primary key.
                                Participant participantResponse = realm.createOrUpdateObjectFromJson(Participant.class, jsonObject);


                                // The returned id is what the success callback receives.
                                participantIdResponse = participantResponse.getId();


                                // local_sort and local_company are built from the contact of the
                                // participant stored before the request, not from the reply.
                                try {
                                    String name = participant.getContact().getName();
                                    String surname = participant.getContact().getSurname();
                                    participantResponse.setLocal_sort((surname == null ? "" : surname) + " " + (name == null ? "" : name));
                                } catch (Exception e) {
                                    participantResponse.setLocal_sort("");
                                }

                                try {
                                    String company = participant.getContact().getCompany();
                                    String contactRole = participant.getContact().getRole();
                                    // local_company is the company followed by " (role)", each
                                    // part only when non-empty.
                                    String localCompany = (company == null || company.length() <=0 ? "" : company )+ (contactRole == null || contactRole.length() <=0 ? "" : " (" + contactRole + ")" );
                                    participantResponse.setLocal_company(localCompany);
                                } catch (Exception e) {
                                    participantResponse.setLocal_company("");
                                }

                                try {
                                    // A registration_time that is not a string is stored as its
                                    // text.
                                    if(jsonObject.has("registration_time") && ! jsonObject.isNull("registration_time") && ! (jsonObject.get("registration_time") instanceof String))
                                        participantResponse.setRegistration_time(String.valueOf(jsonObject.getString("registration_time")));
                                } catch (Exception e) {
                                }

                                if (Constants.showLogs) LogInterface.writeLog("Api registerAddContact", participantResponse.toString());

                                // When the server returns a participant with a different id, the
                                // local one is marked deleted, so lookups that exclude deleted = 1
                                // find only the new row.
                                if (!participant.getId().equals(participantResponse.getId())) {
                                    // The old row is kept but marked with deleted = 1 rather than
                                    // removed.
                                    participant.setDeleted(1);
                                    if (Constants.showLogs) LogInterface.writeLog("===================== participant", "===================================================");
                                    if (Constants.showLogs) LogInterface.writeLog("===================== participant", "participant delete " + participant.toString());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The Realm is closed here for the storing path.
                                realmInterface.closeRealmInThread(realm);

                                if (Constants.showLogs)  LogInterface.writeLog("===================== participant", "===================================================");
                                if (Constants.showLogs)  LogInterface.writeLog("===================== participant", "commit participantId " + participantIdResponse);
                            }

                            // participantIdResponse is null when storing failed before the id was
                            // read, and null goes to the error callback.
                            return  participantIdResponse;

                        } catch (IOException e) {
                            e.printStackTrace();
                            // The Realm stays open during the read, so this path closes it before
                            // returning the exception.
                            realmInterface.closeRealmInThread(realm);
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object object) {
                // An Integer is the id of the stored participant; a Boolean comes from the
                // missing-participant early return.
                if( object != null && (object instanceof Integer || object instanceof Boolean) ) {
                    outputMessage.obj = object;
                    cbOk.handleMessage(outputMessage);
                }
                else {
                    if (outputMessage.obj == null && object != null) outputMessage.obj = object;
                    cbError.handleMessage(outputMessage);
                }
            }
        }.execute(null, null, null);

    }

    /**
     * Sends the stored participant's contact params to update the contact. After the server
     * accepts them, the local param list is cleared and true is returned.
     */
    public void editContact(final Integer contactId, final Integer participantId, final Handler.Callback cbOk, final Handler.Callback cbError) {
        final Message outputMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override protected Object doInBackground(Handler.Callback... params) {

                InputStream inputStream = null;
                try {

                    /* forming th java.net.URL object */
                    URL url = new URL(MeetMe.getInstance().getDomain() + "contact/update?id="+ contactId + "&type=json");

                    if (Constants.showLogs) LogInterface.writeLog("Api url", url.toString());

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization","token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    // The Realm stays open across the request because the params are read from the
                    // managed participant; each return below closes it.
                    RealmInterface realmInterface = MeetMe.getInstance().getRealmInterface();
                    Realm realm = realmInterface.getRealmInThread();

                    //////////////////////////////////////////////////////// FORM DATA
                    Participant participant = realm.where(Participant.class)
                            .equalTo("id", participantId)
                            .notEqualTo("deleted", 1)
                            .findFirst();

                    // A missing or deleted participant is not an error: true is returned and
                    // treated as success.
                    if(participant == null) {
                        if (Constants.showLogs) LogInterface.writeLog("######### participantId", "" + participantId);
                        realmInterface.closeRealmInThread(realm);
                        // true here means nothing was sent, not that an update took place.
                        return true;
                    }

                    ////////////////////////////////////////////////////////////////////////////////////// POST DATA PARAMS
                    HashMap<String, String> postDataParams = new HashMap<String, String>();

                    // Contact params
                    if(participant.getParams() != null) {

                        for (Param param : participant.getParams()) {

                            if (Constants.showLogs) LogInterface.writeLog("PARAM_FIELD", param.getName() + " - " + param.getValue());

                            // Empty values and "[]" are left out; every other param is sent as
                            // Contact[name], the same rule as registerAddContact.
                            if (param.getValue() != null && !param.getValue().equals("") && !param.getValue().equals("[]")) {
                                postDataParams.put("Contact[" + param.getName() + "]", param.getValue());
                            }
                        }
                    }


                    // The body holds only contact fields; the contact id is in the query string.
                    if (Constants.showLogs) LogInterface.writeLog("postDataParams", postDataParams.toString());

                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(postDataParams));

                    writer.flush();
                    writer.close();
                    ///////////////////////////////////////////////////////////////////////////////////// POST DATA PARAMS


                    if (urlConnection != null) {
                        try {
                            Integer statusCode;
                            try {
                                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                            } catch (IOException e) {
                                // on HTTP errors the body is read from the error stream
                                try {
                                    inputStream = new BufferedInputStream(urlConnection.getErrorStream());
                                } catch (Exception errorStreamException) {
                                    errorStreamException.printStackTrace();
                                    inputStream = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                inputStream = null;
                            }

                            // The status is recorded before parsing, so every exit reports it.
                            statusCode = urlConnection.getResponseCode();
                            outputMessage.what = statusCode;

                            String response;
                            if (inputStream != null) response = IOUtils.toString(inputStream, "UTF-8");
                            else
                                response = "{}";

                            if (Constants.showLogs) LogInterface.writeLog("Api response", response.toString());
                            JSONObject object;
                            try {
                                object = new JSONObject(response);
                            } catch (Exception e) {
                                // The Realm is closed before each early return.
                                outputMessage.obj = response;
                                realmInterface.closeRealmInThread(realm);
                                return null;
                            }
                            if (Constants.showLogs) LogInterface.writeLog("Api editContact", object.toString());
                            if (statusCode != 200) {
                                outputMessage.obj = object;
                                realmInterface.closeRealmInThread(realm);
                                return null;
                            } else if (statusCode == 200 && object.has("success") && !object.getBoolean("success")) {
                                outputMessage.obj = object;
                                realmInterface.closeRealmInThread(realm);
                                return null;
                            }

                            // The transaction covers clearing the params of the accepted update.
                            try {
                                realm.beginTransaction();
                                // The participant is queried again inside the transaction rather
                                // than reusing the earlier reference.
                                Participant realmObj = realm
                                        .where( Participant.class )
                                        .equalTo("id", participantId)
                                        .notEqualTo("deleted", 1)
                                        .findFirst();
                                // Clearing only unlinks the Param rows from the participant's
                                // list.
                                realmObj.getParams().clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                realmInterface.closeRealmInThread(realm);
                            }

                            // true is the success result; obj becomes true in onPostExecute.
                            return true; //contact update ok

                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object object) {
                // A ParticipantListItem or a Boolean counts as success.
                if( object != null && (object instanceof ParticipantListItem || object instanceof Boolean) ) {
                    outputMessage.obj = object;
                    cbOk.handleMessage(outputMessage);
                }
                else {
                    if (outputMessage.obj == null && object != null) outputMessage.obj = object;
                    cbError.handleMessage(outputMessage);
                }
            }
        }.execute(null, null, null);

    }

    /**
     * Adds or removes one guest. The current num_guests of the stored contact (null counts as 0)
     * is read, the new count is posted, and it is written locally once the server accepts it.
     * Example: 2 stored and is_plus false post Contact[num_guests]=1. No lower bound is applied,
     * so 0 with is_plus false posts -1.
     */
    public void editContactPlusMinusGuest(final Boolean is_plus, final Integer contactId, final Integer participantId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... events) {
                try {
                    URL url = new URL(MeetMe.getInstance().getDomain() + "contact/update?id=" + String.valueOf(contactId) + "&type=json");
                    if(Constants.showLogs) LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    // The Realm stays open across the request; each return below closes it.
                    Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                    // The participant is found by id among rows not marked deleted.
                    Participant participant = realm.where(Participant.class).equalTo("id", participantId).notEqualTo("deleted", Integer.valueOf(1)).findFirst();
                    // A missing participant returns true, which counts as success with nothing
                    // sent.
                    if(participant == null){
                        if(Constants.showLogs) LogInterface.writeLog("######### participantId", "" + String.valueOf(participantId));
                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        return true;
                    }
                    // A participant without a contact returns null, which ends in the error
                    // callback with obj unset.
                    if(participant.getContact() == null){
                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        return null;
                    }
                    HashMap<String, String> postDataParams = new HashMap<String, String>();
                    // A null guest count is taken as 0.
                    Integer num_guests = participant.getContact().getNum_guests() != null ? participant.getContact().getNum_guests() : 0;
                    Integer guests = 0;
                    // is_plus is unboxed here.
                    if (is_plus) guests = num_guests + 1;
                    else guests = num_guests - 1;
                    // Only the guest count is sent, so other contact fields are not part of this
                    // request.
                    postDataParams.put("Contact[num_guests]", guests.toString());

                    if (Constants.showLogs) LogInterface.writeLog("postDataParams", postDataParams.toString());
                    OutputStream os = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(postDataParams));
                    writer.flush();
                    writer.close();
                    InputStream input = null;
                    if (conn != null) {
                        try {
                            input = new BufferedInputStream(conn.getInputStream());
                        } catch (IOException exception) {
                            try {
                                input = new BufferedInputStream(conn.getErrorStream());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = conn.getResponseCode();
                            callbackMessage.what = responseCode;
                            String response = input != null ? IOUtils.toString(input, "UTF-8") : "{}";
                            if(Constants.showLogs) LogInterface.writeLog("Api response", response.toString());

                            JSONObject result = null;
                            try {
                                result = new JSONObject(response);
                            } catch (Exception exception) {
                                // A body that is not JSON goes to the error callback as raw text,
                                // and the Realm is closed first.
                                callbackMessage.obj = response;
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                return null;
                            }

                            if(Constants.showLogs) LogInterface.writeLog("Api editContactPlusMinusGuest", result.toString());
                            // Any status other than 200 is an error carrying the parsed body.
                            if(responseCode != 200) {
                                callbackMessage.obj = result;
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                return null;
                            } else if(responseCode == 200) {
                                // A 200 reply with success=false is rejected the same way.
                                if(result.has("success") && !result.getBoolean("success")) {
                                    callbackMessage.obj = result;
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                    return null;
                                }
                                // The local count is written only after the server accepted the
                                // new value.
                                try {
                                    realm.beginTransaction();
                                    // The participant is looked up again inside the transaction,
                                    // and its contact gets the count that was sent.
                                    realm.where(Participant.class).equalTo("id", participantId).notEqualTo("deleted", Integer.valueOf(1)).findFirst().getContact().setNum_guests(guests);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                }
                                // true is the success result; obj becomes true in onPostExecute.
                                return true;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // A ParticipantListItem or a Boolean counts as success.
                if (result != null && (result instanceof ParticipantListItem || result instanceof Boolean)) {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    if(callbackMessage.obj == null && result != null) callbackMessage.obj = result;
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }


    /**
     * Updates one contact field on the server. field is lower-cased and its "contact." prefix
     * removed, so "Contact.Email" becomes "email" and is sent as Contact[email]. Nothing is
     * written to Realm.
     */
    public void editContactSingleField(final String field, final String value, final Integer contactId, final Integer participantId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... events) {
                try {
                    // The contact id is sent in the query string.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "contact/update?id=" + String.valueOf(contactId) + "&type=json");
                    if(Constants.showLogs) LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    // Realm is used only to check that the participant exists.
                    Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                    Participant participant = realm.where(Participant.class).equalTo("id", participantId).notEqualTo("deleted", Integer.valueOf(1)).findFirst();
                    // The Realm is closed right after the lookup, since only whether the
                    // participant is null is used.
                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                    // A missing participant returns true, which counts as success with nothing
                    // sent.
                    if(participant == null){
                        if(Constants.showLogs) LogInterface.writeLog("######### participantId", "" + String.valueOf(participantId));
                        return true;
                    }
                    HashMap<String, String> postDataParams = new HashMap<String, String>();
                    // Lower-casing first lets the replace remove the prefix whatever its case; a
                    // null field or value throws and ends in the error callback.
                    postDataParams.put("Contact[" + field.toLowerCase().replace("contact.", "") + "]", value.toString());

                    if (Constants.showLogs) LogInterface.writeLog("postDataParams", postDataParams.toString());
                    OutputStream os = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(postDataParams));
                    writer.flush();
                    writer.close();
                    InputStream input = null;
                    if (conn != null) {
                        try {
                            input = new BufferedInputStream(conn.getInputStream());
                        } catch (IOException exception) {
                            try {
                                input = new BufferedInputStream(conn.getErrorStream());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = conn.getResponseCode();
                            callbackMessage.what = responseCode;
                            String response = input != null ? IOUtils.toString(input, "UTF-8") : "{}";
                            if(Constants.showLogs) LogInterface.writeLog("Api response", response.toString());

                            JSONObject result = null;
                            try {
                                // A body that is not JSON goes to the error callback as raw text.
                                result = new JSONObject(response);
                            } catch (Exception exception) {
                                callbackMessage.obj = response;
                                return null;
                            }

                            if(Constants.showLogs) LogInterface.writeLog("Api editContactPlusMinusGuest", result.toString());
                            // Any status other than 200 is an error carrying the parsed body.
                            if(responseCode != 200) {
                                callbackMessage.obj = result;
                                return null;
                            } else if(responseCode == 200) {
                                if(result.has("success") && !result.getBoolean("success")) {
                                    callbackMessage.obj = result;
                                    return null;
                                }
                                // true is the success result; no local record changes.
                                return true;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                // Reached only when the connection is null.
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // A ParticipantListItem or a Boolean counts as success.
                if (result != null && (result instanceof ParticipantListItem || result instanceof Boolean)) {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    if(callbackMessage.obj == null && result != null) callbackMessage.obj = result;
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }

    /*
     * Get app translations
     * */
    public void translations(final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        /*
         * Start back task
         * */
        final Message callbackMessage = new Message();
        // One Message carries the status and the payload to whichever callback runs.
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... params) {
                try {

                    /*
                     * Get app domain url
                     * */
                    URL url = new URL(MeetMe.getInstance().getDomain() + "translation/index?type=json&MessageSearch[category]=app");
                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", url.toString());
                    }

                    /*
                     * Start connection to api
                     * */
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();

                    /*
                     * Add authentication header
                     * */
                    con.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    // The category filter in the URL limits the reply to app messages.
                    con.setRequestMethod("GET");

                    /*
                     * Read response
                     * */
                    InputStream in = null;
                    if (con != null) {
                        try {
                            try {
                                try {
                                    /*
                                     * If api returns correct result
                                     * */
                                    in = new BufferedInputStream(con.getInputStream());
                                } catch (IOException e) {
                                    /*
                                     * If api returns error result
                                     * */
                                    in = new BufferedInputStream(con.getErrorStream());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                in = null;
                            }
                            // The status is recorded before parsing, so every exit reports it.
                            Integer serverCode = con.getResponseCode();
                            callbackMessage.what = serverCode;
                            String response = "{}";
                            if (in != null) {
                                response = IOUtils.toString(in, "UTF-8");
                            }
                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api response", response.toString());
                            }
                            JSONObject result;
                            // A body that is not JSON goes to the error callback as raw text.
                            try {
                                result = new JSONObject(response);
                            } catch (Exception e) {
                                callbackMessage.obj = response;
                                return null;
                            }
                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api contact-form", result.toString());
                            }
                            // Any status other than 200 is an error carrying the parsed body.
                            if (serverCode != 200) {
                                callbackMessage.obj = result;
                                return null;
                            }
                            // A 200 reply is rejected only when success is present and false.
                            if (serverCode == 200 && result.has("success")) {
                                Boolean success = result.getBoolean("success");
                                if (!success) {
                                    callbackMessage.obj = result;
                                    return null;
                                }
                            }

                            /*
                             * Save values to db
                             * */
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            // All translation writes run in one transaction.
                            try {
                                realm.beginTransaction();
                                // data is an object of models, each mapping message keys to
                                // translated text. Example: {"app":{"Save":"Salva"}} gives one
                                // Translation with model app, message Save and translation Salva.
                                JSONObject translations = result.getJSONObject("data");

                                /*
                                 * Delete current translation
                                 * */
                                RealmResults<Translation> translationsResult = realm.where(Translation.class)
                                        .findAll();
                                // Every stored translation is deleted before import, so the table
                                // mirrors the reply.
                                translationsResult.deleteAllFromRealm();

                                // Models are iterated in the JSON object's key order.
                                Iterator<String> modelsIterator = translations.keys();
                                while (modelsIterator.hasNext()) {
                                    // A model value that is not an object makes getJSONObject
                                    // throw, which stops the import after the delete.
                                    String modelKey = modelsIterator.next();
                                    JSONObject modelValues = translations.getJSONObject(modelKey);
                                    // Each message key of the model becomes one row.
                                    Iterator<String> messagesIterator = modelValues.keys();
                                    while (messagesIterator.hasNext()) {
                                        String messagesKey = messagesIterator.next();
                                        try {
                                            // createObject adds a new row; there is no upsert
                                            // because the table was just emptied.
                                            Translation translation = realm.createObject(Translation.class);
                                            translation.setTranslation(modelValues.getString(messagesKey));
                                            translation.setMessage(messagesKey);
                                            translation.setModel(modelKey);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                            // The parsed reply goes to the success callback even when storing
                            // failed.
                            return result;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Anything that is not a JSONObject is an error; otherwise obj gets the reply.
                if (result == null || !(result instanceof JSONObject)) {
                    if (callbackMessage.obj == null && result != null) {
                        callbackMessage.obj = result;
                    }
                    callbackError.handleMessage(callbackMessage);
                } else {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }

    /*
     * Get location attachment
     * */
    public void locationAttachment(final Integer locationId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        /*
         * Start back task
         * */
        final Message callbackMessage = new Message();
        // One Message carries the status and the payload to whichever callback runs.
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... params) {
                try {

                    /*
                     * Get app domain url
                     * */
                    URL url = new URL(MeetMe.getInstance().getDomain() + "location/get-background-property?location_id=" + locationId);
                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", url.toString());
                    }

                    /*
                     * Start connection to api
                     * */
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();

                    /*
                     * Add authentication header
                     * */
                    con.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    // Only fetches: the parsed reply is handed to the success callback and nothing
                    // is stored.
                    con.setRequestMethod("GET");

                    /*
                     * Read response
                     * */
                    InputStream in = null;
                    if (con != null) {
                        try {
                            try {
                                try {
                                    /*
                                     * If api returns correct result
                                     * */
                                    in = new BufferedInputStream(con.getInputStream());
                                } catch (IOException e) {
                                    /*
                                     * If api returns error result
                                     * */
                                    in = new BufferedInputStream(con.getErrorStream());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                in = null;
                            }
                            // The status is recorded before parsing, so every exit reports it.
                            Integer serverCode = con.getResponseCode();
                            callbackMessage.what = serverCode;
                            String response = "{}";
                            if (in != null) {
                                response = IOUtils.toString(in, "UTF-8");
                            }
                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api response", response.toString());
                            }
                            JSONObject result;
                            try {
                                result = new JSONObject(response);
                            } catch (Exception e) {
                                /*
                                 * Return string
                                 * */
                                callbackMessage.obj = response;
                                return null;
                            }
                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api hallatt", result.toString());
                            }
                            // Any status other than 200 is an error carrying the parsed body.
                            if (serverCode != 200) {
                                callbackMessage.obj = result;
                                return null;
                            }
                            // A 200 reply is rejected only when success is present and false.
                            if (serverCode == 200 && result.has("success")) {
                                Boolean success = result.getBoolean("success");
                                if (!success) {
                                    callbackMessage.obj = result;
                                    return null;
                                }
                            }
                            // The caller reads the background property from the parsed reply.
                            return result;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Anything that is not a JSONObject is an error; otherwise obj gets the reply.
                if (result == null || !(result instanceof JSONObject)) {
                    if (callbackMessage.obj == null && result != null) {
                        callbackMessage.obj = result;
                    }
                    callbackError.handleMessage(callbackMessage);
                } else {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Searches an event's registrations on the server, upserts each participant found and returns
     * their ids in reply order as an ArrayList.
     */
    public void getParticipantFromSearch(final Integer eventId, final String searchString, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        // On success obj is the ArrayList of ids; on failure it is the error body or an exception.
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            protected Object doInBackground(Handler.Callback... callback) {
                // The ids of the participants returned, handed to callbackSuccess.
                ArrayList<Integer> foundIds = new ArrayList<>();
                try {
                    // The search text is URL-encoded here, while the parameter name in the URL
                    // carries its brackets already encoded as %5B and %5D. A null search text
                    // throws and ends in the error callback.
                    String search = URLEncoder.encode(searchString, "UTF-8");

                    // The event id and the encoded text form the whole query, so the server does
                    // the matching.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "registrations/home?id=" + String.valueOf(eventId) + "&RegistrationSearch%5Bsearch_registration%5D=" + search + "&type=json");
                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", url.toString());
                    }

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("GET");

                    if (urlConnection != null) {
                        InputStream inputStream = null;
                        // on a failed request the body is read from the error stream
                        try {
                            try {
                                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                            } catch (IOException e) {
                                inputStream = new BufferedInputStream(urlConnection.getErrorStream());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            String jsonString = "{}";
                            if (inputStream != null) {
                                jsonString = IOUtils.toString(inputStream, "UTF-8");
                            }
                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", jsonString.toString());
                            JSONObject json = null;
                            try {
                                json = new JSONObject(jsonString);
                            } catch (Exception ex) {
                                callbackMessage.obj = jsonString;
                                return null;
                            }
                            if (Constants.showLogs)
                                LogInterface.writeLog("Api getAppEvents", json.toString());

                            // Any status other than 200 is an error carrying the parsed body.
                            if (responseCode != 200) {
                                callbackMessage.obj = json;
                                return null;
                            }
                            if (responseCode == 200 && json.has("success") && !json.getBoolean("success")) {
                                callbackMessage.obj = json;
                                return null;
                            }

                            // Realm is opened only for an accepted reply.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();
                                // data has to be an array; otherwise the exception is printed and
                                // the list stays empty.
                                JSONArray jsonArray = json.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Each result is upserted by primary key, so search results
                                    // also refresh the stored participants.
                                    Participant participant = realm.createOrUpdateObjectFromJson(Participant.class, jsonObject);
                                    // The id is added right after the upsert, before the derived
                                    // fields are set.
                                    foundIds.add(participant.getId());

                                    try {
                                        String contactName = participant.getContact().getName();
                                        String contactSurname = participant.getContact().getSurname();
                                        // local_sort is "surname name" with missing parts as empty
                                        // strings.
                                        participant.setLocal_sort(((contactSurname != null) ? contactSurname : "") + " " + ((contactName != null) ? contactName : ""));
                                    } catch (Exception ex) {
                                        participant.setLocal_sort("");
                                    }
                                    try {
                                        String contactCompany = participant.getContact().getCompany();
                                        String contactRole = participant.getContact().getRole();
                                        // local_company is the company followed by " (role)", each
                                        // part only when non-empty.
                                        participant.setLocal_company(((contactCompany != null && contactCompany.length() > 0) ? contactCompany : "") + ((contactRole != null && contactRole.length() > 0) ? (" (" + contactRole + ")") : ""));
                                    } catch (Exception ex) {
                                        participant.setLocal_company("");
                                    }
                                    // registration_time may arrive as a non-string value
                                    try {
                                        // A registration_time that is not a string is stored as
                                        // its text.
                                        if (jsonObject.has("registration_time") && !jsonObject.isNull("registration_time") && !(jsonObject.get("registration_time") instanceof String))
                                            participant.setRegistration_time(String.valueOf(jsonObject.getString("registration_time")));
                                    } catch (Exception ex) {
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The list is returned even when storing failed partway, and then holds the
                    // ids stored so far. An empty list still counts as success.
                    return foundIds;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return ex;
                }
            }

            protected void onPostExecute(Object callbackResult) {
                // Only an ArrayList is success.
                if (callbackResult == null || !(callbackResult instanceof ArrayList)) {
                    if (callbackMessage.obj == null && callbackResult != null) {
                        callbackMessage.obj = callbackResult;
                    }
                    callbackError.handleMessage(callbackMessage);
                } else {
                    callbackMessage.obj = callbackResult;
                    callbackSuccess.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Posts the checked or unchecked state of each disclaimer item with a Base64 signature, then
     * mirrors them into the contact's ContactDisclaimer list.
     */
    public void signDisclaimer(final Integer contactId, final Integer participantId, final String signingBase64, final ArrayList<DisclaimerItem> disclaimerItems, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            protected Object doInBackground(Handler.Callback... callback) {
                try {
                    // The event id comes from preferences and the contact id from the argument;
                    // the form carries only the disclaimers and the signature.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "registrations/disclaimer?event_id=" + MeetMe.getInstance().getPreferenceInterface().getEventId() + "&contact_id=" + String.valueOf(contactId));
                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", url.toString());
                    }

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("POST");

                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    // The Realm stays open across the request; each return below closes it.
                    Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                    // The participant is found by id among rows not marked deleted.
                    Participant participant = realm.where(Participant.class).equalTo("id", participantId).notEqualTo("deleted", 1).findFirst();
                    // A missing participant returns true, which counts as success with nothing
                    // sent.
                    if (participant == null) {
                        if (Constants.showLogs) {
                            LogInterface.writeLog("######### participantId", "" + String.valueOf(participantId));
                        }
                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        return true;
                    }

                    // One form field per disclaimer plus the signature.
                    HashMap<String, String> postDataParams = new HashMap<>();
                    // Each item becomes one disclaimer[id] field.
                    for (DisclaimerItem item : disclaimerItems) {
                        // The value is 1 when checked is true and 0 when it is false or null.
                        // Example: items with ids 4 and 7, only 4 checked, give disclaimer[4]=1
                        // and disclaimer[7]=0.
                        postDataParams.put("disclaimer[" + item.getDisclaimer().getId() + "]", ((item.getChecked() != null && item.getChecked()) ? "1" : "0"));
                    }
                    // The Base64 signature is URL-encoded like any other value, so characters such
                    // as '+' and '/' are escaped.
                    postDataParams.put("signature", signingBase64);

                    if (Constants.showLogs) {
                        LogInterface.writeLog("postDataParams", postDataParams.toString());
                    }

                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(postDataParams));

                    writer.flush();
                    writer.close();

                    if (urlConnection != null) {
                        InputStream inputStream = null;
                        // on a failed request the body is read from the error stream
                        try {
                            try {
                                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                            } catch (IOException e) {
                                inputStream = new BufferedInputStream(urlConnection.getErrorStream());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            String jsonString = "{}";
                            if (inputStream != null) {
                                jsonString = IOUtils.toString(inputStream, "UTF-8");
                            }
                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", jsonString.toString());
                            JSONObject json = null;
                            try {
                                json = new JSONObject(jsonString);
                            } catch (Exception ex) {
                                // The Realm is closed before each early return.
                                callbackMessage.obj = jsonString;
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                return null;
                            }
                            if (Constants.showLogs)
                                LogInterface.writeLog("Api signDisclaimer", json.toString());

                            if (responseCode != 200) {
                                callbackMessage.obj = json;
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                return null;
                            }
                            if (responseCode == 200 && json.has("success") && !json.getBoolean("success")) {
                                callbackMessage.obj = json;
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                return null;
                            }

                            // The local state is written only after the server accepted the
                            // signature.
                            try {
                                realm.beginTransaction();
                                // The participant is looked up again inside the transaction rather
                                // than reusing the earlier reference.
                                participant = realm.where(Participant.class).equalTo("id", participantId).notEqualTo("deleted", 1).findFirst();

                                // Each item is either merged into an existing ContactDisclaimer or
                                // added as a new one.
                                for (DisclaimerItem item : disclaimerItems) {
                                    // The new object is unmanaged until copyToRealm below.
                                    ContactDisclaimer contactDisclaimer = new ContactDisclaimer();
                                    contactDisclaimer.setDisclaimer_id(item.getDisclaimer().getId());
                                    contactDisclaimer.setContact_id(contactId);
                                    contactDisclaimer.setStatus((item.getChecked() != null && item.getChecked()) ? 1 : 0);
                                    contactDisclaimer.setSigningBase64(signingBase64);

                                    // An existing ContactDisclaimer for the same disclaimer and
                                    // contact is updated in place; otherwise the object is copied
                                    // into Realm and added, so each pair appears once in the list.
                                    if (participant.getContact().getContactDisclaimers().where().equalTo("disclaimer_id", item.getDisclaimer().getId()).equalTo("contact_id", contactId).findFirst() != null) {

                                        // The status and the signature are the only fields updated
                                        // on an existing entry.
                                        participant.getContact().getContactDisclaimers().where().equalTo("disclaimer_id", item.getDisclaimer().getId()).equalTo("contact_id", contactId).findFirst().setStatus(contactDisclaimer.getStatus());
                                        participant.getContact().getContactDisclaimers().where().equalTo("disclaimer_id", item.getDisclaimer().getId()).equalTo("contact_id", contactId).findFirst().setSigningBase64(contactDisclaimer.getSigningBase64());
                                    } else {
                                        // copyToRealm stores the unmanaged object and returns the
                                        // managed copy that goes into the list.
                                        participant.getContact().getContactDisclaimers().add(realm.copyToRealm(contactDisclaimer));
                                    }

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                            // true is the success result; obj becomes true in onPostExecute.
                            return true;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return ex;
                }
            }

            protected void onPostExecute(Object callbackResult) {
                // Only a Boolean is success.
                if (callbackResult == null || !(callbackResult instanceof Boolean)) {
                    if (callbackMessage.obj == null && callbackResult != null) {
                        callbackMessage.obj = callbackResult;
                    }
                    callbackError.handleMessage(callbackMessage);
                } else {
                    callbackMessage.obj = callbackResult;
                    callbackSuccess.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }



    //CHANNEL: REGISTER FIREBASE DEVICE
    public void registerFirebase(final String firebaseId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        // Links a Firebase id to the current session on the device/register-and-link endpoint. The
        // token is sent both as a header and as a form field. Success passes the Message with obj
        // unset.
        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback, Object, Object>() {

            @SuppressWarnings("TryFinallyCanBeTryWithResources")
            @Override
            protected Object doInBackground(Handler.Callback ... callbacks) {


                try {

                    // The classic domain is used, as for most calls in this class.
                    URL url = new URL(MeetMe.getInstance().getDomain()+"device/register-and-link");
                    if(Constants.showLogs) LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                    // The same token also goes into the body below.
                    urlConnection.setRequestProperty("Authorization", "token="+MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    // firebaseId has to be non-null; a null id throws before the request.
                    HashMap<String, String> firebaseParam = new HashMap<>();
                    // toString on a String returns the same value, so this only fails on null.
                    firebaseParam.put("firebaseId", firebaseId.toString());
                    // A null stored token throws here and ends in the error callback.
                    firebaseParam.put("token", MeetMe.getInstance().getPreferenceInterface().getAccessToken().toString());
                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(firebaseParam));
                    writer.flush();
                    writer.close();

                    if (urlConnection != null) {
                        InputStream in = null;
                        try {

                            try {
                                in = new BufferedInputStream(urlConnection.getInputStream());
                            } catch (IOException iOException) {
                                try {
                                    in = new BufferedInputStream(urlConnection.getErrorStream());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    in = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                in = null;
                            }

                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;

                            String s = "{}";
                            if(in!=null)
                                s = IOUtils.toString(in, "UTF-8");
                            if(Constants.showLogs) LogInterface.writeLog("Api responseCode", responseCode.toString());
                            if(Constants.showLogs) LogInterface.writeLog("Api response", s.toString());

                            JSONObject obj;
                            try {
                                obj = new JSONObject(s);
                            } catch (Exception e) {
                                callbackMessage.obj = s;
                                return null;
                            }

                            if(Constants.showLogs) LogInterface.writeLog("Api register firebase", obj.toString());
                            // Any status other than 200 is an error carrying the parsed body.
                            if(responseCode!=200) {
                                callbackMessage.obj = obj;
                                return null;
                            }

                            // A 200 reply with success=false is rejected the same way.
                            if(responseCode==200 && obj.has("success") && !obj.getBoolean("success")) {
                                callbackMessage.obj = obj;
                                return null;
                            }

                            // The reply is returned only as a success marker; nothing is stored.
                            return obj;

                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object obj) {

                // Only a JSONObject is success.
                if(obj!=null && obj instanceof JSONObject) {
                    // obj is not set on success, so the callback receives only the status in what.
                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    if(callbackMessage.obj==null && obj!=null)
                        callbackMessage.obj = obj;
                    callbackError.handleMessage(callbackMessage);
                }            }
        }.execute(null, null, null);

    }

    //CHANNEL: LOAD PARTICIPANTS FROM MEETME
    public void participantsForContactId(final Boolean deleteOld, final Integer contactId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        // Loads the participants of one contact from the RESTful domain, whose reply is a bare
        // JSON array, and upserts them. deleteOld wipes every stored participant first.
        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback ... callbacks) {

                try {

                    // The RESTful domain with a filter on contact_id.
                    URL url = new URL(MeetMe.getInstance().getDomainRestful()+"participant?filter[contact_id]="+String.valueOf(contactId));
                    if(Constants.showLogs) LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                    urlConnection.setRequestProperty("Authorization", "token="+MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("GET");

                    if (urlConnection != null) {
                        InputStream in = null;
                        JSONArray obj = null;
                        try {

                            try {
                                in = new BufferedInputStream(urlConnection.getInputStream());
                            } catch (IOException iOException) {
                                try {
                                    in = new BufferedInputStream(urlConnection.getErrorStream());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    in = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                in = null;
                            }

                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;

                            // When no stream could be opened, this text is parsed instead of a
                            // body.
                            String s = "[]]";
                            if(in!=null)
                                s = IOUtils.toString(in, "UTF-8");
                            if(Constants.showLogs) LogInterface.writeLog("Api response", s.toString());

                            // A reply that is not a JSON array goes to the error callback as raw
                            // text.
                            try {
                                obj = new JSONArray(s);
                            } catch (Exception e) {
                                callbackMessage.obj = s;
                                return null;
                            }

                            if(Constants.showLogs) LogInterface.writeLog("Api participants", obj.toString());
                            // This endpoint replies with a bare array, so only the status decides
                            // the outcome; there is no success flag to check.
                            if(responseCode!=200) {
                                callbackMessage.obj = obj;
                                return null;
                            }

                            // Realm is opened only for an accepted reply.
                            final Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();

                                // deleteOld clears every participant, not only those of this
                                // contact.
                                if(deleteOld)
                                    realm.where(Participant.class).findAll().deleteAllFromRealm();

                                // Each entry is upserted by primary key and given the derived sort
                                // fields.
                                for(int x=0; x<obj.length(); x++) {
                                    JSONObject jObj = obj.getJSONObject(x);
                                    Participant item = realm.createOrUpdateObjectFromJson(Participant.class, jObj);

                                    try {
                                        String name = item.getContact().getName();
                                        String surname = item.getContact().getSurname();
                                        // local_sort is "surname name" with missing parts as empty
                                        // strings.
                                        item.setLocal_sort( ((surname!=null)?surname:"") + " " + ((name!=null)?name:"") );
                                    } catch (Exception e) {
                                        item.setLocal_sort( "" );
                                    }

                                    try {
                                        String company = item.getContact().getCompany();
                                        String role = item.getContact().getRole();
                                        item.setLocal_company( ((company!=null && company.length()>0)?company:"") + ( (role!=null && role.length()>0)?(" (" + role + ")"):"" ) );
                                    } catch (Exception e) {
                                        item.setLocal_company( "" );
                                    }

                                    try {
                                        if(jObj.has("registration_time") && !jObj.isNull("registration_time") && !(jObj.get("registration_time") instanceof String)) {
                                            item.setRegistration_time( String.valueOf(jObj.getString("registration_time")) );
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            // The parsed array is the success result, also when storing failed.
                            return obj;

                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object obj) {

                // Only a JSONArray is success.
                if(obj!=null && obj instanceof JSONArray) {
                    callbackMessage.obj = obj;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    if(callbackMessage.obj==null && obj!=null)
                        callbackMessage.obj = obj;
                    callbackError.handleMessage(callbackMessage);
                }

            }

        }.execute(null, null, null);
    }

    /*
 * Fetches records from the REST service on background tasks and stores them in Realm.
 */


    public void participantSessionsForParticipantId(final Boolean deleteOld, final Integer participantId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError){
        // Same flow as participantsForContactId for participant sessions filtered by participant
        // id; deleteOld clears every stored participant session first.
        final Message callbackMessage = new Message();
        AsyncTask<Handler.Callback, Object, Object> at;
        at = new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... arg0) {
                // The connection is declared outside so that the second try can read from it.
                HttpURLConnection conn = null;
                InputStream is = null;
                String url = "";
                // The first try covers only URL and connection setup and returns any exception
                // before any stream handling.
                try {
                    URL urlObj;
                    // The RESTful domain with a filter on participant_id.
                    url = MeetMe.getInstance().getDomainRestful() + "participant-session?filter[participant_id]=" + String.valueOf(participantId);
                    urlObj = new URL(url);
                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", urlObj.toString());
                    }
                    conn = (HttpURLConnection) urlObj.openConnection();
                    conn.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    conn.setRequestMethod("GET");
                    if (conn == null) {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                // The outer finally closes the stream on every path once the connection exists.
                try {
                    try {
                        // Fall back to the error stream when the request failed
                        try {
                            is = new BufferedInputStream(conn.getInputStream());
                        } catch (IOException e1) {
                            try {
                                is = new BufferedInputStream(conn.getErrorStream());
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                is = null;
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            is = null;
                        }
                        try {
                            // The status is recorded before parsing, so every exit reports it.
                            Integer responseCode = conn.getResponseCode();
                            callbackMessage.what = responseCode;
                            String jString = "[]]";
                            if (is != null) {
                                jString = IOUtils.toString(is, "UTF-8");
                            }
                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api response", jString.toString());
                            }
                            final JSONArray json;
                            try {
                                // A reply that is not a JSON array goes to the error callback as
                                // raw text.
                                json = new JSONArray(jString);
                            } catch (Exception e) {
                                callbackMessage.obj = jString;
                                return null;
                            }
                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api participant_session", json.toString());
                            }
                            // Only the status decides the outcome; a bare array carries no success
                            // flag.
                            if (responseCode != 200) {
                                callbackMessage.obj = json;
                                return null;
                            }
                            // Realm is opened only for an accepted reply.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();
                                // deleteOld clears every stored participant session, not only
                                // those of this participant.
                                if (deleteOld) {
                                    realm.where(ParticipantSession.class).findAll().deleteAllFromRealm();
                                }
                                // Each entry is upserted by primary key and logged before and
                                // after when logs are on.
                                for (int i = 0; i < json.length(); i++) {
                                    JSONObject jsonObject = json.getJSONObject(i);
                                    if (Constants.showLogs) {
                                        LogInterface.writeLog("Api participant_session", jsonObject.toString());
                                    }
                                    // Upserts by primary key, so a session stored already is
                                    // updated in place.
                                    ParticipantSession model = realm.createOrUpdateObjectFromJson(ParticipantSession.class, jsonObject);
                                    if (Constants.showLogs) {
                                        LogInterface.writeLog("Api participant_session", model.toString());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                            // The parsed array is the success result, also when storing failed.
                            return json;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        }
                    } finally {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object executedData) {
                // Only a JSONArray is success.
                if (executedData != null && executedData instanceof JSONArray) {
                    callbackMessage.obj = executedData;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else {
                    if (callbackMessage.obj == null && executedData != null) callbackMessage.obj = executedData;
                    callbackError.handleMessage(callbackMessage);
                }

            }
        };
        // The null arguments only fill the varargs of execute.
        at.execute(null, null, null);
    }

    /**
     * Fetches one event by id from the RESTful domain and upserts it. Unlike getAppEvents, stored
     * events are not deleted.
     */
    public void event(final Integer eventId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError){
        final Message callbackMessage = new Message();
        AsyncTask<Handler.Callback, Object, Object> at;
        at = new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... arg0) {
                HttpURLConnection conn = null;
                InputStream is = null;
                String url = "";
                try {
                    URL urlObj;
                    // The RESTful domain with a filter on id, so the reply is an array even for
                    // one event.
                    url = MeetMe.getInstance().getDomainRestful() + "event?filter[id]=" + String.valueOf(eventId);
                    urlObj = new URL(url);
                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", urlObj.toString());
                    }
                    conn = (HttpURLConnection) urlObj.openConnection();
                    conn.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    conn.setRequestMethod("GET");
                    if (conn == null) {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                // The outer finally closes the stream on every path once the connection exists.
                try {
                    try {
                        // Fall back to the error stream when the request failed
                        try {
                            is = new BufferedInputStream(conn.getInputStream());
                        } catch (IOException e1) {
                            try {
                                is = new BufferedInputStream(conn.getErrorStream());
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                is = null;
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            is = null;
                        }
                        try {
                            Integer responseCode = conn.getResponseCode();
                            callbackMessage.what = responseCode;
                            String jString = "[]]";
                            if (is != null) {
                                jString = IOUtils.toString(is, "UTF-8");
                            }
                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api response", jString.toString());
                            }
                            final JSONArray json;
                            try {
                                // A reply that is not a JSON array goes to the error callback as
                                // raw text.
                                json = new JSONArray(jString);
                            } catch (Exception e) {
                                callbackMessage.obj = jString;
                                return null;
                            }
                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api event", json.toString());
                            }
                            // Only the status decides the outcome.
                            if (responseCode != 200) {
                                callbackMessage.obj = json;
                                return null;
                            }
                            // Realm is opened only for an accepted reply.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();
                                // Each entry is upserted by primary key; register_fields is not
                                // rebuilt here as it is in getAppEvents.
                                for (int i = 0; i < json.length(); i++) {
                                    JSONObject jsonObject = json.getJSONObject(i);
                                    if (Constants.showLogs) {
                                        LogInterface.writeLog("Api event", jsonObject.toString());
                                    }
                                    // Upserts by primary key, so the stored event is updated in
                                    // place.
                                    Event model = realm.createOrUpdateObjectFromJson(Event.class, jsonObject);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                            // The parsed array is the success result, also when storing failed.
                            return json;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        }
                    } finally {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object executedData) {
                // Only a JSONArray is success.
                if (executedData != null && executedData instanceof JSONArray) {
                    callbackMessage.obj = executedData;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else {
                    if (callbackMessage.obj == null && executedData != null) callbackMessage.obj = executedData;
                    callbackError.handleMessage(callbackMessage);
                }

            }
        };
        at.execute(null, null, null);
    }

    /**
     * Fetches one customer by id from the RESTful domain and upserts it. Unlike customer(), the
     * row is not linked to the user.
     */
    public void customerClient(Integer customerId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        AsyncTask<Handler.Callback, Object, Object> task = new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... args) {
                try {
                    URL url;

                    // Declared outside the first try so the second one can read from it.
                    HttpURLConnection urlConnection = null;

                    InputStream streamResponse = null;

                    // httpResponse is an Integer, and it is compared with equals below.
                    Integer httpResponse;

                    String stringResponse;

                    JSONArray jsonArrayResponse;

                    // The first try covers only URL and connection setup and returns any exception
                    // before any stream handling.
                    try{
                        // The RESTful domain with a filter on id, so the reply is an array.
                        url = new URL(MeetMe.getInstance().getDomainRestful() + "customer?filter[id]=" + customerId);

                        if(Constants.showLogs){
                            LogInterface.writeLog("Api url", url.toString());
                        }

                        urlConnection = (HttpURLConnection) url.openConnection();

                        urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());

                        urlConnection.setRequestMethod("GET");

                        if(urlConnection == null){
                            return null;
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();

                        return exception;
                    }

                    // The finally of this try closes the stream on every path.
                    try{
                        // Fall back to the error stream when the request did not succeed
                        try {
                            streamResponse = new BufferedInputStream(urlConnection.getInputStream());
                        }
                        catch (IOException e) {
                            try {
                                streamResponse = new BufferedInputStream(urlConnection.getErrorStream());
                            }
                            catch (Exception errorStreamException) {
                                errorStreamException.printStackTrace();

                                streamResponse = null;
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();

                            streamResponse = null;
                        }

                        // The status is recorded before parsing, so every exit reports it.
                        httpResponse = urlConnection.getResponseCode();

                        callbackMessage.what = httpResponse;


                        // When no stream could be opened, this text is parsed instead of a body.
                        stringResponse = "[]]";

                        if(streamResponse != null){
                            stringResponse = IOUtils.toString(streamResponse, "UTF-8");
                        }

                        if(Constants.showLogs){
                            LogInterface.writeLog("Api response", stringResponse.toString());
                        }


                        try {
                            // A reply that is not a JSON array goes to the error callback as raw
                            // text.
                            jsonArrayResponse = new JSONArray(stringResponse);
                        }
                        catch (Exception exception) {
                            callbackMessage.obj = stringResponse;

                            return null;
                        }

                        if(Constants.showLogs){
                            LogInterface.writeLog("Api customer", jsonArrayResponse.toString());
                        }

                        // equals(200) autoboxes the literal, so the Integer is compared by value.
                        if(!httpResponse.equals(200)){
                            callbackMessage.obj = jsonArrayResponse;

                            return null;
                        }

                        // Realm is opened only for an accepted reply.
                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();

                        try {
                            realm.beginTransaction();

                            for(int i = 0; i < jsonArrayResponse.length(); i++){
                                JSONObject object = jsonArrayResponse.getJSONObject(i);

                                if(Constants.showLogs){
                                    LogInterface.writeLog("Api customer", object.toString());
                                }

                                // Each entry is upserted by primary key.
                                Customer customer = realm.createOrUpdateObjectFromJson(Customer.class, object);
                            }
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        finally{
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }
                    }
                    catch (IOException exception) {
                        exception.printStackTrace();

                        return exception;
                    }
                    finally {
                        // The stream is closed on every path of the try above.
                        try {
                            streamResponse.close();
                        }
                        catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }


                    // The parsed array is the success result, also when storing failed.
                    return jsonArrayResponse;
                }
                catch (Exception exception) {
                    exception.printStackTrace();

                    return exception;
                }
            }


            @Override
            protected void onPostExecute(Object data) {
                // Only a JSONArray is success.
                if(data != null && data instanceof JSONArray){
                    callbackMessage.obj = data;

                    callbackSuccess.handleMessage(callbackMessage);
                }
                else{
                    if(callbackMessage.obj == null && data != null){
                        callbackMessage.obj = data;
                    }

                    callbackError.handleMessage(callbackMessage);
                }
            }
        };

        task.execute(null, null, null);
    }


    /**
     * Fetches one session by id from the RESTful domain and upserts it. This is the three-argument
     * overload; the four-argument one filters by location on the classic domain.
     */
    public void session(Integer sessionId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        AsyncTask<Handler.Callback, Object, Object> task = new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... args) {
                try {
                    URL url;

                    HttpURLConnection urlConnection = null;

                    InputStream streamResponse = null;

                    Integer httpResponse;

                    String stringResponse;

                    JSONArray jsonArrayResponse;

                    try{
                        // The RESTful domain with a filter on id, so the reply is an array.
                        url = new URL(MeetMe.getInstance().getDomainRestful() + "session?filter[id]=" + sessionId);

                        if(Constants.showLogs){
                            LogInterface.writeLog("Api url", url.toString());
                        }

                        urlConnection = (HttpURLConnection) url.openConnection();

                        urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());

                        urlConnection.setRequestMethod("GET");

                        if(urlConnection == null){
                            return null;
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();

                        return exception;
                    }

                    try{
                        // Fall back to the error stream when the request did not succeed
                        try {
                            streamResponse = new BufferedInputStream(urlConnection.getInputStream());
                        }
                        catch (IOException e) {
                            try {
                                streamResponse = new BufferedInputStream(urlConnection.getErrorStream());
                            }
                            catch (Exception errorStreamException) {
                                errorStreamException.printStackTrace();

                                streamResponse = null;
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();

                            streamResponse = null;
                        }

                        // The status is recorded before parsing, so every exit reports it.
                        httpResponse = urlConnection.getResponseCode();

                        callbackMessage.what = httpResponse;


                        stringResponse = "[]]";

                        if(streamResponse != null){
                            stringResponse = IOUtils.toString(streamResponse, "UTF-8");
                        }

                        if(Constants.showLogs){
                            LogInterface.writeLog("Api response", stringResponse.toString());
                        }


                        try {
                            // A reply that is not a JSON array goes to the error callback as raw
                            // text.
                            jsonArrayResponse = new JSONArray(stringResponse);
                        }
                        catch (Exception exception) {
                            callbackMessage.obj = stringResponse;

                            return null;
                        }

                        if(Constants.showLogs){
                            LogInterface.writeLog("Api session", jsonArrayResponse.toString());
                        }

                        // equals(200) compares the Integer by value.
                        if(!httpResponse.equals(200)){
                            callbackMessage.obj = jsonArrayResponse;

                            return null;
                        }

                        // Realm is opened only for an accepted reply.
                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();

                        try {
                            realm.beginTransaction();

                            for(int i = 0; i < jsonArrayResponse.length(); i++){
                                JSONObject object = jsonArrayResponse.getJSONObject(i);

                                if(Constants.showLogs){
                                    LogInterface.writeLog("Api session", object.toString());
                                }

                                // Upserts by primary key; no Location's sessions list is touched,
                                // unlike the location-filtered overload.
                                Session session = realm.createOrUpdateObjectFromJson(Session.class, object);
                            }
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        finally{
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }
                    }
                    catch (IOException exception) {
                        exception.printStackTrace();

                        return exception;
                    }
                    finally {
                        try {
                            streamResponse.close();
                        }
                        catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }


                    // The parsed array is the success result, also when storing failed.
                    return jsonArrayResponse;
                }
                catch (Exception exception) {
                    exception.printStackTrace();

                    return exception;
                }
            }


            @Override
            protected void onPostExecute(Object data) {
                // Only a JSONArray is success.
                if(data != null && data instanceof JSONArray){
                    callbackMessage.obj = data;

                    callbackSuccess.handleMessage(callbackMessage);
                }
                else{
                    if(callbackMessage.obj == null && data != null){
                        callbackMessage.obj = data;
                    }

                    callbackError.handleMessage(callbackMessage);
                }
            }
        };

        task.execute(null, null, null);
    }
}
