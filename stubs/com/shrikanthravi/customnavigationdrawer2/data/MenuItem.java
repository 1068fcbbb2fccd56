// Stand-in for the drawer library's menu item (customnavigationdrawer2, not served): a title over a background image.
package com.shrikanthravi.customnavigationdrawer2.data;

public class MenuItem {
    private final String title;
    private final int imageId;

    public MenuItem(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }
}
