package app.paint;

import app.editor.gesture.BuilderHelperKt;

import app.text.StringBuilders;

public final class PaintCacheBean {
    public int position;
    public int oldPosition;
    public int alpha;
    public int size;

    public PaintCacheBean() {
        this(0);
    }

    public PaintCacheBean(int i) {
        this(-1, -1, 1, 60);
    }

    public PaintCacheBean(int position, int oldPosition, int alpha, int size) {
        this.position = position;
        this.oldPosition = oldPosition;
        this.alpha = alpha;
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaintCacheBean)) {
            return false;
        }
        PaintCacheBean paintCacheBean = (PaintCacheBean) obj;
        if (this.position != paintCacheBean.position) {
            return false;
        }
        if (this.oldPosition != paintCacheBean.oldPosition) {
            return false;
        }
        if (this.alpha != paintCacheBean.alpha) {
            return false;
        }
        return this.size == paintCacheBean.size;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.size) + BuilderHelperKt.hashCombine(this.alpha, BuilderHelperKt.hashCombine(this.oldPosition, Integer.hashCode(this.position) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        int position = this.position;
        int oldPosition = this.oldPosition;
        int alpha = this.alpha;
        int size = this.size;
        StringBuilder builder = StringBuilders.of("PaintCacheBean(position=", position, ", oldPosition=", oldPosition, ", alpha=");
        builder.append(alpha);
        builder.append(", size=");
        builder.append(size);
        builder.append(")");
        return builder.toString();
    }
}
