/*
 * Makeup part list built entirely by MakeUpView, with the shared LottieDownloadManager.contourList
 * as the items it submits in initView and loadData.
 */
package faceapp.photoeditor.face.makeup.view;

import android.content.Context;
import android.util.AttributeSet;

import app.makeup.MakeupPresetData;
import app.store.neural.LottieDownloadManager;

import java.util.List;

public class ContourView extends MakeUpView {
    public ContourView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Part index 3, attached to every selection this list reports.
     */
    @Override
    public int getViewPosition() {
        return 3;
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public List<MakeupPresetData> getMakeUpData() {
        return LottieDownloadManager.contourList;
    }
}
