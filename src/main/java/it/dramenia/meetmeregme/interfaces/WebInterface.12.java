package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantCovid;
import it.dramenia.meetmeregme.models.ParticipantListItem;
import it.dramenia.meetmeregme.models.User;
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
 * Each call sends one form-encoded POST on an AsyncTask and reports through exactly one of the two
 * callbacks. Both callbacks run on the main thread and share one Message: what carries the HTTP
 * status and obj carries the payload.
 */
public class WebInterface {

    ////////////////////////////////////////////////////////////////////////////
    // EVENT //
    ////////////////////////////////////////////////////////////////////////////

    public void changeCurrentEvent (final Integer event_id, final Handler.Callback h_success, final Handler.Callback h_failure) {

        // Written by doInBackground and read later in onPostExecute. Any obj set in the background
        // takes priority over the value returned by the task.
        final Message h_message = new Message();
        final AsyncTask<Handler.Callback,Object,Object> task = new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... handler_callbacks) {

                try {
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
                    params.put("default_event_id", event_id.toString());

                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(params));

                    writer.flush();
                    writer.close();

                    if (urlConnection != null) {

                        InputStream inputStream = null;
                        // HttpURLConnection throws from getInputStream for error statuses. Falling
                        // back to the error stream lets the server's error body still be parsed
                        // and passed to h_failure.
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

                            Integer responseCode = urlConnection.getResponseCode();
                            h_message.what = responseCode;

                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api response_code", responseCode.toString());
                            }

                            // If no body stream was obtained, the text defaults to an empty JSON
                            // object, so the parse below still succeeds.
                            String result = "{}";

                            if (inputStream != null) {
                                result = IOUtils.toString(inputStream, "UTF-8");
                            }

                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api response", result.toString());
                            }

                            JSONObject response_api;
                            try {
                                response_api = new JSONObject(result);
                            } catch (Exception e) {
                                // A body that is not JSON reaches h_failure as the raw string. The
                                // returned null stops onPostExecute from replacing it.
                                h_message.obj = result;
                                return null;
                            }

                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api changeCurrentEvent", response_api.toString());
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

                            // Everything from here on runs only after the server has accepted the
                            // change. The local user and preferences are updated only in that
                            // case.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                // Start transaction
                                realm.beginTransaction();

                                // If no local User has this id, the exception is only printed. The
                                // preference update is then skipped, but success is still
                                // reported.
                                User user = realm.where(User.class).equalTo("id", MeetMe.getInstance().getPreferenceInterface().getUserId()).findFirst();
                                user.setDefault_event(event_id);

                                // Update preferences
                                MeetMe.getInstance().getPreferenceInterface().setEventId(event_id);

                                // Short pause before the Realm is closed
                                Thread.sleep(100);

                                // The finally block still closes the Realm before this value is
                                // returned.
                                return response_api;

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Close Realm connection
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            // Reached only when the local update threw. The caller is still told
                            // the change succeeded.
                            return response_api;

                        } catch (IOException e) {
                            e.printStackTrace();
                            // Returning the exception sends it to h_failure as obj, unless obj was
                            // already set.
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
                // On success obj is replaced by the parsed response, whatever was stored earlier.
                if (response != null && response instanceof JSONObject) {
                    h_message.obj = response;
                    h_success.handleMessage(h_message);
                } else {

                    // Keeps a server error body or raw text set in the background. Otherwise the
                    // exception returned by the task is used.
                    if (h_message.obj == null && response != null) {
                        h_message.obj = response;
                    }

                    h_failure.handleMessage(h_message);
                }
            }

        };

        // The callbacks come from the enclosing final parameters, not from these varargs.
        task.execute(null, null, null);
    }

    ////////////////////////////////////////////////////////////////////////////
    // REGISTER //
    ////////////////////////////////////////////////////////////////////////////

    public void registerCovidTest (final Integer event_id, final Integer contact_id, final String covid_test_date, final Handler.Callback h_success, final Handler.Callback h_failure) {

        // Shared as in changeCurrentEvent. On success obj is the ParticipantListItem built in the
        // background, not the JSON response.
        final Message h_message = new Message();
        final AsyncTask<Handler.Callback,Object,Object> task = new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback... handler_callbacks) {

                try {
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
                    params.put("event_id", event_id.toString());
                    params.put("contact_id", contact_id.toString());
                    // covid_test_date is sent as given, with no check or reformatting here.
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
                                // Lets a rejected registration still deliver its JSON error body
                                // to h_failure.
                                inputStream = new BufferedInputStream(urlConnection.getErrorStream());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {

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

                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                // Start transaction
                                realm.beginTransaction();

                                // Get current participant
                                JSONObject participant_api = response_api.getJSONObject("participant");

                                if (participant_api.has("participantCovids") && Constants.showLogs) {
                                    LogInterface.writeLog("Api covid-participant-from-api", participant_api.getJSONArray("participantCovids").toString());
                                }

                                // Sync with Realm
                                Participant participant = realm.createOrUpdateObjectFromJson(Participant.class, participant_api);

                                // CHECK COVID MODE
                                if (MeetMe.getInstance().getPreferenceInterface().getCovidMode()) {

                                    // Logging only: numbers each covid record from 1 and changes
                                    // no data.
                                    int index_ = 1;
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
                                    // Surname comes first so lists sort by surname. For example,
                                    // surname "Rossi" and name "Anna" give "Rossi Anna". Missing
                                    // parts become empty, so if both are null the result is a
                                    // single space.
                                    String local_sort = (surname == null ? "" : surname) + " " + (name == null ? "" : name);
                                    participant.setLocal_sort(local_sort);
                                } catch (Exception e) {
                                    // Any failure here, such as a participant with no contact,
                                    // stores an empty key instead of aborting the registration.
                                    participant.setLocal_sort("");
                                }

                                // Generate local company (for sort fields)
                                try {
                                    String company = participant.getContact().getCompany();
                                    String role = participant.getContact().getRole();
                                    // The role is added in brackets only when it is non-empty. For
                                    // example, "Studio" with "Manager" gives "Studio (Manager)", a
                                    // role alone gives " (Manager)", and neither gives "".
                                    String local_company = (company != null && company.length() > 0 ? company : "") + ((role != null && role.length() > 0) ? " (" + role + ")" : "");
                                    participant.setLocal_company(local_company);
                                } catch (Exception e) {
                                    participant.setLocal_company("");
                                }

                                try {
                                    // Replaces the value only when the API sent a non-null value
                                    // that is not a String, such as a number, and stores it as its
                                    // text form. Failures are ignored, so the JSON-imported value
                                    // stays in place.
                                    if (response_api.getJSONObject("participant").has("registration_time") && !response_api.getJSONObject("participant").isNull("registration_time") && !(response_api.getJSONObject("participant").get("registration_time") instanceof String)) {
                                        participant.setRegistration_time(String.valueOf(response_api.getJSONObject("participant").getString("registration_time")));
                                    }
                                } catch (Exception e) {
                                }

                                if (Constants.showLogs) {
                                    LogInterface.writeLog("Api covid-participant", participant.toString());
                                }

                                // This object, not the JSON reply, is what h_success receives.
                                // onPostExecute does not overwrite it.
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

                            // Returned even when the Realm block failed, so a local sync error
                            // still reaches h_success.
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
                // Unlike changeCurrentEvent, obj is not replaced here, so the ParticipantListItem
                // set in the background is kept.
                if (response != null && response instanceof JSONObject) {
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

}
