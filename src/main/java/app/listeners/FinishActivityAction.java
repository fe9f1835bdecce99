package app.listeners;

import com.elmelin.utility.activities.RegisterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit>
{
        public final int kind;
        public final Object activity;
        /**
         * activity must be a RegisterActivity, or invoke fails with ClassCastException.
         */
        public FinishActivityAction(int kind, Object activity)
        {
            super(0);
            this.kind = kind;
            this.activity = activity;
        }
        @Override
        public final Unit invoke()
        {
            // Kinds 0 and 1 both finish the activity and return Unit. Any other kind throws
            // NullPointerException.
            int kind = this.kind;
            if (kind != 0) {
                if (kind != 1) {
                    throw null;
                }
                ((RegisterActivity) activity).finish();
                return Unit.INSTANCE;
            }
            ((RegisterActivity) activity).finish();
            return Unit.INSTANCE;
        }
}
