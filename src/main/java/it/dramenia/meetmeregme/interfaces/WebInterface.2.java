package it.dramenia.meetmeregme.interfaces;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.User;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.LocaleHelper;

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
     * Properties
     */

    private Context context;

    public void loginApi(final String username, final String password, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback,Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {
                try {
                    URL url = new URL(MeetMe.getInstance().getDomainRestful() + "user/login-api");

                    if (Constants.showLogs)
                        LogInterface.writeLog("Api url", url.toString());

                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    connection.setRequestMethod("POST");

                    connection.setDoInput(true);
                    connection.setDoOutput(true);

                    HashMap<String, String> params = new HashMap<>();

                    params.put("email", username);
                    params.put("password", password);

                    OutputStream os = connection.getOutputStream();

                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));

                    writer.write(getPostDataString(params));

                    writer.flush();
                    writer.close();

                    if (connection != null) {

                        InputStream inputStream = null;

                        try {
                            inputStream = new BufferedInputStream(connection.getInputStream());
                        } catch (IOException ioe) {
                            // Non-2xx responses are read from the error stream
                            try {
                                inputStream = new BufferedInputStream(connection.getErrorStream());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Integer responseCode;

                        try {
                            responseCode = connection.getResponseCode();
                            callbackMessage.what = responseCode;

                            String response;

                            if (inputStream != null)
                                response = IOUtils.toString(inputStream, "UTF-8");
                            else
                                response = "{}";

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", response.toString());

                            JSONObject jso;

                            try {
                                jso = new JSONObject(response);
                            } catch (Exception e) {
                                callbackMessage.obj = response;
                                return null;
                            }

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api login", jso.toString());

                            if (responseCode != 200) {
                                callbackMessage.obj = jso;
                                return null;
                            } else if (responseCode == 200 && jso.has("success") && !jso.getBoolean("success")) {
                                callbackMessage.obj = jso;
                                return null;
                            }

                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();

                            try {
                                realm.beginTransaction();

                                User user = realm.createOrUpdateObjectFromJson(User.class, jso.getJSONObject("user"));

                                if (user.getDefault_event() != null)
                                    MeetMe.getInstance().getPreferenceInterface().setEventId(user.getDefault_event());

                                if (Constants.showLogs)
                                    LogInterface.writeLog("Api user", user.toString());

                                if (user.getLanguage() != null && user.getLanguage().equals("en"))
                                    LocaleHelper.setLocale(context, "en");
                                else if (user.getLanguage() != null && user.getLanguage().equals("it"))
                                    LocaleHelper.setLocale(context, "it");
                                else if (user.getLanguage() != null && user.getLanguage().equals("fr"))
                                    LocaleHelper.setLocale(context, "fr");

                                MeetMe.getInstance().getPreferenceInterface().setUserId(user.getId());
                                MeetMe.getInstance().getPreferenceInterface().setAccessToken(user.getToken());

                                if (jso.has("locations") && !jso.isNull("locations") && jso.get("locations") instanceof  JSONObject)
                                    MeetMe.getInstance().getPreferenceInterface().setLocationIds(jso.getJSONObject("locations").toString());
                                else
                                    MeetMe.getInstance().getPreferenceInterface().setLocationIds("");

                                if (user.getAccount_id() != null)
                                    MeetMe.getInstance().getPreferenceInterface().setAccountId(user.getAccount_id().toString());
                                else
                                    MeetMe.getInstance().getPreferenceInterface().setAccountId("");
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }

                            return jso;

                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                        }
                    } else
                        return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object object) {
                if (object == null || !(object instanceof JSONObject)) {
                    if (callbackMessage.obj == null && object != null)
                        callbackMessage.obj = object;
                    callbackError.handleMessage(callbackMessage);
                    MeetMe.getInstance().getPreferenceInterface().setUserId(0);
                    MeetMe.getInstance().getPreferenceInterface().setAccessToken("");
                } else {
                    callbackMessage.obj = object;
                    callbackSuccess.handleMessage(callbackMessage);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }

    public void registerApi(final String username, final String password, final String name, final String surname, final String codice, final String telephone, final String language, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {

        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback,Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {
                try {
                    URL url = new URL(MeetMe.getInstance().getDomainRestful() + "user/signup-api");

                    if (Constants.showLogs)
                        LogInterface.writeLog("Api url", url.toString());

                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    connection.setRequestMethod("POST");

                    connection.setDoInput(true);
                    connection.setDoOutput(true);

                    HashMap<String, String> params = new HashMap<>();

                    params.put("email", username);
                    params.put("password", password);
                    params.put("name", name);
                    params.put("surname", surname);
                    params.put("codice", codice);
                    params.put("telephone", telephone);
                    params.put("language", language);

                    OutputStream os = connection.getOutputStream();

                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));

                    writer.write(getPostDataString(params));

                    writer.flush();
                    writer.close();

                    if (connection != null) {

                        InputStream inputStream = null;

                        try {
                            inputStream = new BufferedInputStream(connection.getInputStream());
                        } catch (IOException ioe) {
                            // Non-2xx responses are read from the error stream
                            try {
                                inputStream = new BufferedInputStream(connection.getErrorStream());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Integer responseCode;

                        try {
                            responseCode = connection.getResponseCode();
                            callbackMessage.what = responseCode;

                            String response;

                            if (inputStream != null)
                                response = IOUtils.toString(inputStream, "UTF-8");
                            else
                                response = "{}";

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api response", response.toString());

                            JSONObject jso;

                            try {
                                jso = new JSONObject(response);
                            } catch (Exception e) {
                                callbackMessage.obj = response;
                                return null;
                            }

                            if (Constants.showLogs)
                                LogInterface.writeLog("Api signup", jso.toString());

                            if (responseCode != 200 && responseCode != 201) {
                                callbackMessage.obj = jso;
                                return null;
                            } else {

                                MeetMe.getInstance().getPreferenceInterface().setEmail(username);
                                MeetMe.getInstance().getPreferenceInterface().setPassword(password);
                            }

                            return jso;

                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                        }
                    } else
                        return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object object) {
                if (object == null || !(object instanceof JSONObject)) {
                    if (callbackMessage.obj == null && object != null)
                        callbackMessage.obj = object;
                    callbackError.handleMessage(callbackMessage);
                    MeetMe.getInstance().getPreferenceInterface().setUserId(0);
                    MeetMe.getInstance().getPreferenceInterface().setAccessToken("");
                } else {
                    callbackMessage.obj = object;
                    callbackSuccess.handleMessage(callbackMessage);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }
}
