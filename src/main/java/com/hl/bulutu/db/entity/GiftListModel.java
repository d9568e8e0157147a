package com.hl.bulutu.db.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ning.libnet.net2.BaseModel;

import java.util.List;

/**
 * The gift catalogue response. Prices are decimal strings such as "12.00"; the gift lists show
 * the part before the dot.
 */
public class GiftListModel extends BaseModel {

    private List<GiftEntity> data;

    public List<GiftEntity> getData() {
        return data;
    }

    /**
     * One gift or card. gift_type 1 is a plain gift, 2 a VIP gift and 3 a private one; itemType 1
     * shows the row as a chat/voice/video card (card_type 1, 2, 3) with its num. GiftDao stores the
     * columns of Gift's table.
     */
    public static class GiftEntity implements MultiItemEntity {
        public int id;
        public String name;
        public String image;
        public String price;
        public String original_price;
        public String svga_image;
        public String gif_image;
        public int status;
        public int is_move;
        public int gift_type;
        public int card_type;
        public String num;
        public String flag_grade;
        public int user_gift_id;
        public boolean is_give;
        public int itemType;

        public int getId() {
            return id;
        }

        public String getSvga_image() {
            return svga_image;
        }

        public boolean isIs_give() {
            return is_give;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
