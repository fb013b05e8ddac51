package it.dramenia.meetmeregme.interfaces;

import android.os.AsyncTask;
import android.os.Handler.Callback;
import android.os.Message;

import io.realm.Realm;
import io.realm.RealmList;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.RealmString;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import it.dramenia.meetmeregme.utilities.Constants;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class WebInterface 
{
        
        public void getAppEvents(Callback callbackSuccess, Callback callbackError)
    {
        // Shared between the background work and onPostExecute: what carries the HTTP status and
        // obj carries the payload handed to whichever callback runs.
        final Message msg=new Message();        
        AsyncTask<Callback,Object,Object> task=new AsyncTask<Callback,Object,Object>()
        {

            @Override
            protected Object doInBackground(Callback... callback)
            {
                try
                {
                    URL url=new URL(MeetMe.getInstance().getDomain()+"event/get-app-events?type=json");
                    if(Constants.showLogs)LogInterface.writeLog("Api url",url.toString());
                    
                    HttpURLConnection urlConnection=(HttpURLConnection) url.openConnection();
                            urlConnection.setRequestProperty("Content-Type", "application/json");
                            urlConnection.setRequestProperty("Authorization", "token="+MeetMe.getInstance().getPreferenceInterface().getAccessToken());
                            urlConnection.setRequestMethod("GET");
                    if(urlConnection!=null)
                        {
                            InputStream in=null;
                            JSONObject jObj=null;
                            try
                            {
                                try{
                                    try{    
                                            in=new BufferedInputStream(urlConnection.getInputStream());}
                                    catch(IOException e){
                                            // non-2xx responses deliver their body on the error stream
                                            in=new BufferedInputStream(urlConnection.getErrorStream());}
                                }
                                catch(Exception e)
                                {
                                    e.printStackTrace();
                                    // If even the error stream cannot be opened, the body is
                                    // treated as empty JSON further down.
                                    in=null;
                                }
                                    // Read after the stream is opened, so the status is already
                                    // available here.
                                    Integer responseCode=urlConnection.getResponseCode();                                
                                    msg.what=responseCode;
                                    if(Constants.showLogs)LogInterface.writeLog("Api url: CODE:"+urlConnection.getResponseCode());
                                String ret=null;
                                // A missing stream becomes "{}", which parses to an empty object
                                // and is then judged only by the status code.
                                if(in!=null)
                                        ret=IOUtils.toString(in,"UTF-8");
                                    else
                                        ret="{}";
                                    if(Constants.showLogs)LogInterface.writeLog("Api response",ret.toString());
                                try{
                                    jObj=new JSONObject(ret);
                                }
                                catch(Exception e)
                                {
                                    // An unparseable body is passed on raw; returning null sends
                                    // it to the error callback with this obj kept.
                                    msg.obj=ret;
                                    return null;
                                }
                                if(Constants.showLogs)LogInterface.writeLog("Api getAppEvents",jObj.toString());                                
                                // Any status other than 200 goes to the error callback with the
                                // parsed body, even if that body reports success.
                                if(responseCode!=200)
                                {
                                    msg.obj=jObj;
                                    return null;
                                }
                                // A 200 reply can still signal failure through a false "success"
                                // flag; a missing flag counts as success.
                                if(responseCode==200 && jObj.has("success") && jObj.getBoolean("success")==false)
                                {
                                    msg.obj=jObj;
                                    return null;
                                }
                                else
                                {    
                                    Realm realm=MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                    try
                                    {                                    
                                        realm.beginTransaction();
                                        Event event=null;
                                        JSONArray json=jObj.getJSONArray("data");
                                        // All stored events are removed before inserting inside
                                        // the same transaction, so the store ends up holding only
                                        // the events in this reply; an empty "data" array leaves
                                        // none.
                                        realm.where(Event.class).findAll().deleteAllFromRealm();
                                        for(int i=0;i<json.length();i++)
                                        {
                                            JSONObject obj=json.getJSONObject(i);
                                            if(Constants.showLogs)LogInterface.writeLog("Api getAppEvents",obj.toString());

                                            // Events with the same primary key later in the array
                                            // update the earlier object instead of adding another.
                                            event=realm.createOrUpdateObjectFromJson(Event.class, obj);
                                            // A missing or JSON-null field list leaves the event
                                            // with whatever the JSON import set.
                                            if(obj.has("register_query_fields") && obj.isNull("register_query_fields")==false)
                                            {
                                                // Each name is wrapped in a RealmString inside a
                                                // RegisterQueryField; the list replaces the event's
                                                // existing one, and an empty array gives an empty
                                                // list.
                                                RealmList<RegisterQueryField> registerQueryFields=new RealmList<RegisterQueryField>();
                                                RegisterQueryField registerQueryField=null;
                                                RealmString field=null;
                                                for(int j=0;j<obj.getJSONArray("register_query_fields").length();j++)
                                                {
                                                    registerQueryField=realm.createObject(RegisterQueryField.class);
                                                    field=realm.createObject(RealmString.class);
                                                    field.setValue(obj.getJSONArray("register_query_fields").getString(j));
                                                    registerQueryField.setField(field);                                                    
                                                    registerQueryFields.add(registerQueryField);
                                                    if(Constants.showLogs)LogInterface.writeLog("Api getAppEvents",field.toString());
                                                }    
                                                event.setRegister_fields(registerQueryFields);
                                                if(Constants.showLogs)LogInterface.writeLog("Api getAppEvents",registerQueryFields.toString());
                                            }
                                            if(Constants.showLogs)LogInterface.writeLog("Api getAppEvents",event.toString());
                                        }
                                    }
                                    catch(Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                    finally
                                    {
                                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                    }
                                    return jObj;
                                }                                
                            }
                            catch(IOException e)
                            {
                                e.printStackTrace();
                                // The exception becomes the result, which onPostExecute attaches
                                // to the error callback.
                                return e;
                            }
                            finally
                            {
                                try{
                                    in.close();
                                }
                                catch(IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }

                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object ret)
            {
                // Only a parsed JSONObject counts as success; null or a returned exception goes to
                // the error path.
                if(ret!=null && ret instanceof JSONObject)
                {
                    msg.obj=ret;
                    callbackSuccess.handleMessage(msg);
                }
                else{
                    // A payload set earlier (raw body or error JSON) takes precedence over the
                    // returned exception; with neither, obj stays null.
                    if(msg.obj==null && ret!=null)msg.obj=ret;
                    callbackError.handleMessage(msg);
                    }
            }
        };
        // doInBackground ignores its arguments, so these nulls are placeholders; both callbacks
        // are captured from the enclosing method instead.
        task.execute((Callback)null,(Callback)null,(Callback)null);
    }
        
    public void eventOptions(Callback callbackSuccess, Callback callbackError)
    {
        eventOptions(null,false,callbackSuccess, callbackError);
    }

}
