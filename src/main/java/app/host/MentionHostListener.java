package app.host;

/** Marks the activity that hosts the mention dialog (LiveRoom); the dialog casts it back to send. */
public interface MentionHostListener {
}
