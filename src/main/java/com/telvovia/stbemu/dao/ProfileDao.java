/*
 * Stores profiles in one SQLite table through SQLiteOpenHelper, which creates the table and its
 * Default row on first open. loadAll turns every row, in id order, into a Profile bound back to
 * this helper. Profile.save sends it to update, which rewrites the row with the same id.
 */
package com.telvovia.stbemu.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvovia.stbemu.database.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the profiles in the app's SQLite database, which starts with one profile.
 */
public class ProfileDao extends SQLiteOpenHelper {

    public static final String TABLE = "profile";

    public ProfileDao (final Context context) {
        // Schema version 1; raising it makes SQLiteOpenHelper call onUpgrade on existing
        // databases.
        super(context, "profiles.db", null, 1);
    }

    @Override
    public void onCreate (final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL,"
                + " screenshot TEXT, tasks_data TEXT NOT NULL DEFAULT '',"
                + " video_aspect_ratio INTEGER NOT NULL DEFAULT 0)");
        // Only name is given, so the first row gets id 1, a null screenshot, empty tasks_data and
        // aspect ratio 0 from the column defaults.
        final ContentValues values = new ContentValues();
        values.put("name", "Default");
        db.insert(TABLE, null, values);
    }

    @Override
    public void onUpgrade (final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    public List<Profile> loadAll (final Class<Profile> type) {
        final List<Profile> profiles = new ArrayList<>();
        // try-with-resources closes the cursor even when a lookup throws; a missing column makes
        // getColumnIndexOrThrow throw IllegalArgumentException.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                final Profile profile = new Profile(this);
                profile.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                profile.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                profile.screenshot = cursor.getString(cursor.getColumnIndexOrThrow("screenshot"));
                profile.tasks_data = cursor.getString(cursor.getColumnIndexOrThrow("tasks_data"));
                profile.video_aspect_ratio = cursor.getInt(cursor.getColumnIndexOrThrow("video_aspect_ratio"));
                profiles.add(profile);
            }
        }
        return profiles;
    }

    public void update (final Profile profile) {
        final ContentValues values = new ContentValues();
        values.put("name", profile.name);
        values.put("screenshot", profile.screenshot);
        values.put("tasks_data", profile.tasks_data);
        values.put("video_aspect_ratio", profile.video_aspect_ratio);
        // All four data columns are overwritten, so a null name or tasks_data runs into its NOT
        // NULL constraint. An id with no row changes nothing.
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{Long.toString(profile.id)});
    }
}
