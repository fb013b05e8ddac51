package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Translation;
import it.dramenia.meetmeregme.utilities.Constants;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WebInterface {

    /*
     * Get app translations
     * */
    public void translations(final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        /*
         * Start back task
         * */
        final Message callbackMessage = new Message();
        // The background task and onPostExecute share callbackMessage. A JSONObject result means
        // success. A null result means a server-side error whose details are already in
        // callbackMessage.obj. An Exception result means the request itself failed.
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
                    con.setRequestMethod("GET");

                    /*
                     * Read response
                     * */
                    InputStream in = null;
                    if (con != null) {
                        try {
                            try {
                                // HttpURLConnection throws from getInputStream for error statuses,
                                // so the body is then read from the error stream instead.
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
                            // The status code is stored in what for both callbacks, including
                            // errors whose body could not be parsed.
                            Integer serverCode = con.getResponseCode();
                            callbackMessage.what = serverCode;
                            // With no readable body this parses as an empty object, so a bare
                            // status code can still be reported.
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
                                // A body that is not JSON is handed over as the raw string.
                                // Returning null routes it to the error callback.
                                callbackMessage.obj = (Object) response;
                                return null;
                            }
                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api contact-form", result.toString());
                            }
                            // Any status other than 200 is an error, and the parsed body goes with
                            // it.
                            if (serverCode != 200) {
                                callbackMessage.obj = (Object) result;
                                return null;
                            }
                            // A missing "success" field counts as success; only an explicit false
                            // is an error. A non-boolean value throws JSONException, which the
                            // outer catch delivers as an error.
                            if (serverCode == 200 && result.has("success")) {
                                Boolean success = result.getBoolean("success");
                                if (!success) {
                                    callbackMessage.obj = (Object) result;
                                    return null;
                                }
                            }

                            /*
                             * Save values to db
                             * */
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();
                                JSONObject translations = result.getJSONObject("data");

                                /*
                                 * Delete current translation
                                 * */
                                RealmResults<Translation> translationsResult = realm.where(Translation.class)
                                        .findAll();
                                // Every stored translation is removed inside the same transaction
                                // before inserting, so the table holds only what this response
                                // lists.
                                translationsResult.deleteAllFromRealm();

                                // The data object nests model, then message key, then translated
                                // text. For example {"app":{"Hello":"Ciao"}} stores one
                                // Translation with model "app", message "Hello" and translation
                                // "Ciao".
                                Iterator<String> modelsIterator = translations.keys();
                                while (modelsIterator.hasNext()) {
                                    String modelKey = modelsIterator.next();
                                    JSONObject modelValues = translations.getJSONObject(modelKey);
                                    Iterator<String> messagesIterator = modelValues.keys();
                                    while (messagesIterator.hasNext()) {
                                        String messagesKey = messagesIterator.next();
                                        // An entry whose text cannot be read is skipped, and the
                                        // remaining entries are still stored.
                                        try {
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
                                // The per-thread Realm is closed whatever happened in the
                                // transaction.
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                            return result;
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Returning the exception lets onPostExecute pass it to the error
                            // callback in obj.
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

            // Runs on the main thread, so both callbacks are invoked there.
            @Override
            protected void onPostExecute(Object result) {
                // A null result with obj already set carries the server's error body or raw text.
                // An exception becomes obj only when nothing was stored before it, so a server
                // error body is never overwritten.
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
        // Same request flow and result protocol as translations, but the response is only
        // returned, never stored.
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
                                callbackMessage.obj = (Object) response;
                                // A non-JSON body reaches the error callback as the raw string,
                                // with the status code in what.
                                return null;
                            }
                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api hallatt", result.toString());
                            }
                            // Any status other than 200 is an error carrying the parsed body.
                            if (serverCode != 200) {
                                callbackMessage.obj = (Object) result;
                                return null;
                            }
                            // A missing "success" field counts as success; only an explicit false
                            // is an error.
                            if (serverCode == 200 && result.has("success")) {
                                Boolean success = result.getBoolean("success");
                                if (!success) {
                                    callbackMessage.obj = (Object) result;
                                    return null;
                                }
                            }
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
                // Same dispatch as translations: a JSONObject goes to success, and everything else
                // goes to the error callback with obj kept if already set.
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
}
