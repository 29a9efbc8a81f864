package app.editor.render;


import app.bitmap.BitmapUtils;
import app.editor.EditManager;
import app.support.AppHelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView;

public final class FacePicRenderer extends BaseSaveManager {
    public static FacePicRenderer instance;
    public FacePicEditorView view;
    public final String name = AppHelper.decodeString("", "");

    public FacePicRenderer(EditManager episodeRepository, ImageEditNewActivity activity) {
        super(episodeRepository, activity);
    }

    @Override
    public final String getFilePath() {
        return this.name;
    }

    @Override
    public final boolean isSavingEnabled() {
        boolean needWatermark = false;
        FacePicEditorView editorView = this.view;
        if (editorView != null) {
            needWatermark = editorView.getMNeedWatermark();
        }

        return needWatermark;
    }

    @Override
    public final int calcSampleSize(Bitmap bitmap) {
        int result = 0;

        try {
            synchronized(FacePicRenderer.class) {
                Canvas canvas = new Canvas(bitmap);
                FacePicEditorView facePicEditorView = this.view;
                int code;
                if (facePicEditorView == null) {
                    code = 263;
                } else {
                    code = facePicEditorView.drawCurrentBitmap(canvas);
                }

                result = code;
            }

        } catch (OutOfMemoryError error) {
            BitmapUtils.recycleBitmap(bitmap);
            throw error;
        }
        return result;
    }

    @Override
    public final void notifyFinished() {
        this.view = null;
    }
}
