package unnamed;

/**
 * Stands in for Jetpack Compose's Composer (not served here): it runs a screen's content once, as a first
 * composition. Every input counts as changed, nothing is remembered from before, and a restart scope is handed out
 * but never run again.
 */
public class UiComposer {
    /** The view the content is shown in (the screen's compose view), where the content builds its views. */
    public final android.view.ViewGroup host;

    public UiComposer() {
        this(null);
    }

    public UiComposer(android.view.ViewGroup host) {
        this.host = host;
    }

    public UiComposer startRestartGroup(int key) {
        return this;
    }

    public boolean changed(Object value) {
        return true;
    }

    public boolean changedInt(int value) {
        return true;
    }

    /** Whether the group's body runs: always in a first composition. */
    public boolean shouldExecute(int changedBits, boolean parametersChanged) {
        return true;
    }

    public void skipToGroupEnd() {
    }

    public RestartScope endRestartGroup() {
        return new RestartScope();
    }

    public Object rememberedValue() {
        return ComposerConstants.EMPTY;
    }

    public void updateRememberedValue(Object value) {
    }
}
