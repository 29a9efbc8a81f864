package unnamed;

import java.util.Arrays;
import java.util.List;

/** A tool of the editor's tool bar: its function type (the page EditSuperTools opens) and its event name. */
public final class EditItem {
    public final int funcType;
    public final String eventName;

    public EditItem(int funcType, String eventName) {
        this.funcType = funcType;
        this.eventName = eventName;
    }

    private static EditItem of(int funcType) {
        return new EditItem(funcType, StringCipher.decode("", "") + funcType);
    }

    public static final EditItem featuredItem = of(33);
    public static final List<EditItem> magicAiItems = Arrays.asList(featuredItem, of(3), of(24), of(5));
    public static final List<EditItem> retouchItems = Arrays.asList(featuredItem, of(3), of(24), of(5), of(20), of(23),
            of(19), of(16), of(4), of(12), of(10), of(25), of(27), of(6), of(31), of(32));
    public static final List<EditItem> removeItems = Arrays.asList(of(18), of(37), of(38));
    public static final List<EditItem> editItems = Arrays.asList(of(14), of(15), of(13), of(35), of(39), of(40));
}
