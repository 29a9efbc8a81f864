// Stand-in for Google Mobile Ads' AdActivity (the SDK's full-screen host; the stand-in shows full-screen ads in a dialog).
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {}
