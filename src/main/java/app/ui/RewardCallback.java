/*
 * Single-method callback that receives a RewardFragment to act on.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.RewardFragment;

public interface RewardCallback {
    void accept(RewardFragment rewardFragment);
}
