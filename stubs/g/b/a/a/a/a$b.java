package g.b.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for the OUID helper of a phone vendor's identifier SDK (not served), under the name
 * the code uses. It binds nothing itself: AppConfig.getOuid binds the vendor's service through
 * {@link #e}; without that service {@link #a} stays null and no identifier is found. The vendor's
 * service protocol is not known here, so a bound service answers an empty identifier.
 */
public class a$b {

    /** The vendor's bound service, or null. */
    public IBinder a;

    /** Lock that getOuid waits on until the service connects. */
    public final Object d = new Object();

    public final ServiceConnection e = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = service;
            synchronized (d) {
                d.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = null;
        }
    };

    public String a(Context context, String type) throws android.os.RemoteException {
        return "";
    }

    public static class b_2 {
        public static final a$b a = new a$b();
    }
}
