package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.MainActivity;

/**
 * Any click reloads the balance. Which view was clicked is not checked.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.loadBalance();
    }
}
