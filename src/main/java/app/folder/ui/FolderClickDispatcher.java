/*
 * Carries the fragment to FolderItemClickListener, which reads its list and host on each folder
 * tap.
 */
package app.folder.ui;

public final class FolderClickDispatcher implements FolderAdapter.OnFolderClickListener {
    public final FolderFragment fragment;

    public FolderClickDispatcher(FolderFragment fragment) {
        this.fragment = fragment;
    }
}
