// Stand-in for Google Play services' @VisibleForTesting (older basement releases; the served 18.3.0 no longer has it).
package com.google.android.gms.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface VisibleForTesting {}
