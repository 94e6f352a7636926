/*
 * Turns a Button into a countdown: start disables it and runs an Android CountDownTimer that
 * rewrites its text with the seconds left on each tick. On finish the original text is restored,
 * the button is re-enabled and the optional OnFinishListener is called. onFinish reads the
 * listener field when it fires, so setOnFinishListener may be called after start. cancel stops the
 * timer and re-enables the button only when asked.
 */
package cn.draleria.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownButtonUtils {

    public interface OnFinishListener{
        void finish();
    }


    /**
     * May stay null; onFinish checks it before calling.
     */
    private OnFinishListener listener;

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    private Button button;
    private CountDownTimer countDownTimer;

    public CountDownButtonUtils(final Button button, final String beforText, int totalSeconds, int intervalSeconds){
        this.button = button;
        //两个时间都为0时只显示默认文字，不创建倒计时
        if(totalSeconds == 0 && intervalSeconds == 0){
            button.setText(beforText);
        }else{
            //间隔比设定的秒数少10毫秒
            countDownTimer = new CountDownTimer(totalSeconds * 1000, intervalSeconds * 1000 - 10) {


                @Override
                public void onTick(long millisUntilFinished) {
                    // Adding 15 ms before integer division keeps a tick that lands just under a
                    // whole second on that second. For example, 59,990 ms left gives 60,005 / 1000
                    // = 60, so the text reads 60秒 rather than 59.
                    button.setText( (millisUntilFinished+15)/1000 + "秒");
                }

                @Override
                public void onFinish() {
                    // Re-enables the button that start disabled and puts back the text given to
                    // the constructor.
                    button.setEnabled(true);
                    button.setText(beforText);
                    if (listener!=null){
                        listener.finish();
                    }
                }
            };
        }

    }

    public void start(){
        // When both times were 0 no timer exists, so start does nothing and the button stays
        // enabled.
        if (countDownTimer == null) {
            return;
        }
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void cancel(boolean isEnabled){
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Passing false leaves the enabled state unchanged, so a button disabled by start stays
        // disabled after cancel.
        if (isEnabled) {
            button.setEnabled(isEnabled);
        }
    }




}
