package it.dramenia.meetmeregme.interfaces;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.ContactDisclaimer;
import it.dramenia.meetmeregme.models.DisclaimerItem;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.Constants;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class WebInterface {

    /**
     * Searches registrations of one event by free text and stores every returned participant in
     * Realm. Callbacks fire on the UI thread, and Message.what carries the HTTP status, or 0 when
     * no response was read.
     */
    public void getParticipantFromSearch(final Integer eventId, final String searchString, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        // Filled in doInBackground and read in onPostExecute, so the two callbacks get the status
        // and body from the background work.
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            protected Object doInBackground(Handler.Callback... callback) {
                try {
                    // A null searchString makes encode throw. The outer catch returns that
                    // exception, and it reaches callbackError as obj.
                    String search = URLEncoder.encode(searchString, "UTF-8");

                    // %5B and %5D are the encoded brackets of
                    // RegistrationSearch[search_registration].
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
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            // With no readable stream the body stays "{}", which parses to an
                            // empty object instead of failing.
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
                                // A body that is not JSON goes to callbackError as the raw string,
                                // with what still set to the status.
                                callbackMessage.obj = jsonString;
                                return null;
                            }
                            if (Constants.showLogs)
                                LogInterface.writeLog("Api getAppEvents", json.toString());

                            if (responseCode != 200) {
                                callbackMessage.obj = json;
                                return null;
                            }
                            // A 200 that reports success false is still an error. A body without a
                            // "success" key counts as success.
                            if (responseCode == 200 && json.has("success") && !json.getBoolean("success")) {
                                callbackMessage.obj = json;
                                return null;
                            }

                            // Realm instances are per thread, so this one is opened here and
                            // closed in the finally below.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();
                                JSONArray jsonArray = json.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Inserts new participants and updates those whose primary key
                                    // is already stored, so repeated searches do not duplicate
                                    // rows.
                                    Participant participant = realm.createOrUpdateObjectFromJson(Participant.class, jsonObject);

                                    try {
                                        String contactName = participant.getContact().getName();
                                        String contactSurname = participant.getContact().getSurname();
                                        // Sort key is "surname name", with a missing part as
                                        // empty. For example, surname "Rossi" and name null give
                                        // "Rossi ". Any exception, such as a null contact, gives
                                        // "".
                                        participant.setLocal_sort(((contactSurname != null) ? contactSurname : "") + " " + ((contactName != null) ? contactName : ""));
                                    } catch (Exception ex) {
                                        participant.setLocal_sort("");
                                    }
                                    try {
                                        String contactCompany = participant.getContact().getCompany();
                                        String contactRole = participant.getContact().getRole();
                                        // Company "Acme" and role "CEO" give "Acme (CEO)". A role
                                        // alone gives " (CEO)", and neither gives "".
                                        participant.setLocal_company(((contactCompany != null && contactCompany.length() > 0) ? contactCompany : "") + ((contactRole != null && contactRole.length() > 0) ? (" (" + contactRole + ")") : ""));
                                    } catch (Exception ex) {
                                        participant.setLocal_company("");
                                    }
                                    // registration_time may arrive as a non-string value
                                    try {
                                        // String values are kept as the JSON import stored them.
                                        // Only other types are rewritten, and failures here leave
                                        // the field as imported.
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
                    return null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return ex;
                }
            }

            protected void onPostExecute(Object callbackResult) {
                // Only an ArrayList result counts as success. Otherwise obj keeps the body set in
                // the background, or falls back to the returned exception.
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
     * Posts the checked state of each disclaimer plus the signature for one contact. It then
     * mirrors the result into the participant's stored ContactDisclaimers.
     */
    public void signDisclaimer(final Integer contactId, final Integer participantId, final String signingBase64, final ArrayList<DisclaimerItem> disclaimerItems, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            protected Object doInBackground(Handler.Callback... callback) {
                try {
                    URL url = new URL(MeetMe.getInstance().getDomain() + "registrations/disclaimer?event_id=" + MeetMe.getInstance().getPreferenceInterface().getEventId() + "&contact_id=" + String.valueOf(contactId));
                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", url.toString());
                    }

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("POST");

                    // setDoOutput is needed to write a request body on this connection.
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                    // Deleted participants are excluded by deleted != 1.
                    Participant participant = realm.where(Participant.class).equalTo("id", participantId).notEqualTo("deleted", 1).findFirst();
                    if (participant == null) {
                        if (Constants.showLogs) {
                            LogInterface.writeLog("######### participantId", "" + String.valueOf(participantId));
                        }
                        // With no matching participant nothing is posted. A true result still
                        // takes the success path with what left at 0.
                        return true;
                    }

                    HashMap<String, String> postDataParams = new HashMap<>();
                    for (DisclaimerItem item : disclaimerItems) {
                        // One form field per disclaimer, named disclaimer[id]. A null or false
                        // checked state sends "0". Two items with the same disclaimer id keep only
                        // the last value.
                        postDataParams.put("disclaimer[" + item.getDisclaimer().getId() + "]", ((item.getChecked() != null && item.getChecked()) ? "1" : "0"));
                    }
                    postDataParams.put("signature", signingBase64);

                    if (Constants.showLogs) {
                        LogInterface.writeLog("postDataParams", postDataParams.toString());
                    }

                    // The body must be fully written and flushed before the response code or
                    // streams are read below.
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
                                LogInterface.writeLog("Api signDisclaimer", json.toString());

                            if (responseCode != 200) {
                                callbackMessage.obj = json;
                                return null;
                            }
                            if (responseCode == 200 && json.has("success") && !json.getBoolean("success")) {
                                callbackMessage.obj = json;
                                return null;
                            }

                            try {
                                realm.beginTransaction();
                                // The participant is looked up again once the transaction has
                                // started, before its contact is modified.
                                participant = realm.where(Participant.class).equalTo("id", participantId).notEqualTo("deleted", 1).findFirst();

                                for (DisclaimerItem item : disclaimerItems) {
                                    ContactDisclaimer contactDisclaimer = new ContactDisclaimer();
                                    contactDisclaimer.setDisclaimer_id(item.getDisclaimer().getId());
                                    contactDisclaimer.setContact_id(contactId);
                                    contactDisclaimer.setStatus((item.getChecked() != null && item.getChecked()) ? 1 : 0);
                                    contactDisclaimer.setSigningBase64(signingBase64);

                                    // A stored record for the same disclaimer and contact is
                                    // updated in place, so signing again does not add a duplicate.
                                    if (participant.getContact().getContactDisclaimers().where().equalTo("disclaimer_id", item.getDisclaimer().getId()).equalTo("contact_id", contactId).findFirst() != null) {

                                        participant.getContact().getContactDisclaimers().where().equalTo("disclaimer_id", item.getDisclaimer().getId()).equalTo("contact_id", contactId).findFirst().setStatus(contactDisclaimer.getStatus());
                                        participant.getContact().getContactDisclaimers().where().equalTo("disclaimer_id", item.getDisclaimer().getId()).equalTo("contact_id", contactId).findFirst().setSigningBase64(contactDisclaimer.getSigningBase64());
                                    } else {
                                        participant.getContact().getContactDisclaimers().add(realm.copyToRealm(contactDisclaimer));
                                    }

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                            // The server has accepted the request at this point. Errors in the
                            // local update are only logged and still report success.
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
                // Only a Boolean result counts as success. Any other result, including an
                // exception, goes to callbackError.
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

}
