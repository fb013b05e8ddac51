package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Customer;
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

public class WebInterface{

    /**
     * Fetches the customer with this id and stores the result in Realm. On success,
     * callbackSuccess gets the JSONArray in obj and the HTTP status in what; on failure,
     * callbackError gets raw text, the parsed array or an exception in obj.
     */
    public void customerClient(Integer customerId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        // This message is shared by both threads. The background step sets what to the HTTP status
        // and, on handled failures, fills obj; onPostExecute then adds the result and hands it to
        // one callback.
        final Message callbackMessage = new Message();
        AsyncTask<Handler.Callback, Object, Object> task = new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... args) {
                try {
                    URL url;

                    HttpURLConnection urlConnection = null;

                    InputStream streamResponse = null;

                    Integer httpResponse;

                    String stringResponse;

                    JSONArray jsonArrayResponse;

                    try{
                        // The id is put into the query unencoded; a null id becomes the literal
                        // text "null".
                        url = new URL(MeetMe.getInstance().getDomainRestful() + "customer?filter[id]=" + customerId);

                        if(Constants.showLogs){
                            LogInterface.writeLog("Api url", url.toString());
                        }

                        urlConnection = (HttpURLConnection) url.openConnection();

                        // The token is read on every call, so a token stored after login is picked
                        // up without rebuilding this object.
                        urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());

                        urlConnection.setRequestMethod("GET");

                        if(urlConnection == null){
                            return null;
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();

                        return exception;
                    }

                    try{
                        // Fall back to the error stream when the request did not succeed
                        try {
                            streamResponse = new BufferedInputStream(urlConnection.getInputStream());
                        }
                        catch (IOException e) {
                            try {
                                streamResponse = new BufferedInputStream(urlConnection.getErrorStream());
                            }
                            catch (Exception errorStreamException) {
                                errorStreamException.printStackTrace();

                                streamResponse = null;
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();

                            streamResponse = null;
                        }

                        // If no response arrives at all, this throws IOException, which is caught
                        // below and handed to the error callback as obj.
                        httpResponse = urlConnection.getResponseCode();

                        callbackMessage.what = httpResponse;


                        stringResponse = "[]]";

                        if(streamResponse != null){
                            stringResponse = IOUtils.toString(streamResponse, "UTF-8");
                        }

                        if(Constants.showLogs){
                            LogInterface.writeLog("Api response", stringResponse.toString());
                        }


                        // A body that is not a JSON array, such as an object-shaped error, is
                        // passed as raw text in obj, and null is returned so the error callback
                        // receives it.
                        try {
                            jsonArrayResponse = new JSONArray(stringResponse);
                        }
                        catch (Exception exception) {
                            callbackMessage.obj = stringResponse;

                            return null;
                        }

                        if(Constants.showLogs){
                            LogInterface.writeLog("Api customer", jsonArrayResponse.toString());
                        }

                        // Only status 200 counts as success. Any other status, even one with a
                        // valid array body, goes to the error callback with the parsed array and
                        // leaves Realm untouched.
                        if(!((Integer) httpResponse).equals(200)){
                            callbackMessage.obj = jsonArrayResponse;

                            return null;
                        }

                        // Realm instances are tied to the thread that opened them, so this one is
                        // opened and closed on the background thread.
                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();

                        try {
                            realm.beginTransaction();

                            for(int i = 0; i < jsonArrayResponse.length(); i++){
                                JSONObject object = jsonArrayResponse.getJSONObject(i);

                                if(Constants.showLogs){
                                    LogInterface.writeLog("Api customer", object.toString());
                                }

                                // Rows with the same primary key are updated rather than added
                                // again, so repeated fetches of one id do not duplicate it.
                                Customer customer = realm.createOrUpdateObjectFromJson(Customer.class, object);
                            }
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        finally{
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }
                    }
                    catch (IOException exception) {
                        exception.printStackTrace();

                        return exception;
                    }
                    finally {
                        try {
                            streamResponse.close();
                        }
                        catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }


                    return jsonArrayResponse;
                }
                catch (Exception exception) {
                    exception.printStackTrace();

                    return exception;
                }
            }


            @Override
            protected void onPostExecute(Object data) {
                // Only an array result counts as success; a null or an exception goes to the error
                // branch.
                if(data != null && data instanceof JSONArray){
                    callbackMessage.obj = data;

                    callbackSuccess.handleMessage(callbackMessage);
                }
                else{
                    // Text or an error array already put in obj by the background step wins over
                    // the returned value. A null return with obj unset reaches the error callback
                    // with obj null.
                    if(callbackMessage.obj == null && data != null){
                        callbackMessage.obj = data;
                    }

                    callbackError.handleMessage(callbackMessage);
                }
            }
        };

        // The task takes no arguments. Both callbacks run from onPostExecute, on the UI thread.
        task.execute(null, null, null);
    }


