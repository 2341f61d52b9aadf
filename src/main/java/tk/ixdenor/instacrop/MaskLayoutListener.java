/*
 * On a global layout callback, removes itself from the view tree observer and then builds and
 * applies the MaskableFrameLayout's mask from its mask field.
 */
package tk.ixdenor.instacrop;

import android.os.Build;
import android.view.ViewTreeObserver;

class MaskLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{
    final MaskableFrameLayout layout;
    final ViewTreeObserver observer;

    MaskLayoutListener(MaskableFrameLayout layout, ViewTreeObserver observer)
    {
        this.layout = layout;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout()
    {
        // A dead observer can no longer be used, so fall back to the layout's current one.
        ViewTreeObserver currentObserver = observer;
        if (!currentObserver.isAlive())
            currentObserver = layout.getViewTreeObserver();
        if (currentObserver != null)
        {
            // removeOnGlobalLayoutListener exists only from API 16 on; older versions offer only
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                currentObserver.removeOnGlobalLayoutListener(this);
            else
                currentObserver.removeGlobalOnLayoutListener(this);
        }
        else
        {
            layout.log("GlobalLayoutListener not removed as ViewTreeObserver is not valid");
        }
        // The mask is applied even when removal was skipped, in which case later layout passes
        // call this listener again.
        layout.applyMask(layout.createMask(layout.mask));
    }
}
