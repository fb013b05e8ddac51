package it.dramenia.meetmeregme.interfaces;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Customer;
import it.dramenia.meetmeregme.models.User;
import it.dramenia.meetmeregme.utilities.Constants;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class WebInterface {
    /**
     * Fetches one customer by id, stores it in Realm and links it to the current user. Either
     * callback receives the shared message with the HTTP status in what.
     */
    public void customer(int customerId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError){
        // This message is shared by the background work and onPostExecute; failure paths fill obj
        // before returning null.
        final Message callbackMessage = new Message();

        new AsyncTask<Handler.Callback, Object, Object>()
        {
            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {
                InputStream is = null;
                try {
                    URL url = new URL(MeetMe.getInstance().getDomain() + "customer/index?type=json&CustomerSearch[id]=" + customerId);
                    if(Constants.showLogs)
                        LogInterface.writeLog("Api url", url.toString());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    conn.setRequestMethod("GET");

                    if (conn != null) {
                        try {
                            // Fall back to the error stream when the request failed
                            try {
                                try {
                                    is = new BufferedInputStream(conn.getInputStream());
                                } catch (IOException e) {
                                    is = new BufferedInputStream(conn.getErrorStream());
                                }
                            } catch (Exception ee) {
                                ee.printStackTrace();
                                is = null;
                            }

                            // The status goes into what so that both callbacks can read it,
                            // whichever one runs.
                            Integer statusCode = conn.getResponseCode();
                            callbackMessage.what = statusCode;
                            // With no readable stream, "{}" parses to an empty object, so the
                            // status check below still decides the outcome.
                            String result = "{}";
                            if (is != null)
                                result = IOUtils.toString(is, "UTF-8");
                            if(Constants.showLogs)
                                LogInterface.writeLog("Api response", result.toString());
                            JSONObject customerJson;
                            try {
                                customerJson = new JSONObject(result);
                            } catch (Exception e){
                                callbackMessage.obj = result;
                                return null;
                            }
                            if(Constants.showLogs)
                                LogInterface.writeLog("Api customer", customerJson.toString());
                            if (statusCode != HttpURLConnection.HTTP_OK) {
                                callbackMessage.obj = customerJson;
                                return null;
                            }

                            // An HTTP 200 whose body has success set to false still counts as an
                            // error.
                            if(statusCode==HttpURLConnection.HTTP_OK && customerJson.has("success") && !customerJson.getBoolean("success")){
                                callbackMessage.obj = customerJson;
                                return null;
                            }

                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                realm.beginTransaction();
                                // Only the first entry of the data array is stored.
                                JSONObject customer = customerJson.getJSONArray("data").getJSONObject(0);
                                User user = realm.where(User.class).equalTo("id", MeetMe.getInstance().getPreferenceInterface().getUserId()).findFirst();
                                Customer c = realm.createOrUpdateObjectFromJson(Customer.class, customer);
                                user.setCustomer(c);

                                if(Constants.showLogs)
                                    LogInterface.writeLog("customer", c.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                            return customerJson;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return e;
                        } finally {
                            try {
                                is.close();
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
                // Only a JSONObject result means success; null or an Exception goes to the error
                // callback.
                if(result!=null && result instanceof JSONObject){
                    callbackMessage.obj = result;
                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    // Keep an obj already set by a failure path (raw body or error JSON); only
                    // otherwise attach the returned exception or null.
                    if(callbackMessage.obj==null && result!=null) {
                        callbackMessage.obj = result;
                    }
                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Delegates to the overload with false as the first argument.
     */
    public void contactForm(Integer mailerFormId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError){
        contactForm(false, mailerFormId, callbackSuccess, callbackError);
    }

}
