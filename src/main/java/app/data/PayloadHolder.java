package app.data;

import java.util.Collections;
import java.util.List;

import app.mention.MentionDialogBinding;

/**
 * Holds a {@link HeaderInfo} entry, a list of entries, the {@link ConfigHolder} metadata and a label.
 */
public final class PayloadHolder {
    /**
     * Always 0; nothing shown here reads it.
     */
    public static final int DEFAULT_FLAG;

    public final HeaderInfo header;

    public final List items;

    public final ConfigHolder meta;

    public final String label;

    static {
        DEFAULT_FLAG = 0;
        Collections.unmodifiableList((List) new MentionDialogBinding(8).items);
    }

    /**
     * The list is kept as the same reference, so later changes made by the caller show through
     * this holder.
     */
    public PayloadHolder(HeaderInfo header, List items, ConfigHolder meta, String label) {
        this.header = header;
        this.items = items;
        this.meta = meta;
        this.label = label;
    }
}
