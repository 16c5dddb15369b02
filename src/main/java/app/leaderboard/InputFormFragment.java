/*
 * Shows a form of three text fields and a submit button inside the host activity, and sets the
 * host's toolbar each time its view is created. Each field gets its own ErrorClearingTextWatcher,
 * indexed 0 to 2, and the button dispatches through ViewClickDispatcher code 29. ResetFormResponse
 * later clears these same fields after a successful submit.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.host.HostActivity;

public class InputFormFragment
extends androidx.fragment.app.Fragment {
    public HostActivity listener;
    public Context context;
    public View rootView;
    public TextInputEditText firstInput;
    public TextInputEditText secondInput;
    public TextInputEditText thirdInput;
    public TextInputLayout firstLayout;
    public TextInputLayout secondLayout;
    public TextInputLayout thirdLayout;
    public Button submitButton;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The hosting activity must be a HostActivity, otherwise this cast throws on attach.
        this.listener = (HostActivity)context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated view is kept in rootView and returned again on later calls, so typed text
        // survives and each watcher and click listener is added only once.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(2131558516, viewGroup, false);
            this.firstLayout = this.rootView.findViewById(2131362171);
            this.secondLayout = this.rootView.findViewById(2131362704);
            this.thirdLayout = this.rootView.findViewById(2131362131);
            this.firstInput = this.rootView.findViewById(2131362170);
            this.secondInput = this.rootView.findViewById(2131362703);
            this.thirdInput = this.rootView.findViewById(2131362130);
            this.submitButton = this.rootView.findViewById(2131362979);
            this.firstInput.addTextChangedListener(new ErrorClearingTextWatcher(this, 0));
            this.secondInput.addTextChangedListener(new ErrorClearingTextWatcher(this, 1));
            this.thirdInput.addTextChangedListener(new ErrorClearingTextWatcher(this, 2));
            this.submitButton.setOnClickListener(new app.auth.listeners.ViewClickDispatcher(this, 29));
        }
        // These toolbar calls run on every call, including when the cached view is returned.
        this.listener.setNavigationMode(4);
        this.listener.setToolbarTitle(2131951777);
        this.listener.showBackButton(true);
        return this.rootView;
    }
}
