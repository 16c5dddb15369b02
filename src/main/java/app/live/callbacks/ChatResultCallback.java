package app.live.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.galrirex.app.utils.Constants;

import app.room.GameListSheet;
import app.room.ItemListFragment;
import io.agora.ValueCallBack;

/**
 * Result of a chat send or chat-room join made for a room (kinds 7 to 22, 28, 29), and of the
 * activities the game sheets and the image viewer start (23, 26, 27). Each kind is the one its
 * creator passes:
 * <ul>
 * <li>10: the room's own chat room joined (ChatLoginWaiter): chat is marked joined and the room
 * is entered, JoinRoomRunnable mode 0 on success and mode 1 on error; both enter the room.</li>
 * <li>18: ROOM_COMMAND_PK_STARTED went out after accepting a PK (TrackAdapter): the host joins the
 * PK channel.</li>
 * <li>13, 21, 22: the room's own chat room joined again after a PK (LiveRoomPkTimer,
 * ChatRejoinTask, PkRoomRunnable): chat is marked joined.</li>
 * <li>7, 8, 9, 11, 14 to 17, 19, 20, 28, 29, 30: a message or command sent; the outcome is logged, as the
 * sender shows its own result.</li>
 * <li>26, 27: the game page was closed (ItemListFragment, GameListSheet): with RESULT_OK the
 * sheet closes.</li>
 * <li>23: the storage permission answer of PrivateChatImageViewer; it is logged, the user taps
 * download again.</li>
 * </ul>
 */
public final class ChatResultCallback implements ValueCallBack, ActivityResultCallback {
    public final Object target;
    public final int kind;

    public ChatResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            case 10:
                ((ChatLoginWaiter) target).liveRoom.isAgoraJoined = true;
                new Handler(Looper.getMainLooper()).post(new JoinRoomRunnable(this, 0));
                break;
            case 13:
                ((LiveRoomPkTimer) target).room.isAgoraJoined = true;
                break;
            case 21:
                ((ChatRejoinTask) target).handler.room.isAgoraJoined = true;
                break;
            case 22:
                ((LiveRoomRtcEventHandler) target).room.isAgoraJoined = true;
                break;
            case 18:
                // The room's viewers were told the PK started: this host joins the PK channel.
                ((TrackAdapter) target).room.joinPkChannel(true);
                break;
            default:
                Constants.logData("LiveRoomChat", "chat result " + kind + ": sent");
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        if (kind == 10) {
            new Handler(Looper.getMainLooper()).post(new JoinRoomRunnable(this, 1));
            return;
        }
        Constants.logData("LiveRoomChat", "chat result " + kind + ": error " + code + " " + message);
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 26:
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) ((ItemListFragment) target).dismiss();
                break;
            case 27:
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) ((GameListSheet) target).dismiss();
                break;
            default:
                Constants.logData("PrivateChatImageViewer", "storage permission granted => " + result);
                break;
        }
    }
}
