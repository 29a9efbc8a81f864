package app.facedb;

import java.util.ArrayList;

/**
 * Data access for the picker_face table, keyed by id and file path.
 */
public interface PickerFaceDao {
    public abstract void insert(RemoteMediaItem item);

    public abstract void delete(RemoteMediaItem item);

    public abstract RemoteMediaItem findByFilePath(String path);

    public abstract ArrayList getAllVideos();

    /** Every photo the picker stored (the picker's name for getAllVideos: its rows have media_type 3). */
    @SuppressWarnings("unchecked")
    default ArrayList<RemoteMediaItem> getAll() {
        return getAllVideos();
    }

    public abstract RemoteMediaItem findVideoByFilePath(String path);
}
