package app.paint;

import java.util.LinkedHashMap;

public final class PaintCache {
    public final LinkedHashMap beans = new LinkedHashMap();

    public PaintCache() {
        super();
        reset();
    }

    public final PaintCacheBean getBean(int position) {
        PaintCacheBean paintCacheBean = (PaintCacheBean) beans.get(Integer.valueOf(position));
        return paintCacheBean == null ? new PaintCacheBean(0) : paintCacheBean;
    }

    public final void setAlpha(int colorIndex, int alpha) {
        LinkedHashMap linkedHashMap = beans;
        PaintCacheBean paintCacheBean = (PaintCacheBean) linkedHashMap.get(Integer.valueOf(colorIndex));
        if (paintCacheBean == null) {
            linkedHashMap.put(Integer.valueOf(colorIndex), new PaintCacheBean(1, 1, alpha, 60));
            return;
        }
        paintCacheBean.alpha = alpha;
        paintCacheBean.size = 60;
        paintCacheBean.position = 1;
        paintCacheBean.oldPosition = 1;
    }

    public final void setPosition(int colorIndex, int newPosition, int oldPosition) {
        LinkedHashMap linkedHashMap = beans;
        PaintCacheBean paintCacheBean = (PaintCacheBean) linkedHashMap.get(Integer.valueOf(colorIndex));
        if (paintCacheBean == null) {
            paintCacheBean = new PaintCacheBean(0);
            linkedHashMap.put(Integer.valueOf(colorIndex), paintCacheBean);
        }
        paintCacheBean.position = newPosition;
        paintCacheBean.oldPosition = oldPosition;
    }

    public final void reset() {
        beans.clear();
        setAlpha(0, 60);
        setAlpha(1, 20);
        setAlpha(2, 40);
        setAlpha(3, 80);
    }
}
