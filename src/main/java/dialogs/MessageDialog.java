/*
 * Builds a two-button alert from values stored in its argument Bundle and writes the tapped
 * button's answer into the EventBus channel named by its event id. Callers build it with a
 * FragmentManager and then call run(). onCreateDialog reads everything back from the arguments, so
 * a copy recreated by the framework through the empty constructor still finds its texts and its
 * channel.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import events.EventBus;

/**
 * A message with up to two buttons; run() shows it on its fragment manager. The answer (true for
 * the positive button, false for the negative one) goes to the event's channel.
 */
public class MessageDialog extends DialogFragment implements Runnable {
    private FragmentManager host;

    public MessageDialog() {
    }

    public MessageDialog(FragmentManager host, String eventId, String title, String message, String positive, String negative, boolean cancelable) {
        this.host = host;
        Bundle args = new Bundle();
        args.putString("event_id", eventId);
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putBoolean("cancelable", cancelable);
        setArguments(args);
    }

    @Override
    public void run() {
        // Showing after the manager has saved its state would throw, so the dialog is skipped
        // instead.
        if (!host.isStateSaved()) {
            show(host, "MessageDialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The channel is fetched once here and captured by both button lambdas.
        MutableLiveData<Object> answer = EventBus.getInstance().channel(args.getString("event_id"));
        setCancelable(args.getBoolean("cancelable"));
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), (dialog, which) -> answer.setValue(true))
                .setNegativeButton(args.getString("negative"), (dialog, which) -> answer.setValue(false))
                .create();
    }
}
