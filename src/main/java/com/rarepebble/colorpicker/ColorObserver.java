package com.rarepebble.colorpicker;

/**
 * Listener that ObservableColor notifies after a change. The listener passed as exclude is skipped.
 */
public interface ColorObserver {
    void updateColor(ObservableColor observableColor);
}
