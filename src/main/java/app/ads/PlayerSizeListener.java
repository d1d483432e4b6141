package app.ads;

import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Sizes the player view by the video's orientation when the video size becomes known.
 */
public class PlayerSizeListener implements c.c.b.a.l1.p {
    public final PlayerView playerView;
    public final int maxWidth;

    public PlayerSizeListener(PlayerManager manager, PlayerView view, int width) {
        this.playerView = view;
        this.maxWidth = width;
    }

    @Override
    public void a(int w, int h, int n, float pa) {
        ViewGroup.LayoutParams l = this.playerView.getLayoutParams();
        // Square video counts as portrait. Only the width field changes; no layout pass is
        // requested here.
        if (w > h) l.width = (int) (this.maxWidth * 0.6f);
        else l.width = (int) (this.maxWidth * 0.4f);
    }

    @Override
    public void b() {
        // Delegates to the interface's default behavior.
        c.c.b.a.l1.o.a(this);
    }

    @Override
    public void F(int i, int i2) {
        c.c.b.a.l1.o.b(this, i, i2);
    }
}
