package unnamed;

/** The screen that hosts the tool bar. */
public interface SuperToolsHost {
}
