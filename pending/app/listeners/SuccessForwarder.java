package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.inmobi.media.J0_2;
import com.inmobi.media.K0_2;

import callback.Handler2;

/** Forwards a success result, together with the stored handler, to K0_2.a. */
public final class SuccessForwarder implements OnSuccessListener {

    public final Handler2 result;

    /**
     * Takes a J0_2 but stores it as a Handler2, so J0_2 must be assignable to Handler2.
     */
    public SuccessForwarder(final J0_2 result) {
        this.result = result;
    }

    @Override
    public void onSuccess(final Object advertisingId) {
        K0_2.a(this.result, advertisingId);
    }
}
