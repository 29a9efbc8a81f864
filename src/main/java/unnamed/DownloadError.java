package unnamed;

/** Why a resource download stopped: the first two are network faults, the rest other failures. */
public enum DownloadError {
    NETWORK_UNAVAILABLE,
    NETWORK_TIMEOUT,
    SERVER_ERROR,
    FILE_ERROR
}
