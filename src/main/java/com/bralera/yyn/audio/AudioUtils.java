/*
 * Builds audio file names from the cached voice and season choices by using them as indices into
 * English string-array resources, so the stored indices must match positions in those arrays.
 */
package com.bralera.yyn.audio;

import com.bralera.yyn.R;
import com.bralera.yyn.config.HistoryCache;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.utils.ListUtils;

public class AudioUtils {

    // 音频文件名格式：声线_季节
    public static String getAudioFileName() {
        // 播放声线
        int gender = HistoryCache.getAudioSex();
        // 播放季节
        int season = HistoryCache.getAudioSeason();

        String seasons[] = TravelApplication.getInstance().getResources().getStringArray(R.array.audio_season_array_en);
        String genders[] = TravelApplication.getInstance().getResources().getStringArray(R.array.audio_gender_array_en);

        String seasonName = ListUtils.get(seasons,season);
        String genderName = ListUtils.get(genders,gender);
        // For example, gender 1 and season 2 give element 1 of the gender array, an underscore,
        // then element 2 of the season array.
        return genderName + "_" + seasonName;
    }
    /**
     * Uses the same cached index and gender array as getAudioFileName, without the season part.
     */
    public static String getGenderName() {
        int gender = HistoryCache.getAudioSex();
        String genders[] = TravelApplication.getInstance().getResources().getStringArray(R.array.audio_gender_array_en);
        return ListUtils.get(genders,gender);
    }
}
