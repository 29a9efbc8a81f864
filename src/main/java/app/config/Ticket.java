package app.config;

import app.support.AppHelper;
import org.json.JSONObject;

public final class Ticket extends StoreBean {
    public final int count;
    public final long timestamp;

    public Ticket(JSONObject json) {
        super(json);
        AppHelper.decodeString("", "");
        super.storeType = 13;
        this.count = json.optInt(AppHelper.decodeString("", ""));
        this.timestamp = json.optLong(AppHelper.decodeString("", ""));
        super.subType = json.optInt(AppHelper.decodeString("", ""));
    }
}
