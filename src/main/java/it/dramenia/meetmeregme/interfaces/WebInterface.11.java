package it.dramenia.meetmeregme.interfaces;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;
import io.realm.RealmList;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.ContactFormField;
import it.dramenia.meetmeregme.models.DataField;
import it.dramenia.meetmeregme.models.User;
import it.dramenia.meetmeregme.utilities.Constants;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebInterface {
    /**
     * Loads the contact form with the given id in a background task, stores its fields
     * on the current user's customer in Realm and reports the result through the callbacks.
     */
    public void contactForm(final boolean loading, final Integer contactFormId, final Handler.Callback callbackSuccess, final Handler.Callback callbackError) {
        // One Message is shared by both threads: doInBackground fills in what and sometimes obj,
        // and onPostExecute passes it to the callback that is chosen.
        final Message callbackMessage = new Message();

        // With no form id, no request is made and the success callback runs at once, on the
        // caller's thread, with what 0 and obj null.
        if (contactFormId == null) {
            callbackSuccess.handleMessage(callbackMessage);
            return;
        }

        new AsyncTask<Handler.Callback, Object, Object>() {
            @Override
            protected Object doInBackground(Handler.Callback... params) {
                JSONObject jsonResult = null;

                URL url;
                HttpURLConnection urlConnection = null;
                InputStream in = null;

                try {
                    url = new URL(MeetMe.getInstance().getDomain() + "contact-form/index?type=json&ContactFormSearch[id]=" + String.valueOf(contactFormId));
                    if(Constants.showLogs) LogInterface.writeLog("Api url", url.toString());

                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    urlConnection.setRequestMethod("GET");

                    if (urlConnection != null) {
                        try {
                            // An HTTP error status makes getInputStream throw, so the error stream
                            // is read instead and the server's error body still reaches the
                            // callback.
                            try {
                                in = new BufferedInputStream(urlConnection.getInputStream());
                            } catch (IOException e) {
                                in = new BufferedInputStream(urlConnection.getErrorStream());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            in = null;
                        }

                        try {
                            // Both callbacks get the HTTP status in what, including error
                            // responses.
                            Integer responseCode = urlConnection.getResponseCode();
                            callbackMessage.what = responseCode;

                            String json;
                            if (in != null) {
                                json = IOUtils.toString(in, "UTF-8");
                            } else {
                                // With no stream the body is treated as an empty object. On a
                                // non-200 status the error callback then gets {}.
                                json = "{}";
                            }

                            if(Constants.showLogs) LogInterface.writeLog("Api response", json.toString());

                            // If the body cannot be parsed, this returns null, so onPostExecute
                            // calls the error callback with the raw text in obj.
                            try {
                                jsonResult = new JSONObject(json);
                            } catch (Exception e) {
                                // Not a JSON response: hand the raw text to the error callback
                                callbackMessage.obj = json;

                                try {
                                    in.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                                return null;
                            }

                            if(Constants.showLogs) LogInterface.writeLog("Api contact-form", jsonResult.toString());

                            // A 200 reply that says "success": false is handed to the error
                            // callback with the parsed object in obj.
                            if (responseCode == 200 && jsonResult.has("success") && !jsonResult.getBoolean("success")) {
                                callbackMessage.obj = jsonResult;

                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }

                            // Only a 200 reply is imported. Any other status goes to the error
                            // callback with the parsed body.
                            if (responseCode == 200) {
                                Realm realmInThread = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    realmInThread.beginTransaction();

                                    JSONArray formGroupArray = jsonResult.getJSONArray("data");

                                    User user = realmInThread.where(User.class).equalTo("id", MeetMe.getInstance().getPreferenceInterface().getUserId()).findFirst();
                                    // The stored fields are replaced on each load, not appended
                                    // to.
                                    if(user.getCustomer().getContact_form_fields() == null) {
                                        user.getCustomer().setContact_form_fields(new RealmList<ContactFormField>());
                                    }else{
                                        user.getCustomer().getContact_form_fields().clear();
                                    }
                                    // Reset here and set again only when a field key is
                                    // "num_guests", so the flag follows the latest form.
                                    MeetMe.getInstance().getPreferenceInterface().setShowPlusButtonForGuests(false);

                                    // Any parsing error stops the import; the Realm is closed below
                                    for (int i = 0; i < formGroupArray.length(); i++) {
                                        JSONObject formGroup = formGroupArray.getJSONObject(i);
                                        if (formGroup.has("form_fields")) {
                                            // Each key under form_fields becomes one
                                            // ContactFormField named after that key. Groups
                                            // without form_fields add nothing.
                                            for (Iterator<String> iterKeys = formGroup.getJSONObject("form_fields").keys(); iterKeys.hasNext(); ) {
                                                String fieldKey = iterKeys.next();
                                                JSONObject formField = formGroup.getJSONObject("form_fields").getJSONObject(fieldKey);

                                                ContactFormField contactFormField = realmInThread.createObject(ContactFormField.class);

                                                // The lists of a newly created object may be null,
                                                // so they are created before entries are added.
                                                if(contactFormField.getData() == null)
                                                    contactFormField.setData(new RealmList<DataField>());

                                                if(contactFormField.getColors() == null)
                                                    contactFormField.setColors(new RealmList<DataField>());

                                                String type = formField.getString("type");

                                                // Optional numbers: a missing key or a JSON null
                                                // gives null, not 0.
                                                Integer order = (formField.has("order") && !formField.isNull("order") ? formField.getInt("order") : null);
                                                Integer from = (formField.has("from") && !formField.isNull("from") ? formField.getInt("from") : null);
                                                Integer to = (formField.has("to") && !formField.isNull("to") ? formField.getInt("to") : null);
                                                boolean multiple = false;
                                                if (formField.has("multiple") && !formField.isNull("multiple"))
                                                    multiple = formField.getBoolean("multiple");
                                                boolean required = false;
                                                // Required arrives as an integer and only 1 counts
                                                // as true. For example, 1 gives true, while 0, null
                                                // or a missing key give false.
                                                if (formField.has("required")) {
                                                    if (formField.isNull("required")) required = false;
                                                    else required = formField.getInt("required") == 1;
                                                }

                                                if (formField.has("data") && !formField.isNull("data")) {
                                                    // Data may be an object or an array. {"a":"Alpha"}
                                                    // gives nome "a" and valore "Alpha". ["Alpha"] gives
                                                    // "Alpha" for both nome and valore.
                                                    if (formField.get("data") instanceof JSONObject) {
                                                        JSONObject datas = formField.getJSONObject("data");

                                                        for (Iterator<String> iterDatas = datas.keys(); iterDatas.hasNext(); ) {
                                                            String dataKey = iterDatas.next();

                                                            // An entry that getString rejects is skipped and the
                                                            // rest are still imported.
                                                            try {
                                                                String dataValue = datas.getString(dataKey);

                                                                DataField dataField = realmInThread.createObject(DataField.class);
                                                                dataField.setNome(dataKey);
                                                                dataField.setValore(dataValue);
                                                                contactFormField.getData().add(dataField);
                                                            } catch (JSONException e) {
                                                                continue;
                                                            }
                                                        }
                                                    }else if(formField.get("data") instanceof JSONArray){
                                                        JSONArray datas = formField.getJSONArray("data");

                                                        for(int j=0; j<datas.length(); j++){
                                                            String dataValue = datas.getString(j);

                                                            DataField dataField = realmInThread.createObject(DataField.class);
                                                            dataField.setNome(dataValue);
                                                            dataField.setValore(dataValue);
                                                            contactFormField.getData().add(dataField);
                                                        }
                                                    }
                                                }

                                                // Colors is read only as an object of name to value
                                                // pairs.
                                                if (formField.has("colors") && !formField.isNull("colors")) {
                                                    JSONObject colors = formField.getJSONObject("colors");

                                                    for (Iterator<String> iterDatas = colors.keys(); iterDatas.hasNext(); ) {
                                                        String dataKey = iterDatas.next();

                                                        try {
                                                            String dataValue = colors.getString(dataKey);

                                                            DataField dataField = realmInThread.createObject(DataField.class);
                                                            dataField.setNome(dataKey);
                                                            dataField.setValore(dataValue);
                                                            contactFormField.getColors().add(dataField);
                                                        } catch (JSONException e) {
                                                            continue;
                                                        }
                                                    }
                                                }

                                                if(fieldKey.equals("num_guests"))
                                                    MeetMe.getInstance().getPreferenceInterface().setShowPlusButtonForGuests(true);

                                                contactFormField.setNome(fieldKey);
                                                contactFormField.setOrder(order);
                                                contactFormField.setType(type);
                                                contactFormField.setFrom(from);
                                                contactFormField.setTo(to);
                                                contactFormField.setMultiple(multiple);
                                                contactFormField.setRequired(required);

                                                user.getCustomer().getContact_form_fields().add(contactFormField);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // The Realm is closed even when the import fails part way.
                                    // jsonResult is still returned, so the success callback runs
                                    // in that case too.
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmInThread);
                                }
                            } else {
                                callbackMessage.obj = jsonResult;

                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The exception becomes the result, and onPostExecute puts it in obj
                            // for the error callback.
                            return e;
                        } finally {
                            // This also runs after each early return above, so the stream may
                            // already be closed here. An unchecked exception caught here replaces
                            // the method's result with that exception.
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                                return e;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                // Only this path yields a JSONObject, which is what onPostExecute treats as
                // success.
                return jsonResult;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Null (a handled error) or an exception result goes to the error callback.
                if (result != null && (result instanceof JSONObject)) {
                    callbackMessage.obj = result;

                    callbackSuccess.handleMessage(callbackMessage);
                } else {
                    // An obj set in the background, either raw text or error JSON, is kept.
                    // Otherwise the exception is passed on.
                    if(callbackMessage.obj == null && result != null) callbackMessage.obj = result;

                    callbackError.handleMessage(callbackMessage);
                }
            }
        }.execute(null, null, null);
    }
}
