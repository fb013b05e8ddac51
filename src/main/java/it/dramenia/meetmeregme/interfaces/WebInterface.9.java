package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Hall;
import it.dramenia.meetmeregme.models.List;
import it.dramenia.meetmeregme.models.Mailing;
import it.dramenia.meetmeregme.utilities.Constants;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class WebInterface {

    public void hall(Handler.Callback callbackSuccess, Handler.Callback callbackError) {
        // Shared between the background step and onPostExecute: what carries the HTTP status, and
        // obj carries the payload handed to whichever callback runs.
        final Message callbackMessage = new Message();

        AsyncTask<Handler.Callback, Object, Object> task = new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... params) {
                try {
                    URL url = new URL(MeetMe.getInstance().getDomain() + "hall/index?type=json");

                    if (Constants.showLogs) LogInterface.writeLog("Api url", url.toString());

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // The header value is "token=" followed by the stored access token, attached
                    // before the request is sent.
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

                            // The stream call above has already sent the request, so this reads
                            // the status of that same exchange rather than issuing a new one.
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;

                            // "{}" is the body used when no stream could be opened, so it still
                            // parses as an empty object.
                            String response = "{}";
                            if (in != null) response = IOUtils.toString(in, "UTF-8");

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", response.toString());

                            JSONObject jsonObject = null;
                            try {
                                // A body that is not a JSON object is passed to the error callback
                                // as the raw string, with what still holding the status.
                                jsonObject = new JSONObject(response);
                            } catch (Exception e) {
                                callbackMessage.obj = response;
                                return null;
                            }

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api hall", jsonObject.toString());

                            // Any status other than 200 goes to the error callback with the parsed
                            // body, even if it holds "data".
                            if (responseCode != 200) {
                                callbackMessage.obj = jsonObject;
                                return null;
                            }

                            // A 200 whose body has "success": false is still treated as an error.
                            // A body with no "success" key counts as success.
                            if (responseCode == 200 && jsonObject.has("success") && !jsonObject.getBoolean("success")) {
                                callbackMessage.obj = jsonObject;
                                return null;
                            }

                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();

                                JSONArray rows = jsonObject.getJSONArray("data");

                                // Wiping every stored Hall before inserting makes the local table
                                // mirror this response exactly: rows the server no longer returns
                                // vanish, and an empty "data" array leaves the table empty.
                                realm.where(Hall.class).findAll().deleteAllFromRealm();

                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject row = rows.getJSONObject(i);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api hall", row.toString());


                                    // createOrUpdate keyed by primary key means two rows with the
                                    // same key in one response collapse into one object, the later
                                    // row winning.
                                    Hall item = realm.createOrUpdateObjectFromJson(Hall.class, row);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api hall", item.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The Realm instance was obtained for this worker thread and is
                                // released here whether or not storing succeeded.
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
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
            protected void onPostExecute(Object error) {
                // Only a JSONObject result counts as success; null (handled server or parse
                // errors) and exceptions both go to the error callback.
                if (error != null && error instanceof JSONObject) {
                    callbackMessage.obj = error;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {

                    // Keeps whatever the background step already put in obj (raw body text or the
                    // server's JSON) and only falls back to the returned exception when obj is
                    // still empty.
                    if (callbackMessage.obj == null && error != null)
                        callbackMessage.obj = error;

                    callbackError.handleMessage(callbackMessage);
                }
            }
        };

        // The parameters are ignored by doInBackground. Results and callbacks come back through
        // onPostExecute on the main thread.
        task.execute(null, null, null);
    }

    public void list(Handler.Callback callbackSuccess, Handler.Callback callbackError) {
        final Message callbackMessage = new Message();

        // When skipping, success is reported at once on the caller's thread with obj null and what
        // 0, and no request is made and nothing stored.
        if (Constants.skip_list) {
            callbackMessage.obj = null;
            callbackSuccess.handleMessage(callbackMessage);
            return;
        }

        AsyncTask<Handler.Callback, Object, Object> task = new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... params) {

                try {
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

                            if (responseCode != 200) {
                                callbackMessage.obj = jsonObject;
                                return null;
                            }

                            // A 200 with "success": false goes to the error callback, while a
                            // missing "success" key counts as success.
                            if (responseCode == 200 && jsonObject.has("success") && !jsonObject.getBoolean("success")) {
                                callbackMessage.obj = jsonObject;
                                return null;
                            }

                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();

                                JSONArray rows = jsonObject.getJSONArray("data");

                                // Same full replace as in hall: stored List rows absent from this
                                // response are removed, and an empty array clears them all.
                                realm.where(List.class).findAll().deleteAllFromRealm();

                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject row = rows.getJSONObject(i);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api list", row.toString());


                                    // Rows sharing a primary key collapse into one object, the
                                    // later row winning.
                                    List item = realm.createOrUpdateObjectFromJson(List.class, row);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api list", item.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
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
            protected void onPostExecute(Object error) {
                // Only a JSONObject result reaches the success callback.
                if (error != null && error instanceof JSONObject) {
                    callbackMessage.obj = error;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {

                    // Keeps obj set in the background step and uses the exception only when obj is
                    // still empty.
                    if (callbackMessage.obj == null && error != null)
                        callbackMessage.obj = error;

                    callbackError.handleMessage(callbackMessage);
                }
            }
        };

        task.execute(null, null, null);
    }

    public void mailing(Handler.Callback callbackSuccess, Handler.Callback callbackError) {
        final Message callbackMessage = new Message();

        AsyncTask<Handler.Callback, Object, Object> task = new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... params) {
                try {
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

                            if (responseCode != 200) {
                                callbackMessage.obj = jsonObject;
                                return null;
                            }

                            // A 200 with "success": false is routed to the error callback.
                            if (responseCode == 200 && jsonObject.has("success") && !jsonObject.getBoolean("success")) {
                                callbackMessage.obj = jsonObject;
                                return null;
                            }

                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();

                                JSONArray rows = jsonObject.getJSONArray("data");

                                // Full replace: stored Mailing rows not in this response are
                                // deleted, and an empty array clears the table.
                                realm.where(Mailing.class).findAll().deleteAllFromRealm();

                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject row = rows.getJSONObject(i);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api mailing", row.toString());

                                    // Duplicate primary keys within the response collapse to the
                                    // last row.
                                    Mailing item = realm.createOrUpdateObjectFromJson(Mailing.class, row);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api mailing", item.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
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
            protected void onPostExecute(Object error) {
                // Success only for a JSONObject result, otherwise the error callback runs.
                if (error != null && error instanceof JSONObject) {
                    callbackMessage.obj = error;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {

                    // Keeps obj from the background step and falls back to the exception only when
                    // it is empty.
                    if (callbackMessage.obj == null && error != null)
                        callbackMessage.obj = error;

                    callbackError.handleMessage(callbackMessage);
                }
            }
        };

        task.execute(null, null, null);
    }
}
