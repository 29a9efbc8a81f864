package unnamed;

/** Receives the effect SDK's log lines (Effect.setLogCallback). */
public interface LogCallback {
}
