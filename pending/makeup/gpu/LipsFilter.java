/*
 * Draws lip layers, using the layer entry with key 1 and a lip material fragment shader loaded
 * from the assets.
 */
package makeup.gpu;

import app.bitmap.FileShareUtils;
import asset.AssetReader;
import landmark.FrameStore;
import shader.ShaderConstants;

public final class LipsFilter extends BaseGlFilter {


    /**
     * Landmark data passed to the processor's transform for each layer; the result becomes the
     * mesh positions.
     */
    public float[] layerMatrices;

    @Override
    public final int getLayerType() {
        return 1;
    }

    @Override
    public final String getFragmentShaderPath() {
        return AssetReader.readText(FileShareUtils.INSTANCE.getAppContext().getAssets(), "res/shader/GPULipsMaterialFilter");
    }

    @Override
    public final void prepareLayer(int layerPosition, boolean isFace) {
        matrixBuffer.clear();
        float[] tempMatrix = FrameStore.LandmarkProcessorHolder.processor.transform(layerMatrices, layerPosition);
        // When transform returns null, the cleared buffer keeps its old contents, since clear only
        // resets position and limit.
        if (tempMatrix != null) {
            matrixBuffer.put(tempMatrix);
            matrixBuffer.position(0);
        }
        vertexDataBuffer.clear();
        vertexDataBuffer.put(ShaderConstants.vertexData);
        vertexDataBuffer.position(0);
        indexBuffer.clear();
        indexBuffer.put(ShaderConstants.indices);
        indexBuffer.position(0);
    }
}
