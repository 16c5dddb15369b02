package adapters;

/** Marks a screen that hosts a MultiTypeAdapter list (InboxFragment's inbox rows). */
public interface MultiTypeHost {
}
