/*
 * Maps a user level to one of six level-badge images in bands of 25 with inclusive upper edges.
 * For example, level 25 gets ic_level_one, 26 gets ic_level_two, and 60 gets ic_level_three.
 */
package com.hl.bulutu.utils;

import com.hl.bulutu.R;

public class RankHelper {
    public static int getLevelBg(int uleve) {
        int bg = 0;
        if (uleve >= 0 && uleve <= 25) {
            bg = R.mipmap.ic_level_one;
        } else if (uleve > 25 && uleve <= 50) {
            bg = R.mipmap.ic_level_two;
        } else if (uleve > 50 && uleve <= 75) {
            bg = R.mipmap.ic_level_three;
        } else if (uleve > 75 && uleve <= 100) {
            bg = R.mipmap.ic_level_four;
        } else if (uleve > 100 && uleve <= 125) {
            bg = R.mipmap.ic_level_five;
        } else if (uleve > 125) {
            bg = R.mipmap.ic_level_six;
        } else {
            bg = R.mipmap.ic_level_one;
        }
        return bg;
    }
}
