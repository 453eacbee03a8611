// Stand-in for Play Billing's queryPurchases callable: the store's "subs" purchases.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryPurchasesCallable implements Callable<Purchase.PurchasesResult> {
    public QueryPurchasesCallable(BillingClientImpl client) {
    }

    @Override
    public Purchase.PurchasesResult call() {
        return new Purchase.PurchasesResult(new ArrayList<>(BillingClientImpl.purchases));
    }
}
