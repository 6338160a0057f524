/*
 * Declares a single callback, invoked to take pictures after a countdown delay.
 */
package com.luck.picture.lib.camera.listener;

public interface CaptureDelayListener {
    /**
     * 倒计拍照
     */
    void takeDelayPictures();

}
