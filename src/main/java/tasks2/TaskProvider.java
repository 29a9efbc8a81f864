/*
 * Exposes a Google Play services Task, kept for SDK use via KeepForSdk.
 */
package tasks2;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TaskProvider {
    @KeepForSdk
    Task getTask();
}
