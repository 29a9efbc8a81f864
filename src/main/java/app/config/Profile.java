package app.config;

import app.support.AppHelper;
import app.sydeza.FaceParamSource;
import beauty.BeautyParams;
import org.json.JSONObject;

public final class Profile extends StoreBean {
    public int position;
    public int total;
    public boolean enabled;
    public FaceParamSource layout;
    public BeautyParams primary;
    public BeautyParams secondary;

    public Profile() {
    }

    public Profile(JSONObject json) {
        super(json);
        json.optString(AppHelper.decodeString("", ""));
        position = json.optInt(AppHelper.decodeString("", ""));
        total = json.optInt(AppHelper.decodeString("", ""));
        enabled = json.optBoolean(AppHelper.decodeString("", ""));
        JSONObject payload = json.optJSONObject(AppHelper.decodeString("", ""));
        if (payload == null) return;
        JSONObject layoutJson = payload.optJSONObject(AppHelper.decodeString("", ""));
        if (layoutJson != null) {
            FaceParamSource layout = new FaceParamSource();
            this.layout = layout;
            JSONObject face = layoutJson.optJSONObject(AppHelper.decodeString("", ""));
            if (face != null) {
                layout.level = face.optInt(AppHelper.decodeString("", ""));
                layout.range = face.optInt(AppHelper.decodeString("", ""));
                layout.offset = face.optInt(AppHelper.decodeString("", ""));
                layout.strength = face.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject transform = layoutJson.optJSONObject(AppHelper.decodeString("", ""));
            if (transform != null) {
                layout.width = transform.optInt(AppHelper.decodeString("", ""));
                layout.height = transform.optInt(AppHelper.decodeString("", ""));
                layout.radius = transform.optInt(AppHelper.decodeString("", ""));
                layout.angle = transform.optInt(AppHelper.decodeString("", ""));
                layout.scale = transform.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject color = layoutJson.optJSONObject(AppHelper.decodeString("", ""));
            if (color != null) {
                layout.smooth = color.optInt(AppHelper.decodeString("", ""));
                layout.sharpen = color.optInt(AppHelper.decodeString("", ""));
                layout.contrast = color.optInt(AppHelper.decodeString("", ""));
                layout.brightness = color.optInt(AppHelper.decodeString("", ""));
                layout.saturation = color.optInt(AppHelper.decodeString("", ""));
                layout.hue = color.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject hsl = layoutJson.optJSONObject(AppHelper.decodeString("", ""));
            if (hsl != null) {
                layout.red = hsl.optInt(AppHelper.decodeString("", ""));
                layout.green = hsl.optInt(AppHelper.decodeString("", ""));
                layout.blue = hsl.optInt(AppHelper.decodeString("", ""));
                layout.alpha = hsl.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject golden = layoutJson.optJSONObject(AppHelper.decodeString("", ""));
            if (golden != null) {
                layout.gamma = golden.optInt(AppHelper.decodeString("", ""));
                layout.temperature = golden.optInt(AppHelper.decodeString("", ""));
                layout.tint = golden.optInt(AppHelper.decodeString("", ""));
                layout.exposure = golden.optInt(AppHelper.decodeString("", ""));
                layout.shadow = golden.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject finish = layoutJson.optJSONObject(AppHelper.decodeString("", ""));
            if (finish != null) {
                layout.highlight = finish.optInt(AppHelper.decodeString("", ""));
                layout.vignette = finish.optInt(AppHelper.decodeString("", ""));
                layout.grain = finish.optInt(AppHelper.decodeString("", ""));
            }
        }
        JSONObject model = payload.optJSONObject(AppHelper.decodeString("", ""));
        BeautyParams face = new BeautyParams();
        primary = face;
        if (model != null) {
            JSONObject shape = model.optJSONObject(AppHelper.decodeString("", ""));
            if (shape != null) {
                face.name = shape.optString(AppHelper.decodeString("", ""));
                face.mode = shape.optInt(AppHelper.decodeString("", ""));
                face.softness = shape.optInt(AppHelper.decodeString("", ""));
                face.sharpness = shape.optInt(AppHelper.decodeString("", ""));
                face.noseSize = shape.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject cheek = model.optJSONObject(AppHelper.decodeString("", ""));
            if (cheek != null) {
                face.redness = cheek.optInt(AppHelper.decodeString("", ""));
                face.eyeSize = cheek.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject skin = model.optJSONObject(AppHelper.decodeString("", ""));
            if (skin != null) {
                face.fade = skin.optInt(AppHelper.decodeString("", ""));
                face.smoothing = skin.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject liquid = model.optJSONObject(AppHelper.decodeString("", ""));
            if (liquid != null) {
                face.lipGloss = liquid.optInt(AppHelper.decodeString("", ""));
                liquid.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject blush = model.optJSONObject(AppHelper.decodeString("", ""));
            if (blush != null) {
                face.blush = blush.optInt(AppHelper.decodeString("", ""));
                face.glow = blush.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject gloss = model.optJSONObject(AppHelper.decodeString("", ""));
            if (gloss != null) {
                face.eyeBrightness = gloss.optInt(AppHelper.decodeString("", ""));
                face.tone = gloss.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject tone = model.optJSONObject(AppHelper.decodeString("", ""));
            if (tone != null) {
                face.whitening = tone.optInt(AppHelper.decodeString("", ""));
                tone.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject facePaint = model.optJSONObject(AppHelper.decodeString("", ""));
            if (facePaint != null) {
                face.jawSize = facePaint.optInt(AppHelper.decodeString("", ""));
                facePaint.optInt(AppHelper.decodeString("", ""));
            }
            JSONObject lip = model.optJSONObject(AppHelper.decodeString("", ""));
            if (lip != null) {
                face.lipColor = lip.optInt(AppHelper.decodeString("", ""));
                lip.optInt(AppHelper.decodeString("", ""));
            }
        }
        JSONObject linked = payload.optJSONObject(AppHelper.decodeString("", ""));
        if (linked != null) {
            BeautyParams child = new BeautyParams();
            secondary = child;
            child.offsetX = linked.optInt(AppHelper.decodeString("", ""));
            child.offsetY = linked.optInt(AppHelper.decodeString("", ""));
            child.text = linked.optString(AppHelper.decodeString("", ""));
        }
    }
}
