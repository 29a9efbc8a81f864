package model;

/** An image that Glide fetches from its address. */
public class ImageModel {
    public final String url;

    public ImageModel(String url) {
        this.url = url;
    }
}
