package com.hl.bulutu.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The "gift_entity" table, as MIGRATION_2_3 creates it. Rows are written through GiftDao from
 * GiftListModel.GiftEntity, and ConversationDao joins id, name and image for gift messages.
 */
@Entity(tableName = "gift_entity")
public class Gift {

    @PrimaryKey
    public int id;
    public String name;
    public String image;
    public String svga_image;
    public String gif_image;
    public String price;
    public int status;
    public int is_move;
}
