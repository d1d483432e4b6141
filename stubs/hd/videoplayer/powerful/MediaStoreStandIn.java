package hd.videoplayer.powerful;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the phone's media store, used by the start (StartApp) and the tests, which
 * register it under MediaStore.AUTHORITY: the videos table in an in-memory SQLite database,
 * queried, updated and deleted through the content resolver as the app does. Deleting or
 * updating a video in {@link #protectedIds} throws RecoverableSecurityException, as Android 10+
 * does for files the app does not own.
 */
public class MediaStoreStandIn extends ContentProvider {

    public final Set<Long> protectedIds = new HashSet<>();
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // In memory, so every start begins with an empty table, unlike the phone's media store.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, relative_path TEXT,"
                + " _data TEXT, width INTEGER, height INTEGER, _display_name TEXT, _size INTEGER,"
                + " mime_type TEXT, duration INTEGER, date_modified INTEGER, date_added INTEGER)");
        return true;
    }

    /** Adds a video of the given folder, length (ms) and size (bytes); returns its content URI. */
    public Uri add(String title, String folder, long duration, long size) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("relative_path", "Movies/" + folder + "/");
        values.put("_display_name", title + ".mp4");
        values.put("mime_type", "video/mp4");
        values.put("width", 1280);
        values.put("height", 720);
        values.put("duration", duration);
        values.put("_size", size);
        values.put("date_added", 100);
        values.put("date_modified", 100);
        return insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) {
            return selection;
        }
        return "_id = " + last + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return db.query("video", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Ignores the URI: every row goes to the video table, whatever collection the app names.
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                db.insert("video", null, values));
    }

    private void checkOwner(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+") && protectedIds.contains(Long.parseLong(last))) {
            PendingIntent intent = PendingIntent.getActivity(getContext(), 0,
                    new Intent(), PendingIntent.FLAG_IMMUTABLE);
            throw new RecoverableSecurityException(new SecurityException("not the owner"), "not the owner",
                    new RemoteAction(Icon.createWithData(new byte[0], 0, 0), "allow", "allow", intent));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkOwner(uri);
        return db.delete("video", where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkOwner(uri);
        return db.update("video", values, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }
}
