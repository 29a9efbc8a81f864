/*
 * Routes face-editing inputs into whichever effect the GL surface's holder currently has: bitmaps,
 * parameter lists and refine targets. It also keeps a result matrix for the view's zoom gestures.
 * Each setter reads holder.effect and skips its writes without a holder, and fields are written
 * only when the effect is of the type that owns them. Most setters then call refresh(). The two
 * refine setters also write into node 2 of a FaceRefineEffect, so the effect and that node hold
 * the same params object. setParamsChange instead posts its work through runOnRender and writes no
 * fields itself.
 */
package faceapp.photoeditor.face.photoproc.editview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import java.util.List;
import java.util.Objects;

import unnamed.BitmapUtils;
import unnamed.EditSurface;
import unnamed.EffectHolder;
import unnamed.EffectNode;
import unnamed.FaceEffect;
import unnamed.FaceItem;
import unnamed.FaceMesh;
import unnamed.FaceRefineCallback;
import unnamed.FaceRefineEffect;
import unnamed.FaceRefineNode;
import unnamed.FaceRefineParams;
import unnamed.FaceSkinEffect;
import unnamed.GlSurfaceViewBase;
import unnamed.IntCallback;
import unnamed.ParamsRunnable;
import unnamed.RenderEffect;
import unnamed.WrinkleEffect;
import unnamed.WrinkleParams;

public final class BeautyEditorSurfaceView extends GlSurfaceViewBase implements EditSurface {
    public static final int DEFAULT_MODE = 0;
    /**
     * The left-hand factor of resultMatrix; applyMatrix copies it before appending the gesture
     * matrix.
     */
    public final Matrix baseMatrix = new Matrix();
    public final Matrix resultMatrix = new Matrix();

    public BeautyEditorSurfaceView(Context context) {
        this(context, null);
    }

    public BeautyEditorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * postConcat appends matrix after baseMatrix, so a point is mapped by baseMatrix first. With
     * an identity base and a gesture that scales by 2, resultMatrix scales by 2.
     */
    @Override
    public final void applyMatrix(Matrix matrix) {
        this.resultMatrix.reset();
        this.resultMatrix.set(this.baseMatrix);
        this.resultMatrix.postConcat(matrix);
    }

    /**
     * Returns the field itself, so the caller sees later applyMatrix updates.
     */
    public final Matrix getResultMatrix() {
        return this.resultMatrix;
    }

    public final void setAuto(boolean auto) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof FaceEffect) {
                ((FaceEffect) effect).auto = auto;
            }
            refresh();
        }
    }

    /**
     * The parameter names differ from the fields: flawMaskBitmap goes to otherBitmap, skinHairMask
     * to extraBitmap, and enableFlaw to useMask.
     */
    public final void setBitmaps(Bitmap maskBitmap, Bitmap skinBitmap, Bitmap flawMaskBitmap, Bitmap skinHairMask, boolean enableFlaw) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof FaceEffect) {
                FaceEffect faceEffect = (FaceEffect) effect;
                faceEffect.maskBitmap = maskBitmap;
                faceEffect.useMask = enableFlaw;
                faceEffect.skinBitmap = skinBitmap;
                faceEffect.otherBitmap = flawMaskBitmap;
                faceEffect.extraBitmap = skinHairMask;
            }
            refresh();
        }
    }

    /**
     * Nothing is stored when the bitmap fails BitmapUtils.isValid or there is no holder, yet
     * refresh() below still runs in every case. radio is stored as compareAlpha.
     */
    public final void setCompareBitmap(Bitmap bitmap, boolean enabled, float radio) {
        if (BitmapUtils.isValid(bitmap)) {
            EffectHolder holder = this.holder;
            if (holder != null) {
                RenderEffect effect = holder.effect;
                if (effect instanceof FaceSkinEffect) {
                    FaceSkinEffect faceSkinEffect = (FaceSkinEffect) effect;
                    faceSkinEffect.compareBitmap = bitmap;
                    faceSkinEffect.compareEnabled = enabled;
                    faceSkinEffect.compareAlpha = radio;
                }
            }
        }
        refresh();
    }

    public final void setFaceMasks(List faceMasks, Bitmap overlay) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof FaceEffect) {
                FaceEffect faceEffect = (FaceEffect) effect;
                faceEffect.faceMasks = faceMasks;
                faceEffect.maskOverlay = overlay;
            }
            refresh();
        }
    }

    public final void setFaceParamsChange(List<FaceItem> list) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            // Throws NullPointerException when the holder has no effect, before refresh() can run.
            Objects.requireNonNull(effect);
            if (effect instanceof FaceSkinEffect) {
                ((FaceSkinEffect) effect).faceParams = list;
            }
            refresh();
        }
    }

    public final void setFaceRefineParamsChange(FaceRefineParams refineParams) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof FaceRefineEffect) {
                ((FaceRefineEffect) effect).params = refineParams;
                // The same params object also goes to node 2 of the effect, but only when that
                // node is a FaceRefineNode.
                EffectNode node = ((FaceRefineEffect) effect).getNode(2);
                if (node instanceof FaceRefineNode) {
                    ((FaceRefineNode) node).refineParams = refineParams;
                }
            }
            refresh();
        }
    }

    public final void setFaceRefineTarget(FaceRefineParams params, int index) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof FaceRefineEffect) {
                ((FaceRefineEffect) effect).params = params;
                // index must lie within params.items, or get() throws. The item is read before the
                // node type is checked, so a bad index throws even when node 2 is not a
                // FaceRefineNode.
                FaceMesh faceMesh = ((FaceItem) params.items.get(index)).mesh;
                EffectNode node = ((FaceRefineEffect) effect).getNode(2);
                if (node instanceof FaceRefineNode) {
                    ((FaceRefineNode) node).setCallback(new FaceRefineCallback((FaceRefineNode) node, faceMesh, (byte) 4));
                    ((FaceRefineNode) node).refineParams = params;
                }
            }
            refresh();
        }
    }

    public final void setOrgBitmap(Bitmap bitmap) {
    }

    /**
     * The byte tag follows the effect type: 0 for FaceEffect, 1 for WrinkleEffect, 2 for
     * FaceSkinEffect. The checks run in that order, so the first type that matches picks the tag.
     * Other effect types post nothing, and no refresh() is called here.
     */
    public final void setParamsChange(IntCallback changeCallback) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof FaceEffect) {
                runOnRender(new ParamsRunnable(effect, this, changeCallback, (byte) 0));
            } else if (effect instanceof WrinkleEffect) {
                runOnRender(new ParamsRunnable(effect, this, changeCallback, (byte) 1));
            } else if (effect instanceof FaceSkinEffect) {
                runOnRender(new ParamsRunnable(effect, this, changeCallback, (byte) 2));
            }
        }
    }

    /**
     * params is dereferenced for strength and scale when the effect is a WrinkleEffect, so it must
     * be non-null in that case.
     */
    public final void setWrinkleParamsChange(WrinkleParams params) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof WrinkleEffect) {
                ((WrinkleEffect) effect).params = params;
                ((WrinkleEffect) effect).strength = params.strength;
                ((WrinkleEffect) effect).scale = params.scale;
            }
            refresh();
        }
    }
}
