package app.beauty.render;

import android.graphics.Bitmap;

import beauty.BeautyParams;

/**
 * One makeup layer of one face: the item chosen in the tool (positions, slider progress), how it is
 * drawn (colour, opacity in percent, pattern, mask) and the textures its filter loads from the
 * item's folder (basePath / assetPath). Texture ids are -1 until loaded.
 */
public class LayerParams {
    public int setsPosition;
    public int itemPosition;
    public int progress;
    public int defaultProgress;
    public int color;
    public float[] meanColor = new float[4];
    public int opacity = 100;
    public int patternType;
    public BeautyParams beautyParams;
    public Bitmap maskBitmap;
    public boolean hasMask;
    public Bitmap patternBitmap;
    public int patternTextureId = -1;
    public Bitmap contactBitmap;
    public int contactTextureId = -1;
    public String basePath;
    public boolean useContour;
    public String assetPath;
    public boolean hasShadow;
    public int firstTexture = -1;
    public int secondTexture = -1;
    public int texture5 = -1;
    public int texture6 = -1;
    public int texture7 = -1;
    public int texture8 = -1;
    public int texture9 = -1;
    public int texture10 = -1;
    public int texture11 = -1;
    public int contourTexture1 = -1;
    public int contourTexture2 = -1;
    public int contourTexture3 = -1;
    public int contourTexture4 = -1;
    public int contourTexture5 = -1;
}
