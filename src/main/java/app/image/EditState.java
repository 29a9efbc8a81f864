package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.body.GLAutoBodyReshapeTouchView;
import mesh.SegmentSource;

/**
 * The manual body-reshape overlay of GLAutoBodyReshapeTouchView: which shape is shown
 * ({@link #shapeType}), where each shape is and how big, its handles, and which handle a finger
 * holds ({@link #touchMode}). The view draws the shape and turns moves into the move/resize calls
 * here; when the finger lifts after a change the edit is committed as a history step.
 *
 * <p>Shape types: 1, 5, 10 rectangles; 2 a pair of circles; 3 an arc; 4 a dot; 6, 8 circles; 7 a
 * vertical band; 9 a horizontal band; 0 and 11 none. Touch modes: 1/2 move the left/right circle
 * of the pair, 3/4 resize them; 5/6 move/resize the arc; 7/8 and 17-20 the first rectangle (move,
 * resize, left/top/right/bottom edge); 9/10 the first circle; 11-13 the horizontal band (move,
 * top, bottom); 14-16 the vertical band (move, left, right); 21/22 the dot; 24/25 and 26-29 the
 * second rectangle; 30/31 the second circle; 32/33 and 34-37 the third rectangle.</p>
 */
public final class EditState {
    public final GLAutoBodyReshapeTouchView view;
    public final Context context;

    public int pointerCount;
    public int touchMode;
    public int shapeType;
    public float lastX;
    public float lastY;
    /** When cleared, a commit moves the shape without resizing its effect (band drags). */
    public boolean locked = true;
    /** The page's slider is being dragged. */
    public boolean seeking;
    public boolean overlayVisible = true;
    /** Off while the body page compares with the original: the shape overlay is not drawn. */
    public boolean isTouching = true;
    /** The zoom of the picture under the overlay; handles are drawn at 1/scale. */
    public float scale = 1f;

    public final float handleSize;
    public final float arrowWidth;
    public final float arrowHeight;
    public final float minSize;
    public final float maxSize;
    public final float edgeBitmapWidth;
    public final float textMargin;
    public final float centerDotRadius;

    public Bitmap handleBitmap;
    public Bitmap arrowBitmap;
    public Bitmap leftEdgeBitmap;
    public Bitmap rightEdgeBitmap;

    public final Paint linePaint;
    public final Paint handlePaint;
    public final Paint textPaint;

    public final Matrix handleMatrix = new Matrix();
    public final Matrix firstRectArrowMatrix = new Matrix();
    public final Matrix secondRectArrowMatrix = new Matrix();
    public final Matrix thirdRectArrowMatrix = new Matrix();

    /** Hit rectangles of the shape's handles, written by the view while drawing. */
    public final RectF startHandleRect = new RectF();
    public final RectF endHandleRect = new RectF();
    public final RectF shapeBounds = new RectF();

    public final PointF pairLeftCenter = new PointF();
    public final PointF pairRightCenter = new PointF();
    public float pairLeftRadius;
    public float pairRightRadius;
    public boolean pairEdited;

    public final PointF arcCenter = new PointF();
    public float arcRadius;
    public boolean arcEdited;

    public final PointF dotCenter = new PointF();
    public float dotRadius;
    public boolean dotEdited;

    public final PointF firstRectCenter = new PointF();
    public float firstRectWidth;
    public float firstRectHeight;
    public float firstRectRadius;
    public final RectF firstRectLeftArrow = new RectF();
    public final RectF firstRectTopArrow = new RectF();
    public final RectF firstRectRightArrow = new RectF();
    public final RectF firstRectBottomArrow = new RectF();
    public boolean firstRectEdited;

    public final PointF secondRectCenter = new PointF();
    public float secondRectWidth;
    public float secondRectHeight;
    public float secondRectRadius;
    public final RectF secondRectLeftArrow = new RectF();
    public final RectF secondRectTopArrow = new RectF();
    public final RectF secondRectRightArrow = new RectF();
    public final RectF secondRectBottomArrow = new RectF();
    public boolean secondRectEdited;

    public final PointF thirdRectCenter = new PointF();
    public float thirdRectWidth;
    public float thirdRectHeight;
    public float thirdRectRadius;
    public final RectF thirdRectLeftArrow = new RectF();
    public final RectF thirdRectTopArrow = new RectF();
    public final RectF thirdRectRightArrow = new RectF();
    public final RectF thirdRectBottomArrow = new RectF();
    public boolean thirdRectEdited;

    public final PointF firstCircleCenter = new PointF();
    public float firstCircleRadius;
    public boolean firstCircleEdited;

