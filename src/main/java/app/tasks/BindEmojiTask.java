/*
 * Carries an adapter, a seat's binding and its subscriber, so that a later post can call bindEmoji
 * with the same pair.
 */
package app.tasks;

import app.adapters.SubscriberAdapter2;
import app.binding.LiveProfileBinding;

import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;

/**
 * Tries a seat's emoji again (SubscriberAdapter2.bindEmoji), posted while another emoji still
 * plays. kind is kept for the caller's constructor.
 */
public final class BindEmojiTask implements Runnable {
    public final SubscriberAdapter2 adapter;
    public final LiveProfileBinding binding;
    public final SubscribersResponseModel.Payload.Subscribers subscriber;
    public final int kind;

    public BindEmojiTask(SubscriberAdapter2 adapter, LiveProfileBinding binding,
                         SubscribersResponseModel.Payload.Subscribers subscriber, int kind) {
        this.adapter = adapter;
        this.binding = binding;
        this.subscriber = subscriber;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Uses the binding and subscriber captured when the task was made, not whatever the row
        // holds at post time.
        adapter.bindEmoji(binding, subscriber);
    }
}
