/*
 * Empty link between LevelOne and LevelThree that declares no members or overrides.
 */
package app.hierarchy;

public class LevelTwo extends LevelOne {}
