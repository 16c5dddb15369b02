/*
 * A response handler that ignores both success and failure, for requests whose reply needs no
 * handling.
 */
package app.live.callbacks;

import com.galrirex.app.utils.VolleyHelper;

public final class EmptyResponseCallback implements VolleyHelper.OnResponseHelper {
    @Override
    public final void onFailure(String message) {
    }

    @Override
    public final void onSuccess(String response) {
    }
}
