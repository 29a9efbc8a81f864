package app.editor.render;


import app.bitmap.BitmapUtils;
import app.editor.EditManager;
import app.support.AppHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import faceapp.photoeditor.face.photoproc.editview.removel.RemovalEditorView;

public final class RemovalRenderer extends BaseSaveManager {
    public static RemovalRenderer instance;
    public RemovalEditorView view;
    public final Context context;
    public final String name = AppHelper.decodeString("", "");

    public RemovalRenderer(EditManager episodeRepository, Context context) {
        super(episodeRepository, context);
        this.context = context;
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
                RemovalEditorView editorView = this.view;
                int code;
                if (editorView == null) {
                    code = 263;
                } else {
                    code = editorView.drawHistoryBitmap(canvas);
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
