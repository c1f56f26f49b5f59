package com.pelletro.mylibrary.Enity;

/**
 * One list item: an image path (img1) or an icon and an arrow drawable (img, img2), and its texts.
 */
public class Chu_Recyle01 {
    private String img1;
    private int img;
    private int img2;
    private String t1;
    private String t2;

    public Chu_Recyle01(String img1, String t1, String t2) {
        this.img1 = img1;
        this.t1 = t1;
        this.t2 = t2;
    }

    public Chu_Recyle01(int img, int img2, String t1, String t2) {
        this.img = img;
        this.img2 = img2;
        this.t1 = t1;
        this.t2 = t2;
    }

    public String getImg1() {
        return img1;
    }

    public int getImg() {
        return img;
    }

    public int getImg2() {
        return img2;
    }

    public String getT1() {
        return t1;
    }
}
