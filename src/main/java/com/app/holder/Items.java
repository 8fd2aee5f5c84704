/*
 * Mutable value holder with a drawable resource id and image, title and command strings. Both
 * constructors leave the strings empty rather than null, and the no-argument constructor leaves
 * imageResource at 0.
 */
package com.app.holder;

public class Items {

    public int imageResource = 0;
    public String gvImage = "", gvTitle= "";
    public String gvCommand= "";

    public Items(int imageResource) {
        this.imageResource = imageResource;

    }

    public  Items() {

    }

    public String getGvCommand() {
        return gvCommand;
    }

    public void setGvCommand(String gvCommand) {
        this.gvCommand = gvCommand;
    }

    public String getGvImage() {
        return gvImage;
    }

    public void setGvImage(String gvImage) {
        this.gvImage = gvImage;
    }

    public String getGvTitle() {
        return gvTitle;
    }

    public void setGvTitle(String gvTitle) {
        this.gvTitle = gvTitle;
    }
}
