package app.dialogs;

import app.io.MetadataParser;
import app.io.ResourceLoader;
import app.routing.ItemRouter;

/**
 * The metadata source a MapSink is built with when it is given a loader and a parser (R8 gave it
 * this merged name): it keeps the loader that opens the metadata, the parser that reads it and the
 * router that files each record.
 */
public final class MentionDialogBinding {
    public final ResourceLoader loader;
    public final MetadataParser parser;
    public final ItemRouter router;

    public MentionDialogBinding(ResourceLoader loader, MetadataParser parser, ItemRouter router) {
        this.loader = loader;
        this.parser = parser;
        this.router = router;
    }
}