    public final PointF secondCircleCenter = new PointF();
    public float secondCircleRadius;
    public boolean secondCircleEdited;

    /** Horizontal band: centre, its last committed place, half height, drawn-edge offsets. */
    public final PointF horizontalBandCenter = new PointF();
    public final PointF horizontalBandPosition = new PointF();
    public float bandHalfHeight;
    public float bandTopOffset;
    public float bandBottomOffset;
    /** Band y values are in units where this equals the view width (0: not laid out yet). */
    public float horizontalBandRatio = 1f;
    public float horizontalBandExtra;
    public boolean horizontalBandEdited;

    public final PointF verticalBandCenter = new PointF();
    public final PointF verticalBandPosition = new PointF();
    public float bandHalfWidth;
    public float bandLeftOffset;
    public float bandRightOffset;
    public float verticalBandRatio = 1f;
    public float verticalBandExtra;
    public boolean verticalBandEdited;

    /** The settings a commit records. */
    public SegmentSource source = new SegmentSource();
    private boolean laidOut;

    public EditState(GLAutoBodyReshapeTouchView view) {
        this.view = view;
        this.context = view.getContext();
        float d = context.getResources().getDisplayMetrics().density;
        handleSize = 24f * d;
        arrowWidth = 16f * d;
        arrowHeight = 16f * d;
        minSize = 10f * d;
        maxSize = 160f * d;
        edgeBitmapWidth = 4f * d;
        textMargin = 4f * d;
        centerDotRadius = 3f * d;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(1.5f * d);
        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(2f * d);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12f * d);

