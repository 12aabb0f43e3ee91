/*
 * Calls a video card presenter makes on its view: set the title, give a width and height for the
 * cell aspect ratio, and supply the item list.
 */
package com.cmcm.cmgame.card.video;

import cube.CubeView;

import java.util.List;

public interface VideoListView extends CubeView {

    void setTitle(String title);

    void updateRatio(int width, int height);

    void setItems(List<VideoCardInfo.VideoItem> items);
}
