package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Badge;
import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.utilities.Constants;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each call runs one authenticated GET on an AsyncTask, replaces the matching Realm table with the
 * response's "data" array, and reports through one of two callbacks on the main thread.
 */
public class WebInterface {

    /**
     * Fetches locations. callbackSuccess gets the parsed JSONObject; callbackError gets the raw
     * body, the parsed error body or the thrown exception in obj.
     */
    public void location(final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        // One Message is shared by both threads. The background step sets what to the HTTP status
        // and may fill obj before onPostExecute reads it.
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {
                Object ret = null;
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL(MeetMe.getInstance().getDomain() + "location/index?type=json");
                    if (Constants.showLogs)
                        LogInterface.writeLog("Api url", url.toString());
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("GET");

                    if (urlConnection == null)
                        return null;

                    InputStream in = null;
                    // getInputStream throws IOException on error statuses. The error stream is
                    // read instead so the server's error body can still reach callbackError.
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
                        int responseCode = urlConnection.getResponseCode();
                        callbackMessage.what = responseCode;
                        // If no stream could be opened, the body parses as an empty object instead
                        // of failing as non-JSON.
                        String response = "{}";
                        if (in != null)
                            response = IOUtils.toString(in, "UTF-8");
                        if (Constants.showLogs)
                            LogInterface.writeLog("Api response", response.toString());
                        JSONObject data = null;
                        try {
                            data = new JSONObject(response);
                        } catch (Exception e) {
                            // A body that is not JSON goes to callbackError as the raw string.
                            // onPostExecute keeps it because obj is already set.
                            callbackMessage.obj = response;
                            return null;
                        }
                        if (Constants.showLogs)
                            LogInterface.writeLog("Api location", data.toString());
                        if (responseCode != 200) {
                            callbackMessage.obj = data;
                            return null;
                        }
                        // A 200 reply with "success": false is also treated as an error.
                        if (responseCode == 200 && data.has("success") && !data.getBoolean("success")) {
                            callbackMessage.obj = data;
                            return null;
                        }

                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                        try {
                            realm.beginTransaction();
                            // The array is fetched before the delete. A reply without "data"
                            // throws here and leaves the stored locations untouched.
                            JSONArray items = data.getJSONArray("data");
                            // The whole table is replaced, so rows skipped by the filter below are
                            // no longer stored after this sync.
                            realm.where(Location.class).findAll().deleteAllFromRealm();
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject row = items.getJSONObject(i);
                                // Rows whose id appears in the stored location ids are skipped. An
                                // empty value keeps every row.
                                if (MeetMe.getInstance().getPreferenceInterface().getLocationIds().equals("") || !MeetMe.getInstance().getPreferenceInterface().getLocationIds().contains(String.valueOf(row.getInt("id")))) {
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api location", row.toString());
                                    // Nested objects are turned into their JSON text before
                                    // mapping, so these keys reach Realm as strings.
                                    if (row.has("canvas") && row.isNull("canvas") == false && (row.get("canvas") instanceof JSONObject))
                                        row.put("canvas", row.get("canvas").toString());
                                    if (row.has("leaflet_info_group") && row.isNull("leaflet_info_group") == false && (row.get("leaflet_info_group") instanceof JSONObject))
                                        row.put("leaflet_info_group", row.get("leaflet_info_group").toString());
                                    Location rowSerialized = realm.createOrUpdateObjectFromJson(Location.class, row);
                                    if (Constants.showLogs)
                                        LogInterface.writeLog("Api location", rowSerialized.toString());
                                }
                            }
                        } catch (Exception e) {
                            // A failure while storing is only printed. ret is still set to data
                            // below, so the success callback fires.
                            e.printStackTrace();
                        } finally {
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }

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
                    // The exception becomes the result and is passed to callbackError as obj,
                    // unless an earlier step already set obj.
                    ret = e;
                }
                return ret;
            }

            // This runs on the main thread, so both callbacks are called there.
            protected void onPostExecute(Object ret) {
                if (ret != null && ret instanceof JSONObject) {
                    callbackMessage.obj = ret;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    // obj already set by an error path wins. With no result and no obj,
                    // callbackError receives a message whose obj is null.
                    if (callbackMessage.obj == null && ret != null)
                        callbackMessage.obj = ret;
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Same flow as location() for badges, with no id filter. ignoreError must not be null, since
     * it is unboxed in onPostExecute.
     */
    public void badge(final Boolean ignoreError, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {
                Object ret = null;
                HttpURLConnection urlConnection = null;
                try {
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
                        int responseCode = urlConnection.getResponseCode();
                        callbackMessage.what = responseCode;
                        String response = "{}";
                        if (in != null)
                            response = IOUtils.toString(in, "UTF-8");
                        if (Constants.showLogs)
                            LogInterface.writeLog("Api badge", response.toString());
                        if (Constants.showLogs)
                            LogInterface.writeLog("Api response", response.toString());
                        JSONObject data = null;
                        try {
                            data = new JSONObject(response);
                        } catch (Exception e) {
                            callbackMessage.obj = response;
                            return null;
                        }
                        if (responseCode != 200) {
                            callbackMessage.obj = data;
                            return null;
                        }
                        if (responseCode == 200 && data.has("success") && !data.getBoolean("success")) {
                            callbackMessage.obj = data;
                            return null;
                        }

                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                        try {
                            realm.beginTransaction();
                            JSONArray items = data.getJSONArray("data");
                            // Every stored badge is deleted first, so the table ends up holding
                            // exactly the rows in this reply.
                            realm.where(Badge.class).findAll().deleteAllFromRealm();
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject row = items.getJSONObject(i);
                                if (Constants.showLogs)
                                    LogInterface.writeLog("Api badge", row.toString());
                                Badge rowSerialized = realm.createOrUpdateObjectFromJson(Badge.class, row);
                                if (Constants.showLogs)
                                    LogInterface.writeLog("Api badge", rowSerialized.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }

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
                return ret;
            }

            protected void onPostExecute(Object ret) {
                // With ignoreError set, the success callback always runs and obj is overwritten
                // with ret. On error paths ret is null or an exception, so any error body set
                // earlier is lost.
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

}
