/*
 * Draws eyelash layers: it reads the layer entry with key 8, loads its own fragment shader from
 * the assets, and before each layer fills the shared mesh buffers with transformed landmark data
 * and the lash texture coordinates.
 */
package makeup.gpu;

import shader.ShaderConstants;
import asset.AssetReader;
import landmark.FrameStore;
import app.bitmap.FileShareUtils;

public final class EyeLashFilter extends BaseGlFilter {

    /**
     * Holds 274 floats, the same count as matrixBuffer's capacity, and goes to the landmark
     * processor for each layer.
     */
    public static final float layerMatrices[]=new float[274];
    @Override public final int getLayerType() {
        return 8;
    }

    @Override public final String getFragmentShaderPath() {
        return AssetReader.readText(FileShareUtils.INSTANCE.getAppContext().getAssets(), "res/GPUEyeLashFilter");
    }


    @Override public final void prepareLayer(int layerPosition, boolean isFace) {
        matrixBuffer.clear();
        float[] tempMatrix= FrameStore.LandmarkProcessorHolder.processor.transform(layerMatrices, layerPosition);
        if(tempMatrix!=null)
        {
            matrixBuffer.put(tempMatrix);
            matrixBuffer.position(0);
        }
        vertexDataBuffer.clear();
        vertexDataBuffer.put(ShaderConstants.lashVertexData);
        vertexDataBuffer.position(0);
        indexBuffer.clear();
        indexBuffer.put(ShaderConstants.indices);
        indexBuffer.position(0);

    }
}
