package app.gl2;

import app.bitmap.BitmapUtils;
import app.sydeza.ListFilterChain;
import app.flow.AssetReader;
import app.text.StringStore;

import a.bd.jniutils.FaceDeformationUtils;

import android.content.Context;

public final class FaceRenderTask implements Runnable {

    public final EffectPipeline renderer;
    public final int angle;

    public final float[] landmarks;

    public FaceRenderTask(EffectPipeline renderer, int angle, float[] landmarks) {
        this.renderer = renderer;
        this.angle = angle;
        this.landmarks = landmarks;
    }

    @Override
    public final void run() {
        BaseFilter chain = this.renderer.chain;
        if (chain instanceof ListFilterChain) {
            BaseFilter listFilterChain = (ListFilterChain) chain;
            float[] landmarks = this.landmarks;
            if (landmarks != null && BitmapUtils.isValid(AssetReader.sampleBitmap)) {
                FaceDeformationUtils deformationUtils = FaceDeformationUtils.INSTANCE;
                Context context = listFilterChain.context;
                String assetData = assets.AssetReader.readAsset(context.getAssets(), StringStore.get("", ""));
                int width = AssetReader.sampleBitmap.getWidth();
                int height = AssetReader.sampleBitmap.getHeight();
                BaseFilter.deformationHandle = deformationUtils.initialize(context, assetData, landmarks,
                        this.angle, width, height);
            }
        }

    }
}
