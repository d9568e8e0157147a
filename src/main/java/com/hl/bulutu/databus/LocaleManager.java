package com.hl.bulutu.databus;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the app's language: each activity's base context is given this locale before it attaches
 * (the app has no language setting, so it is the system's at start).
 */
public class LocaleManager {
    private Locale locale = Locale.getDefault();

    public void init() {
        locale = Locale.getDefault();
    }

    public Context setLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (locale.equals(configuration.getLocales().get(0))) {
            return context;
        }
        Configuration localized = new Configuration(configuration);
        localized.setLocale(locale);
        return context.createConfigurationContext(localized);
    }
}
