// Stand-in for an InMobi SDK class (L7_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class L7_2 {

}
