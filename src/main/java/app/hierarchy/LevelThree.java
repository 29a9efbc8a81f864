/*
 * Empty subclass of LevelTwo that inherits ImageAdjustFragment behaviour through LevelOne
 * unchanged.
 */
package app.hierarchy;

public class LevelThree extends LevelTwo {}
