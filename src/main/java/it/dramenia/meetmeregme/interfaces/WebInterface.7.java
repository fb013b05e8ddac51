package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.SessionTimes;
import it.dramenia.meetmeregme.models.Timestamper;
import it.dramenia.meetmeregme.utilities.Constants;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Thin client for three JSON GET endpoints. Each public method runs one request on an AsyncTask
 * and reports back through exactly one of the two callbacks. The Message's `what` is the HTTP
 * status (left at 0 if no status was read), and `obj` is the payload or the error.
 */
public class WebInterface {

    /**
     * Fetches session times and upserts each entry of "data" into SessionTimes. Both callbacks
     * must be non-null, since either one may be invoked.
     */
    public void sessionTimes(final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        // Created on the calling thread, filled in doInBackground, then read in onPostExecute. An
        // `obj` set in the background wins over the task's return value when the error callback
        // runs.
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback,Object,Object>() {
            @SafeVarargs
            @Override
            protected final Object doInBackground(Handler.Callback... actions) {
                try {
                    // The domain is expected to end with a path separator, because the endpoint
                    // path is appended directly.
                    URL url = new URL(MeetMe.getInstance().getDomain()+"session-time/index?type=json");
                    if(Constants.showLogs){
                        LogInterface.writeLog("Api url", url.toString());
                    }
                    HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                    // The server expects the header value in the form "token=<accessToken>", not a
                    // Bearer scheme.
                    httpUrlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    httpUrlConnection.setRequestMethod("GET");

                    if (httpUrlConnection != null) {
                        JSONObject result = null;
                        InputStream in = null;
                        try {
                            // getInputStream throws on error statuses, so the error stream is read
                            // instead. This lets a JSON error body still reach the error callback.
                            try {
                                in = new BufferedInputStream(httpUrlConnection.getInputStream());
                            } catch (IOException e) {
                                try {
                                    in = new BufferedInputStream(httpUrlConnection.getErrorStream());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    in = null;
                                }
                            } catch(Exception e){
                                e.printStackTrace();
                                in = null;
                            }
                            // Read after the streams were opened, so the request has already been
                            // sent and this does not start a new one.
                            int responseCode = httpUrlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            String inputStream;
                            if(in != null) {
                                inputStream = IOUtils.toString(in, "UTF-8");
                            }
                            else{
                                // With no body, an empty object is parsed. A non-200 status then
                                // reaches the error callback with `{}` rather than a raw string.
                                inputStream = "{}";
                            }

                            if(Constants.showLogs){
                                LogInterface.writeLog("Api response", inputStream.toString());
                            }
                            try{
                                result = new JSONObject(inputStream);
                            } catch (Exception e) {
                                callbackMessage.obj = inputStream;
                                return null;
                            }
                            if(Constants.showLogs){
                                LogInterface.writeLog("Api session-time", result.toString());
                            }

                            if(responseCode != 200){
                                callbackMessage.obj = result;
                                return null;
                            }
                            else if(responseCode == 200 && result.has("success") && !result.getBoolean("success")){
                                callbackMessage.obj = result;
                                return null;
                            }
                            else{
                                Realm realmInThread = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    try {
                                        realmInThread.beginTransaction();
                                        JSONArray sessionTimes = result.getJSONArray("data");
                                        for (int i = 0; i < sessionTimes.length(); i++) {
                                            SessionTimes sessionTime = realmInThread.createOrUpdateObjectFromJson(SessionTimes.class, sessionTimes.getJSONObject(i));
                                        }
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                finally {
                                    // Runs on every path out of the write block, including
                                    // exceptions, so the thread's Realm instance is always handed
                                    // back.
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmInThread);
                                }
                            }

                            return result;
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        }
                        finally {
                            try {
                                in.close();
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                // Reached only when the connection is null. The error callback then gets `obj`
                // null and `what` 0.
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Only a JSONObject return means success. null (an error body was stored) and an
                // Exception both go to the error callback.
                if(result != null && result instanceof JSONObject) {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else{
                    // Keeps the server's error body or raw text if one was stored. Otherwise the
                    // returned exception is exposed.
                    if(callbackMessage.obj == null && result != null) {
                        callbackMessage.obj = result;
                    }

                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }

    /**
     * Same request and response handling as sessionTimes, against the festivity endpoint. Entries
     * of "data" are upserted through SessionTimes.class.
     */
    public void festivity(final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback,Object,Object>() {
            @SafeVarargs
            @Override
            protected final Object doInBackground(Handler.Callback... actions) {
                try {
                    URL url = new URL(MeetMe.getInstance().getDomain()+"festivity/index?type=json");
                    if(Constants.showLogs){
                        LogInterface.writeLog("Api url", url.toString());
                    }
                    HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                    httpUrlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    httpUrlConnection.setRequestMethod("GET");

                    if (httpUrlConnection != null) {
                        JSONObject result = null;
                        InputStream in = null;
                        try {
                            try {
                                in = new BufferedInputStream(httpUrlConnection.getInputStream());
                            } catch (IOException e) {
                                try {
                                    in = new BufferedInputStream(httpUrlConnection.getErrorStream());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    in = null;
                                }
                            } catch(Exception e){
                                e.printStackTrace();
                                in = null;
                            }
                            int responseCode = httpUrlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            String inputStream;
                            if(in != null) {
                                inputStream = IOUtils.toString(in, "UTF-8");
                            }
                            else{
                                inputStream = "{}";
                            }

                            if(Constants.showLogs){
                                LogInterface.writeLog("Api response", inputStream.toString());
                            }
                            try{
                                result = new JSONObject(inputStream);
                            } catch (Exception e) {
                                callbackMessage.obj = inputStream;
                                return null;
                            }
                            if(Constants.showLogs){
                                LogInterface.writeLog("Api session-time", result.toString());
                            }

                            if(responseCode != 200){
                                callbackMessage.obj = result;
                                return null;
                            }
                            else if(responseCode == 200 && result.has("success") && !result.getBoolean("success")){
                                callbackMessage.obj = result;
                                return null;
                            }
                            else{
                                Realm realmInThread = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    try {
                                        realmInThread.beginTransaction();
                                        JSONArray sessionTimes = result.getJSONArray("data");
                                        for (int i = 0; i < sessionTimes.length(); i++) {
                                            SessionTimes sessionTime = realmInThread.createOrUpdateObjectFromJson(SessionTimes.class, sessionTimes.getJSONObject(i));
                                        }
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmInThread);
                                }
                            }

                            return result;
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        }
                        finally {
                            try {
                                in.close();
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                if(result != null && result instanceof JSONObject) {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else{
                    if(callbackMessage.obj == null && result != null) {
                        callbackMessage.obj = result;
                    }
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }

    /**
     * Defaults to fromSync = false, so the local Timestamper table is replaced by the server's
     * list.
     */
    public void timestamper(final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        timestamper(false, callbackSuccess, callbackError);
    }

    /**
     * fromSync controls whether stored Timestamper rows absent from the response survive. false
     * clears them before the upsert; true only adds or updates.
     */
    public void timestamper(final boolean fromSync, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        final Message callbackMessage = new Message();
        new AsyncTask<Handler.Callback,Object,Object>() {
            @SafeVarargs
            @Override
            protected final Object doInBackground(Handler.Callback... actions) {
                try {
                    // Requests the related location with each timestamper. The account filter is
                    // appended only when an account id is stored, so without one the unfiltered
                    // list is fetched.
                    URL url = new URL(MeetMe.getInstance().getDomain()+"timestamper/index?type=json&relations[]=location"+(MeetMe.getInstance().getPreferenceInterface().hasAccountId()? "&TimestamperSearch[account_id]=" + MeetMe.getInstance().getPreferenceInterface().getAccountId() :""));
                    if(Constants.showLogs){
                        LogInterface.writeLog("Api url", url.toString());
                    }
                    HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                    httpUrlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    httpUrlConnection.setRequestMethod("GET");

                    if (httpUrlConnection != null) {
                        JSONObject result = null;
                        InputStream in = null;
                        try {
                            try {
                                in = new BufferedInputStream(httpUrlConnection.getInputStream());
                            } catch (IOException e) {
                                try {
                                    in = new BufferedInputStream(httpUrlConnection.getErrorStream());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    in = null;
                                }
                            } catch(Exception e){
                                e.printStackTrace();
                                in = null;
                            }
                            int responseCode = httpUrlConnection.getResponseCode();
                            callbackMessage.what = responseCode;
                            String inputStream;
                            if(in != null) {
                                inputStream = IOUtils.toString(in, "UTF-8");
                            }
                            else{
                                inputStream = "{}";
                            }

                            if(Constants.showLogs){
                                LogInterface.writeLog("Api response", inputStream.toString());
                            }

                            try{
                                result = new JSONObject(inputStream);
                            } catch (Exception e) {
                                callbackMessage.obj = inputStream;
                                return null;
                            }
                            if(Constants.showLogs){
                                LogInterface.writeLog("Api timestamper", result.toString());
                            }

                            if(responseCode != 200){
                                callbackMessage.obj = result;
                                return null;
                            }
                            else if(responseCode == 200 && result.has("success") && !result.getBoolean("success")){
                                callbackMessage.obj = result;
                                return null;
                            }
                            else{
                                Realm realmInThread = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    try {
                                        realmInThread.beginTransaction();
                                        // Read before the delete. If "data" is missing,
                                        // getJSONArray throws and the existing rows are left in
                                        // place.
                                        JSONArray timestampers = result.getJSONArray("data");
                                        if(!fromSync) {
                                            // Runs inside the same transaction as the inserts that
                                            // follow. Example: 5 rows stored and 3 returned leaves
                                            // 3 when fromSync is false, but 5 or more when it is
                                            // true.
                                            realmInThread.where(Timestamper.class).findAll().deleteAllFromRealm();
                                        }
                                        for (int i = 0; i < timestampers.length(); i++) {
                                            JSONObject data = timestampers.getJSONObject(i);
                                            if(Constants.showLogs){
                                                LogInterface.writeLog("Api timestamper", data.toString());
                                            }
                                            // Upsert matches rows by the model's primary key, so
                                            // repeated entries in "data" overwrite one another
                                            // instead of duplicating.
                                            Timestamper timestamper = realmInThread.createOrUpdateObjectFromJson(Timestamper.class, data);
                                            if(Constants.showLogs){
                                                LogInterface.writeLog("Api timestamper", timestamper.toString());
                                            }
                                        }
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmInThread);
                                }
                            }

                            return result;
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        }
                        finally {
                            try {
                                in.close();
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Success also requires a JSONObject here. When fromSync is false, that object is
                // the same list the table was just rebuilt from.
                if(result != null && result instanceof JSONObject) {
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                }
                else{
                    if(callbackMessage.obj == null && result != null) {
                        callbackMessage.obj = result;
                    }
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }
}
