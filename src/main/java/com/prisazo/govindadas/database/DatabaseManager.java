package com.prisazo.govindadas.database;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the first helper it is given, once per process.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private static SQLiteOpenHelper mDatabaseHelper;

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        if (instance == null) {
            instance = new DatabaseManager();
            mDatabaseHelper = helper;
        }
    }
}
