/*
 * Room entity and Parcelable for one video. The table columns are the fields without @Ignore, with
 * path as the primary key; writeToParcel and the Parcel constructor copy fields in one fixed
 * order, so a Video can be passed between screens.
 */
package hd.videoplayer.powerful.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A video of the media store as the `video` table keeps it; rows are keyed by path.
 */
@Entity(tableName = "video")
public class Video implements Parcelable {

    /**
     * Room requires a non-null primary key, so path starts as an empty string until it is filled
     * in.
     */
    @PrimaryKey
    @NonNull
    public String path = "";
    public long id;
    public String title;
    public String displayName;
    public String folder;
    public String mimeType;
    public int width;
    public int height;
    public long duration;
    public long size;
    public long dateModified;
    public long dateAdded;
    public long lastPlayDate;
    public boolean favorite;
    public boolean encrypt;

    /**
     * Where playback stopped, kept while the video is passed between screens.
     */
    @Ignore
    public long playPosition;

    /**
     * 0 for a video row, 1 for the ad row that lists insert.
     */
    @Ignore
    public int itemType;

    /**
     * Whether the row is selected in batch mode.
     */
    @Ignore
    public boolean selected;

    public Video() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only would shift every later value. itemType and selected are not parcelled, so they
     * arrive as 0 and false, while playPosition is carried even though Room ignores it.
     */
    protected Video(Parcel in) {
        path = in.readString();
        id = in.readLong();
        title = in.readString();
        displayName = in.readString();
        folder = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
        size = in.readLong();
        dateModified = in.readLong();
        dateAdded = in.readLong();
        lastPlayDate = in.readLong();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        favorite = in.readByte() != 0;
        encrypt = in.readByte() != 0;
        playPosition = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(displayName);
        dest.writeString(folder);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeLong(dateModified);
        dest.writeLong(dateAdded);
        dest.writeLong(lastPlayDate);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (encrypt ? 1 : 0));
        dest.writeLong(playPosition);
    }

    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Required by Parcelable; the framework uses it to rebuild a Video and to allocate arrays of
     * them.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
