package app.facedb;

import app.tasks2.BlurFilter;
import app.tasks2.TipsAdapter;

public final class PickerFaceDaoImpl$DeleteAdapter extends BlurFilter<RemoteMediaItem> {
    @Override
    public final String createQuery() {
        // Deletes by id only. The caller binds that id as parameter 1.
        return "DELETE FROM `picker_face` WHERE `id` = ?";
    }

    public PickerFaceDaoImpl$DeleteAdapter(TipsAdapter database) {
        super(database);
    }
}
