package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantCovid;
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
 * Posts registration changes to the server on an AsyncTask. Each reply goes either to a success or
 * an error Handler.Callback, always on the main thread.
 */
public class WebInterface {

    /**
     * eventId and contactId must be non-null, since they are converted with toString. All other
     * arguments are optional, and a null one is left out of the body.
     */
    public void register(final Integer eventId, final Integer timestamperId, final Integer sessionId, final Integer direction, final Integer contactId, final String registration_time, final String request, final String covidTestTime, final Handler.Callback callbackSuccess, final Handler.Callback callbackError){

        // Filled on the background thread and read in onPostExecute on the main thread. what
        // carries the HTTP status whenever a response code was read.
        final Message callbackMessage = new Message();

        // The varargs callbacks are not used. Both handlers reach the task through the captured
        // final parameters.
        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {

                try{

                    // When an account id exists it travels both in the query string and as a body
                    // field.
                    URL url = new URL(MeetMe.getInstance().getDomain() + "registrations/register" + (MeetMe.getInstance().getPreferenceInterface().hasAccountId() ? "?account_id=" + MeetMe.getInstance().getPreferenceInterface().getAccountId() : ""));
                    if(Constants.showLogs) LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // The server expects the access token in the form "token=<value>".
                    urlConnection.setRequestProperty("Authorization", "token="+ MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("event_id", eventId.toString());
                    params.put("contact_id", contactId.toString());
                    if(registration_time != null) params.put("registration_time", registration_time.toString());
                    if(direction != null) params.put("direction", direction.toString());
                    // timestamper_id and session_id are left out only when direction equals
                    // DIRECTION_SIGNAL and the daily-week timeslot preference is "1". A null
                    // direction always sends them, provided the id itself is non-null.
                    if( (direction == null || direction != Constants.DIRECTION_SIGNAL || !MeetMe.getInstance().getPreferenceInterface().getTimeslotDailyWeek().equals("1")) && timestamperId != null) params.put("timestamper_id", timestamperId.toString());
                    if( (direction == null || direction != Constants.DIRECTION_SIGNAL || !MeetMe.getInstance().getPreferenceInterface().getTimeslotDailyWeek().equals("1")) && sessionId != null)      params.put("session_id", sessionId.toString());

                    if(MeetMe.getInstance().getPreferenceInterface().hasAccountId()){
                        params.put("account_id", MeetMe.getInstance().getPreferenceInterface().getAccountId());
                        // request is sent only together with an account id.
                        if(request != null) params.put("request", request.toString());
                    }

                    // The covid test date is sent if either covid mode is on, and only when it is
                    // non-null.
                    if(MeetMe.getInstance().getPreferenceInterface().getCovidDateMode() || MeetMe.getInstance().getPreferenceInterface().getCovidMode()){
                        if(covidTestTime != null) params.put("covid_test_date", covidTestTime);
                    }

                    if(Constants.showLogs) LogInterface.writeLog("Api params", params.toString());

                    // The body must be fully written before getResponseCode is called, because
                    // reading the response sends the request. Closing the writer also closes os.
                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(params));
                    writer.flush();
                    writer.close();

                    if (urlConnection != null) {

                        InputStream in = null;
                        // getInputStream throws for error statuses, so the error stream is tried
                        // next to keep the server's body. If neither opens, in stays null and the
                        // body is read as "{}".
                        try{
                            in = new BufferedInputStream(urlConnection.getInputStream());
                        }catch (IOException ex){
                            try {
                                in = new BufferedInputStream(urlConnection.getErrorStream());
                            }catch (Exception exx){
                                exx.printStackTrace();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        try {
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            String result =  (in != null ? IOUtils.toString(in, "UTF-8") : "{}");

                            if(Constants.showLogs) LogInterface.writeLog("Api responseCode", responseCode.toString());
                            if(Constants.showLogs) LogInterface.writeLog("Api response", result.toString());

                            JSONObject resultJson;
                            // A body that is not JSON is handed to the error callback as the raw
                            // string in obj, with what holding the status.
                            try{
                                resultJson = new JSONObject(result);
                            }catch (Exception ex){
                                callbackMessage.obj = result;
                                return null;
                            }
                            if(Constants.showLogs) LogInterface.writeLog("Api register", resultJson.toString());

                            // Any status other than 200 goes to the error callback, with the
                            // parsed body in obj.
                            if (responseCode != 200) {
                                callbackMessage.obj = resultJson;
                                return null;
                            }
                            // A 200 reply whose "success" is false is still an error. A reply
                            // without a "success" key counts as success.
                            if (responseCode == 200 && resultJson.has("success") && !resultJson.getBoolean("success")) {
                                callbackMessage.obj = resultJson;
                                return null;
                            }

                            // Each call opens its own Realm for this background thread and
                            // releases it in the finally block.
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try{
                                realm.beginTransaction();
                                JSONObject jsonObject = resultJson.getJSONObject("participant");
                                if(jsonObject.has("participantCovids") && Constants.showLogs) LogInterface.writeLog("Api covid-participant-from-api", jsonObject.getJSONArray("participantCovids").toString());
                                Participant participant = realm.createOrUpdateObjectFromJson(Participant.class, jsonObject);

                                if(MeetMe.getInstance().getPreferenceInterface().getCovidMode()){
                                    int i = 1;
                                    for (ParticipantCovid participantCovid : participant.getParticipantCovids()) {
                                        if(Constants.showLogs) LogInterface.writeLog("Api covid-participant-"+i, participantCovid.toString());
                                        i++;
                                    }
                                }

                                try{
                                    String name = participant.getContact().getName();
                                    String surname = participant.getContact().getSurname();
                                    // Sort key is "surname name", with missing parts as empty
                                    // strings. Surname "Rossi" and name null give "Rossi ". A
                                    // missing contact throws, and the key becomes "".
                                    participant.setLocal_sort((surname == null ? "" : surname) + " " + (name == null ? "" : name));
                                }catch(Exception ex2){
                                    participant.setLocal_sort("");
                                }

                                try{
                                    String company  = participant.getContact().getCompany();
                                    String role     = participant.getContact().getRole();
                                    // Company "Acme" with role "CEO" gives "Acme (CEO)". With no
                                    // company, the result is " (CEO)", and with neither it is "".
                                    participant.setLocal_company( ((company != null && company.length() > 0) ? company : "") + ((role != null && role.length() > 0) ? " (" + role + ")" : "") );
                                }catch(Exception ex2){
                                    participant.setLocal_company("");
                                }
                                try{
                                    // registration_time is overwritten only when the server value
                                    // is present, non-null and not already a string, e.g. a
                                    // number. The value is stored in its string form.
                                    if(resultJson.getJSONObject("participant").has("registration_time") && !resultJson.getJSONObject("participant").isNull("registration_time") && !(resultJson.getJSONObject("participant").get("registration_time") instanceof String)){
                                        participant.setRegistration_time(String.valueOf(resultJson.getJSONObject("participant").getString("registration_time")));
                                    }
                                }catch(Exception ex2){}
                                // obj gets the list item only if every step above succeeded. An
                                // exception in this block is only printed and resultJson is still
                                // returned, so the success callback can then run with obj left
                                // null.
                                callbackMessage.obj = new ParticipantListItem(participant);
                                if(Constants.showLogs) LogInterface.writeLog("Api register", participant.toString());
                            }catch(Exception ex){
                                ex.printStackTrace();
                            }finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            // Returning the JSON, rather than null or an exception, is what routes
                            // onPostExecute to callbackSuccess.
                            return resultJson;

                        } catch (IOException e) {
                            e.printStackTrace();
                            // Exceptions are returned rather than thrown, so onPostExecute can
                            // pass them to callbackError in obj.
                            return e;
                        }finally {
                            try{
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    return e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Success is signalled only by a JSONObject result. Every other path, including
                // null, goes to callbackError.
                if(result != null && result instanceof JSONObject) {
                    callbackSuccess.handleMessage(callbackMessage);
                }else{
                    // A server body already placed in obj takes precedence. Otherwise the returned
                    // exception is passed on, and if there is none, obj stays null.
                    if(callbackMessage.obj == null && result != null) callbackMessage.obj = result;
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }


    /**
     * participantId is only used to find the local row. The server receives just event_id and
     * contact_id.
     */
    public void unregister(final Integer eventId, final Integer contactId, final Integer participantId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError){

        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {
                try{

                    URL url = new URL(MeetMe.getInstance().getDomain() + "registrations/unregister");
                    if(Constants.showLogs) LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token="+ MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("event_id", eventId.toString());
                    params.put("contact_id", contactId.toString());

                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(params));
                    writer.flush();
                    writer.close();

                    if (urlConnection != null) {

                        InputStream in = null;
                        try{
                            in = new BufferedInputStream(urlConnection.getInputStream());
                        }catch (IOException ex){
                            try {
                                in = new BufferedInputStream(urlConnection.getErrorStream());
                            }catch (Exception exx){
                                exx.printStackTrace();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        try {
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            String result =  (in != null ? IOUtils.toString(in, "UTF-8") : "{}");

                            if(Constants.showLogs) LogInterface.writeLog("Api responseCode", responseCode.toString());
                            if(Constants.showLogs) LogInterface.writeLog("Api response", result.toString());

                            JSONObject resultJson;
                            try{
                                resultJson = new JSONObject(result);
                            }catch (Exception ex){
                                callbackMessage.obj = result;
                                return null;
                            }
                            if(Constants.showLogs) LogInterface.writeLog("Api register", resultJson.toString());

                            if (responseCode != 200) {
                                callbackMessage.obj = resultJson;
                                return null;
                            }
                            if (responseCode == 200 && resultJson.has("success") && !resultJson.getBoolean("success")) {
                                callbackMessage.obj = resultJson;
                                return null;
                            }

                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try{
                                realm.beginTransaction();
                                // Rows flagged deleted = 1 are skipped. Only the local
                                // registration_time is cleared.
                                Participant participant = realm.where(Participant.class).equalTo("id", participantId).notEqualTo("deleted", Integer.valueOf(1)).findFirst();
                                participant.setRegistration_time(null);
                            }catch(Exception ex){
                                ex.printStackTrace();
                            }finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            return resultJson;

                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        }finally {
                            try{
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    return e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                if(result != null && result instanceof JSONObject) {
                    callbackSuccess.handleMessage(callbackMessage);
                }else{
                    if(callbackMessage.obj == null && result != null) callbackMessage.obj = result;
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }

}
