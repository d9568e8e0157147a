/*
 * Holds one gift record: a gift id, a count kept as text, and a nested GiftInfoBean with the
 * gift's name, images and price, all reached only through plain getters and setters.
 */
package com.hl.bulutu.ui.mine.entity;

public class MyGiftEntity {

    private int gift_id;
    /**
     * num is a String, not a number, so callers must parse it before any arithmetic, and it is
     * null until set.
     */
    private String num;
    private GiftInfoBean giftInfo;

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public GiftInfoBean getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfoBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    /**
     * Static nested so it can be created without an outer MyGiftEntity; it holds three separate
     * image references (plain, gif and svga), and its price is also kept as text.
     */
    public static class GiftInfoBean {

        private int id;
        private String name;
        private String image;
        private String gif_image;
        private String svga_image;
        private String price;
        /**
         * No allowed values for gift_type are defined in this class; an unset value reads 0, like
         * id.
         */
        private int gift_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getGif_image() {
            return gif_image;
        }

        public void setGif_image(String gif_image) {
            this.gif_image = gif_image;
        }

        public String getSvga_image() {
            return svga_image;
        }

        public void setSvga_image(String svga_image) {
            this.svga_image = svga_image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getGift_type() {
            return gift_type;
        }

        public void setGift_type(int gift_type) {
            this.gift_type = gift_type;
        }
    }
}
