// Stand-in for an InMobi SDK class (kc, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class kc {

}
