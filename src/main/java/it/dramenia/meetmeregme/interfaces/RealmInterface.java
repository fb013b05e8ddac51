/*
 * Sets up the Realm database at construction and hands out instances for each thread. The
 * constructor initializes Realm, registers a named configuration at schema version 64 as the
 * default, and opens one instance that getRealm returns. getRealmInThread opens the default
 * instance for the caller, and closeRealmInThread ends any open transaction, committing by
 * default, before closing it.
 */
package it.dramenia.meetmeregme.interfaces;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmMigrationNeededException;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.utilities.Constants;

public class RealmInterface {

    private Context context;

    private Realm realm;

    public RealmInterface(Context context){

        this.context = context;

        Realm.init(this.context);
        // deleteRealmIfMigrationNeeded drops all local data when the schema differs, instead of
        // migrating it.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name(context.getResources().getString(R.string.realm_database_name))
                .schemaVersion(64)
                .deleteRealmIfMigrationNeeded()
                .build();

        if(Constants.showLogs)LogInterface.writeLog("Realm config version", ""+realmConfiguration.getSchemaVersion());

        Realm.setDefaultConfiguration(realmConfiguration);
        this.realm = Realm.getInstance(realmConfiguration);

    }//RealmInterface

    public Realm getRealm(){return realm;}//getRealm

    public Realm getRealmInThread(){
        try {
            return Realm.getDefaultInstance();
        }catch (RealmMigrationNeededException e){
            e.printStackTrace();
            // Callers get null here and must handle it.
            return null;
        }
    }//getRealmInThread

    public void closeRealmInThread(Realm realm){
        closeRealmInThread(realm, true);
    }//closeRealmInThread

    public void closeRealmInThread(Realm realm, Boolean commit){
        try{
            // Only an open transaction on an open realm is committed or cancelled; the close in
            // finally runs either way.
            if(realm != null && realm.isInTransaction() && !realm.isClosed()) {
                if (commit) {
                    realm.commitTransaction();
                }
                else {
                    realm.cancelTransaction();
                }//if
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                realm.close();
            }catch (Exception e){
                e.printStackTrace();
            }//try catch
        }//finally
    }//closeRealmInThread

}//RealmInterface
