package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A cutout template (the list of the cutout page, TemplatesEditorView.setTemplate): its files
 * (background drawn under the cutout, foreground over it), where the cutout goes in it (left/top
 * /right in template pixels when width/height are known, else in percent) and the slots that
 * repeat the cutout as stickers. type 0 places the cutout itself.
 */
public final class CutoutTemplate {
    public String id = "";
    public String name = "";
    public int type;
    public float left;
    public float top;
    public float right;
    public int width;
    public int height;
    /** "w:h" or empty. */
    public String ratio = "";
    public float leftPercent;
    public float topPercent;
    public float rightPercent;
    public List<TemplateSlot> slots = new ArrayList<>();
    public String backgroundPath;
    public String foregroundPath;

    public CutoutTemplate() {
    }

    /** A background known by its id (its files lie in the backgrounds' folder under that id). */
    public CutoutTemplate(String id) {
        this.id = id;
    }
}
