package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * An action with no argument, run by the screen that holds it. Its result type is left open (a raw Function0), as
 * the screens hand the same action to places that want a value back and to places that want none.
 */
@SuppressWarnings("rawtypes")
public interface VoidCallback extends Function0 {
}
