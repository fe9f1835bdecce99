package app.adapters;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Puts one drawable at the end of a TextView; null clears it. The other compound drawables are
 * cleared too, so a recycled row keeps no icon from an earlier bind.
 */
public final class ViewDrawableHelper
{
        public static void setDrawable(TextView textView, Drawable drawable)
        {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
}
