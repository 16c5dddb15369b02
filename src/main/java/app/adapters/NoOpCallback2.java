/*
 * A Refreshable whose refresh call returns at once without any effect.
 */
package app.adapters;

import app.json.Refreshable;

public final class NoOpCallback2 implements Refreshable
{
    @Override
    public final void refresh()
    {

    }
}
