package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The stop callback an ad container uses when none is given: nothing to do on stop. */
public final class DefaultOnStopCallback implements Function0<Unit> {
    public static final DefaultOnStopCallback INSTANCE = new DefaultOnStopCallback();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
