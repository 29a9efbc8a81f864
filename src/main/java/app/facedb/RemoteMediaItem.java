package app.facedb;

/**
 * One row of the picker_face table: a device photo the picker has looked at, and whether a face
 * was found in it.
 */
public class RemoteMediaItem {
    public int id;
    public String fileUri;
    public String filePath;
    public String fileName;
    public int mediaType;
    public long dateModified;
    public boolean isFace;
    public String extra;

    public RemoteMediaItem(int id, String fileUri, String filePath, String fileName, int mediaType,
                           long dateModified, boolean isFace, String extra) {
        this.id = id;
        this.fileUri = fileUri;
        this.filePath = filePath;
        this.fileName = fileName;
        this.mediaType = mediaType;
        this.dateModified = dateModified;
        this.isFace = isFace;
        this.extra = extra;
    }
}
