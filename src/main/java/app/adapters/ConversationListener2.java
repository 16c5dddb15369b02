package app.adapters;

/** Host of MessageAdapter (the friend chat screen); the adapter keeps it as its listener. */
public interface ConversationListener2 {
}
