/*
 * Collects a sequence into a List, choosing the result's form by how many elements it has.
 */
package app.sequence;

import app.collections.Empty;

import com.android.billingclient.api.I_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequencesKt extends SequenceBase {
    
    public static <R> List<R> toList(ItemSequence<? extends R> $this$toList) {
        Iterator<? extends R> it = $this$toList.iterator();
        // An empty source returns the shared Empty.INSTANCE instead of allocating.
        if (!it.hasNext()) {
            return Empty.INSTANCE;
        }
        R item = it.next();
        // Exactly one element goes to I_2.I. Two or more fall through to an ArrayList that keeps
        // source order.
        if (!it.hasNext()) {
            return I_2.I(item);
        }
        ArrayList<R> arrayList2 = new ArrayList<>();
        arrayList2.add(item);
        while (it.hasNext()) {
            arrayList2.add(it.next());
        }
        return arrayList2;
    }
}
