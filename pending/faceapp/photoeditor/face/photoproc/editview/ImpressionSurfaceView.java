/*
 * Loads an item for the impression effect held by the GL surface, binds it, and keeps a result
 * matrix for zoom gestures. setImpressionParamsChange turns params.key and params.path into item
 * bytes, reusing bytes cached on the ImpressionNode under the key before reading the path. It
 * creates an item id with Effect.EffectCreateItem and binds that id to each enabled handle of the
 * node. If loading or creating the item fails, binding is skipped, but params is still stored on
 * the effect and refresh() still runs.
 */
package faceapp.photoeditor.face.photoproc.editview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.garnobex.effectsdk.Effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.BitmapUtils;
import unnamed.EditSurface;
import unnamed.EffectHolder;
import unnamed.EffectNode;
import unnamed.GlSurfaceViewBase;
import unnamed.ImpressionEffect;
import unnamed.ImpressionNode;
import unnamed.ImpressionParams;
import unnamed.RenderEffect;

public final class ImpressionSurfaceView extends GlSurfaceViewBase implements EditSurface {
    public static final int DEFAULT_MODE = 0;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix resultMatrix = new Matrix();

    public ImpressionSurfaceView(Context context) {
        this(context, null);
    }

    public ImpressionSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void applyMatrix(Matrix matrix) {
        // resultMatrix becomes baseMatrix followed by the gesture matrix, so a point is mapped by
        // baseMatrix first.
        this.resultMatrix.reset();
        this.resultMatrix.set(this.baseMatrix);
        this.resultMatrix.postConcat(matrix);
    }

    public final Matrix getResultMatrix() {
        return this.resultMatrix;
    }

    public final void setImpressionParamsChange(ImpressionParams params) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof ImpressionEffect) {
                ImpressionEffect impressionEffect = (ImpressionEffect) effect;
                // Any failure inside this block breaks out to the params assignment below, so
                // binding is skipped but the effect still receives params.
                bindItem:
                {
                    if (params != null) {
                        EffectNode node = impressionEffect.getNode(1);
                        if (node instanceof ImpressionNode) {
                            ImpressionNode impressionNode = (ImpressionNode) node;
                            // Asks the second handle to reset its preprocessing before a new item
                            // is resolved. This runs even if loading the item later fails.
                            if (impressionNode.secondEnabled && impressionNode.secondHandle > 0) Effect.EffectSetParamb(impressionNode.secondHandle, "reset_preprocess", true);
                            // Both key and path must be non-empty for an item to be loaded;
                            // otherwise the node keeps its previous itemId.
                            if (!(params.key.length() == 0) && !(params.path.length() == 0)) {
                                LinkedHashMap itemCache = impressionNode.itemCache;
                                byte[] itemData = (byte[]) itemCache.get(params.key);
                                // A cache hit creates the item from the stored bytes and never
                                // reads the path.
                                if (itemData != null) {
                                    impressionNode.itemId = Effect.EffectCreateItem(itemData);
                                } else {
                                    try {
                                        byte[] loadBytes = BitmapUtils.loadBytes(params.path);
                                        // A null result or an id of 0 or less counts as failure
                                        // and skips the binding.
                                        if (loadBytes == null || (impressionNode.itemId = Effect.EffectCreateItem(loadBytes)) <= 0) {
                                            break bindItem;
                                        }
                                        // Bytes are cached only after an item was created from
                                        // them. A first call with key "a" reads the path and
                                        // caches the bytes; a second call with "a" reuses them
                                        // without reading the file.
                                        itemCache.put(params.key, loadBytes);
                                    } catch (Exception e) {
                                        break bindItem;
                                    }
                                }
                                // One entry per enabled handle, true when EffectBindItems returned
                                // 0. The same itemId goes to every enabled handle.
                                ArrayList<Boolean> arrayList = new ArrayList<>();
                                if (impressionNode.firstEnabled) {
                                    arrayList.add(Boolean.valueOf(Effect.EffectBindItems(impressionNode.firstHandle, new int[]{impressionNode.itemId}) == 0));
                                }
                                if (impressionNode.secondEnabled) {
                                    arrayList.add(Boolean.valueOf(Effect.EffectBindItems(impressionNode.secondHandle, new int[]{impressionNode.itemId}) == 0));
                                }
                                if (impressionNode.thirdEnabled) {
                                    arrayList.add(Boolean.valueOf(Effect.EffectBindItems(impressionNode.thirdHandle, new int[]{impressionNode.itemId}) == 0));
                                }
                                if (impressionNode.fourthEnabled) {
                                    arrayList.add(Boolean.valueOf(Effect.EffectBindItems(impressionNode.fourthHandle, new int[]{impressionNode.itemId}) == 0));
                                }
                                // Checks whether every bind succeeded; the outcome is not used
                                if (!arrayList.isEmpty()) {
                                    for (int index = 0; index < arrayList.size(); index++) {
                                        if (!arrayList.get(index)) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Stored even when params is null or the item could not be loaded, so the effect
                // always reflects the latest call.
                impressionEffect.params = params;
            }
            refresh();
        }
    }

    public final void setOrgBitmap(Bitmap bitmap) {
    }
}
