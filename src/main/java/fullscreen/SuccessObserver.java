package fullscreen;

import androidx.lifecycle.Observer;

/** The success message's answer: its only button closes it, so nothing follows. */
public class SuccessObserver implements Observer<Object> {
    public SuccessObserver(int kind) {
    }

    /**
     * Nothing to do here: kind is ignored and any answer is dropped.
     */
    @Override
    public void onChanged(Object answer) {
    }
}
