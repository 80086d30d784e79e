/*
 * Caches server response text in one SQLite table keyed by id. saveResponse overwrites any earlier
 * text for the same id. getResponse returns the stored text, or null when the id is absent.
 */
package com.dorrivan.allshowsguideapps.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Cache of the server's responses: id -> text. */
class DatabaseGuide(context: Context) : SQLiteOpenHelper(context, "guide.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE responses (id TEXT PRIMARY KEY, response TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun getResponse(id: String): String? {
        readableDatabase.use { db ->
            db.query("responses", arrayOf("response"), "id = ?", arrayOf(id), null, null, null).use {
                // Only the first row is read; the id primary key allows at most one.
                return if (it.moveToFirst()) it.getString(0) else null
            }
        }
    }

    fun saveResponse(id: String, response: String) {
        val values = ContentValues()
        values.put("id", id)
        values.put("response", response)
        // CONFLICT_REPLACE turns a repeated id into an overwrite, and use closes the database
        // after each write.
        writableDatabase.use { it.insertWithOnConflict("responses", null, values, SQLiteDatabase.CONFLICT_REPLACE) }
    }
}
