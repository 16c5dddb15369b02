/*
 * A named background thread that sends one POST with no body to the close-all-rooms URL through
 * VolleyHelper and only logs the server's reply or error. Nothing is retried and the caller gets
 * no result back, so a failed close stays failed. Start it with start() so the request is built
 * away from the calling thread.
 */
package tasks;

import android.content.Context;

import com.android.volley.Request;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

/**
 * Started by RoomService when the user removes the app's task: tells the server to close every room
 * the logged-in user hosts or sits in (closeRoomWhenAppCloses), off the main thread.
 */
public class CloseAllRoomsTask extends Thread {
    private final Context context;

    public CloseAllRoomsTask(Context context) {
        super("CloseAllRoomsTask");
        // Only the application context is kept, so the thread holds no reference to the context it
        // was given.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        // Both callbacks just write a log line; success and failure leave no other state behind.
        VolleyHelper.builder(context)
                .setMethod(Request.Method.POST)
                .setDataString(null)
                .setUrl(APIs.getCloseAllRoomsOnAppCloseUrl())
                .setResponseHelper(new VolleyHelper.OnResponseHelper() {
                    @Override
                    public void onSuccess(String response) {
                        Constants.logData("CloseAllRoomsTask", "Rooms closed: " + response);
                    }

                    @Override
                    public void onFailure(String error) {
                        Constants.logData("CloseAllRoomsTask", "Rooms not closed: " + error);
                    }
                })
                .execute();
    }
}
