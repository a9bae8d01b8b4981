package com.rarepebble.colorpicker;

/**
 * Listener that e notifies after a change. The listener passed as exclude is skipped.
 */
public interface a_2 {
    void a(e model);
}
