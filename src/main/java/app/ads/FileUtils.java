package app.ads;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import common.base.text.strings.StringUtil;

import java.io.File;
import java.util.Locale;

public class FileUtils {
    public static final int NONE = 0;

    /**
     * A null or empty path counts as success and returns true; an existing file returns the result
     * of File.delete, and a path that does not exist returns false.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Splits a millisecond duration into h:mm:ss, or mm:ss under an hour. Example: 3725000 ms
     * gives 3725 s and 62 minutes, which become 1 hour, 2 minutes and 5 seconds, formatted as "
     * 1:02:05" because %2d pads the hour with a space; 65000 ms gives "01:05".
     */
    public static String formatDuration(long duration) {
        if (duration == Long.MAX_VALUE) {
            return "unknown";
        }

        int hours;
        int minutes;
        int seconds;
        float totalSeconds = duration / 1000f;
        minutes = (int) (totalSeconds / 60);
        hours = minutes / 60;
        minutes %= 60;
        // Seconds come from the total truncated to a whole int, so fractions of a second are
        // dropped.
        seconds = (int) totalSeconds % 60;
        if (hours != 0) {
            return String.format(Locale.getDefault(), "%2d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Keeps everything up to and including the last dot and replaces the extension with "encrypt",
     * so "/a/b.mp4" becomes "/a/b.encrypt"; with no dot, pos is -1 and the result is just
     * "encrypt".
     */
    public static String encodePath(String srcUrl) {
        int pos = srcUrl.lastIndexOf(".");
        return srcUrl.substring(0, pos + 1) + "encrypt";
    }

    /**
     * Returns null when context is null, when the file is missing below Android 10, or when
     * WRITE_EXTERNAL_STORAGE is not granted; below Android 7 it returns Uri.fromFile, otherwise it
     * resolves a MediaStore content Uri by mimetype.
     */
    public static Uri getUri(Context context, String mimetype, File file){

        if (context == null){
            return null;
        }
        if (!file.exists() && Build.VERSION.SDK_INT<Build.VERSION_CODES.Q){ // android 10 不验证文件存在
            return null;
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        long id;
        Uri uri;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){ // file 协议
            uri = Uri.fromFile(file);
        }else { //content 协议

            Cursor cursor;
            String path = file.getAbsolutePath();

            String type;
            if (TextUtils.isEmpty(mimetype)){
                type = "*/*";
            }else {
                type = mimetype;
            }
            switch (type){
                case "video/*":



                    uri = null;

                    // Looks up the row whose DATA column equals the absolute path; the first
                    // match's _ID is appended to the video media base Uri.
                    cursor = context.getContentResolver()
                            .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID},
                                    MediaStore.Video.Media.DATA + "=? ",
                                    new String[] {path}, null);
                    if (cursor!=null) {

                        if (cursor.moveToFirst()) {
                            int idx = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                            id = cursor.getInt(idx);
                            uri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), id+"");

                        }

                        cursor.close();
                    }
                    if (uri == null) {//确保即使没有该文件也能生成 uri

                        // The inserted row carries only the DATA path; insert can itself return
                        // null, in which case the fallback below builds the Uri.
                        ContentValues cv = new ContentValues();
                        cv.put(MediaStore.Video.Media.DATA, path);
                        uri = context.getContentResolver().insert(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cv);
                    }
                    break;

                case "image/*":

                    cursor = null;
                    uri = null;

                    Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    cursor = context.getContentResolver()
                            .query(baseUri, new String[]{MediaStore.Images.Media._ID},
                                    MediaStore.Images.Media.DATA + "=? ",
                                    new String[] {path}, null);
                    if (cursor!=null) {

                        if (cursor.moveToFirst()) {
                            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                            id = cursor.getInt(idx);
                            uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), id+"");

                        }else {
                            uri = null;
                        }

                        cursor.close();
                    }
                    if (uri == null) {//确保即使没有该文件也能生成 uri

                        ContentValues cv = new ContentValues();
                        cv.put(MediaStore.Images.Media.DATA, path);
                        uri = context.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                    }
                    break;

