package app.ui;

import app.auth.ShopStatus;

public interface OnTransactionUpdateListener {
    /**
     * The Boolean parameters are boxed, so implementations may receive null.
     */
    void onTransactionUpdated(ShopStatus shopStatus, Boolean hasTransactions, Boolean hasNotification);
}
