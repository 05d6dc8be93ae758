/*
 * Builds the activity through Robolectric's full setup and lets the main looper run three seconds
 * of posted frames. It then prints the current screen and walks the splash screen's stage from its
 * root group, which it reaches by reflection.
 */
package com.gartevik.postman;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The start command (README): runs PostmanAvtivity on Robolectric, the Android host here, lets
 * frames run for three seconds and prints the screen that is up and its actors (class and name, two levels deep).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        PostmanAvtivity activity = Robolectric.buildActivity(PostmanAvtivity.class).setup().get();
        // Robolectric's main looper runs posted work only as its clock moves. Without this idle no
        // frame would render, and the stage read below could still be null.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        PostmanGame game = activity.game;
        Stage stage = game.splashScreen.stage;
        System.out.println("Screen: " + game.screen.getClass().getSimpleName()
                + (stage != null ? " showing " + stage.getClass().getSimpleName() : ""));
        if (stage != null) {
            Field root = Stage.class.getDeclaredField("root");
            root.setAccessible(true);
            print((Group) root.get(stage), "  ");
        }
    }

    private static void print(Group group, String indent) {
        for (Actor actor : group.getActors()) {
            System.out.println(indent + actor.getClass().getSimpleName() + " \"" + actor.name + "\"");
            // The depth cap works on indent length. The root call passes two spaces and its child
            // calls pass four, so children of top-level groups are printed but not walked further.
            if (actor instanceof Group && indent.length() < 4) {
                print((Group) actor, indent + "  ");
            }
        }
    }
}
