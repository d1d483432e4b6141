/*
 * Copies the holder view's current width into its viewWidth field when run; a width read before
 * layout is zero.
 */
package app.ads;

public final class PlayerSizeUpdater implements Runnable {

    public final PlayerLayoutHolder holder;

    public PlayerSizeUpdater(PlayerLayoutHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.viewWidth = holder.view.getWidth();
    }
}
