/*
 * One SQLiteOpenHelper for app.db at version 1, built on the first getInstance call; its create
 * and upgrade hooks do nothing.
 */
package app.awupskillx.android.base

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's one database. No screen keeps a table in it yet. */
class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        private var instance: AppDatabase? = null

        /**
         * Locked so that concurrent first calls build only one helper; holding the application
         * context keeps no caller's activity alive.
         */
        @Synchronized
        fun getInstance(context: Context): AppDatabase =
            instance ?: AppDatabase(context.applicationContext).also { instance = it }
    }
}
