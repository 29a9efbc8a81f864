package unnamed;

/** The editor tool bar's event names (sent under the entry's name). */
public enum TrackEvent {
    MagicAI, EditClick, Screen, Click_Icon, Blur
}
