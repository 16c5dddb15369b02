/*
 * Keeps an adapter, a video row's binding and its subscriber together, so a delayed post can call
 * showEmojiEffect again for that row.
 */
package app.tasks;

import app.adapters.SubscribersAdapter2;
import app.databinding.SubscriberVideoItemBinding;

import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;

/**
 * Tries a video row's emoji again (SubscribersAdapter2.showEmojiEffect), posted while another
 * emoji still plays. kind is kept for the caller's constructor.
 */
public final class DeferredTask implements Runnable {
    public final SubscribersAdapter2 adapter;
    public final SubscriberVideoItemBinding binding;
    public final SubscribersResponseModel.Payload.Subscribers subscriber;
    public final int kind;

    public DeferredTask(SubscribersAdapter2 adapter, SubscriberVideoItemBinding binding,
                        SubscribersResponseModel.Payload.Subscribers subscriber, int kind) {
        this.adapter = adapter;
        this.binding = binding;
        this.subscriber = subscriber;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Runs with the references captured at construction. The task holds the adapter and
        // binding until it is posted and run.
        adapter.showEmojiEffect(binding, subscriber);
    }
}
