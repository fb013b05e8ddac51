package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantListItem;
import it.dramenia.meetmeregme.utilities.Constants;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class WebInterface {

    /**
     * Posts the contact's guest count one above or below the locally stored value. A null count is
     * treated as 0, so is_plus false on a stored 2 posts 1, and is_plus true on null posts 1. On
     * success the local count is set to the posted value and the success callback receives Boolean
     * true.
     */
    public void editContactPlusMinusGuest(final Boolean is_plus, final Integer contactId, final Integer participantId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        // One Message per call is shared by both threads. doInBackground fills what and, on
        // failure, obj; onPostExecute then completes it and hands it to a callback.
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

                    Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                    // Participants with deleted equal to 1 are ignored, as if they did not exist.
                    Participant participant = realm.where(Participant.class).equalTo("id", participantId).notEqualTo("deleted", Integer.valueOf(1)).findFirst();
                    if(participant == null){
                        if(Constants.showLogs) LogInterface.writeLog("######### participantId", "" + String.valueOf(participantId));
                        // No request body is written here, yet returning true still routes to the
                        // success callback.
                        return true;
                    }
                    HashMap<String, String> postDataParams = new HashMap<String, String>();
                    Integer num_guests = participant.getContact().getNum_guests() != null ? participant.getContact().getNum_guests() : 0;
                    Integer guests = 0;
                    if (is_plus) guests = num_guests + 1;
                    else guests = num_guests - 1;
                    postDataParams.put("Contact[num_guests]", guests.toString());

                    if (Constants.showLogs) LogInterface.writeLog("postDataParams", postDataParams.toString());
                    // Opening the output stream sends the request, so the method, headers and
                    // doOutput must all be set before this line.
                    OutputStream os = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(postDataParams));
                    writer.flush();
                    writer.close();
                    InputStream input = null;
                    if (conn != null) {
                        try {
                            // HttpURLConnection throws on error statuses such as 4xx and 5xx, so
                            // the server's body is read from the error stream instead.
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
                            Integer responseCode = conn.getResponseCode();
                            callbackMessage.what = responseCode;
                            // With no readable stream, "{}" parses to an empty object and the
                            // outcome rests on the status code alone.
                            String response = input != null ? IOUtils.toString(input, "UTF-8") : "{}";
                            if(Constants.showLogs) LogInterface.writeLog("Api response", response.toString());

                            JSONObject result = null;
                            try {
                                result = new JSONObject(response);
                            } catch (Exception exception) {
                                // A body that is not JSON reaches the error callback as the raw
                                // string.
                                callbackMessage.obj = response;
                                return null;
                            }

                            if(Constants.showLogs) LogInterface.writeLog("Api editContactPlusMinusGuest", result.toString());
                            if(responseCode != 200) {
                                callbackMessage.obj = result;
                                return null;
                            } else if(responseCode == 200) {
                                // A 200 reply whose "success" is false still counts as an error.
                                // If the key is missing, the reply counts as success.
                                if(result.has("success") && !result.getBoolean("success")) {
                                    callbackMessage.obj = result;
                                    return null;
                                }
                                try {
                                    realm.beginTransaction();
                                    // The local count changes only after the server has accepted
                                    // the new value. The participant is looked up again inside the
                                    // transaction.
                                    realm.where(Participant.class).equalTo("id", participantId).notEqualTo("deleted", Integer.valueOf(1)).findFirst().getContact().setNum_guests(guests);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                }
                                return true;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Exceptions are returned rather than thrown, so onPostExecute passes
                            // them to the error callback.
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
                // Only a Boolean or a ParticipantListItem counts as success. The null returned by
                // the failure paths goes to the error callback.
                if (result != null && (result instanceof ParticipantListItem || result instanceof Boolean)) {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    // An obj already set in the background (parsed JSON or raw text) takes
                    // precedence over a returned exception.
                    if(callbackMessage.obj == null && result != null) callbackMessage.obj = result;
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }


    /**
     * Posts a single contact field to the server and leaves the local Realm data unchanged. On
     * success the callback receives Boolean true, and on failure the message carries the HTTP
     * status in what.
     */
    public void editContactSingleField(final String field, final String value, final Integer contactId, final Integer participantId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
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

                    // Same rule as above: a participant marked deleted skips the request and is
                    // reported as success.
                    Participant participant = MeetMe.getInstance().getRealmInterface().getRealmInThread().where(Participant.class).equalTo("id", participantId).notEqualTo("deleted", Integer.valueOf(1)).findFirst();
                    if(participant == null){
                        if(Constants.showLogs) LogInterface.writeLog("######### participantId", "" + String.valueOf(participantId));
                        return true;
                    }
                    HashMap<String, String> postDataParams = new HashMap<String, String>();
                    // The key is the field lowercased with every "contact." removed. For example,
                    // "Contact.Email" becomes "Contact[email]".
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
                            Integer responseCode = conn.getResponseCode();
                            callbackMessage.what = responseCode;
                            String response = input != null ? IOUtils.toString(input, "UTF-8") : "{}";
                            if(Constants.showLogs) LogInterface.writeLog("Api response", response.toString());

                            JSONObject result = null;
                            try {
                                result = new JSONObject(response);
                            } catch (Exception exception) {
                                callbackMessage.obj = response;
                                return null;
                            }

                            if(Constants.showLogs) LogInterface.writeLog("Api editContactPlusMinusGuest", result.toString());
                            // A non-200 status sends the parsed body to the error callback, even
                            // if it reports success.
                            if(responseCode != 200) {
                                callbackMessage.obj = result;
                                return null;
                            } else if(responseCode == 200) {
                                // A 200 reply with "success" false is an error, while a missing
                                // key counts as success.
                                if(result.has("success") && !result.getBoolean("success")) {
                                    callbackMessage.obj = result;
                                    return null;
                                }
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


}
