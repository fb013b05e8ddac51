package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Param;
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

/**
 * Sends participant registrations and contact edits to the server and syncs the answers into
 * Realm. Results are delivered to Handler.Callback pairs on the UI thread.
 */
public class WebInterface {

    /**
     * Posts the participant's Contact[...] params to registrations/add for eventId. On success
     * cbOk gets the server participant id. With justCreate, only the contact is created and no
     * registration fields are sent.
     */
    public void registerAddContact(final Boolean justCreate, final Integer eventId, final Integer timestamperId, final Integer sessionId, final Integer direction, final Integer participantId, final String registrationTime, final Handler.Callback cbOk, final Handler.Callback cbError) {
        // Filled in on the background thread (what = HTTP status, obj = result or error payload)
        // and handed to cbOk or cbError in onPostExecute.
        final Message outputMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override protected Object doInBackground(Handler.Callback... params) {

                InputStream inputStream = null;
                try {

                    /* forming th java.net.URL object */
                    URL url = new URL(MeetMe.getInstance().getDomain() + "registrations/add?id="+ eventId + "&type=json");
                    if (Constants.showLogs) LogInterface.writeLog("Api url", url.toString());

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // The access token is sent as "token=<value>" in the Authorization header on
                    // every call.
                    urlConnection.setRequestProperty("Authorization","token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    RealmInterface realmInterface = MeetMe.getInstance().getRealmInterface();
                    // A Realm instance for this background thread. Objects from it must not be
                    // used on the UI thread.
                    Realm realm = realmInterface.getRealmInThread();

                    //////////////////////////////////////////////////////// FORM DATA
                    Participant participant = realm.where(Participant.class)
                                .equalTo("id", participantId)
                                .notEqualTo("deleted", 1)
                                .findFirst();

                    if(participant == null) {
                         if (Constants.showLogs) LogInterface.writeLog("######### participantId", "" + participantId);
                         // A missing or deleted participant sends no request. It returns true,
                         // which onPostExecute routes to cbOk, not cbError.
                         return true;
                    }

                    ////////////////////////////////////////////////////////////////////////////////////// POST DATA PARAMS
                    HashMap<String, String> postDataParams = new HashMap<String, String>();

                    // Contact params
                    if(participant.getParams() != null) {

                        for (Param param : participant.getParams()) {

                            if (Constants.showLogs) LogInterface.writeLog("PARAM_FIELD", param.getName() + " - " + param.getValue());

                            // Empty values and the literal "[]" are left out, so those Contact
                            // fields are not sent at all.
                            if (param.getValue() != null && !param.getValue().equals("") && !param.getValue().equals("[]")) {
                                postDataParams.put("Contact[" + param.getName() + "]", param.getValue());
                            }
                        }
                    }
                    // Registration params
                    if (!justCreate && registrationTime != null) postDataParams.put("registration_time", registrationTime.toString());
                    if (!justCreate && timestamperId != null) postDataParams.put("timestamper_id", timestamperId.toString());
                    if (!justCreate && sessionId != null) postDataParams.put("session_id", sessionId.toString());
                    if (!justCreate && direction != null) postDataParams.put("direction", direction.toString());
                    if ( justCreate ) postDataParams.put("action-type", "create");

                    if (Constants.showLogs) LogInterface.writeLog("postDataParams", postDataParams.toString());

                    // The whole form body must be written and closed before the response is read
                    // below.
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
                                // HttpURLConnection throws an IOException from getInputStream for
                                // error statuses. The error stream then supplies the body.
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

                            // Read after the stream is opened. It becomes msg.what for both
                            // callbacks.
                            statusCode = urlConnection.getResponseCode();
                            outputMessage.what = statusCode;


                            String response;
                            // With no body, "{}" is parsed instead so the JSON step still
                            // succeeds.
                            if (inputStream != null) response = IOUtils.toString(inputStream, "UTF-8");
                            else
                                response = "{}";

                            if (Constants.showLogs) LogInterface.writeLog("Api response", response.toString());
                            JSONObject object;
                            try {
                                // A body that is not JSON is passed as a raw String in obj, and
                                // the call ends in cbError.
                                object = new JSONObject(response);
                            } catch (Exception e) {
                                outputMessage.obj = response;
                                return null;
                            }
                            if (Constants.showLogs) LogInterface.writeLog("Api registerAddContact", object.toString());
                            // A non-200 status, or 200 with success:false, passes the parsed JSON
                            // to cbError.
                            if (statusCode != 200) {
                                outputMessage.obj = object;
                                return null;
                            } else if (statusCode == 200 && object.has("success") && !object.getBoolean("success")) {
                                outputMessage.obj = object;
                                return null;
                            }

                            Integer participantIdResponse = null;
                            try {
                                realm.beginTransaction();

                                JSONObject jsonObject = object.getJSONObject("data");
                                jsonObject = jsonObject.getJSONObject("participant");

                                // getString throws if "message" is absent. The catch below then
                                // leaves participantIdResponse null, so cbError is called with
                                // what = 200.
                                object.getString("message");

                                // Upserts the server's participant JSON into Realm. The local_*
                                // fields below are then derived from the local participant's
                                // contact, not from the response.
                                Participant participantResponse = realm.createOrUpdateObjectFromJson(Participant.class, jsonObject);


                                participantIdResponse = participantResponse.getId();


                                try {
                                    String name = participant.getContact().getName();
                                    String surname = participant.getContact().getSurname();
                                    // Sort key is "surname name" with nulls as empty text, e.g.
                                    // surname "Rossi", name null gives "Rossi ". If the contact is
                                    // missing, the key is "".
                                    participantResponse.setLocal_sort((surname == null ? "" : surname) + " " + (name == null ? "" : name));
                                } catch (Exception e) {
                                    participantResponse.setLocal_sort("");
                                }

                                try {
                                    String company = participant.getContact().getCompany();
                                    String contactRole = participant.getContact().getRole();
                                    // Company followed by the role in parentheses, e.g. "Dept" and
                                    // "Lead" give "Dept (Lead)". An empty company with role "Lead"
                                    // gives " (Lead)", and a missing contact gives "".
                                    String role = (company == null || company.length() <=0 ? "" : company )+ (contactRole == null || contactRole.length() <=0 ? "" : " (" + contactRole + ")" );
                                    participantResponse.setLocal_company(role );
                                } catch (Exception e) {
                                    participantResponse.setLocal_company("");
                                }

                                try {
                                    // Copied only when present, not JSON null and not already a
                                    // string. getString stores its text form.
                                    if(jsonObject.has("registration_time") && ! jsonObject.isNull("registration_time") && ! (jsonObject.get("registration_time") instanceof String))
                                        participantResponse.setRegistration_time(String.valueOf(jsonObject.getString("registration_time")));
                                } catch (Exception e) {
                                }

                                if (Constants.showLogs) LogInterface.writeLog("Api registerAddContact", participantResponse.toString());

                                // When the server returns a different id than the local row, the
                                // local row is marked deleted = 1. The queries here filter on
                                // deleted != 1, so from then on only the server row is found.
                                if (!participant.getId().equals(participantResponse.getId())) {
                                    participant.setDeleted(1);
                                    if (Constants.showLogs) LogInterface.writeLog("===================== participant", "===================================================");
                                    if (Constants.showLogs) LogInterface.writeLog("===================== participant", "participant delete " + participant.toString());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The Realm is closed here whether or not a step in the
                                // transaction block threw.
                                realmInterface.closeRealmInThread(realm);

                                if (Constants.showLogs)  LogInterface.writeLog("===================== participant", "===================================================");
                                if (Constants.showLogs)  LogInterface.writeLog("===================== participant", "commit participantId " + participantIdResponse);
                            }

                            // The Integer result drives cbOk. It stays null if anything in the
                            // transaction block threw, which sends the call to cbError.
                            return  participantIdResponse;

                        } catch (IOException e) {
                            e.printStackTrace();
                            // Returned exceptions are neither Integer nor Boolean, so they end in
                            // cbError.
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
                // Only an Integer (the server participant id) or a Boolean reaches cbOk. Null, or
                // a returned exception, goes to cbError, which keeps any obj already set from the
                // response.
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
     * Posts the participant's Contact[...] params to contact/update for contactId. On success, or
     * when the participant is missing, cbOk gets true.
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

                    RealmInterface realmInterface = MeetMe.getInstance().getRealmInterface();
                    Realm realm = realmInterface.getRealmInThread();

                    //////////////////////////////////////////////////////// FORM DATA
                    Participant participant = realm.where(Participant.class)
                            .equalTo("id", participantId)
                            .notEqualTo("deleted", 1)
                            .findFirst();

                    if(participant == null) {
                        if (Constants.showLogs) LogInterface.writeLog("######### participantId", "" + participantId);
                        return true;
                    }

                    ////////////////////////////////////////////////////////////////////////////////////// POST DATA PARAMS
                    HashMap<String, String> postDataParams = new HashMap<String, String>();

                    // Contact params
                    if(participant.getParams() != null) {

                        for (Param param : participant.getParams()) {

                            if (Constants.showLogs) LogInterface.writeLog("PARAM_FIELD", param.getName() + " - " + param.getValue());

                            // Same filter as in registerAddContact: empty values and "[]" are not
                            // sent.
                            if (param.getValue() != null && !param.getValue().equals("") && !param.getValue().equals("[]")) {
                                postDataParams.put("Contact[" + param.getName() + "]", param.getValue());
                            }
                        }
                    }


                    if (Constants.showLogs) LogInterface.writeLog("postDataParams", postDataParams.toString());

                    OutputStream os = urlConnection.getOutputStream();
                    // The form body is encoded as UTF-8, and the response is read back as UTF-8
                    // too.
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
                                outputMessage.obj = response;
                                return null;
                            }
                            if (Constants.showLogs) LogInterface.writeLog("Api editContact", object.toString());
                            if (statusCode != 200) {
                                outputMessage.obj = object;
                                return null;
                            } else if (statusCode == 200 && object.has("success") && !object.getBoolean("success")) {
                                outputMessage.obj = object;
                                return null;
                            }

                            try {
                                realm.beginTransaction();
                                // Looked up again inside the transaction with the same id and
                                // deleted filter as the first query.
                                Participant realmObj = realm
                                        .where( Participant.class )
                                        .equalTo("id", participantId)
                                        .notEqualTo("deleted", 1)
                                        .findFirst();
                                // Clears the local params once the server accepted the update. An
                                // exception here is only logged, and the result is still true.
                                realmObj.getParams().clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                realmInterface.closeRealmInThread(realm);
                            }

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
                // Boolean true, from a successful update or a missing participant, reaches cbOk.
                // Null and exceptions go to cbError.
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

}
