/*
 * Gives several small layouts one shared binding type. Each layout's root and three views are
 * stored as root, first, second and third, and the constructor copies them into the named fields
 * of the layout picked by variant. Callers either build a holder from views they already found or
 * use inflate for the report dialog, and then read only the names of their own layout. The root
 * accessors differ only in the type they cast the same root to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galrirex.app.R;

/**
 * One holder for the small layouts made of a root and three views, built by hand by its users
 * (root, first, second, third, variant) or inflated here for the report dialog. Each user reads
 * the three views under its own names; variant says which layout the holder came from, and the
 * names of that layout are set to the same three views (others stay null):
 * 15 activity_web_view (backButton, titleText, webView), 18 the mention dialog (message,
 * messageInput or input, closeIcon, recyclerView), 19 the emoji sheet (lvMention, searchView, button),
 * 20 the gifter leaderboard (emptyText, actionView = progress layout, recyclerView), 21/22 a room
 * list (emptyText, roomList, swipeRefresh), 23 the chat tabs (closeButton, fragmentContainer,
 * messagesButton), 25 a room chat line (charmView, messageView, wealthView), 28 item_audience
 * (button or actionView, titleView or textView, countView or contentView), 0 the report dialog (recyclerView or recycler, actionView,
 * actionButton or confirmButton, textView, dismissButton or cancelButton).
 */
public final class MentionDialogBinding {
    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Chooses which named fields the constructor fills. A value with no case in the switch fills
     * none of them, so only root, first, second and third are set.
     */
    public final int variant;

    /**
     * These names stay null unless the variant's case assigns them. Several cases share a name:
     * recyclerView is the first view for case 0 but the third view for cases 18 and 20.
     */
    public Object backButton, titleText, webView;
    public Object message, messageInput, input, closeIcon, recyclerView;
    public Object lvMention, searchView, button;
    public Object emptyText, actionView;
    public Object roomList, swipeRefresh;
    public Object closeButton, fragmentContainer, messagesButton;
    public Object charmView, messageView, wealthView;
    public Object titleView, countView, contentView;
    public Object recycler, actionButton, confirmButton, textView, dismissButton, cancelButton;

    public MentionDialogBinding(Object root, Object first, Object second, Object third, int variant) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.variant = variant;
        switch (variant) {
            case 0:
                // A chained assignment, so every name on the line refers to the same view object.
                recyclerView = recycler = first;
                actionView = actionButton = confirmButton = second;
                textView = dismissButton = cancelButton = third;
                break;
            case 15:
                backButton = first;
                titleText = second;
                webView = third;
                break;
            case 18:
                message = messageInput = input = first;
                closeIcon = second;
                recyclerView = third;
                break;
            case 19:
                lvMention = first;
                searchView = second;
                button = third;
                break;
            case 20:
                textView = emptyText = first;
                actionView = second;
                recyclerView = third;
                break;
            case 21:
            case 22:
                emptyText = first;
                roomList = second;
                swipeRefresh = third;
                break;
            case 23:
                closeButton = first;
                fragmentContainer = second;
                messagesButton = third;
                break;
            case 25:
                charmView = first;
                messageView = second;
                wealthView = third;
                break;
            case 28:
                button = actionView = first;
                titleView = textView = second;
                countView = contentView = third;
                break;
            default:
                break;
        }
    }

    /** Inflates the report dialog: its list of reasons, the submit and the cancel button. */
    public static MentionDialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_report, null, false);
        // The submit view becomes second and the cancel view third. So under case 0, actionButton
        // and confirmButton are the submit view, and dismissButton and cancelButton are the cancel
        // view.
        return new MentionDialogBinding(view, view.findViewById(R.id.reportReasonList),
                view.findViewById(R.id.reportSubmit), view.findViewById(R.id.reportCancel), 0);
    }

    public View getRoot() {
        return (View) root;
    }

    /**
     * Returns the very same object as getRoot.
     */
    public View getContentRoot() {
        return (View) root;
    }

    /**
     * Casts root, so a root that is not a FrameLayout makes this throw ClassCastException; getRoot
     * only needs a View.
     */
    public FrameLayout getFrameRoot() {
        return (FrameLayout) root;
    }

    /**
     * Same cast rule: only holders whose root is a LinearLayout may call this.
     */
    public LinearLayout getLinearRoot() {
        return (LinearLayout) root;
    }
}
