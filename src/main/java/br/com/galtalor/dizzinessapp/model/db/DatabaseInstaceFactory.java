/*
 * Lazily creates one shared FirebaseDatabase with offline disk persistence and holds the node
 * names used for user records.
 */
package br.com.galtalor.dizzinessapp.model.db;

import com.google.firebase.database.FirebaseDatabase;

public class DatabaseInstaceFactory {
    private static FirebaseDatabase mDatabaseInstance;

    //Nodes
    public static final String USER_FONO = "fonoaudiologo";
    public static final String USER_PACIENTE = "paciente";
    public static final String USER = "user";

    private DatabaseInstaceFactory(){
    }

    public static FirebaseDatabase getDatabase(){
        // Persistence is switched on only at first creation, because Firebase accepts that setting
        // only before the database instance is otherwise used.
        if(mDatabaseInstance == null) {
            mDatabaseInstance = FirebaseDatabase.getInstance();
            mDatabaseInstance.setPersistenceEnabled(true);
        }

        return mDatabaseInstance;
    }
}
