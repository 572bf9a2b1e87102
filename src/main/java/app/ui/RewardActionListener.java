/*
 * Row callbacks for retry, reward and shop-name taps; RewardFragment supplies itself here.
 */
package app.ui;

import app.auth.Reward;

public interface RewardActionListener {
    void onRetry();

    void onRewardClicked(Reward reward);

    void onShopNameClicked(String shopName);
}
