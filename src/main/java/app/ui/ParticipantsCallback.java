package app.ui;

import nl.ralrotia.loyalty.ui.main.ManageParticipantsFragment;

/**
 * Single-method callback that receives a ManageParticipantsFragment.
 */
public interface ParticipantsCallback {
    void onManageParticipants(ManageParticipantsFragment manageParticipantsFragment);
}
