/*
 * Declares two sound cues, one for new orders and one for broadcast orders.
 */
package com.briritia.taxi10driver.utils.sound;

public interface SoundRepository {
    void playNewOrderSound();
    void playNewBroadcastOrderSound();
}
