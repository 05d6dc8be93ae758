/*
 * Tracks per-episode unlock values and per-level grades, plus sound, mission and review-prompt
 * settings, persisted in the private POSTMAN preferences. The constructor seeds both maps with
 * zeros from the episode data, keyed by 1-based episode number, then overwrites them with stored
 * values. Unlocks are stored as one Base64 string of episode,value pairs joined by semicolons, and
 * each episode's grades as a Base64 comma list under levelGrade plus its number.
 */
package com.gartevik.postman.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.utils.Base64Coder;
import com.gartevik.postman.PostmanAvtivity;
import com.gartevik.postman.data.episode.EpisodeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class LevelProgress {


    public PostmanAvtivity activity = null;
    public boolean missionDone = false;
    public HashMap<Integer, Integer> levelUnlocks;
    public HashMap<Integer, ArrayList<Integer>> levelGrades;
    public int levelTimes[] = new int[]{120, 0, 0};
    public boolean soundOn = true;
    public int reviewCount = 0;
    public long  reviewLastShowDate = 0;
    public boolean flag = false;
    public boolean gameStarted = false;
    public boolean adsEnabled = true;



    /**
     * loadFromEpisodes must run first, because it creates the maps that loadPreferences writes
     * into.
     */
    public LevelProgress(PostmanAvtivity activity,EpisodeData epizodeData) {
        this.activity = activity;
        loadFromEpisodes(epizodeData);
        loadPreferences();
    }

    /**
     * With two episodes of 3 and 2 levels this gives unlocks {1=0, 2=0} and grades {1=[0,0,0],
     * 2=[0,0]}; any earlier map contents are discarded.
     */
    private void loadFromEpisodes(EpisodeData epizodeData) {
        levelUnlocks = new HashMap<Integer, Integer>(1);
        levelGrades  = new HashMap<Integer, ArrayList<Integer>>(1);

        for (int i = 0; i  < epizodeData.episodes.size(); i++) {
            levelUnlocks.put((i+1), 0);
            ArrayList<Integer> grades = new ArrayList(1);
            for (int j = 0; j  < epizodeData.episodes.get(i).levels.size(); j++) {
                grades.add(0);
            }
            levelGrades.put(i+1,grades);
        }

    }

    /**
     * With no activity nothing is read and the seeded zeros stay. A malformed stored entry makes
     * parseInt throw, and the exception leaves the constructor.
     */
    private void loadPreferences() {

        if (activity != null) {
            SharedPreferences settings = activity.getSharedPreferences("POSTMAN", Context.MODE_PRIVATE);
            // When the key is absent, the default string goes through the same Base64 decoding and
            // parsing as a stored value.
            String lockData = settings.getString("espisodeLevelLock", "MSww");
            String decoded = Base64Coder.decodeString(lockData);

            String lockDataArray[] = decoded.split(";\\s*");
            int levelNum;
            String gradesArray[]  ;

            if(lockDataArray.length > 0) {
                for(int i =0; i < lockDataArray.length; i++) {

                    // An entry "2,5" sets episode 2's unlock value to 5; episode numbers missing
                    // from the episode data are added as new keys.
                    String levelInfo[] = lockDataArray[i].split(",\\s*");
                    levelNum = Integer.parseInt(levelInfo[0]);
                    levelUnlocks.put(levelNum, Integer.parseInt(levelInfo[1]));

                    String encodedGrades = settings.getString("levelGrade" + levelNum, "");
                    ArrayList<Integer> grades = new ArrayList<Integer>();
                    // An empty stored string keeps the seeded zeros; otherwise the stored list
                    // replaces the seeded one wholesale, so its length is whatever was saved, not
                    // the episode's current level count.
                    if(!encodedGrades.equalsIgnoreCase("")) {

                        gradesArray = Base64Coder.decodeString(encodedGrades).split(",\\s*");
                        for (int j =0; j < gradesArray.length; j++) {
                            grades.add(Integer.parseInt(gradesArray[j]));
                        }

                        levelGrades.put(levelNum, grades);
                    }
                }

            }   else    {

                String levelInfo[] = decoded.split(",\\s*");
                levelNum = Integer.parseInt(levelInfo[0]);
                levelUnlocks.put(levelNum, Integer.parseInt(levelInfo[1]));

                String encodedGrades = settings.getString("levelGrade" + levelNum, "");

                ArrayList<Integer> grades = new ArrayList<Integer>();
                if(!encodedGrades.equalsIgnoreCase("")) {

                    gradesArray = Base64Coder.decodeString(encodedGrades).split(",\\s*");
                    for (int j =0; j < gradesArray.length; j++) {
                        grades.add(Integer.parseInt(gradesArray[j]));
                    }

                    levelGrades.put(levelNum, grades);
                }
            }

            soundOn = settings.getBoolean("sounIsOn", true);
            missionDone = settings.getBoolean("isMissionDone", false);
            reviewCount = settings.getInt("reviewShowCount", 0);
            reviewLastShowDate = settings.getLong("reviewLastShowDate", 0L);

        }
    }

    /**
     * Writes unlocks, grades and review fields, but not soundOn or missionDone. Each put is
     * followed by its own commit, so every key is written as soon as it is set.
     */
    public final void savePreferences() {
        if (activity != null) {
            SharedPreferences settings = this.activity.getSharedPreferences("POSTMAN", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            String levelUnlocksString = "";
            // Entries are joined with a semicolon between them, so {1=1, 2=0} yields, for example,
            // "1,1;2,0" before encoding; HashMap order is unspecified, and loading does not depend
            // on it.
            for (Map.Entry<Integer, Integer> entry : levelUnlocks.entrySet())   {
                String key   = Integer.toString(entry.getKey());
                String value = Integer.toString(entry.getValue());
                levelUnlocksString += (levelUnlocksString!="")? ";" : "";
                levelUnlocksString += key+","+value;
            }
            editor.putString("espisodeLevelLock", Base64Coder.encodeString(levelUnlocksString)).commit();

            for (Map.Entry<Integer, ArrayList<Integer>> entry : levelGrades.entrySet())   {
                String grade = "";
                String key   = Integer.toString(entry.getKey());
                ArrayList<Integer> value = entry.getValue();
                String gradeKey = "levelGrade" + key;
                // An empty grade list is saved as a plain empty string, which loading treats as
                // keeping the seeded zeros.
                if(value.size() > 0){
                    for(int i=0;i < value.size();i++ ){
                        String g = Integer.toString(value.get(i));
                        grade += (grade !="") ? "," : "";
                        grade += g;
                    }
                    grade = Base64Coder.encodeString(grade);
                }
                editor.putString(gradeKey, grade).commit();
            }

            editor.putInt("reviewShowCount", reviewCount).commit();
            editor.putLong("reviewLastShowDate", reviewLastShowDate).commit();
        }
    }

    public final void saveSoundSetting() {
        if (activity != null) {
            SharedPreferences settings = this.activity.getSharedPreferences("POSTMAN", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("sounIsOn", soundOn);
            editor.commit();
        }
    }

    /**
     * The episode must be a key in levelGrades, or the null list throws. Grades {1=[3,2,0]} give 5
     * for episode 1.
     */
    public final int getEpisodeGrade(int episode) {
        int total = 0;
        ArrayList<Integer> levels =  levelGrades.get(episode);
        for(int i =0; i< levels.size(); i++) {
            total+= levels.get(i);
        }
        return total;
    }
    /**
     * Sums every grade of every episode: {1=[3,2,0], 2=[1]} gives 6.
     */
    public final int getTotalGrade() {
        int total = 0;
        for (Map.Entry<Integer, ArrayList<Integer>> entry : levelGrades.entrySet())   {
            ArrayList<Integer> value = entry.getValue();
            for(int i =0; i< value.size(); i++) {
                total+= value.get(i);
            }

        }
        return total;
    }
}
