/*
 * Builds the emoji catalog from the "emojis" asset: getEmojiFile reads it line by line, and
 * getLocalEmoji parses each "file,code" line into a code-to-drawable-name map and a list of
 * EmoticonBeans for the grid. getLocalEmoji returns null when the asset is missing, unreadable or
 * empty.
 */
package com.hl.bulutu.widget.emoji.util;

import android.content.Context;

import com.hl.bulutu.entity.EmojiMapBean;
import com.hl.bulutu.entity.EmoticonBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiLocalUtil {

    public static EmojiMapBean getLocalEmoji(Context context) {
        List<String> ss = getEmojiFile(context);
        if (ss != null && ss.size() > 0) {
            List<EmoticonBean> models = new ArrayList<>();
            Map<String, String> emojis = new HashMap<>();
            int defResId = 0;
            for (int i = 0; i < ss.size(); i++) {
                String s = ss.get(i);
                // Each line needs a comma and a dot in its first field, or the indexing below
                // throws; for example "smile.png,[smile]" yields the name "smile" and the entry
                // "[smile]" → "smile".
                String[] s11 = s.split(",");
                String key = s11[0];
                String name = key.substring(0, key.lastIndexOf("."));
                // The code is mapped even when no drawable matches, and EmojiUtils then skips it
                // when the lookup gives 0.
                emojis.put(s11[1], name);
                int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                EmoticonBean model = null;
                if (resId != 0) {
                    // The default id comes from the thirteenth line (index 12), and only if it
                    // resolved; otherwise it stays 0.
                    if (i == 12) defResId = resId;
                    model = new EmoticonBean("text", "0", resId, s11[1]);
                }
                // A null is added for unresolved names so that list positions stay aligned with
                // file lines.
                models.add(model);
            }
            return new EmojiMapBean("text", "0", defResId, models, emojis);
        } else {
            return null;
        }
    }

    public static List<String> getEmojiFile(Context context) {
        final List<String> list = new ArrayList<>();
        try (InputStream in = context.getResources().getAssets().open("emojis");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String lineTxt;
            while ((lineTxt = reader.readLine()) != null) {
                list.add(lineTxt);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Null signals a read failure, while an empty file gives an empty list; getLocalEmoji
            // treats both as no emoji.
            return null;
        }
        return list;
    }
}
