/*
 * Empty subclass of AssetReader that SequencesKt extends. It adds nothing.
 */
package app.sequence;

import app.flow.AssetReader;

public class SequenceBase extends AssetReader {
    
    public SequenceBase() {
        super();
    }
}
