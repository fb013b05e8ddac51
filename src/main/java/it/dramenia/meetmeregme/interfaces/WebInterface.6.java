package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;
import io.realm.RealmList;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.models.ParticipantListItem;
import it.dramenia.meetmeregme.models.Session;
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
     * Fetches the participant-account index for the stored account id and caches it in Realm. With
     * a participant filter, success receives a ParticipantListItem; without one, it receives the
     * parsed JSONObject. Both callbacks run from onPostExecute, on the thread that called execute.
     */
    public void participant_account(final Integer filterByParticipant, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        // The background step and onPostExecute share this Message. The background step sets
        // "what" to the HTTP status and may set "obj" to an error body; onPostExecute fills "obj"
        // only if it is still null.
        final Message message = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback[] params) {
                try {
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
                            // HttpURLConnection throws IOException from getInputStream for 4xx/5xx
                            // statuses, so the error body has to be read from getErrorStream
                            // instead.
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
                            message.what = con.getResponseCode();
                            // When no stream could be opened, "{}" parses to an empty object that
                            // has neither "success" nor "data".
                            String response = (inputStream != null) ? IOUtils.toString(inputStream, "UTF-8") : "{}";
                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", response.toString());
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                            } catch (Exception e) {
                                // A body that is not JSON goes to the error callback as raw text,
                                // with "what" still holding the status.
                                message.obj = response;
                                return null;
                            }
                            if (Constants.showLogs)
                                LogInterface.writeLog("Api account", json.toString());

                            if (message.what != HttpURLConnection.HTTP_OK) {
                                message.obj = json;
                                return null;
                            } else if (message.what == HttpURLConnection.HTTP_OK && json.has("success") && !json.getBoolean("success")) {
                                message.obj = json;
                                return null;
                            } else {
                                Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                Object out = null;
                                try {
                                    realm.beginTransaction();
                                    JSONArray data = json.getJSONArray("data");

                                    /* remove old account index */
                                    if (filterByParticipant == null)
                                        realm.where(ParticipantAccount.class).findAll().deleteAllFromRealm();

                                    /* insert current account index */
                                    for (int i = 0; i < data.length(); i++) {
                                        // Rows are upserted, so a repeated fetch updates existing
                                        // records rather than duplicating them.
                                        ParticipantAccount guestAccount = realm.createOrUpdateObjectFromJson(ParticipantAccount.class, data.getJSONObject(i));
                                        if (filterByParticipant != null) {
                                            Participant guest = realm.where(Participant.class).equalTo("id", guestAccount.getParticipant_id()).findFirst();
                                            // copyFromRealm detaches the participant so it stays
                                            // usable after the Realm is closed below. If several
                                            // rows come back, only the last one is kept. If none
                                            // come back, "out" stays null and the error callback
                                            // fires with a 200 status and no obj.
                                            out = new ParticipantListItem(realm.copyFromRealm(guest));
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure while storing is only printed. The parsed JSON is
                                    // still returned, so the success callback fires.
                                    e.printStackTrace();
                                } finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                }
                                // The type returned here decides which callback onPostExecute
                                // chooses.
                                return (filterByParticipant != null) ? out : json;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A returned exception reaches the error callback as message.obj.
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
                // Only a JSONObject or a ParticipantListItem counts as success. A null result or
                // an exception goes to the error callback.
                if (result != null && (result instanceof JSONObject || result instanceof ParticipantListItem)) {
                    message.obj = result;
                    callbackSuccess.handleMessage(message);
                } else {
                    // This keeps any error body or raw text the background step already stored and
                    // does not overwrite it with the result.
                    if (message.obj == null && result != null)
                        message.obj = result;
                    callbackError.handleMessage(message);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }

    /**
     * Fetches sessions, optionally filtered by location on the server, and rebuilds that
     * location's cached session list. Success receives the parsed JSONObject, and error receives
     * the same Message fields as participant_account.
     */
    public void session(final Integer filterByLocation, final Integer filterBySession, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message message = new Message();
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback[] params) {
                try {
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

                            if (message.what != HttpURLConnection.HTTP_OK) {
                                message.obj = json;
                                return null;
                            } else if (message.what == HttpURLConnection.HTTP_OK && json.has("success") && !json.getBoolean("success")) {
                                message.obj = json;
                                return null;
                            } else {
                                Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    realm.beginTransaction();
                                    JSONArray data = json.getJSONArray("data");

                                    /* insert current session */
                                    Location locationRow = realm.where(Location.class).equalTo("id", filterByLocation).findFirst();
                                    // The list is emptied before refilling so that sessions no
                                    // longer returned for this location drop out of it. Clearing
                                    // only removes the links; the Session objects themselves stay
                                    // stored.
                                    if (locationRow.getSessions() == null)
                                        locationRow.setSessions(new RealmList<Session>());
                                    else
                                        locationRow.getSessions().clear();
                                    for (int i = 0; i < data.length(); i++) {
                                        Session session = realm.createOrUpdateObjectFromJson(Session.class, data.getJSONObject(i));
                                        // Every returned session is upserted, but only those whose
                                        // location_id matches this row are linked into its list.
                                        if (locationRow.getId().equals(session.getLocation_id()))
                                            locationRow.getSessions().add(session);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                }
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
}
