package zoomview;

/** Something whose pan/zoom state the zoom animation writes (the surface's TouchTransformer). */
public interface Transformable {
}
