/*
 * Response callback whose success and failure handlers both do nothing, for requests whose reply
 * is ignored.
 */
package app.room;

import com.galrirex.app.utils.VolleyHelper;

public final class EmptyResponseCallback implements VolleyHelper.OnResponseHelper {
        @Override public void onSuccess(String response) {
        }

        @Override public void onFailure(String code) {

        }
    }
