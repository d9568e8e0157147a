/*
 * Callbacks an emoji panel sends to its host; EmojiLayout calls only selectedEmoji and deleteFace.
 */
package com.hl.bulutu.widget.emoji;

public interface OnOperationListener {
    void selectedFace(String content);

    void selectedEmoji(int face, String content);

    void deleteFace();

    void toBuyFaceActivity();
}
