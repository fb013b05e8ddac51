package it.dramenia.meetmeregme.interfaces;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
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
import java.util.HashMap;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each method runs its HTTP call in an AsyncTask and reports back through the given callbacks from
 * onPostExecute, which runs on the UI thread. Message.what carries the HTTP status code.
 */
public class WebInterface {

    //CHANNEL: REGISTER FIREBASE DEVICE
    public void registerFirebase(final String firebaseId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        // This one Message is filled on the background thread and handed to whichever callback
        // onPostExecute picks. Its obj holds the error payload, which is the parsed body, the raw
        // text or an exception.
        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback, Object, Object>() {

            @SuppressWarnings("TryFinallyCanBeTryWithResources")
            @Override
            protected Object doInBackground(Handler.Callback ... callbacks) {


                try {

                    URL url = new URL(MeetMe.getInstance().getDomain()+"device/register-and-link");
                    if(Constants.showLogs) LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                    // The access token is sent both in this header and as the "token" form field
                    // below.
                    urlConnection.setRequestProperty("Authorization", "token="+MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    HashMap<String, String> firebaseParam = new HashMap<>();
                    // A null firebaseId throws here. The outer catch returns the exception, so the
                    // error callback receives it as obj.
                    firebaseParam.put("firebaseId", firebaseId.toString());
                    firebaseParam.put("token", MeetMe.getInstance().getPreferenceInterface().getAccessToken().toString());
                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(firebaseParam));
                    writer.flush();
                    writer.close();

                    if (urlConnection != null) {
                        InputStream in = null;
                        try {

                            // HttpURLConnection.getInputStream throws for error statuses such as
                            // 4xx, so the body is then read from the error stream and can still be
                            // parsed and passed on.
                            try {
                                in = new BufferedInputStream(urlConnection.getInputStream());
                            } catch (IOException iOException) {
                                try {
                                    in = new BufferedInputStream(urlConnection.getErrorStream());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    in = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                in = null;
                            }

                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;

                            // With no readable stream, "{}" parses to an empty object, so the
                            // status check below still decides the outcome.
                            String s = "{}";
                            if(in!=null)
                                s = IOUtils.toString(in, "UTF-8");
                            if(Constants.showLogs) LogInterface.writeLog("Api responseCode", responseCode.toString());
                            if(Constants.showLogs) LogInterface.writeLog("Api response", s.toString());

                            JSONObject obj;
                            // A body that is not JSON is handed to the error callback as the raw
                            // string.
                            try {
                                obj = new JSONObject(s);
                            } catch (Exception e) {
                                callbackMessage.obj = s;
                                return null;
                            }

                            if(Constants.showLogs) LogInterface.writeLog("Api register firebase", obj.toString());
                            if(responseCode!=200) {
                                callbackMessage.obj = obj;
                                return null;
                            }

                            // A 200 response whose body says "success": false is still reported as
                            // an error.
                            if(responseCode==200 && obj.has("success") && !obj.getBoolean("success")) {
                                callbackMessage.obj = obj;
                                return null;
                            }

                            // Returning a JSONObject selects the success callback. That message
                            // carries only the status code in what; the body is not attached.
                            return obj;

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
            protected void onPostExecute(Object obj) {

                if(obj!=null && obj instanceof JSONObject) {
                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    // An error payload set in doInBackground is kept. Only an empty obj gets the
                    // returned exception.
                    if(callbackMessage.obj==null && obj!=null)
                        callbackMessage.obj = obj;
                    callbackError.handleMessage(callbackMessage);
                }            }
        }.execute(null, null, null);

    }

    //CHANNEL: LOAD PARTICIPANTS FROM MEETME
    public void participantsForContactId(final Boolean deleteOld, final Integer contactId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback, Object, Object>() {

            @Override
            protected Object doInBackground(Handler.Callback ... callbacks) {

                try {

                    // The contact id is appended unencoded; a null id becomes the text "null".
                    URL url = new URL(MeetMe.getInstance().getDomainRestful()+"participant?filter[contact_id]="+String.valueOf(contactId));
                    if(Constants.showLogs) LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                    urlConnection.setRequestProperty("Authorization", "token="+MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("GET");

                    if (urlConnection != null) {
                        InputStream in = null;
                        JSONArray obj = null;
                        try {

                            try {
                                in = new BufferedInputStream(urlConnection.getInputStream());
                            } catch (IOException iOException) {
                                try {
                                    in = new BufferedInputStream(urlConnection.getErrorStream());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    in = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                in = null;
                            }

                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;

                            String s = "[]]";
                            if(in!=null)
                                s = IOUtils.toString(in, "UTF-8");
                            if(Constants.showLogs) LogInterface.writeLog("Api response", s.toString());

                            try {
                                obj = new JSONArray(s);
                            } catch (Exception e) {
                                callbackMessage.obj = s;
                                return null;
                            }

                            if(Constants.showLogs) LogInterface.writeLog("Api participants", obj.toString());
                            if(responseCode!=200) {
                                callbackMessage.obj = obj;
                                return null;
                            }

                            // The Realm is opened for this background thread and always closed in
                            // the finally block below.
                            final Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();

                                // When deleteOld is set, every stored Participant is removed
                                // before the import. Afterwards only this contact's participants
                                // remain.
                                if(deleteOld)
                                    realm.where(Participant.class).findAll().deleteAllFromRealm();

                                for(int x=0; x<obj.length(); x++) {
                                    JSONObject jObj = obj.getJSONObject(x);
                                    // Inserts the participant, or updates the stored row that has
                                    // the same primary key.
                                    Participant item = realm.createOrUpdateObjectFromJson(Participant.class, jObj);

                                    try {
                                        String name = item.getContact().getName();
                                        String surname = item.getContact().getSurname();
                                        // Sort key is "surname name", e.g. "Rossi" and "Anna" give
                                        // "Rossi Anna". A null part becomes empty, e.g. "Rossi ".
                                        // A missing contact gives "".
                                        item.setLocal_sort( ((surname!=null)?surname:"") + " " + ((name!=null)?name:"") );
                                    } catch (Exception e) {
                                        item.setLocal_sort( "" );
                                    }

                                    try {
                                        String company = item.getContact().getCompany();
                                        String role = item.getContact().getRole();
                                        // Shows the company with the role in brackets, e.g. "Shop"
                                        // and "Owner" give "Shop (Owner)". An empty company with a
                                        // role gives " (Owner)".
                                        item.setLocal_company( ((company!=null && company.length()>0)?company:"") + ( (role!=null && role.length()>0)?(" (" + role + ")"):"" ) );
                                    } catch (Exception e) {
                                        item.setLocal_company( "" );
                                    }

                                    try {
                                        // Only non-string values, such as numbers, are rewritten
                                        // in their string form. String values stay as imported,
                                        // and failures are ignored.
                                        if(jObj.has("registration_time") && !jObj.isNull("registration_time") && !(jObj.get("registration_time") instanceof String)) {
                                            item.setRegistration_time( String.valueOf(jObj.getString("registration_time")) );
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            } catch (Exception e) {
                                // A failure while storing stops the loop but is only logged. The
                                // array is still returned, so the success callback runs.
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            return obj;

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
            protected void onPostExecute(Object obj) {

                if(obj!=null && obj instanceof JSONArray) {
                    // Unlike registerFirebase, the success message here carries the parsed array
                    // in obj.
                    callbackMessage.obj = obj;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    if(callbackMessage.obj==null && obj!=null)
                        callbackMessage.obj = obj;
                    callbackError.handleMessage(callbackMessage);
                }

            }

        }.execute(null, null, null);
    }
}
