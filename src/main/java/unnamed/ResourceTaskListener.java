package unnamed;

/** Told when a resource task cannot reach the network (TaskEvents hands the call on). */
public interface ResourceTaskListener {
    void onNetworkError(String key);
}
