package app.filter.model;

import java.io.Serializable;

/** Extra settings a filter property carries with it; copied with the property. */
public final class ExtraValue implements Cloneable, Serializable {
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
