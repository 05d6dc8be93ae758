/*
 * Checks how LevelProgress stores progress in the POSTMAN shared preferences and reads it back.
 * save and read build and decode the stored form directly with java.util.Base64 over UTF-8 text,
 * so tests can seed preferences before GameRun.start and inspect what the game wrote. Episode 1
 * has 36 grade slots and episode 2 has 12. A fresh install is expected to have every unlock at 0,
 * all grades at 0 and sound on.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartevik.postman.manager.LevelProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

/** The progress encoding: "POSTMAN" preferences, Base64 of "episode,unlock;..." and of "grade,grade,...". */
@RunWith(RobolectricTestRunner.class)
public class LevelProgressTest {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("POSTMAN", Context.MODE_PRIVATE);
    }

    /** Stores a progress value as the game does, Base64 of the plain text. */
    static void save(String key, String plain) {
        // commit writes synchronously, so the value is stored before the next activity reads it.
        prefs().edit().putString(key, Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8))).commit();
    }

    static String read(String key) {
        return new String(Base64.getDecoder().decode(prefs().getString(key, "")), StandardCharsets.UTF_8);
    }

    @Test
    public void freshInstallStartsAtLevelOneWithNoGrades() {
        PostmanAvtivity a = GameRun.start();
        LevelProgress progress = a.game.gameData.progress;
        assertEquals(Integer.valueOf(0), progress.levelUnlocks.get(1));
        assertEquals(Integer.valueOf(0), progress.levelUnlocks.get(2));
        assertEquals(Collections.nCopies(36, 0), progress.levelGrades.get(1));
        assertEquals(Collections.nCopies(12, 0), progress.levelGrades.get(2));
        assertTrue(progress.soundOn);
        assertEquals(0, progress.getTotalGrade());
    }

    @Test
    public void savedProgressIsWrittenInItsFormatAndReadBack() {
        PostmanAvtivity a = GameRun.start();
        LevelProgress progress = a.game.gameData.progress;
        // Episode 1's unlock is set to 3 and levels 1 and 3 get grades 2 and 1, so the saved grade
        // string starts 2,0,1,0 and the episode grade read back is 2 + 1 = 3.
        progress.levelUnlocks.put(1, 3);
        progress.levelGrades.get(1).set(0, 2);
        progress.levelGrades.get(1).set(2, 1);
        progress.reviewCount = 4;
        progress.savePreferences();

        assertEquals("1,3;2,0", read("espisodeLevelLock"));
        assertTrue(read("levelGrade1").startsWith("2,0,1,0,"));
        assertEquals(12, read("levelGrade2").split(",").length);

        // A second LevelProgress built on the same activity loads from the preferences just
        // written.
        LevelProgress back = new LevelProgress(a, a.game.gameData);
        assertEquals(Integer.valueOf(3), back.levelUnlocks.get(1));
        assertEquals(progress.levelGrades, back.levelGrades);
        assertEquals(3, back.getEpisodeGrade(1));
        assertEquals(4, back.reviewCount);
    }

    @Test
    public void anEpisodeWithoutSavedGradesKeepsItsDefaults() {
        save("espisodeLevelLock", "1,5;2,2");
        // Only three grades are saved for episode 2; the test expects them kept exactly as three
        // entries, episode 1 to keep its 36 zeros, and a total of 1 + 2 + 3 = 6.
        save("levelGrade2", "1,2,3");
        PostmanAvtivity a = GameRun.start();
        LevelProgress progress = a.game.gameData.progress;
        assertEquals(Integer.valueOf(5), progress.levelUnlocks.get(1));
        assertEquals(Integer.valueOf(2), progress.levelUnlocks.get(2));
        assertEquals(Collections.nCopies(36, 0), progress.levelGrades.get(1));
        assertEquals(new ArrayList<>(Arrays.asList(1, 2, 3)), progress.levelGrades.get(2));
        assertEquals(6, progress.getTotalGrade());
    }
}
