/*
 * Wraps each activity's base context with the locale from the app's locale manager, so that
 * resources resolve in that language.
 */
package com.hl.bulutu.base.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.hl.bulutu.databus.DataBus;

public class LanguageActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(DataBus.instance().getLocaleManager().setLocale(newBase));
    }


}
