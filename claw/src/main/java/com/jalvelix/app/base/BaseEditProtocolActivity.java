/*
 * Adds no behaviour to BaseProtocolActivity; it only passes the layout id through.
 */
package com.jalvelix.app.base;

/**
 * Base of the screens with a text box (the play room's chat).
 */
public abstract class BaseEditProtocolActivity extends BaseProtocolActivity {
    public BaseEditProtocolActivity(int layoutId) {
        super(layoutId);
    }
}
