package app.session;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawableEndClickListener implements android.view.View.OnTouchListener {

    public DrawableEndClickListener(TextView textView, Function1<TextView, Unit> block) {
        super();
        this.block = block;
        this.textView = textView;
    }

    public final Function1<TextView, Unit> block;
    public final TextView textView;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Requires a drawable in slot 2 of getCompoundDrawables. Example: width 500 and drawable
        // 40 wide give 500 - 40 - 50 = 410, so a down at x 410 or more within the view runs the
        // block.
        TextView textView = this.textView;
        boolean handled;
        // A touch down on the end drawable (with a 50px margin) runs the block
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && event.getX() >= textView.getWidth() - textView.getCompoundDrawables()[2].getBounds().width() - 50) {
            block.invoke(textView);
            handled = true;
        } else {
            // Moves, ups and other touches are left unconsumed.
            handled = false;
        }
        return handled;
    }
}
