/*
 * Error handler for the main screen. Whatever the error's type, it prints the stack trace and
 * shows a fixed retry message on the root ConstraintLayout through ExtKt.showMessage.
 */
package app.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.utils.ExtKt;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class MainErrorConsumer implements Consumer {
    public final MainActivity activity;

    public MainErrorConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.activity;
        Throwable th = (Throwable) obj;
        // The message is anchored to the view with id root, so that view has to be present in the
        // main activity's layout.
        ConstraintLayout constraintLayout = (ConstraintLayout) mainActivity.findViewById(R.id.root);
        th.printStackTrace();
        ExtKt.showMessage(constraintLayout, "Something went wrong, Please try again!!");
    }
}