        handleBitmap = decode(R.drawable.handle_rotate);
        // the overlay draws the arrow as it is on the left edge and turns it for the others
        Bitmap up = decode(R.drawable.ic_arrow_up);
        if (up != null) {
            Matrix turn = new Matrix();
            turn.setRotate(-90f);
            arrowBitmap = Bitmap.createBitmap(up, 0, 0, up.getWidth(), up.getHeight(), turn, true);
        }
    }

    private Bitmap decode(int resId) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Places every shape around the middle of a width x height view (first use, or a new size). */
    public void layout(float width, float height) {
        if (width <= 0f || height <= 0f) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        float r = Math.min(width, height) / 8f;
        pairLeftCenter.set(cx - r * 1.2f, cy);
        pairRightCenter.set(cx + r * 1.2f, cy);
        pairLeftRadius = r;
        pairRightRadius = r;
        arcCenter.set(cx, cy);
        arcRadius = r;
        dotCenter.set(cx, cy);
        dotRadius = r;
        for (PointF c : new PointF[]{firstRectCenter, secondRectCenter, thirdRectCenter}) {
            c.set(cx, cy);
        }
        firstRectWidth = secondRectWidth = thirdRectWidth = r * 3f;
        firstRectHeight = secondRectHeight = thirdRectHeight = r * 2f;
        firstRectRadius = secondRectRadius = thirdRectRadius = r;
        firstCircleCenter.set(cx, cy);
        secondCircleCenter.set(cx, cy);
        firstCircleRadius = secondCircleRadius = r;
        horizontalBandCenter.set(cx, cy);
        horizontalBandPosition.set(cx, cy);
        bandHalfHeight = r;
        horizontalBandRatio = width;
        verticalBandCenter.set(cx, cy);
        verticalBandPosition.set(cx, cy);
        bandHalfWidth = r;
        verticalBandRatio = height;
        laidOut = true;
    }

    private void ensureLaidOut() {
        if (!laidOut) {
            layout(view.getWidth(), view.getHeight());
        }
    }

    /**
     * Shows the given shape (0 or 11: none) with its centre at anchor (when given). Returns
     * whether the shape type changed.
     */
    public boolean selectBodyPart(int type, PointF anchor, boolean animate) {
        ensureLaidOut();
        boolean changed = shapeType != type;
        shapeType = type;
        overlayVisible = type != 0 && type != 11;
        if (anchor != null) {
            PointF c = centerOf(type);
            if (c != null) {
                float dx = anchor.x - c.x;
                float dy = anchor.y - c.y;
                c.set(anchor);
                if (type == 2) {
                    pairRightCenter.offset(dx, dy);
                }
                if (type == 7) {
                    verticalBandPosition.set(verticalBandCenter);
                } else if (type == 9) {
                    horizontalBandPosition.set(horizontalBandCenter);
                }
            }
        }
        view.invalidate();
        return changed;
    }

    private PointF centerOf(int type) {
        switch (type) {
            case 1: return firstRectCenter;
            case 2: return pairLeftCenter;
            case 3: return arcCenter;
            case 4: return dotCenter;
            case 5: return secondRectCenter;
            case 6: return secondCircleCenter;
            case 7: return verticalBandCenter;
            case 8: return firstCircleCenter;
            case 9: return horizontalBandCenter;
            case 10: return thirdRectCenter;
            default: return null;
        }
    }

    private static boolean near(PointF p, PointF c, float radius) {
        float dx = p.x - c.x;
        float dy = p.y - c.y;
        return dx * dx + dy * dy <= radius * radius;
    }

    private int rectMode(PointF p, PointF center, float w, float h, RectF left, RectF top, RectF right, RectF bottom, int move, int resize, int firstEdge) {
        if (left.contains(p.x, p.y)) return firstEdge;
        if (top.contains(p.x, p.y)) return firstEdge + 1;
        if (right.contains(p.x, p.y)) return firstEdge + 2;
        if (bottom.contains(p.x, p.y)) return firstEdge + 3;
        // the corner handle resizes the whole rectangle
        if (near(p, new PointF(center.x + w / 2f, center.y + h / 2f), handleSize)) return resize;
        if (Math.abs(p.x - center.x) <= w / 2f && Math.abs(p.y - center.y) <= h / 2f) return move;
        return 0;
    }

    /** A finger went down at p: picks the handle or shape under it (touchMode 0: none). */
    public void touchDown(PointF p) {
        ensureLaidOut();
        lastX = p.x;
        lastY = p.y;
        int mode = 0;
        if (overlayVisible) {
            switch (shapeType) {
                case 1:
                    mode = rectMode(p, firstRectCenter, firstRectWidth, firstRectHeight, firstRectLeftArrow, firstRectTopArrow, firstRectRightArrow, firstRectBottomArrow, 7, 8, 17);
                    break;
                case 2:
                    if (startHandleRect.contains(p.x, p.y)) mode = 3;
                    else if (endHandleRect.contains(p.x, p.y)) mode = 4;
                    else if (near(p, pairLeftCenter, pairLeftRadius)) mode = 1;
                    else if (near(p, pairRightCenter, pairRightRadius)) mode = 2;
                    break;
                case 3:
                    if (startHandleRect.contains(p.x, p.y)) mode = 6;
                    else if (shapeBounds.contains(p.x, p.y)) mode = 5;
                    break;
                case 4:
                    if (endHandleRect.contains(p.x, p.y)) mode = 22;
                    else if (near(p, dotCenter, dotRadius)) mode = 21;
                    break;
                case 5:
                    mode = rectMode(p, secondRectCenter, secondRectWidth, secondRectHeight, secondRectLeftArrow, secondRectTopArrow, secondRectRightArrow, secondRectBottomArrow, 24, 25, 26);
                    break;
                case 6:
                    if (endHandleRect.contains(p.x, p.y)) mode = 31;
                    else if (near(p, secondCircleCenter, secondCircleRadius)) mode = 30;
                    break;
                case 7:
                    if (startHandleRect.contains(p.x, p.y)) mode = 15;
                    else if (endHandleRect.contains(p.x, p.y)) mode = 16;
                    else if (shapeBounds.contains(p.x, p.y)) mode = 14;
                    break;
                case 8:
                    if (endHandleRect.contains(p.x, p.y)) mode = 10;
                    else if (near(p, firstCircleCenter, firstCircleRadius)) mode = 9;
                    break;
                case 9:
                    if (startHandleRect.contains(p.x, p.y)) mode = 12;
                    else if (endHandleRect.contains(p.x, p.y)) mode = 13;
                    else if (shapeBounds.contains(p.x, p.y)) mode = 11;
                    break;
                case 10:
                    mode = rectMode(p, thirdRectCenter, thirdRectWidth, thirdRectHeight, thirdRectLeftArrow, thirdRectTopArrow, thirdRectRightArrow, thirdRectBottomArrow, 32, 33, 34);
                    break;
                default:
                    break;
            }
        }
        touchMode = mode;
        if (mode >= 11 && mode <= 13) {
            horizontalBandEdited = true;
        } else if (mode >= 14 && mode <= 16) {
            verticalBandEdited = true;
        } else if (mode >= 17 && mode <= 20) {
            firstRectEdited = true;
        } else if (mode >= 26 && mode <= 29) {
            secondRectEdited = true;
        } else if (mode >= 34 && mode <= 37) {
            thirdRectEdited = true;
        }
    }

    /** Moves a centre by dx, dy, keeping it inside the width x height view. */
    private static void moveInside(PointF c, float dx, float dy, float width, float height) {
        c.set(Math.max(0f, Math.min(width, c.x + dx)), Math.max(0f, Math.min(height, c.y + dy)));
    }

    public void movePairLeft(float dx, float dy, float width, float height) {
        moveInside(pairLeftCenter, dx, dy, width, height);
        pairEdited = true;
    }

    public void movePairRight(float dx, float dy, float width, float height) {
        moveInside(pairRightCenter, dx, dy, width, height);
        pairEdited = true;
    }

    public void moveArc(float dx, float dy, float width, float height) {
        moveInside(arcCenter, dx, dy, width, height);
        arcEdited = true;
    }

    public void moveDot(float dx, float dy, float width, float height) {
        moveInside(dotCenter, dx, dy, width, height);
        dotEdited = true;
    }

    public void moveFirstRect(float dx, float dy, float width, float height) {
        moveInside(firstRectCenter, dx, dy, width, height);
        firstRectEdited = true;
    }

    public void moveSecondRect(float dx, float dy, float width, float height) {
        moveInside(secondRectCenter, dx, dy, width, height);
        secondRectEdited = true;
    }

    public void moveThirdRect(float dx, float dy, float width, float height) {
        moveInside(thirdRectCenter, dx, dy, width, height);
        thirdRectEdited = true;
    }

    public void moveFirstCircle(float dx, float dy, float width, float height) {
        moveInside(firstCircleCenter, dx, dy, width, height);
        firstCircleEdited = true;
    }

    public void moveSecondCircle(float dx, float dy, float width, float height) {
        moveInside(secondCircleCenter, dx, dy, width, height);
        secondCircleEdited = true;
    }

    private float resized(PointF now, PointF last, PointF center, float radius) {
        float before = (float) Math.hypot(last.x - center.x, last.y - center.y);
        float after = (float) Math.hypot(now.x - center.x, now.y - center.y);
        return Math.max(minSize, Math.min(maxSize, radius + (after - before)));
    }

    /**
     * Resizes the circle centred at center (one of the circle shapes) by how much farther from
     * it the finger is than at the last move. Returns whether it changed.
     */
    public boolean resizeCircle(PointF now, PointF last, PointF center, float radius, float width, float height) {
        float r = resized(now, last, center, radius);
        if (r == radius) {
            return false;
        }
        if (center == pairLeftCenter) {
            pairLeftRadius = r;
            pairEdited = true;
        } else if (center == pairRightCenter) {
            pairRightRadius = r;
            pairEdited = true;
        } else if (center == dotCenter) {
            dotRadius = r;
            dotEdited = true;
        } else if (center == firstCircleCenter) {
            firstCircleRadius = r;
            firstCircleEdited = true;
        } else if (center == secondCircleCenter) {
            secondCircleRadius = r;
            secondCircleEdited = true;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Resizes the arc or a rectangle (centred at center) the same way; a rectangle keeps its
     * proportions. Returns whether it changed.
     */
    public boolean resizeShape(PointF now, PointF last, PointF center, float radius, float width, float height) {
        float r = resized(now, last, center, radius);
        if (r == radius || radius <= 0f) {
            return false;
        }
        float f = r / radius;
        if (center == arcCenter) {
            arcRadius = r;
            arcEdited = true;
        } else if (center == firstRectCenter) {
            firstRectRadius = r;
            firstRectWidth *= f;
            firstRectHeight *= f;
            firstRectEdited = true;
        } else if (center == secondRectCenter) {
            secondRectRadius = r;
            secondRectWidth *= f;
            secondRectHeight *= f;
            secondRectEdited = true;
        } else if (center == thirdRectCenter) {
            thirdRectRadius = r;
            thirdRectWidth *= f;
            thirdRectHeight *= f;
            thirdRectEdited = true;
        } else {
            return false;
        }
        return true;
    }

    private void clearEdited() {
        pairEdited = arcEdited = dotEdited = false;
        firstRectEdited = secondRectEdited = thirdRectEdited = false;
        firstCircleEdited = secondCircleEdited = false;
        horizontalBandEdited = verticalBandEdited = false;
    }

    /**
     * Commits the edit of the shown shape: with commit, the settings are recorded as a history
     * step at the given slider value. The bands' committed places follow their centres.
     */
    public void applyChange(float progress, boolean fromSlider, boolean commit) {
        horizontalBandPosition.set(horizontalBandCenter);
        verticalBandPosition.set(verticalBandCenter);
        if (commit) {
            view.recordHistory(source.clone(), (int) progress, shapeType);
        }
        clearEdited();
        view.invalidate();
    }

    /** The body page's name for {@link #applyChange}. */
    public void applyEdit(float progress, boolean fromSlider, boolean commit) {
        applyChange(progress, fromSlider, commit);
    }
}
