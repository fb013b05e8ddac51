package it.dramenia.meetmeregme.interfaces;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;
import io.realm.RealmList;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Disclaimer;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.RealmString;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import it.dramenia.meetmeregme.models.User;
import it.dramenia.meetmeregme.utilities.Constants;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * Server API calls whose results come back through a success or an error Handler.Callback.
 */
public class WebInterface {

    //region eventOptions
    public void eventOptions(Integer eventIdOfContact,
                             boolean fromSync,
                             Handler.Callback callbackSuccess,
                             Handler.Callback callbackError){

        final Handler.Callback callbackErrorFinal = callbackError;
        final Handler.Callback callbackSuccessFinal = callbackSuccess;

        final Integer event_id_of_contact_final = eventIdOfContact;
        final boolean fromSync_final = fromSync;

        // The message is filled on the background thread and delivered from onPostExecute, which
        // AsyncTask runs on the main thread.
        final Message message = new Message();

        new AsyncTask<Handler.Callback, Object, Object>(){

            @Override
            protected Object doInBackground(Handler.Callback... callbacks) {

                try {
                    Integer event_id = -1;

                    Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();

                    // An event id passed in takes priority. Otherwise the logged-in user's default
                    // event is used, and if that lookup fails the request goes out with event_id
                    // -1.
                    if (event_id_of_contact_final != null) {
                        event_id = event_id_of_contact_final;
                    } else {
                        try {
                            event_id = realm.where(User.class).equalTo("id", MeetMe.getInstance().getPreferenceInterface().getUserId()).findFirst().getDefault_event();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // This Realm is closed here, and a new one is opened later for
                            // writing.
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }
                    }

                    URL url = new URL(MeetMe.getInstance().getDomain() + "event/get-options?event_id=" + event_id);
                    if (Constants.showLogs) {
                        LogInterface.writeLog("Api url", url.toString());
                    }

                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    // The access token is sent in the Authorization header as "token=" followed by
                    // the token.
                    httpURLConnection.setRequestProperty("Authorization", "token=" + MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                    httpURLConnection.setRequestMethod("GET");

                    InputStream inputStream = null;

                    if (httpURLConnection != null) {

                        try {

                            // on HTTP errors the body is read from the error stream
                            try {
                                try {
                                    inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                                } catch (IOException e) {
                                    inputStream = new BufferedInputStream(httpURLConnection.getErrorStream());
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                            // The HTTP status goes into message.what for both callbacks. If it
                            // cannot be read, the IOException is returned and handled as an error.
                            Integer resultCode = httpURLConnection.getResponseCode();
                            message.what = resultCode;
                            // Defaults to "{}" so a missing stream still parses as an empty JSON
                            // object.
                            String responseString = "{}";


                            if (inputStream != null){
                                responseString = IOUtils.toString(inputStream, "UTF-8");
                            }

                            if (Constants.showLogs){
                                LogInterface.writeLog("Api response", responseString.toString());
                            }

                            JSONObject jsonObject = null;

                            try {
                                jsonObject = new JSONObject(responseString);
                            }
                            catch (Exception ignored) {}
                            // A body that is not JSON reaches the error callback as the raw string
                            // in message.obj.
                            if (jsonObject == null) {
                                message.obj = responseString;
                                return null;
                            }

                            if (Constants.showLogs) {
                                LogInterface.writeLog("Api eventOptions", jsonObject.toString());
                            }

                            // For non-200 responses the parsed error JSON goes to the error
                            // callback.
                            if (resultCode.intValue() != HttpURLConnection.HTTP_OK) {
                                // ERROR
                                message.obj = jsonObject;
                                return null;
                            }

                            // A 200 response without a "success" key counts as success; only an
                            // explicit false is an error.
                            if (resultCode.intValue() == HttpURLConnection.HTTP_OK && jsonObject.has("success")) {
                                if (!jsonObject.getBoolean("success")) {
                                    // ERROR
                                    message.obj = jsonObject;
                                    return null;
                                }
                            }

                            try {
                                realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    if (!realm.isInTransaction()) {
                                        realm.beginTransaction();
                                    }
                                    // Outside a sync the stored disclaimers are replaced; during a
                                    // sync the received ones are upserted and older ones are kept.
                                    if (!fromSync_final) {
                                        // cancello i vecchi disclaimer
                                        realm.where(Disclaimer.class).findAll().deleteAllFromRealm();
                                    }
                                    if (jsonObject.getJSONObject("data").has("disclaimers") && !jsonObject.getJSONObject("data").isNull("disclaimers")) {
                                        if (!realm.isInTransaction()) {
                                            realm.beginTransaction();
                                        }
                                        for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("disclaimers").length(); i++) {
                                            // createOrUpdateObjectFromJson updates an existing
                                            // Disclaimer with the same primary key instead of
                                            // adding a second one.
                                            Disclaimer disclaimer = realm.createOrUpdateObjectFromJson(Disclaimer.class, jsonObject.getJSONObject("data").getJSONArray("disclaimers").getJSONObject(i));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Each option is read in its own try, so a missing or malformed
                                // one does not stop the rest. An absent key resets the preference
                                // to "" or "0".
                                try {
                                    if (jsonObject.getJSONObject("data").has("nfc_field")) {
                                        MeetMe.getInstance().getPreferenceInterface().setNfcDefaultField(jsonObject.getJSONObject("data").getString("nfc_field"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setNfcDefaultField("");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (jsonObject.getJSONObject("data").has("uhf_field")) {
                                        MeetMe.getInstance().getPreferenceInterface().setUhfDefaultField(jsonObject.getJSONObject("data").getString("uhf_field"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setUhfDefaultField("");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // campo QR di default al quale associare lo scan
                                try {
                                    // qrcode_field sets both the QR default and the scan search
                                    // field. When it is absent, only the scan search field is
                                    // cleared and the QR default keeps its previous value.
                                    if (jsonObject.getJSONObject("data").has("qrcode_field")) {
                                        MeetMe.getInstance().getPreferenceInterface().setQrDefaultField(jsonObject.getJSONObject("data").getString("qrcode_field"));
                                        MeetMe.getInstance().getPreferenceInterface().setScanSearchField(jsonObject.getJSONObject("data").getString("qrcode_field"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setScanSearchField("");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (jsonObject.getJSONObject("data").has("timeslot_daily_week")) {
                                        MeetMe.getInstance().getPreferenceInterface().setTimeslotDailyWeek(jsonObject.getJSONObject("data").getString("timeslot_daily_week"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setTimeslotDailyWeek("0");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // default print badge
                                try {
                                    if (jsonObject.getJSONObject("data").has("registration_print_badge")) {
                                        MeetMe.getInstance().getPreferenceInterface().setRegistrationPrintBadge(jsonObject.getJSONObject("data").getString("registration_print_badge"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setRegistrationPrintBadge("0");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (jsonObject.getJSONObject("data").has("sticky_gritter")) {
                                        // Auto accreditation is on when sticky_gritter is "0" or
                                        // absent, and off for any other value.
                                        MeetMe.getInstance().getPreferenceInterface().setAutoAccreditation(jsonObject.getJSONObject("data").getString("sticky_gritter").equals("0"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setAutoAccreditation(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (jsonObject.getJSONObject("data").has("zpl")) {
                                        MeetMe.getInstance().getPreferenceInterface().setZebraPrintCode(jsonObject.getJSONObject("data").getString("zpl"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setZebraPrintCode("");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (jsonObject.getJSONObject("data").has("contact_form_id")) {
                                        MeetMe.getInstance().getPreferenceInterface().setContactFormId(jsonObject.getJSONObject("data").getString("contact_form_id"));
                                    } else {
                                        MeetMe.getInstance().getPreferenceInterface().setContactFormId("");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                ArrayList<String> fields = new ArrayList<>();
                                RealmList<RegisterQueryField> registerQueryFieldsList = realm.where(Event.class).equalTo("id", event_id).findFirst().getRegister_fields();
                                boolean containQRDefaultField = false;
                                for (RegisterQueryField rqf : realm.where(Event.class).equalTo("id", event_id).findFirst().getRegister_fields()) {
                                    if (rqf.getField().getValue().equals(MeetMe.getInstance().getPreferenceInterface().getQrDefaultField())){
                                        containQRDefaultField = true;
                                    }
                                }

                                // When the QR default field is not among the event's register
                                // fields, it is appended as a new RegisterQueryField, so the index
                                // lookup below always finds it. With fields "name" and "email" and
                                // default "badge", "badge" becomes index 2.
                                if (containQRDefaultField == false){
                                    if (!realm.isInTransaction()) {
                                        realm.beginTransaction();
                                    }
                                    RegisterQueryField registerQueryField = realm.createObject(RegisterQueryField.class);
                                    RealmString realmString = realm.createObject(RealmString.class);
                                    realmString.setValue(MeetMe.getInstance().getPreferenceInterface().getQrDefaultField());
                                    registerQueryField.setField(realmString);
                                    registerQueryFieldsList.add(registerQueryField);
                                    if (Constants.showLogs){
                                        LogInterface.writeLog("Api eventOptions", realmString.toString());
                                    }
                                }

                                try {
                                    for (RegisterQueryField rqf : realm.where(Event.class).equalTo("id", event_id).findFirst().getRegister_fields()) {
                                        fields.add(rqf.getField().getValue());
                                    }
                                    if (fields.contains(MeetMe.getInstance().getPreferenceInterface().getQrDefaultField())){
                                        // Stores the position of the QR default field in the
                                        // event's register field list, not the field name.
                                        MeetMe.getInstance().getPreferenceInterface().setQrField(fields.indexOf(MeetMe.getInstance().getPreferenceInterface().getQrDefaultField()));
                                    }
                                }
                                catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                }

                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Failures while storing options are only printed. Any parsed JSON
                            // that got this far is still returned and reaches the success
                            // callback.
                            return jsonObject;

                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                            return ioException;
                        }
                        finally {
                            try{inputStream.close();} catch (IOException e){e.printStackTrace();}
                        }

                    }
                    return null;
                }
                catch (Exception e){
                    e.printStackTrace();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object o) {

                // Only a JSONObject result counts as success; null and exceptions go to the error
                // callback.
                if (o != null && o instanceof JSONObject) {
                    message.obj = o;
                    callbackSuccessFinal.handleMessage(message);
                }
                else {
                    // A raw body or error JSON already set in the background takes priority; the
                    // returned exception is attached only when nothing else was set.
                    if (message.obj == null && o != null) {
                        message.obj = o;
                    }
                    callbackErrorFinal.handleMessage(message);
                }
            }
        }.execute(new Handler.Callback[]{null, null, null});
    }
    //endregion eventOptions

    //region participants
    public void participant(final Handler.Callback callbackSuccess,
                            final Handler.Callback callbackError){

        // With participants skipped, success is reported at once with a null obj and no request is
        // made.
        if (Constants.skip_participants) {
            Message message = new Message();
            message.obj = null;
            callbackSuccess.handleMessage(message);
            return;
        }

        // pages are requested one after another until a page is not full
        final int[] count_total = {0};
        participantForPage(1,
                new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        if (Constants.showLogs) {
                            LogInterface.writeLog("$$$$$$$$$$$$", "message.arg1 " + message.arg1);
                        }
                        if (Constants.showLogs) {
                            LogInterface.writeLog("$$$$$$$$$$$$", "message.arg2 " + message.arg2);
                        }
                        // count_total is a one-element array so the anonymous callback can add to
                        // it across pages.
                        count_total[0] += message.arg2;
                        // A full page means more may follow, so the next page is requested with
                        // this same callback, and a short page ends the chain. With PAGE_SIZE 100
                        // and pages of 100, 100 and 37, three requests are made and arg2 reports
                        // 237. If the total is an exact multiple of PAGE_SIZE, one more request is
                        // made and must come back short.
                        if (message.arg2 == Constants.PAGE_SIZE) {
                            // The next page number is taken from arg1 of the message just
                            // received.
                            participantForPage(message.arg1+1,
                                    this,
                                    new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message message) {
                                            callbackError.handleMessage(message);
                                            return false;
                                        }
                                    });
                        } else {
                            // arg2 is overwritten with the sum over all pages before success is
                            // reported.
                            message.arg2 = count_total[0];
                            callbackSuccess.handleMessage(message);
                        }

                        return false;
                    }
                },
                new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        // An error on any page ends the chain, and counts gathered from earlier
                        // pages are not passed on.
                        callbackError.handleMessage(message);
                        return false;
                    }
                });
    }
    //endregion

}
