package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.ParticipantSession;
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
 * Fetches records from the REST service on background tasks and stores them in Realm.
 */
public class WebInterface {

    /**
     * Fetches the sessions of one participant and upserts them into Realm on an AsyncTask. The
     * success callback gets the parsed JSONArray in obj. The error callback gets a Message whose
     * what is the HTTP status (when one was read) and whose obj is the raw body, the parsed error
     * array or the exception.
     */
    public void participantSessionsForParticipantId(final Boolean deleteOld, final Integer participantId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError){
        // Shared by doInBackground and onPostExecute: the background step fills what and obj, and
        // onPostExecute only adds to them.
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
                    // String.valueOf on a null Integer gives the text "null", so a null id still
                    // sends a request with that literal filter value.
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
                    // Returned rather than thrown so onPostExecute hands the exception to
                    // callbackError as obj.
                    return e;
                }
                try {
                    try {
                        // Fall back to the error stream when the request failed
                        try {
                            is = new BufferedInputStream(conn.getInputStream());
                        } catch (IOException e1) {
                            // HttpURLConnection throws on getInputStream for error statuses, and
                            // the error body is then only readable through getErrorStream.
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
                            // The status goes into what before parsing, so every later error path
                            // reports it.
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
                                json = new JSONArray(jString);
                            } catch (Exception e) {
                                // The body is not a JSON array, so the raw text goes to the error
                                // callback. Returning null keeps onPostExecute from overwriting
                                // obj.
                                callbackMessage.obj = jString;
                                return null;
                            }
                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api participant_session", json.toString());
                            }
                            // A non-200 reply that still parses as an array reaches the error
                            // callback as that array, not as text.
                            if (responseCode != 200) {
                                callbackMessage.obj = json;
                                return null;
                            }
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();
                                if (deleteOld) {
                                    // Removes every stored ParticipantSession, not only this
                                    // participant's, inside the same transaction as the inserts
                                    // below.
                                    realm.where(ParticipantSession.class).findAll().deleteAllFromRealm();
                                }
                                for (int i = 0; i < json.length(); i++) {
                                    JSONObject jsonObject = json.getJSONObject(i);
                                    if (Constants.showLogs) {
                                        LogInterface.writeLog("Api participant_session", jsonObject.toString());
                                    }
                                    // Upsert by primary key: an element whose key is already
                                    // stored updates that row instead of adding one.
                                    ParticipantSession model = realm.createOrUpdateObjectFromJson(ParticipantSession.class, jsonObject);
                                    if (Constants.showLogs) {
                                        LogInterface.writeLog("Api participant_session", model.toString());
                                    }
                                }
                            } catch (Exception e) {
                                // Storage failures are only printed, and the method still returns
                                // json, so the success callback fires even if some elements were
                                // not stored.
                                e.printStackTrace();
                            } finally {
                                // In finally so this thread's Realm instance is released on every
                                // path, including early failures inside the loop.
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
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
                if (executedData != null && executedData instanceof JSONArray) {
                    callbackMessage.obj = executedData;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else {
                    // obj may already hold the raw body or error array from the background step.
                    // The returned exception fills it only when it is still empty.
                    if (callbackMessage.obj == null && executedData != null) callbackMessage.obj = executedData;
                    callbackError.handleMessage(callbackMessage);
                }

            }
        };
        // The varargs are never read by doInBackground; the callbacks reach the task through the
        // enclosing final parameters.
        at.execute(null, null, null);
    }

    /**
     * Same request, parse and store flow as participantSessionsForParticipantId, filtered by event
     * id and without deleting stored rows first.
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
                    // As with the participant id, a null eventId is sent as the text "null".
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
                                json = new JSONArray(jString);
                            } catch (Exception e) {
                                callbackMessage.obj = jString;
                                return null;
                            }
                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api event", json.toString());
                            }
                            if (responseCode != 200) {
                                callbackMessage.obj = json;
                                return null;
                            }
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                // No rows are removed here, so events missing from the reply stay
                                // stored.
                                realm.beginTransaction();
                                for (int i = 0; i < json.length(); i++) {
                                    JSONObject jsonObject = json.getJSONObject(i);
                                    if (Constants.showLogs) {
                                        LogInterface.writeLog("Api event", jsonObject.toString());
                                    }
                                    // Each element is upserted by primary key, so repeated fetches
                                    // of the same event update one row.
                                    Event model = realm.createOrUpdateObjectFromJson(Event.class, jsonObject);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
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
                // Success is chosen by the runtime type of the returned value. Null or any other
                // type goes to callbackError with the message as the background step left it.
                if (executedData != null && executedData instanceof JSONObject) {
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
}
