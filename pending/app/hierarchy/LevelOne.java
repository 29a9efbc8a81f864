package app.hierarchy;

/**
 * Adds nothing of its own to ImageAdjustFragment and inherits all of its behaviour.
 */
public class LevelOne extends ImageAdjustFragment {}
