// Stand-in for Play Billing's queryPurchases callable (obfuscated c_2): the store's "subs" purchases.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class c_2 implements Callable<Purchase.a_2> {
    public c_2(b_2 client) {
    }

    @Override
    public Purchase.a_2 call() {
        return new Purchase.a_2(new ArrayList<>(b_2.purchases));
    }
}
