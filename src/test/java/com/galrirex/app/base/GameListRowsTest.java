/*
 * Builds the games sheet inside a bare activity, lays out its list and checks the list against
 * JoySdkGameDataUtil's games list. It expects one adapter item per game and a first tile titled
 * with the first game's name. A click on that tile must start JoySdkGameActivity with that game's
 * id.
 */
package com.galrirex.app.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.activities.JoySdkGameActivity;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.JoySdkGameDataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.NodeSearchVisitor;
import app.adapters.GameViewHolder;
import app.room.GameListSheet;

/** JoySDK games outside a room (job 42): the games sheet shows a tile per game, and a tile opens that game. */
@RunWith(RobolectricTestRunner.class)
public class GameListRowsTest {
    @Test
    public void eachGameHasATileAndATileOpensItsGame() {
        // The sheet as GameOutSideLiveRoom shows it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameListSheet sheet = new GameListSheet();
        Bundle args = new Bundle();
        // Arguments go on before show, so they are in place by the time the sheet is created; only
        // the out-of-room case is covered.
        args.putBoolean("outsideRoom", true);
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), Constants.GAMES);
        // Idling the main looper runs the pending fragment transaction, so the sheet's view and
        // binding exist before the next line reads them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) sheet.binding.lvGameImages;
        // A RecyclerView binds no holders until it is measured and laid out; the 1080 by 1920
        // frame lets position 0 be bound, so findViewHolderForAdapterPosition(0) does not return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Expected values are read from the same static list, so the test follows whatever games
        // it holds; an empty list makes get(0) throw.
        JoySdkGameDataUtil.GamesModel first = (JoySdkGameDataUtil.GamesModel) JoySdkGameDataUtil.getAllGamesList().get(0);
        assertEquals(JoySdkGameDataUtil.getAllGamesList().size(), list.getAdapter().getItemCount());

        NodeSearchVisitor tile = ((GameViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
        assertEquals(first.getName(), ((TextView) tile.matcher).getText().toString());
        tile.getContainer().performClick();
        // getNextStartedActivity pops the oldest recorded start, which here is the intent from the
        // click; with none it returns null and the next line throws.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JoySdkGameActivity.class.getName(), started.getComponent().getClassName());
        // -1 is the default for a missing extra, so an absent gameId fails the check unless the
        // first game's id is itself -1.
        assertEquals(first.getGameId(), started.getIntExtra("gameId", -1));
    }
}
