package unnamed;

/** toString helper: appends the last value and the closing character. */
public final class BuilderFormatter {
    private BuilderFormatter() {}

    public static String appendAndClose(StringBuilder sb, int value, char close) {
        return sb.append(value).append(close).toString();
    }
}
