/*
 * Holds process-wide audio preferences in static fields and builds voice and gender labels from
 * English string-array resources of the application instance. Calling setGender or setSeason also
 * switches audio on; only setEnabled can switch it back off.
 */
package com.bralera.yyn.audio;

import com.bralera.yyn.R;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.utils.ListUtils;

public class AudioSettings {

    /**
     * Off until setEnabled(true), setGender or setSeason is called.
     */
    public static boolean enabled       = false;
    /**
     * Defaults to 1; only the value 2 gets special handling, in getVoiceName.
     */
    public static int     season        = 1;
    public static int     gender;
    public static String  resourceName  = "";
    public static String  voiceTag      = "";


    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AudioSettings.enabled = enabled;
    }

    public static void setGender(int gender) {
        setEnabled(true);
        AudioSettings.gender = gender;
    }

    public static int getSeason() {
        return season;
    }

    public static void setSeason(int season) {
        setEnabled(true);
        AudioSettings.season = season;
    }

    public static int getGender() {
        return gender;
    }

    public static String getVoiceName() {
        int mGender = getGender();
        int mSeason = getSeason();

        // Season 2 returns a fixed prefix without reading any resources; every other season builds
        // a two-part name below.
        switch (mSeason) {
            case 2:
                return "special_";
        }

        String[] seasons = TravelApplication.getInstance().getResources().getStringArray(R.array
            .audio_season_array_en);
        String[] genders = TravelApplication.getInstance().getResources().getStringArray(R.array
            .audio_gender_array_en);

        String seasonName = ListUtils.get(seasons, mGender);
        String genderName = ListUtils.get(genders, mSeason);

        // The two looked-up entries are joined with an underscore, giving a "first_second" label.
        return genderName + "_" + seasonName;
    }

    public static String getGenderName() {
        int mSeason = getSeason();

        String[] genders = TravelApplication.getInstance().getResources().getStringArray(R.array
            .audio_gender_array_en);
        return ListUtils.get(genders, mSeason);
    }

    public static String getResourceName() {
        // A null stored through setResourceName comes back as an empty string, so callers never
        // receive null here.
        if (resourceName == null)
            return "";
        return resourceName;
    }

    public static void setResourceName(String name) {
        resourceName = name;
    }

    public static String getDefaultVoice()
    {
        return AppConfigStore.getAudioSource();
    }
}
