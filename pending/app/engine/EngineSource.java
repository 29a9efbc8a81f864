package app.engine;

import app.model.Engine;

public abstract class EngineSource {

    public abstract Engine getEngine();

    public abstract String getName();
}
