package com.SolreNor.WomenFeelingLove;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.SolreNor.WomenFeelingLove.Utils.MainUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: fills StoreArrayData and the ad settings from R.array.store_array_data, starts the two
 * interstitial interval countdowns, then opens MainActivity.
 */
public class Splash extends AppCompatActivity {

    /**
     * Entries 0 to 8 are the settings saved under SETTING_KEYS; entries 9 to 16 are the ad unit ids
     * that MainUtils reads the first time it is touched, so this must be filled before then.
     */
    public static List<StoreData> StoreArrayData = new ArrayList<>();
    private static final String[] SETTING_KEYS = {"ad_priority", "g_bannerCount", "g_nativeCount",
            "g_interCount", "fb_bannerCount", "fb_nativeCount", "fb_interCount", "g_interval", "fb_interval"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoreArrayData.clear();
        for (String value : getResources().getStringArray(R.array.store_array_data)) {
            StoreArrayData.add(new StoreData(value));
        }

        // MainUtils reads the counts and intervals with getInt, and ad_priority as a string.
        SharedPreferences.Editor editor = getSharedPreferences("prafrence", MODE_PRIVATE).edit();
        editor.putString(SETTING_KEYS[0], StoreArrayData.get(0).getDataValue());
        for (int i = 1; i < SETTING_KEYS.length; i++) {
            editor.putInt(SETTING_KEYS[i], Integer.parseInt(StoreArrayData.get(i).getDataValue()));
        }
        editor.apply();

        // Nothing else starts the countdowns, and only a finished one lets an interstitial show.
        MainUtils.GoogleTimerCounter(this);
        MainUtils.FbTimerCounter(this);

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public static class StoreData {
        private final String dataValue;

        public StoreData(String dataValue) {
            this.dataValue = dataValue;
        }

        public String getDataValue() {
            return dataValue;
        }
    }
}
