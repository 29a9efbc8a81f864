/*
 * Contract for bulk-saving portrait records and for reading or deleting them by creation
 * timestamp.
 */
package app.portrait;

import java.util.ArrayList;

public interface PortraitDao {
    ArrayList findByCreateTime(long createTime);

    void insertAll(ArrayList portrait);

    ArrayList findBeforeTime(long time);

    ArrayList findFromTime(long time);

    void deleteByCreateTimes(ArrayList times);
}
