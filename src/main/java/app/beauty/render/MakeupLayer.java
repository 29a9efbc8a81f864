package app.beauty.render;

/** The layer of one makeup category in a face's layer set. */
public final class MakeupLayer extends LayerParams {
}
