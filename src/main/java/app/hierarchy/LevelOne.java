/*
 * Empty subclass of ImageAdjustFragment that LevelTwo and LevelThree build on.
 */
package app.hierarchy;

import app.imageedit.ImageAdjustFragment;

public class LevelOne extends ImageAdjustFragment {}
