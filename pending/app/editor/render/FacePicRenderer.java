package app.editor.render;

import D7.o_2;

import app.bitmap.BitmapUtils;
import app.edit.EditManager;
import app.support.AppHelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import faceapp.photoeditor.face.activity.ImageEditActivity;
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView;

public final class FacePicRenderer extends BaseSaveManager {
    public static FacePicRenderer instance;
    public FacePicEditorView view;
    public final String name = AppHelper.decodeString("", "");

    public FacePicRenderer(EditManager episodeRepository, ImageEditActivity imageEditActivity) {
        super(episodeRepository, imageEditActivity);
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
                    code = facePicEditorView.drawToCanvas(canvas);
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
    public final o_2 notifyFinished() {
        this.view = null;
        return o_2.a;
    }
}
