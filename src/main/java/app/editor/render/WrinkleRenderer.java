package app.editor.render;


import app.bitmap.BitmapUtils;
import app.editor.EditManager;
import app.support.AppHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import faceapp.photoeditor.face.photoproc.editview.wrinkle.WrinkleEditorView;

public final class WrinkleRenderer extends BaseSaveManager {
    public static WrinkleRenderer instance;
    public WrinkleEditorView view;
    public final Context context;
    public final String name = AppHelper.decodeString("", "");

    public WrinkleRenderer(EditManager episodeRepository, Context context) {
        super(episodeRepository, context);
        this.context = context;
    }

    // The shared renderer of the editor whose pictures it saves; a new editor gets a new one.
    public static WrinkleRenderer getInstance(EditManager editManager, Context context) {
        if (instance == null || instance.getEditManager() != editManager) {
            instance = new WrinkleRenderer(editManager, context);
        }
        return instance;
    }

    @Override
    public final String getFilePath() {
        return this.name;
    }

    @Override
    public final boolean isSavingEnabled() {
        return false;
    }

    @Override
    public final int calcSampleSize(Bitmap bitmap) {
        int result = 0;

        try {
            synchronized(FacePicRenderer.class) {
                Canvas canvas = new Canvas(bitmap);
                WrinkleEditorView wrinkleEditorView = this.view;
                int code;
                if (wrinkleEditorView == null) {
                    code = 263;
                } else {
                    code = wrinkleEditorView.drawToCanvas(canvas);
                }

                result = code;

            }

            return result;
        } catch (OutOfMemoryError error) {
            BitmapUtils.recycleBitmap(bitmap);
            throw error;
        }
    }

    @Override
    public final void notifyFinished() {
        this.view = null;
    }
}