                case "audio/*":

                    cursor = null;
                    uri = null;


                    ContentResolver resolver = context.getContentResolver();
                    ContentValues value = new ContentValues();
                    cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID},
                            MediaStore.Audio.Media.DATA + "=? ",
                            new String[] {path}, null);

                    if (cursor!=null) {

                        if (cursor.moveToFirst()) {
                            int idx = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                            id = cursor.getInt(idx);
                            uri = Uri.withAppendedPath(Uri.parse("content://media/external/audio/media"), id+"");

                        }

                        cursor.close();
                    }
                    if (uri == null) {//确保即使没有该文件也能生成 uri

                        value.put(MediaStore.Audio.Media.DATA, path);
                        uri = context.getContentResolver().insert(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, value);
                    }
                    break;

                case "*/*":

                    ContentResolver contentResolver = context.getContentResolver();
                    Uri filesUri = MediaStore.Files.getContentUri("external");

                    cursor = contentResolver.query(filesUri, new String[]{MediaStore.MediaColumns._ID},
                            MediaStore.MediaColumns.DATA + "=? ",
                            new String[]{path}, null);
                    uri = null;
                    if (cursor!=null) {

                        if (cursor.moveToFirst()) {
                            int idx = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                            id = cursor.getInt(idx);
                            uri = MediaStore.Files.getContentUri("external", id);

                        }

                        cursor.close();
                    }
                    break;
                default:uri = null;
            }

        }

        if (uri == null){ // fall back to a file:// uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure").invoke(null);
                }catch (Exception e){;}
            }
            uri = Uri.parse(StringUtil.builderOf("file://").append(file.getAbsolutePath()).toString());
        }
        
        return uri;
    }

    /**
     * True for null, for the empty string, and for strings made only of characters
     * Character.isWhitespace accepts.
     */
    public static boolean isBlank(String cs){
        if (cs==null){
            return true;
        }
        int strLen = cs.length();
        for (int i = 0; i < strLen; i++){
            if (Character.isWhitespace(cs.charAt(i)) == false){
                return false;
            }
        }
        return true;
    }

    /**
     * Renames within the same parent directory. Returns false for a blank path or name, a missing
     * source, or an existing target, and returns true without touching disk when the name is
     * unchanged. Example: "/sd/a.mp4" with "b.mp4" targets "/sd/b.mp4" and returns what
     * File.renameTo reports.
     */
    public static boolean renameFile(String path, String name) {

        boolean result = false;

        File src = null;
        if (isBlank(path)) {
            return false;
        } else {
            src = new File(path);
        }
        if (src!=null && src.exists() && !isBlank(name)){

            if (name.equals(src.getName())) {

                result = true;

            } else {

                File dest = new File(StringUtil.appendAll(new StringBuilder().append(src.getParent()),File.separator, name));
                // Refusing an existing destination keeps renameTo from replacing another file.
                if (!dest.exists()) {
                    if (src.renameTo(dest)) {
                        result = true;

                    } else {
                        result = false;

                    }
                } else {

                    result = false;
                }
            }
        }

        return result;
    }

    public static String replaceFileName(String filePath, String fileName) {

        // Keeps everything through the last "/": "/sd/a.mp4" with "b.mp4" gives "/sd/b.mp4"; with
        // no slash, pos is -1 and only fileName is returned.
        int pos = filePath.lastIndexOf("/");
        return filePath.substring(0, pos+1) + fileName;

    }

    /**
     * Appends reqExt from its last dot onward to title, so "clip" with "video.mp4" gives
     * "clip.mp4"; if reqExt has no dot, idx is -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String joinExtension(String title, String reqExt){

        int idx = reqExt.lastIndexOf(".");
        return StringUtil.builderOf(title)
                .append(reqExt.substring(idx))
                .toString();

    }
}
