/*
 * Receives the result of a chat send or command, with index deciding how it is handled. On success
 * the result is cast to RoomChatModel. Indexes 9 and 10 hand it to handleCommandMsg, index 11 logs
 * it and then posts it, and every other index posts it through LiveRoom.postChatMessage. Errors
 * are logged only for indexes 0–3, 11 and 12, with index 11 using an "errorCode = " label; all
 * other indexes drop errors silently.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.utils.Constants;


import app.util.ConversionUtils;

import io.agora.ValueCallBack;

public final class RoomChatCallback implements ValueCallBack {
    /**
     * Chosen by the caller to mark the call site; it only selects which branch runs in
     * onRoomChatModel and onError.
     */
    public final int index;
    public final LiveRoomCommandReceiver target;

    public RoomChatCallback(LiveRoomCommandReceiver target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * Every index reaches postChatMessage except 9 and 10, which go to handleCommandMsg instead.
     */
    public final void onRoomChatModel(RoomChatModel model) {
        switch (this.index) {
            case 0:
                LiveRoom.postChatMessage(this.target.room, model);
                return;
            case 1:
                LiveRoom.postChatMessage(this.target.room, model);
                return;
            case 2:
                LiveRoom.postChatMessage(this.target.room, model);
                return;
            case 3:
                LiveRoom.postChatMessage(this.target.room, model);
                return;
            case 4:
                LiveRoom.postChatMessage(this.target.room, model);
                return;
            case 5:
                LiveRoom.postChatMessage(this.target.room, model);
                return;
            case 6:
                LiveRoom.postChatMessage(this.target.room, model);
                return;
            case 7:
                LiveRoom.postChatMessage(this.target.room, model);
                return;
            case 8:
                LiveRoom.postChatMessage(this.target.room, model);
                return;
            case 9:
                LiveRoom liveRoom = this.target.room;
                liveRoom.handleCommandMsg(model);
                return;
            case 10:
                LiveRoom liveRoom2 = this.target.room;
                liveRoom2.handleCommandMsg(model);
                return;
            case 11:
                Constants.logData("LiveRoom", model.toString());
                LiveRoom.postChatMessage(this.target.room, model);
                return;
            case 12:
                LiveRoom.postChatMessage(this.target.room, model);
                return;
            default:
                LiveRoom.postChatMessage(this.target.room, model);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // A result that is not a RoomChatModel throws ClassCastException here before any branch
        // runs.
        onRoomChatModel((RoomChatModel) obj);
    }

    @Override
    public void onProgress(int i, String str) {
        // Progress is left to the interface's default behaviour.
        ValueCallBack.super.onProgress(i, str);
    }

    @Override
    public void onError(int i, String str) {
        // The position of default among the cases does not change the result: 11 and 12 still
        // match their own cases, and everything unlisted returns without logging.
        switch (this.index) {
            case 0:
                ConversionUtils.logDataWith("error => ", i, ", errorMsg => ", str, "LiveRoom");
                return;
            case 1:
                ConversionUtils.logDataWith("error => ", i, ", errorMsg => ", str, "LiveRoom");
                return;
            case 2:
                ConversionUtils.logDataWith("error => ", i, ", errorMsg => ", str, "LiveRoom");
                return;
            case 3:
                ConversionUtils.logDataWith("error => ", i, ", errorMsg => ", str, "LiveRoom");
                return;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            default:
                return;
            case 11:
                ConversionUtils.logDataWith("errorCode = ", i, ", errorMsg = ", str, "LiveRoom");
                return;
            case 12:
                ConversionUtils.logDataWith("error => ", i, ", errorMsg => ", str, "LiveRoom");
                return;
        }
    }
}
