/*
 * Gathers static helpers for the app: settings kept in one private SharedPreferences file, two
 * string lookups that go through other services, small numeric and Kotlin or RxJava support
 * routines, toasts and a media scan. All settings getters go through getConfigPrefs, so they need
 * App.instance to exist, and getSortKey and getSortOrder read the same "sort" entry that saveSort
 * writes. loadVideos brings most of this together. It reads the size and duration filters, queries
 * the MediaStore, builds Video objects, then deletes rows from the app's video table whose files
 * or content URIs no longer resolve. The static fields toast, sdkInitialized and storagePath are
 * state shared by the whole process.
 */
package app.ads;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import g.b.a.a.a.a$b;
import g.b.b.b.a.c_2;
import g.b.b.b.a.d_2;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.UnsafeLazyImpl;

public class AppConfig {


    /**
     * Never returns normally: every call throws UnsupportedOperationException, so no Void value is
     * ever produced.
     */
    public static final Void unsupportedReference() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }

    /**
     * Adds to the counter without overflowing; returns the previous value.
     */
    public static long addSaturatedAtomic(AtomicLong atomicLong, long amount) {
        // Compare-and-set loop: read the value, compute the saturated sum, and retry if another
        // thread changed the counter in between. At Long.MAX_VALUE the counter stays put and
        // nothing is written. Example: counter 5 and amount 3 store 8 and return 5.
        while (true) {
            long current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            if (atomicLong.compareAndSet(current, addSaturated(current, amount))) {
                return current;
            }
        }
    }

    /**
     * Returns null at once when c_2.b is false, and the cached c_2.h when it is already set.
     * Otherwise it calls b(0, null) on the helper and registers a content observer on a fixed
     * content URI, only the first time, because c_2.c stays set afterwards. It then returns
     * whatever c_2.h holds, which may still be null.
     */
    public static String getOaid(Context context) {
        c_2 oaIDHelper = c_2.a(context);
        String str = null;
        if (!c_2.b) {
            return str;
        }
        str = c_2.h;
        if (str == null) {
            oaIDHelper.b(0, null);
            if (c_2.c == null) {
                Context helperContext = c_2.a;
                c_2.c = new d_2(c_2.i, 0, null);
                helperContext.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, c_2.c);
            }
            return c_2.h;
        }
        return str;
    }

    /**
     * Throws unless sdkInitialized is true, and refuses the main thread because it can block.
     * Callers are serialized on the helper's lock. If helper.a is still null after binding, or the
     * remote call throws RemoteException, the result is an empty string, never null.
     */
    public static String getOuid(Context context) {

        if (!AppConfig.sdkInitialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        a$b helper = a$b.b_2.a;
        Context applicationContext = context.getApplicationContext();
        String ouid;
        synchronized (helper) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot run on MainThread");
            }
            if (helper.a == null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                if (applicationContext.bindService(intent, helper.e, Context.BIND_AUTO_CREATE)) {
                    // wait up to 3 seconds for the service connection
                    synchronized (helper.d) {
                        try {
                            // wait() needs helper.d's monitor, hence the inner synchronized block.
                            // It returns after 3000 ms, or sooner if another thread notifies
                            // helper.d. An interrupt only prints the stack trace.
                            helper.d.wait(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Checked again because the bind can fail, or the wait can end before helper.a is
                // set.
                if (helper.a == null) {
                    ouid = "";
                } else {
                    try {
                        ouid = helper.a(applicationContext, "OUID");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        ouid = "";
                    }
                }
            } else {
                // An earlier call left helper.a set, so the query runs without binding again.
                try {
                    ouid = helper.a(applicationContext, "OUID");
                } catch (RemoteException e) {
                    e.printStackTrace();
                    ouid = "";
                }
            }
        }
        return ouid;
    }

    /**
     * Checks both arguments for null, then hands off to LazyKt.lazy, where the mode decides how a
     * concurrent first access behaves.
     */
    public static final <T> Lazy<T> lazyOf(LazyThreadSafetyMode lazyThreadSafetyMode, Function0<? extends T> function0) {
        Intrinsics.checkNotNullParameter(lazyThreadSafetyMode, "mode");
        Intrinsics.checkNotNullParameter(function0, "initializer");
        return LazyKt.lazy(lazyThreadSafetyMode, function0);
    }

    public static SharedPreferences getConfigPrefs(){
        // Every setting in this class lives in this private file, so App.instance must exist
        // before any getter or setter runs.
        return App.instance.getSharedPreferences("music_config", Context.MODE_PRIVATE);
    }

    public static void saveSort(int sort){
        // Stores the chosen radio button id; apply() updates memory at once and writes to disk in
        // the background.
        prefsEditor()
                .putInt("sort", sort)
                .apply();
    }

    /**
     * The column the saved sort orders by, as VideoComparator orders the all videos tab; title
     * and mime type ignore case, and an unset sort is title.
     */
    public static String getSortKey() {
        // An id with no case here, including the unset 0, falls to title. The result is a SQL
        // expression, not always a column name: 1920x1080 ranks by width * height = 2073600.
        switch (getConfigPrefs().getInt("sort", 0)) {
            case R.id.radioDateAdded: return "dateAdded";
            case R.id.radioDateModified: return "dateModified";
            case R.id.radioDuration: return "duration";
            case R.id.radioResolution: return "width * height";
            case R.id.radioSize: return "size";
            case R.id.radioMimeType: return "lower(mimeType)";
            default: return "lower(title)";
        }
    }

    /**
     * Newest first for the two dates, ascending for the other keys.
     */
    public static String getSortOrder() {
        int sort = getConfigPrefs().getInt("sort", 0);
        // Example: with nothing saved the value is 0, which matches neither date id, so the order
        // is ASC.
        return sort == R.id.radioDateAdded || sort == R.id.radioDateModified ? "DESC" : "ASC";
    }

    /**
     * 统一存放配置的prefs
     */
    public static SharedPreferences.Editor prefsEditor(){
        // Each call makes a new editor; its edits take effect only after apply() or commit().
        return getConfigPrefs()
                .edit();
    }


    public static void scanFile(Context context, String path) {
        // The null MIME type array lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(
                context,
                new String[]{
                        path
                }, null,
                NoopMediaScanListener.instance
        );
    }


    public static final int floorMod(int x, int y) {
        // The result takes the sign of y, which % alone does not. Example: -7 % 3 is -1, then -1 +
        // 3 gives 2. A y of 0 throws ArithmeticException.
        int mod = x % y;
        return (mod >= 0) ? mod : mod + y;
    }

    public static void reportError(Throwable e) {
        // A null error is replaced by a NullPointerException with an explanatory message.
        Throwable t = (e != null) ? e : new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Errors of the six listed types, and the substituted NullPointerException, pass through
        // unchanged; any other error is wrapped in UndeliverableException.
        if (e != null && !(e instanceof OnErrorNotImplementedException) && !(e instanceof MissingBackpressureException)
                && !(e instanceof IllegalStateException) && !(e instanceof NullPointerException)
                && !(e instanceof IllegalArgumentException) && !(e instanceof CompositeException)) {
            t = new UndeliverableException(e);
        }
        t.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // The handler is invoked directly on this thread; with no handler of its own the thread
        // falls back to its thread group.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, t);
    }
    public static int[] getUserBands(){
        // Five levels in key order equalizerState0 to equalizerState4; an unset key reads as 0.
        int state0= getConfigPrefs().getInt("equalizerState0", 0);
        int state1= getConfigPrefs().getInt("equalizerState1", 0);
        int state2= getConfigPrefs().getInt("equalizerState2", 0);
        int state3= getConfigPrefs().getInt("equalizerState3", 0);
        int state4= getConfigPrefs().getInt("equalizerState4", 0);
        int[] bands={state0,state1,state2,state3,state4};
        return bands;
    }

    public static int getEqualizerDefault(){
        return getConfigPrefs().getInt("equalizerDefault", 0);
    }

    public static boolean isEqualizerEnabled(){
        // Unset means enabled.
        return getConfigPrefs().getBoolean("equalizerOpen", true);
    }

    public static boolean getLayoutManager(){
        return getConfigPrefs().getBoolean("layoutManager", true);
    }

    public static String getPassword(){
        return getConfigPrefs().getString("passwordSet", "");
    }

    public static long getFilterTime(){
        // The stored value is multiplied by 1000 and compared with the duration column in
        // milliseconds, so the default of 1 hides videos shorter than one second.
        return getConfigPrefs().getLong("filterTime", 1L)*1000;
    }
    public static long getFilterSize(){
        // Example: 5 gives 5242880, compared with the size column in bytes; the default of 0 sets
        // no minimum size.
        return getConfigPrefs().getLong("filterSize", 0L)*1024*1024;
    }

    /**
     * Maps a primitive class to its boxed counterpart.
     */
    public static final <T> Class<T> getJavaObjectType(KClass<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "$this$javaObjectType");
        // The cast reads the Java class behind kClass; a KClass of another implementation throws
        // ClassCastException.
        Class javaClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        // Only primitives reach here, and all nine primitive names have a case, so int.class
        // becomes Integer.class and default is never taken.
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }


    public static void showToast(Context context, String message) {
        // A null message is ignored. One static Toast is reused, so the context of the first call
        // is kept for later ones.
        if (message == null) return;
        if (AppConfig.toast == null) {
            AppConfig.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            AppConfig.toast.setText(message);
        }
        AppConfig.toast.show();
    }

    public static Toast toast;

    /**
     * Density-independent pixels to whole pixels, rounded to the nearest.
     */
    public static int dp2px(Context context, float dp) {
        // Example: density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, so 28 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void rethrowIfFatal(Throwable th) {
        // Only VM errors, thread death and linkage errors are rethrown; any other throwable, and
        // null, returns normally for the caller to handle.
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        } else if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        } else if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }

    public static long addSaturated(long first, long second) {
        // Any negative sum becomes Long.MAX_VALUE. Example: Long.MAX_VALUE - 1 plus 2 wraps to
        // Long.MIN_VALUE, so Long.MAX_VALUE is returned.
        long sum = first + second;
        return sum < 0 ? Long.MAX_VALUE : sum;
    }

    public static final void throwOnFailure(Object obj) {
        // A Result.Failure throws its stored exception as it is, even a checked one; any other
        // value returns normally.
        if (obj instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) obj).exception);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast checks nothing. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }


    public static final int growCapacity(int expectedSize) {
        // Makes a hash table capacity that keeps expectedSize entries within a 0.75 load factor.
        // Example: 12 gives 12 / 0.75 + 1 = 17. Sizes 0 to 2 add 1, sizes of 2^30 and above give
        // Integer.MAX_VALUE, and a negative size comes back unchanged.
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) ((((float) expectedSize) / 0.75f) + 1.0f);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }


    /**
     * getOuid throws until sdkInitialized is true.
     */
    public static boolean sdkInitialized, initDone;

    /**
     * The external storage root, recorded by the launch screen.
     */
    public static String storagePath;

    public static void setStoragePath(String path) {
        storagePath = path;
    }

    /**
     * videoDao must be a VideoDaoImpl, or the casts below throw ClassCastException. A null cursor
     * returns an empty list and skips the cleanup.
     */
    public static ArrayList<Video> loadVideos(VideoDao videoDao) {
        ArrayList<Video> videos = new ArrayList<>();
        ContentResolver contentResolver = App.instance.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] cols = null;
        // From Q on the projection asks for RELATIVE_PATH instead of the DATA file path; the other
        // ten columns match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10
            cols = new String[]{
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.RELATIVE_PATH,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.DATE_ADDED

            };
        }else{
            cols = new String[]{
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.DATE_ADDED
            };
        }
        final ArrayList<String> invalidPaths = new ArrayList<>();
        // Double-checked creation of the shared holder, so every call reuses one
        // MediaMetadataRetriever.
        if (MetadataRetrieverHolder.instance == null) {
            synchronized (MetadataRetrieverHolder.class) {
                if (MetadataRetrieverHolder.instance == null) {
                    MetadataRetrieverHolder.instance = new MetadataRetrieverHolder();
                }
            }
        }
        MediaMetadataRetriever mediaMetadataRetriever = MetadataRetrieverHolder.instance.retriever;
        long filterSize = getFilterSize();
        long filterDuration = getFilterTime();

        // Both filters are bound as string arguments; a row must meet both, and rows come back
        // ordered by title.
        Cursor cursor = contentResolver.query(
                uri,
                cols,
                MediaStore.Video.Media.SIZE +" >= ? AND "+MediaStore.Video.Media.DURATION +" >= ?",
                new String[] {String.valueOf(filterSize), String.valueOf(filterDuration)},
                MediaStore.Video.Media.TITLE);

        if (null == cursor) return new ArrayList<>();

        while (cursor.moveToNext()) {
            String parent = "";
            String path = null;
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            // path starts as the row's content URI. Only before Q is it replaced by the DATA file
            // path, so the form of the stored path depends on the Android version.
            path = contentUri.toString();
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
            int width = cursor.getInt( cursor.getColumnIndex( MediaStore.Video.Media.WIDTH ) );
            int height = cursor.getInt( cursor.getColumnIndex( MediaStore.Video.Media.HEIGHT ) );
            long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED));
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    String relativePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.RELATIVE_PATH));
                    if(!TextUtils.isEmpty(relativePath)) {
                        // The folder is the relative path up to its last slash, e.g. Movies/Trips/
                        // gives Movies/Trips.
                        parent=relativePath.substring(0,relativePath.lastIndexOf("/"));
                    }
            }else {
                // A missing file is recorded for deletion and skipped; an empty DATA value is
                // skipped without being recorded.
                path  = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                if(!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if(file.exists()){
                        String fileParent =file.getParent();
                        if (fileParent != null && !TextUtils.isEmpty(fileParent)){
                            // Only the last folder name is kept, e.g.
                            // /storage/emulated/0/Movies/a.mp4 gives Movies.
                            parent = fileParent.substring(fileParent.lastIndexOf("/") + 1);
                        }
                    }else{
                        invalidPaths.add(path);
                        continue;
                    }
                }else{
                    continue;
                }
            }
            // A width or height of 0 from MediaStore is read from the file metadata instead, opened
            // through its content URI. Only all-digit strings are parsed, and on failure the value
            // stays 0.
            try {
                if (width == 0) {
                    mediaMetadataRetriever.setDataSource(App.instance, contentUri);
                    String widthString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    if (widthString != null && widthString.matches("\\d+")) {
                        width = Integer.parseInt(widthString);
                    }
                }
            } catch (RuntimeException re) {
                Log.d("TET","error="+ re.getLocalizedMessage());
            }

            try {
                if (height == 0) {
                    // The retriever is set to the same URI again; the two try blocks fail
                    // independently, so a failed width read leaves the height read to proceed.
                    mediaMetadataRetriever.setDataSource(App.instance, contentUri);
                    String heightString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    if (heightString != null && heightString.matches("\\d+")) {
                        height = Integer.parseInt(heightString);
                    }
                }
            } catch (RuntimeException re) {
                Log.d("TET","error="+ re.getLocalizedMessage());
            }
            Video video = new Video();
            video.id = id;
            video.title = title;
            video.duration = duration;
            video.path = path;
            video.displayName = displayName;
            video.size = size;
            video.folder = parent;
            video.width = width;
            video.height = height;
            video.mimeType = mimeType;
            video.dateAdded = dateAdded;
            video.dateModified = dateModified;
            videos.add(video);
        }
        cursor.close();
        // From Q on the media store simply stops listing a deleted file: a row whose content URI
        // finds nothing there is gone too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Each stored path is treated as a content URI and queried; a null cursor does not
            // count the path as gone.
            Cursor rows = ((VideoDaoImpl) videoDao).database.query("SELECT path FROM video", null);
            while (rows.moveToNext()) {
                Cursor row = contentResolver.query(Uri.parse(rows.getString(0)), null, null, null, null);
                if (row != null && row.getCount() == 0) invalidPaths.add(rows.getString(0));
                if (row != null) row.close();
            }
            rows.close();
        }

        // remove entries whose files no longer exist
        if(invalidPaths.size() > 0) {
            VideoDaoImpl videoDaoImpl = (VideoDaoImpl) videoDao;
            videoDaoImpl.database.assertNotSuspendingTransaction();
            StringBuilder builder = new StringBuilder();
            builder.append("DELETE FROM video Where path IN(");
            // One ? per invalid path, e.g. two paths give IN(?,?).
            StringUtil.appendPlaceholders(builder, invalidPaths.size());
            String sql = builder.append(")").toString();
            SupportSQLiteStatement statement = videoDaoImpl.database.compileStatement(sql);
            int index = 1;
            // Bind indexes start at 1 and follow the order of invalidPaths; a null entry is bound
            // as NULL.
            for (String invalidPath : invalidPaths) {
                if (invalidPath == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindString(index, invalidPath);
                }
                index++;
            }
            videoDaoImpl.database.beginTransaction();
            // The finally block ends the transaction even if the delete throws.
            try {
                statement.executeUpdateDelete();
                videoDaoImpl.database.setTransactionSuccessful();
            } finally {
                videoDaoImpl.database.endTransaction();
            }
        }


        return videos;
    }
}
