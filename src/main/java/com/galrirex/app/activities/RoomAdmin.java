/*
 * Shows a fixed layout drawn edge to edge, with an insets listener (CallbackAdapter keyed 10)
 * attached to one of its views, and has no other behaviour.
 */
package com.galrirex.app.activities;

import android.os.Bundle;

import app.base.EditorHost;
import app.callbacks.CallbackAdapter;
import androidx.activity.EdgeToEdge;
import insets.ViewInsetsCompat;
import insets.ViewInsetsHelper;

public class RoomAdmin extends EditorHost {
    public static final int defaultValue = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(2131558458);
        ViewInsetsHelper.setInsetsListener(findViewById(2131362523), new CallbackAdapter(10));
    }
}
