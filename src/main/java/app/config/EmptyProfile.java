package app.config;

import app.support.AppHelper;
import org.json.JSONObject;

public final class EmptyProfile extends StoreBean {
    public EmptyProfile() {
        super(new JSONObject());
        AppHelper.decodeString("", "");
    }
}