    /**
     * Works like customerClient, but queries the session endpoint and stores Session rows; status,
     * error and callback rules are the same.
     */
    public void session(Integer sessionId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        AsyncTask<Handler.Callback, Object, Object> task = new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... args) {
                try {
                    URL url;

                    HttpURLConnection urlConnection = null;

                    InputStream streamResponse = null;

                    Integer httpResponse;

                    String stringResponse;

                    JSONArray jsonArrayResponse;

                    try{
                        url = new URL(MeetMe.getInstance().getDomainRestful() + "session?filter[id]=" + sessionId);

                        if(Constants.showLogs){
                            LogInterface.writeLog("Api url", url.toString());
                        }

                        urlConnection = (HttpURLConnection) url.openConnection();

                        urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());

                        urlConnection.setRequestMethod("GET");

                        if(urlConnection == null){
                            return null;
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();

                        return exception;
                    }

                    try{
                        // Fall back to the error stream when the request did not succeed
                        try {
                            streamResponse = new BufferedInputStream(urlConnection.getInputStream());
                        }
                        catch (IOException e) {
                            try {
                                streamResponse = new BufferedInputStream(urlConnection.getErrorStream());
                            }
                            catch (Exception errorStreamException) {
                                errorStreamException.printStackTrace();

                                streamResponse = null;
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();

                            streamResponse = null;
                        }

                        httpResponse = urlConnection.getResponseCode();

                        callbackMessage.what = httpResponse;


                        stringResponse = "[]]";

                        if(streamResponse != null){
                            stringResponse = IOUtils.toString(streamResponse, "UTF-8");
                        }

                        if(Constants.showLogs){
                            LogInterface.writeLog("Api response", stringResponse.toString());
                        }


                        try {
                            jsonArrayResponse = new JSONArray(stringResponse);
                        }
                        catch (Exception exception) {
                            callbackMessage.obj = stringResponse;

                            return null;
                        }

                        if(Constants.showLogs){
                            LogInterface.writeLog("Api session", jsonArrayResponse.toString());
                        }

                        // As with customers, any status other than 200 skips the Realm write and
                        // reports the parsed array as an error.
                        if(!((Integer) httpResponse).equals(200)){
                            callbackMessage.obj = jsonArrayResponse;

                            return null;
                        }

                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();

                        try {
                            realm.beginTransaction();

                            for(int i = 0; i < jsonArrayResponse.length(); i++){
                                JSONObject object = jsonArrayResponse.getJSONObject(i);

                                if(Constants.showLogs){
                                    LogInterface.writeLog("Api session", object.toString());
                                }

                                Session session = realm.createOrUpdateObjectFromJson(Session.class, object);
                            }
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        finally{
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }
                    }
                    catch (IOException exception) {
                        exception.printStackTrace();

                        return exception;
                    }
                    finally {
                        try {
                            streamResponse.close();
                        }
                        catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }


                    return jsonArrayResponse;
                }
                catch (Exception exception) {
                    exception.printStackTrace();

                    return exception;
                }
            }


            @Override
            protected void onPostExecute(Object data) {
                if(data != null && data instanceof JSONArray){
                    callbackMessage.obj = data;

                    callbackSuccess.handleMessage(callbackMessage);
                }
                else{
                    // Text or an array stored in obj by the background step wins over the returned
                    // value.
                    if(callbackMessage.obj == null && data != null){
                        callbackMessage.obj = data;
                    }

                    callbackError.handleMessage(callbackMessage);
                }
            }
        };

        task.execute(null, null, null);
    }
}
