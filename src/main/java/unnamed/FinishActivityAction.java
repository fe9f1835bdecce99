package unnamed;

import com.elmelin.utility.activities.RegisterActivity;

import j.j_2;

public final class FinishActivityAction extends j.o.b.f implements j.o.a.a
{
        public final int kind;
        public final Object activity;
        /**
         * activity must be a RegisterActivity, or b fails with ClassCastException.
         */
        public FinishActivityAction(int kind, Object activity)
        {
            super(0);
            this.kind = kind;
            this.activity = activity;
        }
        @Override
        public final Object b()
        {
            // Kinds 0 and 1 both finish the activity and return j_2.a. Any other kind throws
            // NullPointerException.
            int kind = this.kind;
            if (kind != 0) {
                if (kind != 1) {
                    throw null;
                }
                ((RegisterActivity) activity).finish();
                return j_2.a;
            }
            ((RegisterActivity) activity).finish();
            return j_2.a;
        }
}
