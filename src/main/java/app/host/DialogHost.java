package app.host;

import app.dialogs.DialogActionCallback;

/** The buttons of a host's two-button dialog (the callback OfflineAgents.createDialog takes). */
public interface DialogHost extends DialogActionCallback {
}
