/*
 * Empty subclass of StringUtils2 that declares no members of its own.
 */
package app.hierarchy;

public class OtherLevel extends StringUtils2 {}
