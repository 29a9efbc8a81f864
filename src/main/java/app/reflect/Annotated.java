/*
 * Exposes the annotations attached to a reflected element as a list.
 */
package app.reflect;

import java.lang.annotation.Annotation;
import java.util.List;

public abstract interface Annotated {
    public abstract List<Annotation> getAnnotations();
}
