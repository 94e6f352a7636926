/*
 * Maps a view gravity and a direction to an animation resource: bottom gravity gets a slide in or
 * out, and center gravity gets a fade in or out.
 */
package cn.draleria.utils.AlertView;

import android.view.Gravity;

import cn.draleria.mainview.R;

public class AlertAnimateUtil {

    private static final int INVALID = -1;

    static int getAnimationResource(int gravity, boolean isInAnimation){

        switch (gravity) {
            case Gravity.BOTTOM:

                if (isInAnimation){
                    return R.anim.slide_in_bottom;
                }else {
                    return R.anim.slide_out_bottom;
                }

            case Gravity.CENTER:

                if (isInAnimation){
                    return R.anim.fade_in_center;
                }else {
                    return R.anim.fade_out_center;
                }

        }
        // Any other gravity, including a combined value such as BOTTOM|CENTER_HORIZONTAL, matches
        // no case and gets -1.
        return INVALID;
    }

}
