/*
 * Plays a frame animation as a random chain of clips. generate picks a clip kind, fills the queue
 * with clip indices and calls playNext. playNext plays one clip and sets a PlayNextListener, so
 * the clip's end calls playNext again. An empty queue restarts a 0.1 s timer whose callback runs
 * generate again.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.postman.manager.GameAssets;
import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.SequenceQueue;
import com.gartevik.postman.util.TimerCallback;

public final class SpawnController extends Group {
    // start and end frame of each animation sequence
    public static int[][] spawnTable;
    /**
     * True while clip 2 has last played forward, leaving the sprite at frame 12.
     */
    private boolean doubleSpawned;
    private SequenceQueue queue;
    private boolean running;
    private FrameAnimation sprite;
    private TimerCallback timerCallback;
    private CountdownTimer timer;

    static {
        spawnTable = new int[4][2];
    }

    public SpawnController(GameAssets resources, boolean main) {
        this.doubleSpawned = false;
        this.running = true;
        String texId = "postman_menu";
        if (main) {
            texId = "postman";
        }
        this.sprite = new FrameAnimation(resources.animAtlases.get(texId));
        this.width = this.sprite.width;
        this.height = this.sprite.height;
        this.queue = new SequenceQueue();
        // The table is static and shared by every instance; each constructor writes the same rows:
        // 0 to 4, 4 to 6, 6 to 12, 12 to 27.
        spawnTable[0][0] = 0;
        spawnTable[0][1] = 4;
        spawnTable[1][0] = 4;
        spawnTable[1][1] = 6;
        spawnTable[2][0] = 6;
        spawnTable[2][1] = 12;
        spawnTable[3][0] = 12;
        spawnTable[3][1] = 27;
        addActor(this.sprite);
        this.timerCallback = new TimerRefillListener(this);
        this.timer = new CountdownTimer(0.1f, false, false, this.timerCallback);
    }

    public void refresh() {
        if (this.running) {
            generate();
        }
    }

    final void playNext() {
        if (this.queue.isEmpty()) {
            // While running, an empty queue restarts the timer instead of generating at once;
            // otherwise the chain just stops.
            if (this.running) {
                this.timer.stop();
                this.timer.start();
                return;
            }
            return;
        }
        int index = this.queue.poll().intValue();
        // Clip 2 alternates direction: a forward 6 to 12 sets doubleSpawned, and the next clip 2
        // plays 12 to 6 and clears it.
        if (index != 2 || !this.doubleSpawned) {
            this.sprite.setFrame(spawnTable[index][0]);
            this.sprite.gotoFrame(spawnTable[index][1]);
            if (index == 2) {
                this.doubleSpawned = true;
            }
        } else {
            this.sprite.setFrame(spawnTable[index][1]);
            this.sprite.gotoFrame(spawnTable[index][0]);
            this.doubleSpawned = false;
        }
        this.sprite.listener = new PlayNextListener(this);
    }

    final void generate() {
        int size = 0;
        // random(4) gives 0 to 4 inclusive. Remapping 2 to 3 and 4 to 0 makes kinds 0 and 3 each
        // twice as likely as kind 1.
        int sequence = MathUtils.random(3 + 1);
        int loop = MathUtils.random(1, 2);
        this.queue.clear();
        if (sequence == 2) {
            sequence = 3;
        }
        if (sequence == 4) {
            sequence = 0;
        }

        switch (sequence) {
            case 0:
                int n = loop * 3;
                // If clip 2 was last played forward, a clip 2 is queued first so it plays back 12
                // to 6 before the loop.
                if (this.doubleSpawned) {
                    this.queue.add(Integer.valueOf(2));
                }
                for (int i = 0; i < n; i++) {
                    this.queue.add(Integer.valueOf(0));
                }
                playNext();
                break;
            case 1:
                if (this.doubleSpawned) {
                    this.queue.add(Integer.valueOf(2));
                }
                while (size < loop) {
                    this.queue.add(Integer.valueOf(1));
                    size++;
                }
                playNext();
                break;
            case 2:
                while (size <= 0) {
                    this.queue.add(Integer.valueOf(2));
                    size++;
                }
                playNext();
                break;
            case 3:
                // A forward clip 2 goes first unless frame 12 is already held. Example: loop 2
                // from rest queues 2,3,3,3,3, giving 6 to 12 and then 12 to 27 four times.
                int len = loop * 2;
                if (!this.doubleSpawned) {
                    this.queue.add(Integer.valueOf(2));
                }
                while (size < len) {
                    this.queue.add(Integer.valueOf(3));
                    size++;
                }
                playNext();
                break;
            default:
                break;
        }
    }

    @Override
    public void act(float delta) {
        this.timer.update(delta);
        super.act(delta);
    }
}
