/*
 * Forwards every checked-state change of a RoomEffectsFragment switch to saveRoomEffects.
 */
package app.leaderboard;

import android.widget.CompoundButton;

public final class SwitchChangeListener2 implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Records which switch (0 to 4) this listener is attached to; every case, including default,
     * makes the same call, so the value does not change the result.
     */
    public final int position;
    public final RoomEffectsFragment owner;

    public SwitchChangeListener2(RoomEffectsFragment owner, int position)
    {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        switch (position)
        {
            case 0:
                owner.saveRoomEffects();
                break;
            case 1:
                owner.saveRoomEffects();
                break;
            case 2:
                owner.saveRoomEffects();
                break;
            case 3:
                owner.saveRoomEffects();
                break;
            default:
                owner.saveRoomEffects();
                break;
        }
    }
}
