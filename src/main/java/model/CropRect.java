package model;

/** Where a photo sits inside a frame: its left and top edges and its size, in pixels. */
public class CropRect {
    public int left;
    public int top;
    public int width;
    public int height;
}
