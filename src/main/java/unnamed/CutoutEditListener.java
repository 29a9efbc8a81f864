package unnamed;

/** Told when the cutout gets its first edit or loses all of them (the reset button follows it). */
public interface CutoutEditListener {
    void onCutoutEdited(boolean edited);
}
