// Stand-in for Play Billing's ProductDetailsResponseListener (R8 name i_2).
package com.android.billingclient.api;

import java.util.ArrayList;

public interface i_2 {
    void a(f_2 result, ArrayList<h_2> details);
}
