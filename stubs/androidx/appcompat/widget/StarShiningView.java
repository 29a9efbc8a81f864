// Stand-in for the rating-dialog library's StarShiningView (not served here): the shine behind the rating stars.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StarShiningView extends View {
    public StarShiningView(Context context) {
        this(context, null);
    }

    public StarShiningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
