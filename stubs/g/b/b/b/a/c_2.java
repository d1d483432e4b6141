package g.b.b.b.a;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Stand-in for the OAID helper of a phone vendor's identifier SDK (not served), under the name
 * the code uses. It reads the identifier from the vendor's content provider; where that provider
 * is absent, {@link #b} stays false and no identifier is found.
 */
public class c_2 {

    private static final String AUTHORITY = "com.vivo.vms.IdProvider";

    public static Context a;

    /** Whether the vendor's identifier provider is present. */
    public static boolean b;

    public static d_2 c;

    /** The identifier last read, or null. */
    public static String h;

    public static c_2 i;

    public static synchronized c_2 a(Context context) {
        if (i == null) {
            a = context.getApplicationContext();
            b = a.getPackageManager().resolveContentProvider(AUTHORITY, 0) != null;
            i = new c_2();
        }
        return i;
    }

    /**
     * Reads the identifier of the given type (0: OAID) from the provider into {@link #h}.
     */
    public void b(int type, String appId) {
        if (type != 0) {
            return;
        }
        Cursor cursor = a.getContentResolver().query(
                Uri.parse("content://" + AUTHORITY + "/IdentifierId/OAID"), null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                h = cursor.getString(cursor.getColumnIndex("value"));
            }
        } finally {
            cursor.close();
        }
    }
}
