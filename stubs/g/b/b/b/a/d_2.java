package g.b.b.b.a;

import android.database.ContentObserver;

/**
 * Stand-in for the vendor identifier SDK's observer (not served): reads the identifier again
 * when the vendor's provider reports a change.
 */
public class d_2 extends ContentObserver {

    private final c_2 helper;
    private final int type;
    private final String appId;

    public d_2(c_2 helper, int type, String appId) {
        super(null);
        this.helper = helper;
        this.type = type;
        this.appId = appId;
    }

    @Override
    public void onChange(boolean selfChange) {
        helper.b(type, appId);
    }
}
