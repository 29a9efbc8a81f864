// Stand-in for the androidx lifecycle-ktx helper that R8 moved into the billing package (o0_2.u = viewModelScope).
package com.android.billingclient.api;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

public final class o0_2 {
    private o0_2() {}

    public static CoroutineScope u(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
