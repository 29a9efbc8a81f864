package unnamed;

/** Told of each step of a resource download, by the resource's key (DownloadEvents hands the calls on). */
public interface ResourceDownloadListener {
    void onDownloadStart(String key);

    void onDownloadProgress(int progress, String key);

    void onDownloadSuccess(int taskId, String key);

    void onDownloadFailed(String key, DownloadError error, boolean byUser);

    void onDownloadCanceled(String key, boolean byUser);
}
