package app.paint;

import D7.o_2;

import java.util.ArrayList;

public final class HolderPool {

    public final ArrayList recycled = new ArrayList();
    public final ArrayList pending = new ArrayList();

    public final void add(PaintHolder holder) {

        synchronized (HolderPool.class) {
            if (this.recycled.isEmpty()) {
                final ArrayList list = this.recycled;
                if (list.isEmpty()) {
                    list.add(holder);
                } else {
                    list.set(0, holder);
                }

                o_2 unit = o_2.a;
            } else {
                this.recycled.add(holder);
            }

        }
    }
}
