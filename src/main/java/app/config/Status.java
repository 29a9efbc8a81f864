package app.config;

import app.support.AppHelper;
import org.json.JSONObject;

public final class Status extends StoreBean {
    public int index;

    public Status() {
    }

    public Status(JSONObject json) {
        super(json);
        json.optString(AppHelper.decodeString("", ""));
        json.optInt(AppHelper.decodeString("", ""));
        json.optInt(AppHelper.decodeString("", ""), 0);
        json.optInt(AppHelper.decodeString("", ""), 0);
    }
}
