package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.ContactDisclaimer;
import it.dramenia.meetmeregme.models.Participant;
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

    /**
     * Fetches one page of participants, stores it in Realm and reports back through one of the two
     * callbacks. The message carries the page in arg1, the HTTP status in what and the stored row
     * count in arg2.
     */
    public void participantForPage(final int page, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        final Message callbackMessage = new Message();
        callbackMessage.arg1 = page;
        // arg2 stays 0 unless a page was parsed and stored, so callers can read 0 as "nothing
        // stored".
        callbackMessage.arg2 = 0;

        new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {

                try {

                    Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                    String lastSync;
                    try {
                        // Only ask for updates when a previous sync exists and participants are stored locally
                        lastSync = MeetMe.getInstance().getPreferenceInterface().getLastSyncParticipant() > 0 && realm.where(Participant.class).findAll().size() > 0 ? "&ParticipantSearch[updated]=" + MeetMe.getInstance().getPreferenceInterface().getLastSyncParticipant().toString() : "";
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        lastSync = "";
                    }
                    finally {
                        // The Realm is closed before the network call and opened again only if
                        // there is data to store.
                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                    }

                    // The updated filter is added only when lastSync is not empty, so the first
                    // sync always requests every participant.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "participant/index?type=json&page=" + page + "&size=" + Constants.PAGE_SIZE + lastSync + "&relations[]=participantSessions&relations[]=participantSessionTimes&relations[]=contact.tags");

                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", url.toString());
                    }

                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();

                    conn.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    conn.setRequestMethod("GET");

                    Integer responseCode;
                    InputStream inputStream = null;
                    BufferedInputStream buffer;

                    if (conn != null) {

                        try {
                            try {
                                try {
                                    // For error statuses getInputStream throws IOException, so the
                                    // body has to be read from the error stream instead.
                                    buffer = new BufferedInputStream(conn.getInputStream());
                                    inputStream = buffer;
                                } catch (IOException e) {
                                    // Fall back to the error stream when the request failed
                                    buffer = new BufferedInputStream(conn.getErrorStream());
                                    inputStream = buffer;
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                inputStream = null;
                            }
                            responseCode = conn.getResponseCode();
                            callbackMessage.what = responseCode;

                            // With no body, "{}" keeps the JSON parse from failing and yields an
                            // empty object.
                            String responseObject = "{}";
                            if(inputStream != null) {
                                responseObject = IOUtils.toString(inputStream, "UTF-8");
                            }
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(responseObject);
                            } catch (Exception e) {
                                // A body that is not JSON is passed to the error callback as the
                                // raw string.
                                callbackMessage.obj = responseObject;
                                return  null;
                            }

                            if (responseCode != HttpURLConnection.HTTP_OK) {

                                callbackMessage.obj = jsonObject;
                                return null;

                            } else {

                                // A 200 response can still report failure through "success":
                                // false, and that goes to the error callback with the JSON.
                                if (responseCode == HttpURLConnection.HTTP_OK && jsonObject.has("success") && !jsonObject.getBoolean("success")) {

                                    callbackMessage.obj = jsonObject;
                                    return null;

                                } else {

                                    realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();

                                    try {
                                        realm.beginTransaction();

                                        JSONArray participantList = jsonObject.getJSONArray("data");
                                        // Only the first page of an initial sync clears stored
                                        // participants and disclaimers. Later pages and
                                        // incremental syncs merge through createOrUpdate.
                                        boolean removeParticipants = page == 1 && MeetMe.getInstance().getPreferenceInterface().getLastSyncParticipant() == 0;
                                        if (removeParticipants) {
                                            realm.where(Participant.class).findAll().deleteAllFromRealm();
                                            realm.where(ContactDisclaimer.class).findAll().deleteAllFromRealm();
                                        }
                                        if (Constants.showLogs) {
                                            LogInterface.writeLog("Api participant", "count=" + participantList.length());
                                        }
                                        for (int i = 0; i < participantList.length(); i++) {
                                            JSONObject jsonParticipant = participantList.getJSONObject(i);
                                            Participant participant = realm.createOrUpdateObjectFromJson(Participant.class, jsonParticipant);
                                            if (Constants.showLogs) {
                                                LogInterface.writeLog("Api participant", "jsonObject=" + jsonParticipant.toString());
                                            }
                                            try {
                                                String name = participant.getContact().getName();
                                                String surname = participant.getContact().getSurname();
                                                // The sort key is surname first, e.g. surname "B"
                                                // and name "A" give "B A". A missing part becomes
                                                // empty, so a null surname gives " A".
                                                participant.setLocal_sort((surname != null ? surname : "") + " " + (name != null ? name : ""));
                                            }
                                            catch (Exception e) {
                                                participant.setLocal_sort("");
                                            }

                                            try {
                                                String company = participant.getContact().getCompany();
                                                String role = participant.getContact().getRole();
                                                // Company "X" with role "Y" gives "X (Y)". A role
                                                // alone gives " (Y)", and neither gives "".
                                                participant.setLocal_company((company != null && company.length() > 0 ? company : "") + ((role != null && role.length() > 0) ? " (" + role + ")" : ""));
                                            }
                                            catch (Exception e) {
                                                participant.setLocal_company("");
                                            }

                                            try {
                                                // A registration_time that is not a string, such as
                                                // a number, is stored as its string form. Strings
                                                // are left as Realm imported them.
                                                if (jsonParticipant.has("registration_time") && !jsonParticipant.isNull("registration_time") && !(jsonParticipant.get("registration_time") instanceof String)) {
                                                    participant.setRegistration_time(String.valueOf(jsonParticipant.getString("registration_time")));
                                                }
                                            }
                                            catch (Exception e) {
                                                // Ignore exception;
                                            }
                                        }
                                        // arg2 is only set if every row was processed. After a
                                        // storage exception the success callback still runs, with
                                        // arg2 0.
                                        callbackMessage.arg2 = participantList.length();
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    finally {
                                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                    }
                                    return jsonObject;

                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An I/O failure becomes the result, so onPostExecute sends the
                            // exception to the error callback.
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

                // Any result other than a JSONObject counts as an error. An obj set earlier, such
                // as the raw body or error JSON, is kept over the exception.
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

}
