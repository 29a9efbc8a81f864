// Stand-in for an InMobi SDK class (InMobiAdRequestStatus, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.ads;

public class InMobiAdRequestStatus {

}
