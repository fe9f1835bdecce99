package app.listeners;

import com.elmelin.utility.activities.ManageMemberActivity;
import com.elmelin.utility.models.Balance;

import io.reactivex.functions.Consumer;

/**
 * Shows the answer to a member's balance check on the manage-member screen: the balance on
 * status 1, otherwise the logout dialog when the session is out, or else the server's message.
 */
public final class MemberSmsResponseConsumer implements Consumer<Balance> {
    private final ManageMemberActivity activity;

    public MemberSmsResponseConsumer(ManageMemberActivity manageMemberActivity) {
        activity = manageMemberActivity;
    }

    @Override
    public void accept(final Balance balance) {
        if (balance.getStatus() == 1) {
            activity.alertDialog("Balance: " + balance.getBalance(), NoOpAction3.INSTANCE, "Close");
        } else if (balance.isAppOut()) {
            activity.showLogoutDialog(true);
        } else {
            activity.alertDialog(balance.getMsg(), NoOpAction3.INSTANCE, "Close");
        }
    }
}
