package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Stands in for Compose's composable lambda: a screen's content, called with the composer that runs it. */
public final class ComposableBlock implements Function2<UiComposer, Integer, Unit> {
    public final int key;
    public final boolean tracked;
    private final Function2<UiComposer, Integer, Unit> block;

    public ComposableBlock(int key, boolean tracked, Function2<UiComposer, Integer, Unit> block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Unit invoke(UiComposer composer, Integer changed) {
        return block.invoke(composer, changed);
    }
}
