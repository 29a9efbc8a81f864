// Stand-in for an InMobi SDK class (g0_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class g0_2 {

}
