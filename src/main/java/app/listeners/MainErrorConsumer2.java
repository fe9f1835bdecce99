/*
 * RxJava error Consumer for the main screen that prints the throwable's stack trace and shows a
 * snackbar on the root layout.
 */
package app.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class MainErrorConsumer2 implements Consumer {
    public final MainActivity activity;

    public MainErrorConsumer2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ConstraintLayout root = (ConstraintLayout) activity.findViewById(R.id.root);
        // The stack trace is the only record of the error; the user sees the same fixed message
        // for every failure.
        throwable.printStackTrace();
        ExtKt.showSnackBar(root, "Something went wrong, Please try again!!");
    }
}
